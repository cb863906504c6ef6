/*
 * Searches the items of every stored society feed for a term, keeps those in which each word of
 * the term occurs, and renders them, sorted, as an HTML list in a web view. onSearch replaces the
 * kept term and results, renders them, then reports to the listener and sends the match count in a
 * SEARCH_RESULT_SUCCESS notification. onSort only re-sorts and re-renders the last results.
 * Relevance reuses GlobalSearchComponent.relevance on the item's title and description, and
 * clicked links go to the web controller.
 */
package com.bratezo.android.journalApp.components;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bratezo.android.journalApp.MainApplication;
import com.bratezo.android.journalApp.controller.WebController;
import com.bratezo.android.journalApp.fragment.search.SearchResultFragment;
import com.bratezo.wol.client.android.data.service.HomePageService;
import com.bratezo.wol.client.android.data.utils.AANHelper;
import com.bratezo.wol.client.android.domain.entity.FeedItemMO;
import com.bratezo.wol.client.android.domain.entity.FeedMO;
import com.bratezo.wol.client.android.journalApp.theme.Theme;
import com.bratezo.wol.client.android.notification.EventList;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.notification.ParamsBuilder;
import com.bratezo.wol.client.android.settings.Settings;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * The society news search of SearchResultFragment: the items of the society's feeds holding every word of the term,
 * rendered into a web view; an item's title opens its link in the browser.
 */
public class SocietyGlobalSearchComponent {

    /**
     * Implemented by the same object as ArticleComponentHost; the constructor's type bound makes
     * the caller pass one object that is both.
     */
    public interface SocietyGlobalSearchComponentListener {
        void onSortStarted();

        void onSortCompleted();

        void onSearchStarted();

        void onSearchCompleted(boolean hasMatch);
    }

    @Inject protected Theme theme;
    @Inject protected Settings mSettings;
    @Inject protected Settings settings;
    @Inject protected HomePageService mHomePageService;
    @Inject protected WebController webController;
    @Inject protected NotificationCenter notificationCenter;
    @Inject protected AANHelper aanHelper;

    private final ArticleComponentHost host;
    private final SocietyGlobalSearchComponentListener listener;
    private final CustomWebView webView;
    /**
     * The last searched term; it starts empty, and an empty or blank term scores 0 for every item,
     * since countMatches finds no empty word.
     */
    private String term = "";
    /**
     * Unsorted matches of the last search, in feed order then item order; render sorts a copy, so
     * this order stays for later sorts.
     */
    private List<FeedItemMO> results = new ArrayList<>();

    public <H extends ArticleComponentHost & SocietyGlobalSearchComponentListener> SocietyGlobalSearchComponent(H host,
            CustomWebView webView) {
        this.host = host;
        listener = host;
        this.webView = webView;
        MainApplication.get(host.getContext()).getAppComponent().inject(this);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every clicked url, item links included, goes to the web controller, and true
                // stops the web view from loading it itself.
                webController.openUrlInternal(url);
                return true;
            }
        });
    }

    public void init() {
        // An empty page, clearing any earlier results from the view.
        webView.loadData("");
    }

    /** The search runs on the caller's thread: nothing to cancel. */
    public void onSearchCancel() {
    }

    public void scrollToTop() {
        webView.scrollTo(0, 0);
    }

    /** Searches the stored feed items; the count goes to the host with SEARCH_RESULT_SUCCESS. */
    public void onSearch(String term, int mode, boolean asc) {
        listener.onSearchStarted();
        this.term = term;
        // Results are rebuilt, not added to, so a new search drops the previous matches.
        results = new ArrayList<>();
        for (FeedMO feed : mHomePageService.getFeeds()) {
            for (FeedItemMO item : feed.getItems()) {
                // An item stays only if every word of the term occurs in its title or description.
                // For example, the term "heart rate" with title "Heart rate study" and description
                // "rate of heart" scores 3 for heart (2 overall plus 1 more for the title) and 3
                // for rate, 6 in all. Words match as substrings, so "art" also matches "heart".
                if (relevance(item) > 0) {
                    results.add(item);
                }
            }
        }
        render(mode, asc);
        listener.onSearchCompleted(!results.isEmpty());
        // Only the count travels with the notification; the items themselves are shown in this
        // component's web view.
        notificationCenter.sendNotification(EventList.SEARCH_RESULT_SUCCESS.getEventName(),
                new ParamsBuilder().withParam("search_result_count", results.size()).get());
    }

    public void onSort(int mode, boolean asc) {
        listener.onSortStarted();
        // Uses the term and results of the last onSearch.
        render(mode, asc);
        listener.onSortCompleted();
    }

    /** By relevance (most relevant first), title or publication date. */
    private void render(int mode, boolean asc) {
        host.onRenderStarted();
        List<FeedItemMO> sorted = new ArrayList<>(results);
        // Any other mode leaves the matches in the order they were found.
        if (mode == SearchResultFragment.RELEVANCY_MODE) {
            sorted.sort(Comparator.<FeedItemMO>comparingInt(this::relevance).reversed());
        } else if (mode == SearchResultFragment.TITLE_MODE) {
            // A null title sorts as an empty string, ahead of any other title.
            sorted.sort(Comparator.comparing((FeedItemMO item) -> StringUtils.defaultString(item.getTitle())));
        } else if (mode == SearchResultFragment.DATE_PUBLISHED_MODE) {
            // Items without a date sort after dated ones; with asc false the reversal below puts
            // them first.
            sorted.sort(Comparator.comparing(FeedItemMO::getPubDate, Comparator.nullsLast(Comparator.<Date>naturalOrder())));
        }
        if (!asc) {
            // Reversing after the sort turns the relevance order into least relevant first, and
            // the title and date orders into descending.
            Collections.reverse(sorted);
        }
        StringBuilder html = new StringBuilder("<html><head><meta name=\"viewport\" content=\"width=device-width\"/>"
                + "</head><body style=\"font-family:sans-serif\">");
        for (FeedItemMO item : sorted) {
            // Link and title are HTML-escaped for the attribute and the text; the description is
            // inserted as it is, so its markup renders.
            html.append("<div class=\"feed_item\"><a href=\"").append(StringEscapeUtils.escapeHtml4(item.getLink())).append("\">")
                    .append(StringEscapeUtils.escapeHtml4(item.getTitle()))
                    .append("</a><div class=\"description\">").append(StringUtils.defaultString(item.getDescr()))
                    .append("</div></div>");
        }
        webView.loadData(html.append("</body></html>").toString());
        host.onRenderCompleted();
    }

    private int relevance(FeedItemMO item) {
        return GlobalSearchComponent.relevance(term, item.getTitle(), item.getDescr());
    }
}
