// Stand-in for the Checkout library's ActivityCheckout (Google Play billing, see Billing): the requests of one activity.
// Every answer is posted to the main thread, as Play's are. A purchase flow never buys: it ends with
// ResponseCodes.USER_CANCELED (or ITEM_ALREADY_OWNED for an owned product).
package org.solovyev.android.checkout;

import android.app.Activity;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public class ActivityCheckout {
    private final Billing billing;
    private final Handler handler;

    public ActivityCheckout(final Activity activity, final Billing billing) {
        this.billing = billing;
        this.handler = new Handler(activity.getMainLooper());
    }

    // The owned purchases of a product type (ProductTypes).
    public void loadPurchases(final String product, final RequestListener<List<Purchase>> listener) {
        final List<Purchase> purchases = billing.getPurchases(product);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(purchases);
            }
        });
    }

    // The details (prices) of the given product ids: no store is reachable here, so none is known.
    public void loadSkus(final String product, final List<String> skus, final RequestListener<List<Sku>> listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(new ArrayList<Sku>());
            }
        });
    }

    public void startPurchaseFlow(final String product, final String sku, final RequestListener<Purchase> listener) {
        final int response = billing.isPurchased(product, sku) ? ResponseCodes.ITEM_ALREADY_OWNED : ResponseCodes.USER_CANCELED;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(response, new Exception("No purchase of " + sku + ": response " + response));
            }
        });
    }
}
