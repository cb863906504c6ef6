// Stand-in for the Checkout library's Purchase (Google Play billing, see Billing): an owned product.
package org.solovyev.android.checkout;

public final class Purchase {
    public final String sku;
    public final String orderId;
    public final String token;

    Purchase(final String sku, final String orderId, final String token) {
        this.sku = sku;
        this.orderId = orderId;
        this.token = token;
    }
}
