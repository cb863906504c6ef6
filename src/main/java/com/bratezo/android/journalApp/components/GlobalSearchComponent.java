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
import com.bratezo.wol.client.android.domain.entity.FacetSearch;
import com.bratezo.wol.client.android.domain.entity.JournalMO;
import com.bratezo.wol.client.android.notification.EventList;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.notification.ParamsBuilder;

import org.apache.commons.lang3.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.inject.Inject;

/**
 * The journal article search results of SearchResultFragment: online (the server's search feed) or offline (the saved
 * articles and those of downloaded issues), sorted and rendered.
 */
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
    /** The offline search's term; null after an online search, whose results the server matched. */
    private String term;
    private int sortMode = SearchResultFragment.UNDEFINED_MODE;
    private boolean asc = true;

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
        this.term = null;
        sortMode = SearchResultFragment.UNDEFINED_MODE;
        mImportManager.searchOnline(query);
    }

    /**
     * Searches the saved and downloaded articles of the journals, published between the dates (yyyy-MM-dd, "" for
     * open), for every word of the term; the count goes to the host with SEARCH_RESULT_SUCCESS.
     */
    public void onOfflineSearch(String term, int sortMode, boolean asc, List<String> journalDois, String dateFrom,
                                String dateTo) {
        listener.onSearchStarted();
        this.term = term;
        this.sortMode = sortMode;
        this.asc = asc;
        Set<Integer> journalUids = new HashSet<>();
        for (JournalMO journal : journalDao.findAll()) {
            if (journalDois.contains(journal.getDoi())) {
                journalUids.add(journal.getUid());
            }
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        List<ArticleMO> stored = mArticleService.getSavedAndDownloadedArticles();
        List<ArticleMO> inScope = new ArrayList<>();
        for (int i = 0; i < stored.size(); i++) {
            ArticleMO article = stored.get(i);
            String date = article.getPublicationDate() == null ? "" : format.format(article.getPublicationDate());
            if (article.getJournal() != null && journalUids.contains(article.getJournal().getUid())
                    && (dateFrom.isEmpty() || date.compareTo(dateFrom) >= 0)
                    && (dateTo.isEmpty() || date.compareTo(dateTo) <= 0)) {
                inScope.add(article);
            }
            listener.onProgress(i + 1, stored.size());
        }
        matchTermSortAndRender(inScope);
        listener.onSearchCompleted(!results.isEmpty());
        mNotificationCenter.sendNotification(EventList.SEARCH_RESULT_SUCCESS.getEventName(), new ParamsBuilder()
                .withParam("search_result_articles", results).withParam("search_result_facets", new ArrayList<FacetSearch>())
                .withParam("search_result_count", results.size()).get());
    }

    /** Keeps the articles holding every word of the offline term, then sorts them by the current mode and renders them. */
    public void matchTermSortAndRender(List<ArticleMO> articles) {
        results = new ArrayList<>();
        for (ArticleMO article : articles) {
            if (term == null || relevance(article) > 0) {
                results.add(article);
            }
        }
        render(sorted());
    }

    public void onSort(int mode, boolean asc) {
        listener.onSortStarted();
        sortMode = mode;
        this.asc = asc;
        render(sorted());
        listener.onSortCompleted();
    }

    /** By relevance (most relevant first), title or publication date; the other modes keep the result order. */
    private List<ArticleMO> sorted() {
        List<ArticleMO> sorted = new ArrayList<>(results);
        if (sortMode == SearchResultFragment.RELEVANCY_MODE && term != null) {
            sorted.sort(Comparator.<ArticleMO>comparingInt(this::relevance).reversed());
        } else if (sortMode == SearchResultFragment.TITLE_MODE) {
            sorted.sort(Comparator.comparing((ArticleMO a) -> String.valueOf(a.getTitle())));
        } else if (sortMode == SearchResultFragment.DATE_PUBLISHED_MODE) {
            sorted.sort(Comparator.comparing(ArticleMO::getPublicationDate,
                    Comparator.nullsLast(Comparator.<Date>naturalOrder())));
        }
        if (!asc) {
            Collections.reverse(sorted);
        }
        return sorted;
    }

    private int relevance(ArticleMO article) {
        return relevance(term, article.getTitle(), StringUtils.joinWith(" ", article.getSummary(),
                article.getFullTextAbstract(), article.getSimpleAuthorList(), article.getKeywords()));
    }

    /** How often the term's words occur, those in the title counting twice; 0 unless every word occurs. */
    static int relevance(String term, String title, String text) {
        String inTitle = StringUtils.defaultString(title).toLowerCase(Locale.US);
        String all = inTitle + " " + StringUtils.defaultString(text).toLowerCase(Locale.US);
        int score = 0;
        for (String word : term.trim().toLowerCase(Locale.US).split("\\s+")) {
            int count = StringUtils.countMatches(all, word);
            if (count == 0) {
                return 0;
            }
            score += count + StringUtils.countMatches(inTitle, word);
        }
        return score;
    }

    @Override
    protected void openArticles(List<DOI> dois, DOI currentDoi) {
        ((MainActivity) componentHost.getActivity()).openArticles(dois, currentDoi, context.getString(R.string.search), false);
    }
}
