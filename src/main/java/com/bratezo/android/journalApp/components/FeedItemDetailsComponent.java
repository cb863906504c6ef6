/*
 * Shows a single society feed item as HTML built by FeedsController and handles the links on that
 * page. showItem picks the item, and both the link handler and setupNavigationPanel read it, so
 * showItem must run before either is used. The save link flips the item's favourite flag through
 * HomePageService and then reloads the page so it shows the new state. Every other link, and the
 * panel's "open in browser" button, goes to WebController.
 */
package com.bratezo.android.journalApp.components;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bratezo.android.journalApp.MainApplication;
import com.bratezo.android.journalApp.base.MainActivity;
import com.bratezo.android.journalApp.controller.FeedsController;
import com.bratezo.android.journalApp.controller.WebController;
import com.bratezo.android.journalApp.fragment.SocietyNavigationPanel;
import com.bratezo.wol.client.android.data.service.HomePageService;
import com.bratezo.wol.client.android.domain.entity.FeedItemMO;
import com.bratezo.wol.client.android.journalApp.theme.Theme;
import com.bratezo.wol.client.android.settings.Settings;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Renders one society feed item into a web view; its save link keeps it among the saved society items (HomePageService);
 * its other links and the panel's "open in browser" go to the browser.
 */
public class FeedItemDetailsComponent {

    /**
     * These fields are filled by the inject call in the constructor.
     */
    @Inject protected HomePageService mHomePageService;
    @Inject protected FeedsController mFeedsController;
    @Inject protected Settings mSettings;
    @Inject protected Theme mTheme;
    @Inject protected WebController mWebController;

    private final FeedComponentHost host;
    private final CustomWebView webView;
    /**
     * Set by showItem. The link handler and the navigation panel both act on it.
     */
    private FeedItemMO item;

    public FeedItemDetailsComponent(FeedComponentHost host, CustomWebView webView) {
        this.host = host;
        this.webView = webView;
        MainApplication.get(host.getContext()).getAppComponent().inject(this);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The save link toggles the flag and rebuilds the HTML from the same item, so the
                // page's save state follows the change.
                if (url.startsWith("save://")) {
                    mHomePageService.setFavorite(item, !item.isFavorite());
                    webView.loadData(mFeedsController.itemHtml(item));
                } else {
                    mWebController.openUrlInternal(url);
                }
                // Returning true for every URL keeps the WebView from navigating away from the
                // item page.
                return true;
            }
        });
    }

    /** Shows the item at the position in the feed's stored items. */
    public void showItem(String feedUid, int position) {
        host.onRenderStarted();
        // The feed's items are copied into a list so they can be read by index. position must lie
        // within the feed's current item count.
        item = new ArrayList<>(mHomePageService.getFeed(feedUid).getItems()).get(position);
        webView.loadData(mFeedsController.itemHtml(item));
        host.onRenderCompleted();
    }

    public void setupNavigationPanel() {
        // The host's activity is cast, so this only works while the host sits inside MainActivity.
        SocietyNavigationPanel panel = ((MainActivity) host.getActivity()).getNavigationPanel();
        panel.setupSocietyFeedItemWithTitle(item.getTitle());
        panel.setOpenInBrowserOnClickListener(v -> mWebController.openUrlInternal(item.getLink()));
    }
}
