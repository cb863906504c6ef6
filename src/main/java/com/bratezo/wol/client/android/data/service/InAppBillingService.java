/*
 * Declares the billing operations the app relies on: handing over a checkout object, refreshing
 * and checking subscriptions, looking up the purchase state and price of a product id, buying, and
 * restoring purchases.
 */
package com.bratezo.wol.client.android.data.service;

import com.bratezo.wol.client.android.domain.entity.SubscriptionMO;

import java.util.List;

import org.solovyev.android.checkout.ActivityCheckout;

/**
 * Interface for actions related to in-App Billing.
 */
public interface InAppBillingService {

    /**
     * Takes an ActivityCheckout from the org.solovyev.android.checkout library. The interface does
     * not say which other methods need it to be set first.
     */
    void setCheckout(ActivityCheckout checkout);

    void updateSubscriptionList();

    void checkMcsSubscriptions();

    String getPricePurchasedSubscriptionForProductId(String productId);

    boolean subscriptionPurchasedForProductId(String productId);

    void buySubscription(String productId);

    boolean haveSubscriptions();

    void restoreAllPurchases();

    List<SubscriptionMO> getAllAvailableSubscriptions();
}
