// Stand-in for the Checkout library's Sku (Google Play billing, see Billing): a product id and its displayed price.
package org.solovyev.android.checkout;

public final class Sku {
    public final String code;
    public final String price;

    Sku(final String code, final String price) {
        this.code = code;
        this.price = price;
    }
}
