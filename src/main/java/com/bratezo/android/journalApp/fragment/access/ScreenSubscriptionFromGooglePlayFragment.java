/*
 * Shows the purchasable subscriptions in a web view inside the access dialog, and lets the user
 * buy one or restore earlier purchases. A state object reads subscriptions from the billing
 * service into a list of string maps and listens for billing and list-update notifications. A
 * presenter turns that state into HTML from asset templates and drives a view delegate, which
 * updates the dialog's progress, the restore button and the web view. Buy links tapped in the page
 * come back through the web view client into the state. onViewCreated must wire state and
 * presenter before calling actionInitState, and onDestroyView unsubscribes and unlinks them.
 */
package com.bratezo.android.journalApp.fragment.access;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.util.ArraySet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bratezo.android.journalApp.R;
import com.bratezo.android.journalApp.activity.UpdateOperationActivity;
import com.bratezo.android.journalApp.components.CustomWebView;
import com.bratezo.android.journalApp.di.components.JasAppComponent;
import com.bratezo.android.journalApp.error.ErrorMessage;
import com.bratezo.android.journalApp.html.Template;
import com.bratezo.android.journalApp.html.Templates;
import com.bratezo.android.journalApp.utils.DeviceUtils;
import com.bratezo.wol.client.android.data.service.InAppBillingService;
import com.bratezo.wol.client.android.data.service.JournalService;
import com.bratezo.wol.client.android.domain.entity.JournalMO;
import com.bratezo.wol.client.android.domain.entity.SubscriptionMO;
import com.bratezo.wol.client.android.error.AppErrorCode;
import com.bratezo.wol.client.android.log.Logger;
import com.bratezo.wol.client.android.notification.EventList;
import com.bratezo.wol.client.android.notification.NotificationProcessor;
import com.bratezo.wol.client.android.notification.ParamsReader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

public class ScreenSubscriptionFromGooglePlayFragment extends AbstractScreenFragment {
    /**
     * Tag passed to every Logger.d call in this class.
     */
    private static final String TAG = ScreenSubscriptionFromGooglePlayFragment.class.getSimpleName();

    /**
     * Filled by component.inject in injectMembersWithoutViews; the presenter uses it to load the
     * asset templates.
     */
    @Inject
    protected Context mContext;
    /**
     * Billing service that lists subscriptions, reports purchase status and prices, and starts
     * list refreshes and purchases.
     */
    @Inject
    protected InAppBillingService mInAppBillingService;
    /**
     * Supplies the journals that includedSubscriptions matches against the DOI values of purchased
     * subscriptions.
     */
    @Inject
    protected JournalService mJournalService;

    @Override
    protected void injectMembersWithoutViews(JasAppComponent component) {
        component.inject(this);
    }

    // ------------ //
    // Constant     //
    // ------------ //

    private static final String URL_BUY = "buy://";

    /**
     * Keys of each row map built by loadSubscriptionInfosFromCoreData and read back by createHtml.
     */
    private static final String INFO_KEY_PRODUCT_ID = "productId";
    private static final String INFO_KEY_TITLE = "title";
    private static final String INFO_KEY_DESCRIPTION = "description";
    private static final String INFO_KEY_STATUS = "status";
    private static final String INFO_KEY_PRICE = "price";

    /**
     * Row statuses; createHtml maps each one to the template block it shows, and it may also turn
     * a priceless purchased row back into the loading block.
     */
    private static final String STATUS_LOADING = "loading";
    private static final String STATUS_BUY = "buy";
    private static final String STATUS_PURCHASED = "purchased";
    private static final String STATUS_INCLUDED = "included";

    // ------------ //
    // Views        //
    // ------------ //

    private CustomWebView mWebView;

    // ------------ //
    // override     //
    // ------------ //

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passes false for attachToRoot because the fragment framework adds the returned view to
        // the container itself.
        return inflater.inflate(R.layout.frag_access_screen_subscription_from_google_play, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Order matters: setupViews needs the dialog views and the web view, createModule creates
        // and links state and presenter, and only after that can actionInitState call into the
        // presenter delegate.
        super.onViewCreated(view, savedInstanceState);

        setupViews();
        createModule();
        mSubscriptionFromGooglePlayState.actionInitState();
    }

    @Override
    public void onDestroyView() {
        // Releasing the module unsubscribes the state's notification handlers, so later events no
        // longer reach a presenter whose web view is gone.
        super.onDestroyView();

        destroyModule();
    }

    @Override
    public boolean canGoBack() {
        return true;
    }

    @Override
    protected String getGANHelperEvent() {
        // Event name this screen reports to the base class helper.
        return "getAccessSubscription";
    }

    @Override
    protected void openPreviousScreen() {
        // Hides the two dialog views that this screen turned visible before it goes back to screen
        // A, so that screen does not show them.
        getAccessDialogFragment().findView(R.id.restore_all_purchases).setVisibility(View.GONE);
        getAccessDialogFragment().findView(R.id.subscription_list_text).setVisibility(View.GONE);

        getAccessDialogFragment().backToScreenA();
    }

    private void setupViews() {
        // The listener reads mSubscriptionFromGooglePlayState only when it is clicked, so it works
        // as long as the module exists at that moment.
        getAccessDialogFragment().findView(R.id.restore_all_purchases).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                mSubscriptionFromGooglePlayState.actionRestoreAllPurchases();
            }
        });

        // Text shown while this screen is active; openPreviousScreen hides it again.
        getAccessDialogFragment().findView(R.id.subscription_list_text).setVisibility(View.VISIBLE);

        mWebView = findView(R.id.get_access_web_view);
        mWebView.setWebViewClient(mWebViewClient);
    }

    // ------------ //
    // state        //
    // ------------ //

    private SubscriptionFromGooglePlayPresenter mSubscriptionFromGooglePlayPresenter;
    /**
     * Both module fields are non-null only between createModule in onViewCreated and destroyModule
     * in onDestroyView.
     */
    private SubscriptionFromGooglePlayState mSubscriptionFromGooglePlayState;

    /**
     * Builds the cycle: the state reports events to the presenter, and the presenter reads the
     * state through SubscriptionPresenterState and drives the fragment's view delegate.
     */
    private void createModule() {
        // Both objects are inner classes, so they reach the fragment's injected services,
        // notification center and views directly.
        mSubscriptionFromGooglePlayPresenter = new SubscriptionFromGooglePlayPresenter();
        mSubscriptionFromGooglePlayState = new SubscriptionFromGooglePlayState();

        mSubscriptionFromGooglePlayPresenter.setSubscriptionFromGooglePlayPresenterDelegate(mSubscriptionFromGooglePlayPresenterDelegate);
        mSubscriptionFromGooglePlayPresenter.setSubscriptionPresenterState(mSubscriptionFromGooglePlayState);

        mSubscriptionFromGooglePlayState.setSubscriptionFromGooglePlayStateDelegate(mSubscriptionFromGooglePlayPresenter);
    }

    private void destroyModule() {
        // Unsubscribes first, so that no notification can arrive while the delegate links below
        // are being set to null.
        mSubscriptionFromGooglePlayState.release();

        // Clearing every link breaks the cycle between fragment, presenter and state so none of
        // them keeps the others alive.
        mSubscriptionFromGooglePlayPresenter.setSubscriptionFromGooglePlayPresenterDelegate(null);
        mSubscriptionFromGooglePlayPresenter.setSubscriptionPresenterState(null);

        mSubscriptionFromGooglePlayState.setSubscriptionFromGooglePlayStateDelegate(null);

        mSubscriptionFromGooglePlayState = null;
        mSubscriptionFromGooglePlayPresenter = null;
    }

    // ------------ //
    // interface    //
    // ------------ //

    private interface SubscriptionFromGooglePlayActionCreator {

        void actionInitState();

        void actionBuySubsciptionWithProductId(final String productId);

        void actionRestoreAllPurchases();
    }

    /**
     * View-side operations the presenter calls; the fragment's implementation leaves several of
     * them empty.
     */
    private interface SubscriptionFromGooglePlayPresenterDelegate {
        void showLoading();

        void hideLoading();

        void showBuy();

        void hideBuy();

        void showRestoreAllPurchases();

        void hideRestoreAllPurchases();

        void showRestoreAllPurchasesViewGroup();

        void hideRestoreAllPurchasesViewGroup();

        void showRestoreAllPurchasing();

        void hideRestoreAllPurchasing();

        void updateSubscriptionListWithHtml(final String html);

        void updatePrice(final String price, final String productId);

        void updateIncludedPrice(final String price, final String productId);

        void updatePurchasedPrice(final String price, final String productId);

        void showAlertWithErrorNoConnectionAvailable();

        void showAlertWithError(final int error);

        void close();
    }

    /**
     * Read-only questions the presenter asks the state while building HTML and deciding what to
     * show.
     */
    private interface SubscriptionPresenterState {
        int numberOfSubscriptionItems();

        Map subscriptionInfoForIndex(final int index);

        Map subscriptionInfoForProductId(final String productId);

        String pathForResource(final String resource);

        boolean isUpdatingSubscriptionsFeed();

        boolean isPurchasing();

        boolean isAllSubscriptionPurchased();

        boolean isRestoringAllPurchases();

        boolean isAllSubscriptionWithoutPrices();
    }

    /**
     * Events the state reports to the presenter, most of them in response to billing and list
     * notifications.
     */
    private interface SubscriptionFromGooglePlayStateDelegate {
        void didInitState();

        void didUpdateSubsciptionInfos();

        void didUpdateSubsciptionInfosWithUndefinedPrices();

        void didUpdateSubsciptionInfosWithNoGoogleAccount();

        void didUpdateSubsciptionInfosWithError();

        void didnotUpdateSubsciptionInfos();

        void didChangedPriceForProductId(final String price,
                                         final String productId);

        void didChangedIncludedPriceForProductId(final String price,
                                                 final String productId);

        void didChangedPurchasedPriceForProductId(final String price,
                                                  final String productId);

        void didBuyStartForProductId(final String productId);

        void didBuyEndForProductId(final String productId,
                                   final int error);

        void didStartRestoreAllPurchases();

        void didFinishRestoreAllPurchasesWithError(final Error error);

        void alertNoConnectionAvailable();
    }

    /**
     * State. Use core data
     */
    private class SubscriptionFromGooglePlayState implements SubscriptionFromGooglePlayActionCreator, SubscriptionPresenterState {

        /**
         * The presenter; it must be set before actionInitState or any notification handler runs,
         * since every one of them calls it without a null check.
         */
        private SubscriptionFromGooglePlayStateDelegate delegate;
        private Set<String> productIdForBuySet;
        /**
         * Rows shown in the list, one string map per subscription; it is null until
         * actionInitState first loads it and is replaced as a whole on each reload.
         */
        private ArrayList<Map> stateSubscriptions;

        // ------------ //
        // NotificationProcessors //
        // ------------ //

        private final NotificationProcessor inAppBillingUnavailableProcessor = new NotificationProcessor() {
            // Billing unavailable: the presenter loads the no-account template instead of the
            // list.
            @Override
            public void processNotification(final Map<String, Object> params) {
                delegate.didUpdateSubsciptionInfosWithNoGoogleAccount();
            }
        };

        private final NotificationProcessor subscriptionListUpdateSuccessProcessor = new NotificationProcessor() {
            @Override
            public void processNotification(final Map<String, Object> params) {
                // Reload comes before the delegate call because the presenter reads the rebuilt
                // rows while rendering.
                Logger.d(TAG, "SubscriptionFromGooglePlayState.subscriptionListUpdateSuccessProcessor()");

                loadSubscriptionInfosFromCoreData();

                delegate.didUpdateSubsciptionInfos();
            }
        };

        /**
         * List unchanged: rows are not reloaded and the presenter only hides the loader.
         */
        private final NotificationProcessor subscriptionListUpdateNotModifiedProcessor = new NotificationProcessor() {
            @Override
            public void processNotification(final Map<String, Object> params) {
                delegate.didnotUpdateSubsciptionInfos();
            }
        };

        private final NotificationProcessor subscriptionListUpdateErrorProcessor = new NotificationProcessor() {
            @Override
            public void processNotification(final Map<String, Object> params) {
                delegate.didUpdateSubsciptionInfosWithError();
            }
        };

        /**
         * Purchase succeeded: reload so the bought row becomes purchased, then report an end with
         * error -1, which the presenter treats as success and closes the dialog.
         */
        private final NotificationProcessor inAppBillingPurchaseSubsSuccessProcessor = new NotificationProcessor() {
            @Override
            public void processNotification(final Map<String, Object> params) {
                loadSubscriptionInfosFromCoreData();

                // Takes the product id of the bought subscription from the notification params.
                ParamsReader paramsReader = new ParamsReader(params);
                delegate.didBuyEndForProductId(paramsReader.getUid(), -1);
            }
        };

        /**
         * Purchase failed: passes no product id and the error code from the params; the presenter
         * alerts for a code of zero or above and closes for a negative one.
         */
        private final NotificationProcessor inAppBillingPurchaseSubsErrorProcessor = new NotificationProcessor() {
            @Override
            public void processNotification(final Map<String, Object> params) {
                loadSubscriptionInfosFromCoreData();

                ParamsReader paramsReader = new ParamsReader(params);
                delegate.didBuyEndForProductId(null, paramsReader.getError());
            }
        };

        /**
         * Prices arrived: the same reload-then-render path as a successful list update.
         */
        private final NotificationProcessor subscriptionListPricesUpdateSuccessProcessor = new NotificationProcessor() {
            @Override
            public void processNotification(final Map<String, Object> params) {
                loadSubscriptionInfosFromCoreData();

                delegate.didUpdateSubsciptionInfos();
            }
        };

        /**
         * Price lookup failed: the presenter shows the undefined-prices template and hides the
         * loader.
         */
        private final NotificationProcessor subscriptionListPricesUpdateErrorProcessor = new NotificationProcessor() {
            @Override
            public void processNotification(final Map<String, Object> params) {
                delegate.didUpdateSubsciptionInfosWithUndefinedPrices();
            }
        };

        /**
         * Restore finished: reload, then report with a null error, which the presenter answers by
         * closing the dialog.
         */
        private final NotificationProcessor restoreAllPurchasesCompletedProcessor = new NotificationProcessor() {
            @Override
            public void processNotification(final Map<String, Object> params) {
                loadSubscriptionInfosFromCoreData();

                delegate.didFinishRestoreAllPurchasesWithError(null);
            }
        };

        /**
         * Subscribes nine handlers as soon as the state is created; release removes the same nine,
         * so an event added here also needs a matching line there.
         */
        public SubscriptionFromGooglePlayState() {
            mNotificationCenter.subscribeToNotification(EventList.IN_APP_BILLING_UNAVAILABLE.getEventName(), inAppBillingUnavailableProcessor);
            mNotificationCenter.subscribeToNotification(EventList.SUBSCRIPTION_LIST_UPDATED_SUCCESS.getEventName(), subscriptionListUpdateSuccessProcessor);
            mNotificationCenter.subscribeToNotification(EventList.SUBSCRIPTION_LIST_UPDATED_NOT_MODIFIED.getEventName(), subscriptionListUpdateNotModifiedProcessor);
            mNotificationCenter.subscribeToNotification(EventList.SUBSCRIPTION_LIST_UPDATED_ERROR.getEventName(), subscriptionListUpdateErrorProcessor);
            mNotificationCenter.subscribeToNotification(EventList.SUBSCRIPTION_LIST_PRICES_UPDATED_SUCCESS.getEventName(), subscriptionListPricesUpdateSuccessProcessor);
            mNotificationCenter.subscribeToNotification(EventList.SUBSCRIPTION_LIST_PRICES_UPDATED_ERROR.getEventName(), subscriptionListPricesUpdateErrorProcessor);
            mNotificationCenter.subscribeToNotification(EventList.IN_APP_BILLING_PURCHASE_SUBS_SUCCESS.getEventName(), inAppBillingPurchaseSubsSuccessProcessor);
            mNotificationCenter.subscribeToNotification(EventList.IN_APP_BILLING_PURCHASE_SUBS_ERROR.getEventName(), inAppBillingPurchaseSubsErrorProcessor);
            mNotificationCenter.subscribeToNotification(EventList.RESTORE_ALL_PURCHASES_COMPLETED.getEventName(), restoreAllPurchasesCompletedProcessor);
        }

        /**
         * Must run before the state is dropped, or the notification center keeps calling handlers
         * that reach the presenter and the destroyed views.
         */
        public void release() {
            mNotificationCenter.unSubscribeFromNotification(inAppBillingUnavailableProcessor);
            mNotificationCenter.unSubscribeFromNotification(subscriptionListUpdateSuccessProcessor);
            mNotificationCenter.unSubscribeFromNotification(subscriptionListUpdateNotModifiedProcessor);
            mNotificationCenter.unSubscribeFromNotification(subscriptionListUpdateErrorProcessor);
            mNotificationCenter.unSubscribeFromNotification(inAppBillingPurchaseSubsSuccessProcessor);
            mNotificationCenter.unSubscribeFromNotification(inAppBillingPurchaseSubsErrorProcessor);
            mNotificationCenter.unSubscribeFromNotification(subscriptionListPricesUpdateSuccessProcessor);
            mNotificationCenter.unSubscribeFromNotification(subscriptionListPricesUpdateErrorProcessor);
            mNotificationCenter.unSubscribeFromNotification(restoreAllPurchasesCompletedProcessor);
        }

        public void setSubscriptionFromGooglePlayStateDelegate(final SubscriptionFromGooglePlayStateDelegate subscriptionFromGooglePlayStateDelegate) {
            this.delegate = subscriptionFromGooglePlayStateDelegate;
        }

        // ---------------------------------------------------------------------------------------------------------- //
        // SubscriptionFromGooglePlayActionCreator
        // ---------------------------------------------------------------------------------------------------------- //

        @Override
        public void actionInitState() {
            // Starts each init with an empty set.
            productIdForBuySet = new ArraySet<>();

            // Loads the rows already held by the billing service first, so didInitState can judge
            // from them whether to show the loader.
            loadSubscriptionInfosFromCoreData();

            // Requests a refresh; its outcome comes back through the list success, not-modified or
            // error handlers.
            mInAppBillingService.updateSubscriptionList();

            delegate.didInitState();
        }

        @Override
        public void actionBuySubsciptionWithProductId(final String productId) {
            // Starts the purchase; the result comes back through the purchase success or error
            // handler.
            mInAppBillingService.buySubscription(productId);
        }

        @Override
        public void actionRestoreAllPurchases() {
            // Without a connection it shows the alert and returns before any tracking or activity
            // start.
            if (!DeviceUtils.isInternetConnectionAvailable(getActivity())) {
                mErrorManager.alertWithErrorCode(getActivity(), AppErrorCode.NO_CONNECTION_AVAILABLE);

                return;
            }

            mAAHelper.trackActionRestoreAllPurchases();

            // The restore runs in a separate activity; completion comes back through the
            // RESTORE_ALL_PURCHASES_COMPLETED handler.
            UpdateOperationActivity.startRestoreAllPurchases(getJournalActivity());
        }

        // ---------------------------------------------------------------------------------------------------------- //
        // SubscriptionPresenterState
        // ---------------------------------------------------------------------------------------------------------- //

        @Override
        public int numberOfSubscriptionItems() {
            // Valid only after actionInitState has loaded the rows; createHtml loops over indexes
            // 0 to this count minus one.
            return stateSubscriptions.size();
        }

        @Override
        public Map subscriptionInfoForIndex(final int index) {
            // Returns the stored map itself; an index outside 0 to size minus one throws from
            // ArrayList.get.
            return stateSubscriptions.get(index);
        }

        @Override
        public Map subscriptionInfoForProductId(final String productId) {
            return null;
        }

        @Override
        public String pathForResource(final String resource) {
            return null;
        }

        @Override
        public boolean isUpdatingSubscriptionsFeed() {
            return false;
        }

        @Override
        public boolean isPurchasing() {
            return false;
        }

        @Override
        public boolean isAllSubscriptionPurchased() {
            // Starts from true, so an empty list counts as all purchased; the loop stops at the
            // first row whose status is not purchased.
            boolean result = true;

            for (Map map : stateSubscriptions) {
                if (!((String)map.get(INFO_KEY_STATUS)).equals(STATUS_PURCHASED)) {
                    result = false;

                    break;
                }
            }

            return result;
        }

        @Override
        public boolean isRestoringAllPurchases() {
            return false;
        }

        @Override
        public boolean isAllSubscriptionWithoutPrices() {
            // True when every row has an empty price, and also for an empty list; rows with prices
            // "" and "1.99" give false once the loop reaches the second row.
            boolean result = true;

            for (Map map : stateSubscriptions) {
                if (!((String)map.get(INFO_KEY_PRICE)).isEmpty()) {
                    result = false;

                    break;
                }
            }

            return result;
        }

        // ---------------------------------------------------------------------------------------------------------- //
        // private
        // ---------------------------------------------------------------------------------------------------------- //

        private void loadSubscriptionInfosFromCoreData() {
            // Computed before the rows so each row can be checked against the included list below.
            List<SubscriptionMO> includedSubscriptions = includedSubscriptions();

            // A fresh list replaces the old one, so the presenter never reads a mix of old and new
            // rows.
            stateSubscriptions = new ArrayList<Map>();

            List<SubscriptionMO> availableSubscriptions = mInAppBillingService.getAllAvailableSubscriptions();

            for (SubscriptionMO subscriptionMO : availableSubscriptions) {
                // Skips a subscription whose price is an empty string but keeps one whose price is
                // null: null becomes "" with loading status, "1.99" becomes buy, and "" is not
                // shown at all.
                if (subscriptionMO.getPrice() != null && subscriptionMO.getPrice().length() == 0) {
                    continue;
                }

                String status;
                String price;

                // A purchased row takes the price from the service's purchased-price lookup rather
                // than from the listing price.
                if (mInAppBillingService.subscriptionPurchasedForProductId(subscriptionMO.getUid())) {
                    status = STATUS_PURCHASED;
                    price = mInAppBillingService.getPricePurchasedSubscriptionForProductId(subscriptionMO.getUid());
                } else {
                    price = subscriptionMO.getPrice() == null ? "" : subscriptionMO.getPrice();
                    status = price.isEmpty() ? STATUS_LOADING : STATUS_BUY;
                }

                // An included match overrides buy or loading; includedSubscriptions only returns
                // subscriptions that were not purchased, so a purchased row keeps its status.
                for (SubscriptionMO includedSubscriptionMO : includedSubscriptions) {
                    if (includedSubscriptionMO.getUid().equals(subscriptionMO.getUid())) {
                        status = STATUS_INCLUDED;
                        break;
                    }
                }

                // One string map per row, keyed by the INFO_KEY constants that createHtml reads
                // back.
                Map<String, String> info = new HashMap<>();
                info.put(INFO_KEY_PRODUCT_ID, subscriptionMO.getUid());
                info.put(INFO_KEY_TITLE, subscriptionMO.getDisplayName());
                info.put(INFO_KEY_DESCRIPTION, subscriptionMO.getSubDecription());
                info.put(INFO_KEY_STATUS, status);
                info.put(INFO_KEY_PRICE, price);

                stateSubscriptions.add(info);
            }
        }

        /**
         * Finds subscriptions not bought whose content purchases already cover. It splits
         * subscriptions into purchased and not purchased, collects the journals the purchased ones
         * reach, then marks a non-purchased one as included if any global subscription was bought
         * or every DOI value in its list belongs to a reached journal.
         */
        private List<SubscriptionMO> includedSubscriptions() {
            List<SubscriptionMO> availableSubscriptions = mInAppBillingService.getAllAvailableSubscriptions();
            List<SubscriptionMO> purchasedSubscriptions = new ArrayList<>();
            List<SubscriptionMO> allExcludedSubscriptions = new ArrayList<>();
            boolean hasGlobalPurchasedSubcription = false;

            for (SubscriptionMO subscriptionMO : availableSubscriptions) {
                if (mInAppBillingService.subscriptionPurchasedForProductId(subscriptionMO.getUid())) {
                    purchasedSubscriptions.add(subscriptionMO);
                    // A purchased subscription of type "global" makes every non-purchased
                    // subscription count as included below.
                    if (subscriptionMO.getType().equals("global")) {
                        hasGlobalPurchasedSubcription = true;
                    }

                    continue;
                }

                allExcludedSubscriptions.add(subscriptionMO);
            }

            List<JournalMO> allJournals = mJournalService.getAllJournals();
            List<JournalMO> availableJournals = new ArrayList<>();

            for (JournalMO journalMO : allJournals) {
                boolean available = false;

                // A journal is reached if any purchased subscription is global, which ends the
                // loop early, or if its DOI value is in any purchased subscription's DOI
                // collection.
                for (SubscriptionMO subscriptionMO : purchasedSubscriptions) {
                    if (subscriptionMO.getType().equals("global")) {
                        available = true;

                        break;
                    }

                    available |= subscriptionMO.getJournalDOIs().contains(journalMO.getDOI().getValue());
                }

                if (available) {
                    availableJournals.add(journalMO);
                }
            }

            List<SubscriptionMO> includedSubscriptions = new ArrayList<>();

            for (SubscriptionMO excludedSubscriptionMO : allExcludedSubscriptions) {
                // With a global purchase every remaining subscription is included without checking
                // its DOIs.
                if (hasGlobalPurchasedSubcription) {
                    includedSubscriptions.add(excludedSubscriptionMO);

                    continue;
                }

                boolean isIncludedSubscription = true;

                if (mInAppBillingService.subscriptionPurchasedForProductId(excludedSubscriptionMO.getUid())) {
                    isIncludedSubscription = false;
                } else {
                    List<String> doiList = excludedSubscriptionMO.getJournalDOIsAsList();

                    // An empty DOI list starts at false, so it is never included; with DOIs a and
                    // b and only a's journal reached, the check gives true for a, then false for
                    // b, and false overall.
                    isIncludedSubscription = doiList.size() > 0;

                    for (String doi : doiList) {
                        boolean doiAvailable = false;

                        for (JournalMO journalMO : availableJournals) {
                            // Scans every reached journal with |=, so one match is enough for this
                            // DOI.
                            doiAvailable |= journalMO.getDOI().getValue().equals(doi);
                        }

                        // &= means a single DOI with no reached journal excludes the whole
                        // subscription.
                        isIncludedSubscription &= doiAvailable;
                    }
                }

                if (isIncludedSubscription) {
                    includedSubscriptions.add(excludedSubscriptionMO);
                }
            }

            return includedSubscriptions;
        }
    }

    /**
     * Presenter. Use HTML
     */
    private class SubscriptionFromGooglePlayPresenter implements SubscriptionFromGooglePlayStateDelegate {

        /**
         * The fragment's view delegate; it must be set before any state event reaches the
         * presenter.
         */
        private SubscriptionFromGooglePlayPresenterDelegate delegate;
        private SubscriptionPresenterState state;
        /**
         * Loads the asset templates by name and fills their placeholders.
         */
        private final Templates templates = new Templates();

        // ------------ //
        // interface    //
        // ------------ //

        public void setSubscriptionFromGooglePlayPresenterDelegate(final SubscriptionFromGooglePlayPresenterDelegate subscriptionFromGooglePlayPresenterDelegate) {
            this.delegate = subscriptionFromGooglePlayPresenterDelegate;
        }

        public void setSubscriptionPresenterState(final SubscriptionPresenterState subscriptionPresenterState) {
            this.state = subscriptionPresenterState;
        }

        // ---------------------------------------------------------------------------------------------------------- //
        // SubscriptionFromGooglePlayStateDelegate
        // ---------------------------------------------------------------------------------------------------------- //

        @Override
        public void didInitState() {
            // Init renders nothing; it only turns on the progress when no row has a price yet, and
            // a later update event replaces or hides it.
            if (state.isAllSubscriptionWithoutPrices()) {
                delegate.showLoading();
            }
        }

        @Override
        public void didUpdateSubsciptionInfos() {
            // Renders only when at least one row has a price; otherwise the loader stays on until
            // a later event, such as the prices update, arrives.
            if (!state.isAllSubscriptionWithoutPrices()) {
                updateSubscriptionList();

                // The restore button is shown only once a priced list has been rendered.
                delegate.showRestoreAllPurchasesViewGroup();

                delegate.hideLoading();
            }
        }

        @Override
        public void didUpdateSubsciptionInfosWithUndefinedPrices() {
            // Replaces the whole page with the undefined-prices template instead of the rows.
            delegate.updateSubscriptionListWithHtml(createHtmlWithUndefinedPrices());

            delegate.hideLoading();
        }

        @Override
        public void didUpdateSubsciptionInfosWithNoGoogleAccount() {
            // Replaces the page with the no-account template, since no rows can be listed.
            delegate.updateSubscriptionListWithHtml(createHtmlWithNoGoogleAccount());

            delegate.hideLoading();
        }

        @Override
        public void didUpdateSubsciptionInfosWithError() {
            // Hides the progress, then replaces the page with the error template.
            delegate.hideLoading();

            delegate.updateSubscriptionListWithHtml(createHtmlWithError());
        }

        @Override
        public void didnotUpdateSubsciptionInfos() {
            // Nothing is rendered again; the page keeps whatever it last showed.
            delegate.hideLoading();
        }

        @Override
        public void didChangedPriceForProductId(final String productId,
                                                final String price) {
            // Each price change is forwarded as a JavaScript call into the page instead of a full
            // reload.
            delegate.updatePrice(price, productId);
        }

        @Override
        public void didChangedIncludedPriceForProductId(final String productId,
                                                        final String price) {
            delegate.updateIncludedPrice(price, productId);
        }

        @Override
        public void didChangedPurchasedPriceForProductId(final String productId,
                                                         final String price) {
            delegate.updatePurchasedPrice(price, productId);
        }

        @Override
        public void didBuyStartForProductId(final String productId) {
        }

        @Override
        public void didBuyEndForProductId(final String productId,
                                          final int error) {
            // A negative code means success: the success handler passes -1, so the dialog closes;
            // a code of zero or above goes to the error alert.
            if (error < 0) {
                delegate.close();
            } else {
                delegate.showAlertWithError(error);
            }
        }

        @Override
        public void didStartRestoreAllPurchases() {
        }

        @Override
        public void didFinishRestoreAllPurchasesWithError(final Error error) {
            // Closes the dialog whatever error is passed; the restore handler always passes null.
            delegate.close();
        }

        @Override
        public void alertNoConnectionAvailable() {
        }

        // ---------------------------------------------------------------------------------------------------------- //
        // private
        // ---------------------------------------------------------------------------------------------------------- //

        private String createHtml() {
            // Concatenates one filled item template per row, then places the result inside the
            // list template.
            String subscriptionItemsHtml = "";

            int numberOfSubscriptionItems = state.numberOfSubscriptionItems();

            for (int i = 0; i < numberOfSubscriptionItems; i++) {
                // The rows are the maps built in loadSubscriptionInfosFromCoreData, so each value
                // here is a string.
                Map<String, String> subscriptionInfoDictionary = state.subscriptionInfoForIndex(i);

                String productId = subscriptionInfoDictionary.get(INFO_KEY_PRODUCT_ID);
                String price = subscriptionInfoDictionary.get(INFO_KEY_PRICE);

                // A missing price becomes "" so the length checks below and the template values
                // never see null.
                price = price != null ? price : "";

                String status = subscriptionInfoDictionary.get(INFO_KEY_STATUS);
                // CSS display values; at most one of the four becomes "block" and the rest stay
                // "none".
                String statusLoadingDisplay = "none";
                String statusBuyDisplay = "none";
                String statusPurchasedDisplay = "none";
                String statusIncludedDisplay = "none";

                // Buy shows only with a price, and purchased without a price falls back to
                // loading; a buy row priced "1.99" shows the buy block, and an unpriced purchased
                // row shows the loading block.
                if (status.equals(STATUS_LOADING)) {
                    statusLoadingDisplay = "block";
                } else if (status.equals(STATUS_INCLUDED)) {
                    statusIncludedDisplay = "block";
                } else if (status.equals(STATUS_BUY) && price.length() > 0) {
                    statusBuyDisplay = "block";
                } else if (status.equals(STATUS_PURCHASED)) {
                    if (price.length() > 0) {
                        statusPurchasedDisplay = "block";
                    } else {
                        statusLoadingDisplay = "block";
                    }
                }

                // The item template is looked up again for each row; putParam fills one
                // placeholder and proceed returns the finished text.
                Template templateItem = templates.useAssetsTemplate(mContext, "inAppPurchasesItem");
                subscriptionItemsHtml += templateItem.putParam("_subscription_item_product_id_", productId)
                        .putParam("_subscription_item_title_", subscriptionInfoDictionary.get(INFO_KEY_TITLE))
                        .putParam("_subscription_item_description_", subscriptionInfoDictionary.get(INFO_KEY_DESCRIPTION))
                        .putParam("_subscription_item_status_loading_display_", statusLoadingDisplay)
                        .putParam("_subscription_item_status_buy_display_", statusBuyDisplay)
                        .putParam("_subscription_item_status_purchased_display_", statusPurchasedDisplay)
                        .putParam("_subscription_item_status_included_display_", statusIncludedDisplay)
                        .putParam("_subscription_item_status_buy_value_", price)
                        .putParam("_subscription_item_status_purchased_value_", price)
                        .putParam("_subscription_item_status_included_value_", price)
                        .proceed();
            }

            Template template = templates.useAssetsTemplate(mContext, "inAppPurchasesItems");

            // Exactly one of the two sections shows: the no-items placeholder when the count is 0,
            // otherwise the list.
            return template.putParam("_no_subscription_items_display_placeholder_", numberOfSubscriptionItems == 0 ? "block" : "none")
                    .putParam("_subscription_items_display_placeholder_", numberOfSubscriptionItems != 0 ? "block" : "none")
                    .putParam("_subscription_items_", subscriptionItemsHtml)
                    .proceed();
        }

        private String createHtmlWithError() {
            // Fixed page with no placeholders to fill; the two methods below follow the same
            // pattern with other templates.
            Template template = templates.useAssetsTemplate(mContext, "inAppPurchasesItemsWithError");
            return template.proceed();
        }

        private String createHtmlWithNoGoogleAccount() {
            Template template = templates.useAssetsTemplate(mContext, "inAppPurchasesItemsWithNoGoogleAccount");
            return template.proceed();
        }

        private String createHtmlWithUndefinedPrices() {
            Template template = templates.useAssetsTemplate(mContext, "inAppPurchasesItemsWithUndefinedPrices");
            return template.proceed();
        }

        private void updateSubscriptionList() {
            // Renders all rows and replaces the page content in one step.
            delegate.updateSubscriptionListWithHtml(createHtml());
        }
    }

    /**
     * Puts the presenter's view operations into effect on the access dialog and the web view;
     * methods with empty bodies do nothing when called.
     */
    private SubscriptionFromGooglePlayPresenterDelegate mSubscriptionFromGooglePlayPresenterDelegate = new SubscriptionFromGooglePlayPresenterDelegate() {
        @Override
        public void showLoading() {
            // Progress belongs to the hosting access dialog, not to the web view.
            getAccessDialogFragment().showProgress();
        }

        @Override
        public void hideLoading() {
            getAccessDialogFragment().hideProgress();
        }

        @Override
        public void showBuy() {
        }

        @Override
        public void hideBuy() {
        }

        @Override
        public void showRestoreAllPurchases() {
        }

        @Override
        public void hideRestoreAllPurchases() {
        }

        @Override
        public void showRestoreAllPurchasesViewGroup() {
            // The same view that setupViews gave a click listener and that openPreviousScreen
            // hides.
            getAccessDialogFragment().findView(R.id.restore_all_purchases).setVisibility(View.VISIBLE);
        }

        @Override
        public void hideRestoreAllPurchasesViewGroup() {
            getAccessDialogFragment().findView(R.id.restore_all_purchases).setVisibility(View.GONE);
        }

        @Override
        public void showRestoreAllPurchasing() {
        }

        @Override
        public void hideRestoreAllPurchasing() {
        }

        @Override
        public void updateSubscriptionListWithHtml(final String html) {
            // Replaces the whole page, so any earlier JavaScript updates are lost.
            mWebView.loadData(html);
        }

        @Override
        public void updatePrice(final String price, final String productId) {
            // String.format puts the values inside single quotes in the call; price "1.99" and
            // product "p1" give setPriceForProductId('1.99', 'p1').
            String jsMethod = String.format("setPriceForProductId('%s', '%s')", price, productId);
            mWebView.executeJavaScript(jsMethod);
        }

        @Override
        public void updateIncludedPrice(final String price, final String productId) {
            String jsMethod = String.format("setIncludedStatusForProductIdWithPrice('%s', '%s')", price, productId);
            mWebView.executeJavaScript(jsMethod);
        }

        @Override
        public void updatePurchasedPrice(final String price, final String productId) {
            String jsMethod = String.format("setPurchasedStatusForProductIdWithPrice('%s', '%s')", price, productId);
            mWebView.executeJavaScript(jsMethod);
        }

        @Override
        public void showAlertWithErrorNoConnectionAvailable() {
        }

        @Override
        public void showAlertWithError(final int error) {
            // Logs every code, including ones that end up showing no alert.
            Logger.d(TAG, "showAlertWithError(): errorCode = " + error);

            String errorMessage = null;

            // Only -1 has a message; any other code leaves errorMessage null and shows nothing.
            switch (error) {
                case -1:
                    errorMessage = "Subscription is not available";
                    break;
                default:
                    break;
            }

            if (errorMessage != null) {
                // Shows the message under the title "Buy a subscription" through the error
                // manager.
                mErrorManager.alertWithErrorMessage(getActivity(), new ErrorMessage("Buy a subscription", errorMessage));
            }
        }

        @Override
        public void close() {
            // The fragment may be detached or its activity may already be finishing; in either
            // case nothing is done.
            if (getActivity() != null) {
                if (!getActivity().isFinishing()) {

                    // Stores RESULT_OK under the "resultCode" extra on the activity's intent
                    // before finishing the dialog.
                    getActivity().getIntent().putExtra("resultCode", Activity.RESULT_OK);
                    getAccessDialogFragment().finish();
                }
            }
        }
    };

    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view,
                                                final String url) {
            if (url.startsWith(URL_BUY)) {
                mSubscriptionFromGooglePlayState.actionBuySubsciptionWithProductId(url.substring(URL_BUY.length()));
            }

            return true;
        }
    };

}
