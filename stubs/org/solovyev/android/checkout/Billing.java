// Stand-in for the Checkout library's Billing (Google Play billing; the served Checkout has a final Billing and no
// BillingImpl). Its store answers unpaid: no purchase is ever owned unless a test calls markPurchasedForTest, and
// no price is known. Requests go through an ActivityCheckout.
package org.solovyev.android.checkout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Billing {
    private final Map<String, Purchase> subscriptions = new LinkedHashMap<>();

    // For tests only: the app never calls it. Makes the subscription with this product id owned.
    public synchronized void markPurchasedForTest(final String productId) {
        subscriptions.put(productId, new Purchase(productId, "test-order-" + (subscriptions.size() + 1), "test-token-" + productId));
    }

    synchronized List<Purchase> getPurchases(final String product) {
        return ProductTypes.SUBSCRIPTION.equals(product) ? new ArrayList<>(subscriptions.values()) : new ArrayList<Purchase>();
    }

    synchronized boolean isPurchased(final String product, final String sku) {
        return ProductTypes.SUBSCRIPTION.equals(product) && subscriptions.containsKey(sku);
    }
}
