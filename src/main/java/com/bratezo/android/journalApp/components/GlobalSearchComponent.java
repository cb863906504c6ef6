package com.bratezo.android.journalApp.components;

import com.bratezo.android.journalApp.MainApplication;
import com.bratezo.android.journalApp.R;
import com.bratezo.android.journalApp.base.MainActivity;
import com.bratezo.android.journalApp.fragment.search.SearchResultFragment;
import com.bratezo.wol.client.android.data.manager.ImportManager;
import com.bratezo.wol.client.android.data.service.ArticleService;
import com.bratezo.wol.client.android.data.service.IssueService;
import com.bratezo.wol.client.android.domain.DOI;
import com.bratezo.wol.client.android.domain.entity.ArticleMO;
import com.bratezo.wol.client.android.notification.NotificationCenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/** The journal article search results of SearchResultFragment. The offline search is not written yet: it finds nothing. */
public class GlobalSearchComponent extends ArticleRefComponent {

    public interface GlobalSearchComponentListener {
        void onSortStarted();

        void onSortCompleted();

        boolean hasDownloadedIssues();

        void onSearchStarted();

        void onSearchCompleted(boolean hasMatch);

        void onProgress(int currentIndex, int size);
    }

    @Inject protected NotificationCenter mNotificationCenter;
    @Inject protected ArticleService mArticleService;
    @Inject protected IssueService mIssueService;
    @Inject protected ImportManager mImportManager;

    private final GlobalSearchComponentListener listener;
    private List<ArticleMO> results = new ArrayList<>();

    public <H extends ArticleComponentHost & GlobalSearchComponentListener> GlobalSearchComponent(H host, CustomWebView webView) {
        super(host, webView);
        listener = host;
        MainApplication.get(context).getAppComponent().inject(this);
    }

    public void init() {
        webView.loadData("");
    }

    public void setCustomBackgroundColorForStickyHeader(int color) {
        stickyHeaderColor = color;
    }

    public void scrollToTop() {
        webView.scrollTo(0, 0);
    }

    /** The offline search runs on the caller's thread: nothing to cancel. */
    public void onSearchCancel() {
    }

    /** The online results arrive with SEARCH_RESULT_SUCCESS, which the host handles. */
    public void onOnlineSearchCancel() {
    }

    /** Starts an online search; its results arrive with SEARCH_RESULT_SUCCESS / _ERROR, which the host handles. */
    public void onOnlineSearch(String term, String query) {
        listener.onSearchStarted();
        mImportManager.searchOnline(query);
    }

    public void onOfflineSearch(String term, int sortMode, boolean asc, List<String> journalDois, String dateFrom,
                                String dateTo) {
        listener.onSearchStarted();
        matchTermSortAndRender(new ArrayList<ArticleMO>());
        listener.onSearchCompleted(false);
        listener.onSortCompleted();
    }

    public void matchTermSortAndRender(List<ArticleMO> articles) {
        results = articles;
        render(articles);
    }

    /** Sorts by title or publication date; the other modes keep the result order. */
    public void onSort(int mode, boolean asc) {
        listener.onSortStarted();
        List<ArticleMO> sorted = new ArrayList<>(results);
        if (mode == SearchResultFragment.TITLE_MODE) {
            sorted.sort(Comparator.comparing((ArticleMO a) -> String.valueOf(a.getTitle())));
        } else if (mode == SearchResultFragment.DATE_PUBLISHED_MODE) {
            sorted.sort(Comparator.comparing(ArticleMO::getPublicationDate,
                    Comparator.nullsLast(Comparator.<Date>naturalOrder())));
        }
        if (!asc) {
            Collections.reverse(sorted);
        }
        render(sorted);
        listener.onSortCompleted();
    }

    @Override
    protected void openArticles(List<DOI> dois, DOI currentDoi) {
        ((MainActivity) componentHost.getActivity()).openArticles(dois, currentDoi, context.getString(R.string.search), false);
    }
}
