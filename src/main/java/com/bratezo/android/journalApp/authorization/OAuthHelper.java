package com.bratezo.android.journalApp.authorization;

/** OAuth sign-in helper of the third-party society site login. */
public class OAuthHelper {
}
