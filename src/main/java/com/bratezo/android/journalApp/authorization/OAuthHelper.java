package com.bratezo.android.journalApp.authorization;

/**
 * An OAuth sign-in helper for a third-party society site; nothing in the app uses it (TPSLoginFragment signs in to a
 * society site).
 */
public class OAuthHelper {
}
