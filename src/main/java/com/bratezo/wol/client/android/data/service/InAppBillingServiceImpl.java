/*
 * Handles Google Play subscriptions through the Checkout library's ActivityCheckout, which must be
 * supplied with setCheckout. Until then, store calls post IN_APP_BILLING_UNAVAILABLE or
 * RESTORE_ALL_PURCHASES_COMPLETED, or do nothing. Purchases that are loaded or made are cached in
 * purchases by sku. Each is registered by requesting the mcsIdentity feed URL with its product id,
 * order id and token, then saving the JSON answer as a google-play LoginDetailsMO and posting
 * AUTH_SUCCESS. loadPurchases brings the stored sign-ins in line with the store's list on a
 * background thread, deleting those no longer owned and registering new ones. Results reach
 * callers only as NotificationCenter events.
 */
package com.bratezo.wol.client.android.data.service;

import android.content.Context;

import com.bratezo.wol.client.android.data.dao.JournalDao;
import com.bratezo.wol.client.android.data.dao.LoginDetailsDao;
import com.bratezo.wol.client.android.data.dao.SubscriptionDao;
import com.bratezo.wol.client.android.data.http.DownloadManager;
import com.bratezo.wol.client.android.data.http.UpdateManager;
import com.bratezo.wol.client.android.data.manager.FeedsInfo;
import com.bratezo.wol.client.android.data.manager.ImportManager;
import com.bratezo.wol.client.android.domain.entity.LoginDetailsMO;
import com.bratezo.wol.client.android.domain.entity.SubscriptionMO;
import com.bratezo.wol.client.android.exception.ElementNotFoundException;
import com.bratezo.wol.client.android.journalApp.theme.Theme;
import com.bratezo.wol.client.android.log.Logger;
import com.bratezo.wol.client.android.notification.EventList;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.notification.ParamsBuilder;
import com.bratezo.wol.client.android.settings.Settings;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;
import javax.inject.Provider;

import org.apache.commons.io.IOUtils;
import org.json.JSONObject;
import org.solovyev.android.checkout.ActivityCheckout;
import org.solovyev.android.checkout.ProductTypes;
import org.solovyev.android.checkout.Purchase;
import org.solovyev.android.checkout.RequestListener;
import org.solovyev.android.checkout.ResponseCodes;
import org.solovyev.android.checkout.Sku;

/**
 * Google Play subscriptions through Checkout. An owned subscription is reported to the content server
 * (mcsIdentity feed) and kept as a "google-play" LoginDetailsMO, which gives access.
 */
public class InAppBillingServiceImpl implements InAppBillingService {
    private static final String TAG = InAppBillingServiceImpl.class.getSimpleName();
    /**
     * Type value that marks sign-ins created from store purchases. haveSubscriptions and
     * loadPurchases match on it.
     */
    private static final String GOOGLE_PLAY = "google-play";

    @Inject
    protected Theme mTheme;
    @Inject
    protected NotificationCenter mNotificationCenter;
    @Inject
    protected Settings mSettings;
    @Inject
    protected DownloadManager mDownloadManager;
    @Inject
    protected SubscriptionDao mSubscriptionDao;
    @Inject
    protected Context mContext;
    @Inject
    protected LoginDetailsDao mLoginDetailsDao;
    @Inject
    protected JournalDao mJournalDao;
    @Inject
    protected ImportManager mImportManager;
    @Inject
    protected UpdateManager mUpdateManager;

    /**
     * FeedsInfo is fetched through the provider at each registration, not at construction.
     */
    private final Provider<FeedsInfo> feedsInfoProvider;
    /**
     * Null until setCheckout is called. Every method that talks to the store checks it first.
     */
    private ActivityCheckout checkout;
    /** the owned purchases by product id, as the store last told */
    private final Map<String, Purchase> purchases = new ConcurrentHashMap<>();

    public InAppBillingServiceImpl(final Provider<FeedsInfo> feedsInfoProvider) {
        this.feedsInfoProvider = feedsInfoProvider;
    }

    public void inject(Theme theme, NotificationCenter notificationCenter, Settings settings,
                       DownloadManager downloadManager, SubscriptionDao subscriptionDao, Context context,
                       LoginDetailsDao loginDetailsDao, JournalDao journalDao, ImportManager importManager,
                       UpdateManager updateManager) {
        this.mTheme = theme;
        this.mNotificationCenter = notificationCenter;
        this.mSettings = settings;
        this.mDownloadManager = downloadManager;
        this.mSubscriptionDao = subscriptionDao;
        this.mContext = context;
        this.mLoginDetailsDao = loginDetailsDao;
        this.mJournalDao = journalDao;
        this.mImportManager = importManager;
        this.mUpdateManager = updateManager;
    }

    @Override
    public void setCheckout(final ActivityCheckout checkout) {
        this.checkout = checkout;
    }

    /** Requests the subscription list feed, and the store's prices of the stored subscriptions (else the feed's stay). */
    @Override
    public void updateSubscriptionList() {
        // The feed request is sent even without a checkout, so the subscription list still
        // refreshes when the store is unavailable.
        mImportManager.updateSubscriptionList();
        if (checkout == null) {
            send(EventList.IN_APP_BILLING_UNAVAILABLE, new HashMap<String, Object>());
            return;
        }
        // Only subscriptions already stored are priced. Their uids are the product ids sent to the
        // store.
        final List<SubscriptionMO> subscriptions = mSubscriptionDao.findAll();
        List<String> productIds = new ArrayList<>();
        for (SubscriptionMO subscription : subscriptions) {
            productIds.add(subscription.getUid());
        }
        checkout.loadSkus(ProductTypes.SUBSCRIPTION, productIds, new RequestListener<List<Sku>>() {
            @Override
            public void onSuccess(final List<Sku> skus) {
                Map<String, String> prices = new HashMap<>();
                for (Sku sku : skus) {
                    // Maps each returned sku code to its price string, so prices can be looked up
                    // by subscription uid.
                    prices.put(sku.code, sku.price);
                }
                for (SubscriptionMO subscription : subscriptions) {
                    String price = prices.get(subscription.getUid());
                    // A subscription the store did not return keeps its existing price and is not
                    // saved again.
                    if (price != null) {
                        subscription.setPrice(price);
                        mSubscriptionDao.save(subscription);
                    }
                }
                // Success is posted even when no sku matched a stored subscription.
                send(EventList.SUBSCRIPTION_LIST_PRICES_UPDATED_SUCCESS, new HashMap<String, Object>());
            }

            @Override
            public void onError(final int response, final Exception e) {
                Logger.s(TAG, e.getMessage(), e);
                send(EventList.SUBSCRIPTION_LIST_PRICES_UPDATED_ERROR, new HashMap<String, Object>());
            }
        });
    }

    /** Brings the kept Google Play sign-ins in line with the store's owned subscriptions. */
    @Override
    public void checkMcsSubscriptions() {
        // Passes null, so no completion event is posted.
        loadPurchases(null);
    }

    @Override
    public String getPricePurchasedSubscriptionForProductId(final String productId) {
        try {
            // An unknown product id throws ElementNotFoundException. Both that case and a null
            // price give an empty string, so the result is never null.
            String price = mSubscriptionDao.findOne(productId).getPrice();
            return price == null ? "" : price;
        } catch (ElementNotFoundException e) {
            return "";
        }
    }

    @Override
    public boolean subscriptionPurchasedForProductId(final String productId) {
        // True if the store reported the product in this session or a google-play sign-in is kept
        // for it, so status holds before the store is asked again.
        return purchases.containsKey(productId) || mLoginDetailsDao.findGooglePlay(productId) != null;
    }

    /** Posts IN_APP_BILLING_PURCHASE_SUBS_SUCCESS ("uid": product id) or _ERROR ("ERROR": the store's response code). */
    @Override
    public void buySubscription(final String productId) {
        if (checkout == null) {
            send(EventList.IN_APP_BILLING_UNAVAILABLE, new HashMap<String, Object>());
            return;
        }
        checkout.startPurchaseFlow(ProductTypes.SUBSCRIPTION, productId, new RequestListener<Purchase>() {
            @Override
            public void onSuccess(final Purchase purchase) {
                // Cached at once, so subscriptionPurchasedForProductId and haveSubscriptions
                // report the purchase before registration finishes.
                purchases.put(purchase.sku, purchase);
                // register does blocking network input and output, so it runs on a new thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (register(purchase)) {
                            send(EventList.IN_APP_BILLING_PURCHASE_SUBS_SUCCESS,
                                    new ParamsBuilder().withParam("uid", productId).get());
                        } else {
                            // A registration failure reports code 0 instead of a store response
                            // code.
                            send(EventList.IN_APP_BILLING_PURCHASE_SUBS_ERROR,
                                    new ParamsBuilder().withParam("ERROR", 0).get());
                        }
                    }
                }).start();
            }

            @Override
            public void onError(final int response, final Exception e) {
                Logger.s(TAG, e.getMessage(), e);
                // For a product already owned, the kept sign-ins are brought in line with the
                // store so the existing purchase gets registered. The error is still posted.
                if (response == ResponseCodes.ITEM_ALREADY_OWNED) {
                    checkMcsSubscriptions();
                }
                send(EventList.IN_APP_BILLING_PURCHASE_SUBS_ERROR,
                        new ParamsBuilder().withParam("ERROR", response).get());
            }
        });
    }

    @Override
    public boolean haveSubscriptions() {
        // Checks the in-memory cache first, then any kept google-play sign-in, whatever its
        // product.
        if (!purchases.isEmpty()) {
            return true;
        }
        for (LoginDetailsMO loginDetails : mLoginDetailsDao.findAll()) {
            if (GOOGLE_PLAY.equals(loginDetails.getType())) {
                return true;
            }
        }
        return false;
    }

    /** Like checkMcsSubscriptions, then posts RESTORE_ALL_PURCHASES_COMPLETED. */
    @Override
    public void restoreAllPurchases() {
        // Always ends in RESTORE_ALL_PURCHASES_COMPLETED: here without a checkout, otherwise after
        // loadPurchases succeeds or fails.
        if (checkout == null) {
            send(EventList.RESTORE_ALL_PURCHASES_COMPLETED, new HashMap<String, Object>());
        } else {
            loadPurchases(EventList.RESTORE_ALL_PURCHASES_COMPLETED);
        }
    }

    @Override
    public List<SubscriptionMO> getAllAvailableSubscriptions() {
        return mSubscriptionDao.findAll();
    }

    /** Loads the owned subscriptions, then (off the main thread) syncs the kept sign-ins and posts done, if any. */
    private void loadPurchases(final EventList done) {
        if (checkout == null) {
            return;
        }
        checkout.loadPurchases(ProductTypes.SUBSCRIPTION, new RequestListener<List<Purchase>>() {
            @Override
            public void onSuccess(final List<Purchase> owned) {
                // The cache is replaced by the store's list, so a subscription that is no longer
                // owned drops out.
                purchases.clear();
                for (Purchase purchase : owned) {
                    purchases.put(purchase.sku, purchase);
                }
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Deletes each google-play sign-in whose product the store no longer
                        // reports.
                        for (LoginDetailsMO loginDetails : mLoginDetailsDao.findAll()) {
                            if (GOOGLE_PLAY.equals(loginDetails.getType())
                                    && !purchases.containsKey(loginDetails.getProductID())) {
                                mLoginDetailsDao.delete(loginDetails);
                            }
                        }
                        for (Purchase purchase : owned) {
                            // Only purchases with no kept sign-in are registered, so repeated
                            // checks do not call the server again for known products. A failure is
                            // only logged inside register.
                            if (mLoginDetailsDao.findGooglePlay(purchase.sku) == null) {
                                register(purchase);
                            }
                        }
                        // Posted after all registrations, since register blocks until each one
                        // finishes.
                        if (done != null) {
                            send(done, new HashMap<String, Object>());
                        }
                    }
                }).start();
            }

            @Override
            public void onError(final int response, final Exception e) {
                // On a store error the kept sign-ins are left as they are, and the done event is
                // still posted.
                Logger.s(TAG, e.getMessage(), e);
                if (done != null) {
                    send(done, new HashMap<String, Object>());
                }
            }
        });
    }

    /** Reports the purchase to the content server and keeps the sign-in it gives; blocking. */
    private boolean register(final Purchase purchase) {
        try {
            // Every value is URL-encoded, and a null becomes empty. For example, a null orderId
            // gives orderId= with no value.
            String url = feedsInfoProvider.get().getMcsIdentityFeed() + "?productId=" + encode(purchase.sku)
                    + "&orderId=" + encode(purchase.orderId) + "&purchaseToken=" + encode(purchase.token);
            HttpURLConnection connection = mDownloadManager.get(url, null);
            JSONObject answer;
            // The stream is closed by try-with-resources, and the connection is disconnected in
            // finally even when reading or parsing fails.
            try (InputStream in = connection.getInputStream()) {
                answer = new JSONObject(IOUtils.toString(in, StandardCharsets.UTF_8));
            } finally {
                connection.disconnect();
            }
            LoginDetailsMO loginDetails = new LoginDetailsMO();
            loginDetails.setType(GOOGLE_PLAY);
            loginDetails.setProductID(purchase.sku);
            // A missing userId makes getString throw. That is caught below, so nothing is saved
            // and the result is false.
            loginDetails.setUserID(answer.getString("userId"));
            // The whole server answer is kept as the sign-in data.
            loginDetails.setData(answer.toString());
            mLoginDetailsDao.save(loginDetails);
            send(EventList.AUTH_SUCCESS, new HashMap<String, Object>());
            return true;
        } catch (Exception e) {
            Logger.s(TAG, e.getMessage(), e);
            return false;
        }
    }

    private static String encode(final String value) throws Exception {
        // Form-encodes with UTF-8. For example, "a b&c" becomes "a+b%26c".
        return URLEncoder.encode(value == null ? "" : value, "UTF-8");
    }

    private void send(final EventList event, final Map<String, Object> params) {
        mNotificationCenter.sendNotification(event.getEventName(), params);
    }
}
