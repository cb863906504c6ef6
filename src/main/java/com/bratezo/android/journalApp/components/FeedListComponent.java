package com.bratezo.android.journalApp.components;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bratezo.android.journalApp.MainApplication;
import com.bratezo.android.journalApp.base.MainActivity;
import com.bratezo.android.journalApp.controller.WebController;
import com.bratezo.android.journalApp.fragment.feeds.FeedItemsViewerFragment;
import com.bratezo.wol.client.android.data.service.HomePageService;
import com.bratezo.wol.client.android.data.utils.AANHelper;
import com.bratezo.wol.client.android.domain.entity.FeedItemMO;
import com.bratezo.wol.client.android.domain.entity.FeedMO;
import com.bratezo.wol.client.android.journalApp.theme.Theme;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.settings.Settings;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringEscapeUtils;

/**
 * Renders the item titles of a society RSS feed into a web view; a title ("feeditem://<index>") opens the items
 * viewer at that item, other links open in the browser.
 */
public class FeedListComponent {

    @Inject protected Theme theme;
    @Inject protected Settings mSettings;
    @Inject protected HomePageService mHomePageService;
    @Inject protected WebController mWebController;
    @Inject protected WebController webController;
    @Inject protected NotificationCenter notificationCenter;
    @Inject protected AANHelper aanHelper;

    private final FeedComponentHost host;
    private final CustomWebView webView;
    private String feedUid;
    private List<FeedItemMO> items = new ArrayList<>();

    public FeedListComponent(FeedComponentHost host, CustomWebView webView) {
        this.host = host;
        this.webView = webView;
        MainApplication.get(host.getContext()).getAppComponent().inject(this);
        // Returning true for every url keeps the web view from navigating by itself; the page
        // changes only through showFeed.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("feeditem://")) {
                    openItem(Integer.parseInt(url.substring("feeditem://".length()).replace("/", "")));
                } else {
                    webController.openUrlInternal(url);
                }
                return true;
            }
        });
    }

    public void showFeed(String feedUid) {
        host.onRenderStarted();
        // Kept for openItem, which needs the uid of the feed whose indexes are on the page.
        this.feedUid = feedUid;
        FeedMO feed = mHomePageService.getFeed(feedUid);
        // A copy, so the indexes in the page keep matching this list even if the service's list
        // changes; an unknown feed gives an empty page.
        items = feed == null ? new ArrayList<>() : new ArrayList<>(feed.getItems());
        StringBuilder html = new StringBuilder("<html><head><meta name=\"viewport\" content=\"width=device-width\"/>"
                + "</head><body style=\"font-family:sans-serif\">");
        for (int i = 0; i < items.size(); i++) {
            // Titles are HTML-escaped, so markup or quotes in a title show as text and cannot
            // break the link.
            html.append("<p class=\"feed_item\"><a href=\"feeditem://").append(i).append("\">")
                    .append(StringEscapeUtils.escapeHtml4(items.get(i).getTitle())).append("</a></p>");
        }
        webView.loadData(html.append("</body></html>").toString());
        host.onRenderCompleted();
    }

    private void openItem(int position) {
        Bundle args = new Bundle();
        args.putString("feed_uid", feedUid);
        args.putInt("position", position);
        // The viewer gets the feed uid, the tapped position and the item count; the host's
        // activity must be a MainActivity for the cast below.
        args.putInt("count", items.size());
        ((MainActivity) host.getActivity()).showOverlay(
                Fragment.instantiate(host.getContext(), FeedItemsViewerFragment.class.getName(), args));
    }
}
