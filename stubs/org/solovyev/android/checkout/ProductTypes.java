// Stand-in for the Checkout library's ProductTypes (Google Play billing, see Billing). The store sells subscriptions.
package org.solovyev.android.checkout;

public final class ProductTypes {
    public static final String IN_APP = "inapp";
    public static final String SUBSCRIPTION = "subs";

    private ProductTypes() {
    }
}
