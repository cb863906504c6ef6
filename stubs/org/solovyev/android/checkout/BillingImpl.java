// Stand-in for the app's Billing set-up kept in the Checkout package (see Billing). The Play public key would come
// from the Theme; the stand-in store checks no signature, so neither argument is needed.
package org.solovyev.android.checkout;

import android.content.Context;

import com.bratezo.wol.client.android.journalApp.theme.Theme;

public class BillingImpl extends Billing {

    public BillingImpl(final Context context, final Theme theme) {
        super();
    }
}
