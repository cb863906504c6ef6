/*
 * Shows the results of a global article search in one of three modes: society, online or offline.
 * A search-started notification builds a fresh SearchResultState, switches the header panel for
 * the mode, shows a progress overlay and asks the matching search component to run. A result or
 * error notification then fills that state, and the header, page counters and facet panel are
 * redrawn from it. In online mode, paging and facet filters change the state and search again. In
 * offline and society modes, spinner and arrow changes re-sort the results already loaded. The
 * search components report progress, sorting and rendering back through the listener callbacks,
 * which drive the overlay and the dimmer.
 */
package com.bratezo.android.journalApp.fragment.search;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.bratezo.android.journalApp.R;
import com.bratezo.android.journalApp.activity.JournalSummaryFragment;
import com.bratezo.android.journalApp.base.MainActivity;
import com.bratezo.android.journalApp.components.GlobalSearchComponent;
import com.bratezo.android.journalApp.components.SocietyGlobalSearchComponent;
import com.bratezo.android.journalApp.di.components.JasAppComponent;
import com.bratezo.android.journalApp.fragment.tabs.BaseTabArticleComponentHostFragment;
import com.bratezo.wol.client.android.data.manager.ImportManager;
import com.bratezo.wol.client.android.data.service.ArticleService;
import com.bratezo.wol.client.android.data.service.IssueService;
import com.bratezo.wol.client.android.data.service.JournalService;
import com.bratezo.wol.client.android.data.service.VirtualIssueService;
import com.bratezo.wol.client.android.domain.Utils;
import com.bratezo.wol.client.android.domain.entity.ArticleMO;
import com.bratezo.wol.client.android.domain.entity.FacetSearch;
import com.bratezo.wol.client.android.domain.entity.SearchRequest;
import com.bratezo.wol.client.android.error.AppErrorCode;
import com.bratezo.wol.client.android.journalApp.theme.ViewStyleUtils;
import com.bratezo.wol.client.android.log.Logger;
import com.bratezo.wol.client.android.notification.EventList;
import com.bratezo.wol.client.android.notification.NotificationProcessor;
import com.bratezo.wol.client.android.notification.ParamsReader;
import com.bratezo.wol.client.android.utils.NetUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

/**
 * Hosts global article search results.
 */
public class SearchResultFragment extends BaseTabArticleComponentHostFragment

        implements GlobalSearchComponent.GlobalSearchComponentListener,
        SocietyGlobalSearchComponent.SocietyGlobalSearchComponentListener {

    /**
     * Log tag used by every Logger call in this class.
     */
    public static final String TAG = SearchResultFragment.class.getSimpleName() + ".life";

    /**
     * Facet names as they arrive in FacetSearch results, which setFacets switches on. The same
     * strings are the keys of the extra query parameters that actionSelectedFacet adds and the
     * actionAll methods remove.
     */
    public static final String FIRST_ONLINE = "year";
    public static final String AUTHORS = "author";
    public static final String KEYWORDS = "keyword";
    public static final String TYPE = "type";


    /**
     * Filled by jasAppComponent.inject in injectMembersWithoutViews. The two issue services feed
     * hasDownloadedIssues, which decides whether the Issue, Volume and Section sort choices are
     * enabled.
     */
    @Inject protected ArticleService mArticleService;
    @Inject protected VirtualIssueService mVirtualIssueService;
    @Inject protected IssueService mIssueService;
    @Inject protected ImportManager importManager;
    @Inject protected JournalService journalService;

    /**
     * Sort mode codes. RELEVANCY_MODE through FIRST_ONLINE_MODE run 1..7 in the same order as
     * offlineItems, so an offline spinner position plus one equals its mode. UNDEFINED_MODE marks
     * a mode that was not recognised, and no sort is run for it.
     */
    public static final int UNDEFINED_MODE = 0;
    public static final int RELEVANCY_MODE = 1;
    public static final int TITLE_MODE = 2;
    public static final int ISSUE_MODE = 3;
    public static final int VOLUME_MODE = 4;
    public static final int SECTION_MODE = 5;
    public static final int DATE_PUBLISHED_MODE = 6;
    public static final int FIRST_ONLINE_MODE = 7;

    private ImageButton articlesPrevPageButton;
    private ImageButton articlesNextPageButton;
    private ImageButton mOfflineSortingOrderButton;
    private Spinner mOfflineSortingSpinner;
    private OfflineSortingListViewAdapter mOfflineSortingListViewAdapter;
    private ImageButton mSocietySortingOrderButton;
    private Spinner mSocietySortingSpinner;
    private SocietySortingListViewAdapter mSocietySortingListViewAdapter;
    private GlobalSearchComponent mGlobalSearchComponent;
    private ViewGroup mProgressView;
    private ViewGroup rootSearchHeader;
    private View mSearchOnlineHeaderPanel;
    private View mSearchOfflineHeaderPanel;
    private View mSearchSocietyHeaderPanel;
    private TextView onlinePageCounter;
    private TextView offlinePageCounter;
    private TextView societyPageCounter;
    private TextView articlesSubcounterTextView;
    private RelativeLayout mHostSocietyWebView;
    private SocietyGlobalSearchComponent mSocietyGlobalSearchComponent;
    private RelativeLayout mHostWebView;
    Button facetHider;
    ImageView facetOpener;
    private LinearLayout facetSearchPanel;
    private LinearLayout facetFirstOnline;
    /**
     * Replaced by a new instance on every search in createSearchState, so it stays null until the
     * first search-started notification arrives.
     */
    private SearchResultState mSearchResultState;
    private LinearLayout facetAuthors;
    private LinearLayout facetKeywords;
    private LinearLayout facetType;
    /**
     * Set on each new search so that the first completed online result briefly flashes the facet
     * panel. It is cleared after that first flash, or at once when there is at most one result, so
     * paging does not flash the panel again.
     */
    private boolean isNeedToShowFacet;
    /**
     * Tracks whether the facet panel is open. hideFacetPanel only animates when this is true.
     */
    private boolean isShownFacet;
    /**
     * True once a facet value has been picked. It keeps the facet opener visible even when the
     * filtered result count drops to one or less, so the user can still reach the panel and clear
     * the filter.
     */
    private boolean isFacetSearch;
    private LinearLayout onlinePageSelector;

    GradientDrawable whiteBorderGradient;

    @Override
    protected void injectMembersWithoutViews(final JasAppComponent jasAppComponent) {
        jasAppComponent.inject(this);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_search_result, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The facet panel starts hidden. showFacetPanel and hideFacetPanel toggle it from then on.
        facetSearchPanel = findView(R.id.search_result_extra_panel);
        facetSearchPanel.setVisibility(View.GONE);
        mHostWebView = findView(R.id.host_global_search_content_view_journal);
        // The journal component is created and given onCreateHost before init. onDestroyView later
        // pairs that with onDestroyHost.
        mGlobalSearchComponent = new GlobalSearchComponent(this, findView(R.id.global_search_content_view_journal));
        mGlobalSearchComponent.onCreateHost();
        mHostSocietyWebView = findView(R.id.host_society_search_result);
        mSocietyGlobalSearchComponent = new SocietyGlobalSearchComponent(this, findView(R.id.society_search_result));


        mGlobalSearchComponent.init();

        // A fixed ARGB gray for the sticky header of the journal result list.
        mGlobalSearchComponent.setCustomBackgroundColorForStickyHeader(0xFF888888);

        mSocietyGlobalSearchComponent.init();

        facetFirstOnline = findView(R.id.first_online_container);
        facetAuthors = findView(R.id.authors_container);
        facetKeywords = findView(R.id.keywords_container);
        facetType = findView(R.id.type_container);

        onlinePageSelector = findView(R.id.online_page_selector);

        TextView societyArticlesFoundTitle = findView(R.id.society_articles_found_title);
        Utils.scaleViewTextToDefaultSize(societyArticlesFoundTitle);

        societyPageCounter = findView(R.id.society_articles_counter);
        Utils.scaleViewTextToDefaultSize(societyPageCounter);

        // The society spinner offers three choices. Its listener below maps the positions 0, 1 and
        // 2 to the RELEVANCY, TITLE and DATE_PUBLISHED mode codes.
        mSocietySortingListViewAdapter = new SocietySortingListViewAdapter(getActivity(), societyItems);
        mSocietySortingSpinner = findView(R.id.society_sort_spinner);
        mSocietySortingSpinner.setAdapter(mSocietySortingListViewAdapter);
        mSocietySortingSpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mSocietySortingListViewAdapter.setSelectedItem(position);

                // Any position other than 0 to 2 stays UNDEFINED_MODE, and
                // actionChangedSocietySortingMode then skips the re-sort.
                int mode = UNDEFINED_MODE;
                switch (position) {
                    case 0:
                        mode = RELEVANCY_MODE;
                        break;
                    case 1:
                        mode = TITLE_MODE;
                        break;
                    case 2:
                        mode = DATE_PUBLISHED_MODE;
                        break;
                    default:
                        break;
                }
                // The spinner can fire while a non-society search is shown, so the sort request is
                // only passed on in society mode.
                if (mSearchResultState.isSocietyMode()) {
                    mSearchResultState.actionChangedSocietySortingMode(mode);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mSocietySortingOrderButton = findView(R.id.society_sorting_order_button);
        // Flips the society sort direction, which re-sorts at once. The arrow image is then set
        // from the new direction: arrow_down means ascending.
        mSocietySortingOrderButton.setOnClickListener(v -> {
            mSearchResultState.actionChangedSocietyAsc();
            mSocietySortingOrderButton.setImageResource(mSearchResultState.isSocietyAsc()?
                    R.drawable.arrow_down : R.drawable.arrow_up);
        });

        TextView offlineArticlesFoundTitle = findView(R.id.offline_articles_found_title);
        Utils.scaleViewTextToDefaultSize(offlineArticlesFoundTitle);

        offlinePageCounter = findView(R.id.offline_articles_counter);
        Utils.scaleViewTextToDefaultSize(offlinePageCounter);

        mOfflineSortingListViewAdapter = new OfflineSortingListViewAdapter(getActivity(), offlineItems);
        mOfflineSortingSpinner = findView(R.id.offline_sort_spinner);
        mOfflineSortingSpinner.setAdapter(mOfflineSortingListViewAdapter);
        mOfflineSortingSpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Offline positions are shifted by one to become mode codes. For example,
                // "Section" at position 4 becomes SECTION_MODE (5). The adapter's setSelectedItem
                // shifts the code back to position 4.
                mOfflineSortingListViewAdapter.setSelectedItem(position + 1);

                // Offline sort changes are ignored while society results are shown.
                if (!mSearchResultState.isSocietyMode()) {
                    mSearchResultState.actionChangedOfflineSortingMode(position + 1);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        mOfflineSortingOrderButton = findView(R.id.offline_sorting_order_button);
        // Only the direction flag is toggled here. The offline arrow image is updated in
        // updateSearchHeader on ACTION_START_SORTING, which onSortStarted triggers.
        mOfflineSortingOrderButton.setOnClickListener(v -> {
            mSearchResultState.actionChangedOfflineAsc();
        });

        TextView onlineArticlesFoundTitle = findView(R.id.online_articles_found_title);
        Utils.scaleViewTextToDefaultSize(onlineArticlesFoundTitle);
        onlinePageCounter = findView(R.id.online_articles_counter);
        Utils.scaleViewTextToDefaultSize(onlinePageCounter);

        TextView articlesLabelTextView = findView(R.id.articles_label);
        Utils.scaleViewTextToDefaultSize(articlesLabelTextView);

        articlesSubcounterTextView = findView(R.id.articles_subcounter);
        Utils.scaleViewTextToDefaultSize(articlesSubcounterTextView);

        articlesPrevPageButton = findView(R.id.prev_page);
        // The overlay is shown only when the state actually moved to another page and started a
        // new online search. Nothing happens on the first page or the last page.
        articlesPrevPageButton.setOnClickListener(v -> {
            if (mSearchResultState.actionPrevPage()) {
                showOnlineSearchProgress();
            }
        });
        articlesNextPageButton = findView(R.id.next_page);
        articlesNextPageButton.setOnClickListener(v -> {
            if (mSearchResultState.actionNextPage()) {
                showOnlineSearchProgress();
            }
        });
        // Each "all" link drops one facet filter and searches again from page 1. The online
        // progress overlay comes first, so it is up before the request starts.
        TextView onlineAllTextView = (TextView) facetSearchPanel.findViewById(R.id.all_first_online);
        onlineAllTextView.setOnClickListener(v -> {
            showOnlineSearchProgress();
            mSearchResultState.actionAllFirstOnline();
        });
        TextView authorsAllTextView = (TextView) facetSearchPanel.findViewById(R.id.all_authors);
        authorsAllTextView.setOnClickListener(v -> {
            showOnlineSearchProgress();
            mSearchResultState.actionAllAuthors();
        });
        TextView keywordsAllTextView = (TextView) facetSearchPanel.findViewById(R.id.all_keywords);
        keywordsAllTextView.setOnClickListener(v -> {
            showOnlineSearchProgress();
            mSearchResultState.actionAllKeywords();
        });
        TextView typeAllTextView = (TextView) facetSearchPanel.findViewById(R.id.all_type);
        typeAllTextView.setOnClickListener(v -> {
            showOnlineSearchProgress();
            mSearchResultState.actionAllType();
        });

        whiteBorderGradient = ViewStyleUtils.getGradientDrawableBorders(Color.WHITE, 1, 5f);

        // All three header panels start INVISIBLE rather than GONE. updateSearchHeader later makes
        // exactly one of them visible per mode.
        mSearchSocietyHeaderPanel = findView(R.id.society_search_header);
        mSearchSocietyHeaderPanel.setVisibility(View.INVISIBLE);
        mSearchOnlineHeaderPanel = findView(R.id.online_search_header);
        mSearchOnlineHeaderPanel.setVisibility(View.INVISIBLE);
        mSearchOfflineHeaderPanel = findView(R.id.offline_search_header);
        mSearchOfflineHeaderPanel.setVisibility(View.INVISIBLE);

        // The facet opener lives inside the online header, so it is only reachable in online mode.
        facetOpener = (ImageView) mSearchOnlineHeaderPanel.findViewById(R.id.facet_opener);
        facetOpener.setOnClickListener(v -> showFacetPanel());

        facetHider = (Button) facetSearchPanel.findViewById(R.id.facet_hider);
        Utils.scaleViewTextToDefaultSize(facetHider);

        GradientDrawable gd = ViewStyleUtils.getGradientDrawableBorders(Color.BLACK, 1, 5f);
        ViewStyleUtils.setBackground(facetHider, gd);
        facetHider.setOnClickListener(v -> hideFacetPanel());

        mProgressView = findView(R.id.article_progress);
        mProgressView.setVisibility(View.GONE);
        // The overlay consumes every touch, which blocks the result list under it while a search
        // runs.
        mProgressView.setOnTouchListener((v, event) -> {
            // do nothing, but make sure nothing behind is clicked
            return true;
        });
        View cancelSearchButton = mProgressView.findViewById(R.id.article_progress_cancel);
        // This cancel button stops the society search or the journal search, depending on the
        // current mode.
        cancelSearchButton.setOnClickListener(v -> {
            Logger.d(TAG, "onClick()");

            if (mSearchResultState.isSocietyMode()) {
                mSocietyGlobalSearchComponent.onSearchCancel();
            } else {
                mGlobalSearchComponent.onSearchCancel();
            }
            hideSearchProgress();
        });

        // The second cancel button is the one shown by showOnlineSearchProgress and stops only the
        // online request.
        View cancelOnlineSearchButton = mProgressView.findViewById(R.id.article_progress2_cancel);
        cancelOnlineSearchButton.setOnClickListener(v -> {
            Logger.d(TAG, "onClickOnlineCancel()");

            mGlobalSearchComponent.onOnlineSearchCancel();
            hideSearchProgress();
        });

        // The whole header stays hidden until didStartSearch shows it for the first search.
        rootSearchHeader = findView(R.id.root_search_header);
        rootSearchHeader.setVisibility(View.GONE);

        // Subscriptions come last, after every view the three processors touch has been bound.
        // onDestroyView removes them again.
        mNotificationCenter.subscribeToNotification(EventList.SEARCH_STARTED.getEventName(), searchRequestProcessor);
        mNotificationCenter.subscribeToNotification(EventList.SEARCH_RESULT_SUCCESS.getEventName(), searchResultProcessor);
        mNotificationCenter.subscribeToNotification(EventList.SEARCH_RESULT_ERROR.getEventName(), searchResultErrorProcessor);
    }

    @Override
    public void onStart() {
        super.onStart();
        mGlobalSearchComponent.onStart();
    }


    /**
     * When the fragment becomes visible again, the navigation panel's search header and title are
     * restored from the current state. Work the journal component postponed while hidden is run at
     * that point.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        Logger.d(TAG, "onHiddenChanged(): hidden = " + hidden);

        super.onHiddenChanged(hidden);

        // if we are coming back to this fragment, initialize global search header
        if (!hidden) {
            // Before any search there is no state, so the navigation panel is left untouched.
            if (mSearchResultState != null) {
                ((MainActivity) getJournalActivity()).getNavigationPanel().setupGlobalSearch();

                if (!mSearchResultState.isSocietyMode()) {
                    if (mSearchResultState.isOnlineMode()) {
                        ((MainActivity) getJournalActivity()).getNavigationPanel().setTitle(R.string.search_online);
                    } else {
                        ((MainActivity) getJournalActivity()).getNavigationPanel().setTitle(R.string.search_offline);
                    }
                }
            }


            // The journal component is executed only when it was already created in onViewCreated.
            if (mGlobalSearchComponent != null) {
                mGlobalSearchComponent.executePostponedTasks();
            }
        }
    }

    @Override
    public void onShowTab() {

        super.onShowTab();
    }

    @Override
    public void onHideTab() {
        super.onHideTab();
    }

    @Override
    public void onShowBack() {
        super.onShowBack();
    }

    /**
     * Lets the journal component react to the host stopping, the counterpart of the onStart call.
     */
    @Override
    public void onStop() {
        super.onStop();
        mGlobalSearchComponent.onStop();
    }


    /**
     * Unsubscribes in the reverse role of onViewCreated. It also drops pending facet panel show
     * and hide posts, so they cannot run after the views are gone.
     */
    @Override
    public void onDestroyView() {
        mNotificationCenter.unSubscribeFromNotification(searchRequestProcessor);
        mNotificationCenter.unSubscribeFromNotification(searchResultProcessor);
        mNotificationCenter.unSubscribeFromNotification(searchResultErrorProcessor);
        facetPanelHandler.removeCallbacksAndMessages(null);
        mGlobalSearchComponent.onDestroyHost();
        super.onDestroyView();
    }

    @Override
    protected String getTabId() {
        return JournalSummaryFragment.SEARCH_RESULT;
    }


    /**
     * Orientation changes are passed on to the journal component.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mGlobalSearchComponent.onOrientationChanged();
    }

    /**
     * A re-sort is starting: show progress, grey out and disable the sort controls for the current
     * mode, and dim the content.
     */
    @Override
    public void onSortStarted() {
        Logger.d(TAG, "onSortStarted()");

        showProgress();
        updateSearchHeader(ACTION_START_SORTING);
        dim(100);
    }

    @Override
    public void onSortCompleted() {
        Logger.d(TAG, "onSortCompleted()");

        hideSearchProgress();
    }

    @Override
    public void onRenderStarted() {
        Logger.d(TAG, "onRenderStarted()");

    }

    /**
     * Rendering finished: clear progress, re-enable the sort controls, scroll the active result
     * list to its start and remove the dimming.
     */
    @Override
    public void onRenderCompleted() {
        Logger.d(TAG, "onRenderCompleted()");

        hideProgress();
        updateSearchHeader(ACTION_STOP_SORTING);
        scrollToTop();
        undim();
    }

    /**
     * True when at least one regular or virtual issue is downloaded. The offline adapter uses it
     * to enable the Issue, Volume and Section sort choices.
     */
    @Override
    public boolean hasDownloadedIssues() {
        return (mIssueService.getDownloadedIssuesCount() + mVirtualIssueService.getDownloadedIssuesCount()) > 0;
    }

    @Override
    public void onSearchStarted() {
        Logger.d(TAG, "onSearchStarted()");
    }

    @Override
    public void onSearchCompleted(boolean hasMatch) {
        Logger.d(TAG, "onSearchCompleted()");
    }

    /**
     * Forwards search progress to the horizontal progress bar.
     */
    @Override
    public void onProgress(int currentIndex, int size) {
        onSearchProgress(currentIndex, size);

    }

    /*
    * implementation
    */
    private void createSearchState(String term, boolean isSociety, String onlineQuery, List<String> journalDois, String dateFrom, String dateTo) {
        // Builds a fresh state for every search, so page number, facet filters and sort settings
        // all return to their defaults. onlineQuery must be non-null, because isEmpty is called on
        // it.
        mSearchResultState = new SearchResultState(mSocietyGlobalSearchComponent, mGlobalSearchComponent);
        mSearchResultState.setTerm(term);
        mSearchResultState.setSocietyMode(isSociety);
        mSearchResultState.setOnlineQuery(onlineQuery);
        mSearchResultState.setJournalDois(journalDois);
        mSearchResultState.setDateFrom(dateFrom);
        mSearchResultState.setDateTo(dateTo);

        // Online mode means a non-society search with a non-empty online query. Everything else
        // that is not society runs as an offline search.
        mSearchResultState.setOnlineMode(!isSociety && !onlineQuery.isEmpty());

        // Both sorting adapters get the new state.
        mOfflineSortingListViewAdapter.setSearchResultState(mSearchResultState);
        mSocietySortingListViewAdapter.setSearchResultState(mSearchResultState);
    }

    /**
     * Action codes for updateSearchHeader. START and STOP SEARCHING frame a search, and START and
     * STOP SORTING frame a re-sort.
     */
    public static final int ACTION_START_SEARCHING = 0;
    public static final int ACTION_STOP_SEARCHING = 1;
    public static final int ACTION_START_SORTING = 2;
    public static final int ACTION_STOP_SORTING = 3;


    /**
     * Handles a search started notification:
     * initialize UI to busy searching state,
     * store search term and search mode into model,
     * start the search; the result arrives through the search result notification.
     */
    private void didStartSearch(String term, boolean isSociety, String onlineQuery, List<String> journalDois, String dateFrom, String dateTo) {
        // Any open facet panel is closed before the new search replaces the facets.
        hideFacetPanel();
        // store off search parameters
        createSearchState(term, isSociety, onlineQuery, journalDois, dateFrom, dateTo);

        // show header
        if (rootSearchHeader.getVisibility() != View.VISIBLE) {
            rootSearchHeader.setVisibility(View.VISIBLE);
        }
        // Resets the mode's spinner to its first choice before the search starts.
        updateSearchHeader(ACTION_START_SEARCHING);

        // show busy search state in terms of columns spinners an ordering and search
        if (mSearchResultState.isSocietyMode()) {
            showSocietySearchProgress();
        } else {
            if (mSearchResultState.isOnlineMode()) {
                showOnlineSearchProgress();
            } else {
                showOfflineSearchProgress();
            }
        }

        // Arms the one-time facet flash for this search's first online result and clears the
        // facet-search flag.
        isNeedToShowFacet = true;
        isFacetSearch = false;
        // execute search
        mSearchResultState.actionStartSearch();
    }


    /**
     * Handles a completed search:
     * hide progress,
     * update the header,
     * in online mode render the articles and facets and briefly show the facet panel on a new search.
     */
    private void didCompleteSearch() {


        // Runs after searchResultProcessor has stored articles, facets and count in the state.
        hideSearchProgress();
        updateSearchHeader(ACTION_STOP_SEARCHING);

        // Only online results are rendered here. Offline and society results reach the screen
        // through the components' own sort and render callbacks.
        if (mSearchResultState.isOnlineMode()) {
            mGlobalSearchComponent.matchTermSortAndRender(mSearchResultState.getArticles());

            setFacets(mSearchResultState.getFacets());
            // With at most one result, there is nothing to filter, so the facet flash is skipped.
            if (mSearchResultState.getTotalPageCount() <= 1) {
                isNeedToShowFacet = false;
            }
            // The flash happens only once per search. Later pages close the panel if it is open.
            if (isNeedToShowFacet) {
                isNeedToShowFacet = false;
                showAndHideFacetPanel();
            } else {
                if (isShownFacet) {
                    hideFacetPanel();
                }
            }
        }
    }

    /**
     * Update search header panel
     * if (offline) header shows spinners and counters to enable sorting control
     * if (online)  header transforms into navigation controls to walk thru pages
     */
    private void updateSearchHeader(int action) {
        // Before the first search there is nothing to show.
        if (mSearchResultState == null) return;

        // In online mode this count is read as a result count with 10 results per page. The other
        // modes show it as the number of articles found.
        int count = mSearchResultState.getTotalPageCount();
        if (mSearchResultState.isSocietyMode()) {
            ((MainActivity) getJournalActivity()).getNavigationPanel().setTitle(R.string.search);
            mSearchSocietyHeaderPanel.setVisibility(View.VISIBLE);
            mSearchOnlineHeaderPanel.setVisibility(View.INVISIBLE);
            mSearchOfflineHeaderPanel.setVisibility(View.INVISIBLE);
            mHostSocietyWebView.setVisibility(View.VISIBLE);
            mHostWebView.setVisibility(View.INVISIBLE);
            // The society branch makes only the society header and web view visible, then updates
            // the controls for the given action.
            switch (action) {
                case ACTION_START_SEARCHING:
                    // update spinner position to reflect default sort order at the beginning of the search
                    mSocietySortingListViewAdapter.setSelectedItem(0);
                    mSocietySortingSpinner.setSelection(0);
                    break;

                case ACTION_STOP_SEARCHING:
                case ACTION_STOP_SORTING:
                    // Sort controls are re-enabled and the selected label turned blue only when
                    // there are results. With zero results they stay disabled from the sorting
                    // phase.
                    if (count > 0) {
                        findView(R.id.society_sorting_order_button).setEnabled(true);
                        findView(R.id.society_sort_spinner).setEnabled(true);

                        View view = mSocietySortingSpinner.getSelectedView();
                        if (view instanceof LinearLayout) {
                            View childView = view.findViewById(R.id.spinner_item_text);
                            if (childView instanceof AppCompatTextView) {
                                ((AppCompatTextView) childView).setTextColor(Color.BLUE);
                            }
                        }
                    }

                    // The found counter changes only when a search ends, not after a re-sort of
                    // the same results.
                    if (ACTION_STOP_SEARCHING == action) {
                        societyPageCounter.setText(String.valueOf(count));
                    }

                    break;

                case ACTION_START_SORTING:
                    // update sort order image depending on ascending or descending selection for the sort column
                    mSocietySortingOrderButton.setImageResource(mSearchResultState.isSocietyAsc() ? R.drawable.arrow_down : R.drawable.arrow_up);
                    findView(R.id.society_sorting_order_button).setEnabled(false);
                    findView(R.id.society_sort_spinner).setEnabled(false);

                    View view = mSocietySortingSpinner.getSelectedView();
                    if (view instanceof LinearLayout) {
                        View childView = view.findViewById(R.id.spinner_item_text);
                        if (childView instanceof AppCompatTextView) {
                            ((AppCompatTextView) childView).setTextColor(Color.LTGRAY);
                        }
                    }
                    break;
            }
        } else if (mSearchResultState.isOnlineMode()) {
            ((MainActivity) getJournalActivity()).getNavigationPanel().setTitle(R.string.search_online);
            // The online branch hides the overlay directly, since online results do not go through
            // the sort callbacks that would otherwise hide it.
            mProgressView.setVisibility(View.GONE);
            mSearchSocietyHeaderPanel.setVisibility(View.INVISIBLE);
            mSearchOnlineHeaderPanel.setVisibility(View.VISIBLE);
            mSearchOfflineHeaderPanel.setVisibility(View.INVISIBLE);
            mHostSocietyWebView.setVisibility(View.INVISIBLE);
            mHostWebView.setVisibility(View.VISIBLE);
            onlinePageCounter.setText(String.valueOf(count));
            // The facet opener is hidden when there is at most one result, unless a facet filter
            // is active and must stay reachable.
            if (count <= 1 && !isFacetSearch) {
                facetOpener.setVisibility(View.INVISIBLE);
            } else {
                facetOpener.setVisibility(View.VISIBLE);
            }
            // Counts up to 10 fit one page, so the page selector is shown only from 11 results on.
            if (count < 11) {
                onlinePageSelector.setVisibility(View.INVISIBLE);
            } else {
                onlinePageSelector.setVisibility(View.VISIBLE);
                articlesPrevPageButton.setVisibility(View.VISIBLE);
                articlesNextPageButton.setVisibility(View.VISIBLE);
                int numPage = mSearchResultState.getCurrentPage();
                // Range of results on the current page, 10 per page. For example, count 25 on page
                // 3 gives 21 to 20 + min(10, 5) = 25, shown as "21 - 25".
                int firstItem = (numPage - 1) * 10 + 1;
                int lastItem = (numPage - 1) * 10 + Math.min(10, count - (numPage - 1) * 10);
                articlesSubcounterTextView.setText(String.format(Locale.US, "%d - %d", firstItem, lastItem));
            }

        } else {
            ((MainActivity) getJournalActivity()).getNavigationPanel().setTitle(R.string.search_offline);
            mSearchSocietyHeaderPanel.setVisibility(View.INVISIBLE);
            mSearchOnlineHeaderPanel.setVisibility(View.INVISIBLE);
            mSearchOfflineHeaderPanel.setVisibility(View.VISIBLE);
            mHostSocietyWebView.setVisibility(View.INVISIBLE);
            mHostWebView.setVisibility(View.VISIBLE);
            switch (action) {
                case ACTION_START_SEARCHING:
                    // update spinner position to reflect default sort order at the beginning of the search
                    mOfflineSortingListViewAdapter.setSelectedItem(0);
                    mOfflineSortingSpinner.setSelection(0);
                    break;

                case ACTION_STOP_SEARCHING:
                case ACTION_STOP_SORTING:
                    if (count > 0) {
                        findView(R.id.offline_sorting_order_button).setEnabled(true);
                        findView(R.id.offline_sort_spinner).setEnabled(true);

                        View view = mOfflineSortingSpinner.getSelectedView();
                        if (view instanceof LinearLayout) {
                            View childView = view.findViewById(R.id.spinner_item_text);
                            if (childView instanceof AppCompatTextView) {
                                ((AppCompatTextView) childView).setTextColor(Color.BLUE);
                            }
                        }
                    }
                    if (ACTION_STOP_SEARCHING == action) {
                        offlinePageCounter.setText(String.valueOf(count));
                    }
                    break;

                case ACTION_START_SORTING:
                    // update sort order image depending on ascending or descending selection for the sort column
                    mOfflineSortingOrderButton.setImageResource(mSearchResultState.isOfflineAsc() ? R.drawable.arrow_down : R.drawable.arrow_up);
                    findView(R.id.offline_sorting_order_button).setEnabled(false);
                    findView(R.id.offline_sort_spinner).setEnabled(false);

                    View view = mOfflineSortingSpinner.getSelectedView();
                    if (view instanceof LinearLayout) {
                        View childView = view.findViewById(R.id.spinner_item_text);
                        if (childView instanceof AppCompatTextView) {
                            ((AppCompatTextView) childView).setTextColor(Color.LTGRAY);
                        }
                    }
                    break;
            }
        }
    }


    /**
     * Scrolls the society list in society mode. Otherwise, and when there is no state yet, it
     * scrolls the journal list.
     */
    private void scrollToTop() {
        if (mSearchResultState != null  && mSearchResultState.isSocietyMode()) {
            mSocietyGlobalSearchComponent.scrollToTop();
        } else {
            mGlobalSearchComponent.scrollToTop();
        }
    }


    /**
     * Online searches have no measurable progress, so they get the spinning circle and the online
     * cancel button instead of the horizontal bar.
     */
    private void showOnlineSearchProgress() {
        mProgressView.setVisibility(View.VISIBLE);
        mProgressView.findViewById(R.id.article_progress_circle).setVisibility(View.VISIBLE);
        mProgressView.findViewById(R.id.article_progress2_cancel).setVisibility(View.VISIBLE);
        mProgressView.findViewById(R.id.article_progress_horizontal_parent).setVisibility(View.GONE);
        TextView progressMsg = findView(R.id.article_progress_text);
        progressMsg.setText(getString(R.string.searching_articles));
        mProgressView.bringToFront();
        dim(100);
    }

    /**
     * show horizontal search progress
     * initialize text and progress percentage
     * search progress is updated through onProgress()
     */
    private void showOfflineSearchProgress() {
        // Offline and society searches report progress through onProgress, so the bar is shown and
        // reset to 0 at each start.
        mProgressView.setVisibility(View.VISIBLE);
        mProgressView.findViewById(R.id.article_progress_circle).setVisibility(View.GONE);
        mProgressView.findViewById(R.id.article_progress2_cancel).setVisibility(View.GONE);
        mProgressView.findViewById(R.id.article_progress_horizontal_parent).setVisibility(View.VISIBLE);
        TextView progressMsg = (TextView) mProgressView.findViewById(R.id.article_progress_text);
        progressMsg.setText(getString(R.string.searching_articles));
        ProgressBar progressBar = (ProgressBar) mProgressView.findViewById(R.id.article_progress_horizontal);
        progressBar.setProgress(0);
        mProgressView.bringToFront();

        dim(100);
    }

    /**
     * Shared with offline search, so onProgress drives the same bar for society searches too.
     */
    private void showSocietySearchProgress() {
        // society search uses the same horizontal progress as offline search
        showOfflineSearchProgress();
    }


    /**
     * Undims on every call, even when the overlay was already gone.
     */
    private void hideSearchProgress() {
        if (mProgressView.getVisibility() == View.VISIBLE) {
            mProgressView.setVisibility(View.GONE);
        }
        undim();
    }

    /**
     * Updates the bar only when it exists and is visible.
     */
    private void onSearchProgress(int currentIndex, int total) {
        ProgressBar progressBar = (ProgressBar) mProgressView.findViewById(R.id.article_progress_horizontal);
        if (progressBar == null || progressBar.getVisibility() != View.VISIBLE) return;
        // Multiplies before dividing so integer division does not truncate small ratios to zero.
        // For example, 3 of 12 gives 300 / 12 = 25 percent.
        progressBar.setProgress(currentIndex * 100 / total);
    }

    /**
     * Labels in the same order as the mode codes 1..7. The offline spinner relies on position + 1
     * being the mode.
     */
    private final String[] offlineItems = {
            "Relevancy",
            "Title",
            "Issue",
            "Volume",
            "Section",
            "Date Published",
            "First Online"
    };

    /**
     * Labels for positions 0 to 2 of the society spinner, mapped to modes in its listener.
     */
    private final String[] societyItems =
            {
                    "Relevancy",
                    "Title",
                    "Date Published"
            };


    /**
     * Rebuilds each facet container whose facet name appears in the list. Names matching none of
     * the four constants are ignored, and containers with no matching facet keep their rows.
     */
    public void setFacets(List<FacetSearch> facets) {

        // Authors, keywords and type are listed in ascending string order of their keys.
        Map<String, String> byKey = new TreeMap<>(String::compareTo);
        // The first-online facet is listed in descending key order. Year keys of equal length
        // therefore come newest first.
        Map<String, String> byValue = new TreeMap<>((o1, o2) -> o2.compareTo(o1));

        // Each case clears the reused map before copying, so entries from an earlier facet never
        // leak into the next container.
        for (FacetSearch facetSearch : facets) {
            switch (facetSearch.getName()) {
                case FIRST_ONLINE:
                    byValue.clear();
                    byValue.putAll(facetSearch.getData());
                    fillFacetContainer(facetFirstOnline, byValue, facetSearch.getName());
                    break;
                case AUTHORS:
                    byKey.clear();
                    byKey.putAll(facetSearch.getData());
                    fillFacetContainer(facetAuthors, byKey, facetSearch.getName());
                    break;
                case KEYWORDS:
                    byKey.clear();
                    byKey.putAll(facetSearch.getData());
                    fillFacetContainer(facetKeywords, byKey, facetSearch.getName());
                    break;
                case TYPE:
                    byKey.clear();
                    byKey.putAll(facetSearch.getData());
                    fillFacetContainer(facetType, byKey, facetSearch.getName());
                    break;

            }
        }
    }

    /**
     * Replaces the container's rows with one clickable row per entry, in the map's iteration
     * order.
     */
    private void fillFacetContainer(LinearLayout facetContainer, Map<String, String> values, final String facetName) {
        facetContainer.removeAllViews();
        Context context = facetContainer.getContext();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            final SearchResultItem searchResultItem = new SearchResultItem(context, entry.getKey(), entry.getValue());
            // A click filters the online search by this facet name and key.
            searchResultItem.setOnClickListener(v -> modifyQuery(facetName, entry.getKey()));
            facetContainer.addView(searchResultItem);
        }
    }

    /**
     * Created with the fragment on its thread, so the delayed facet panel show and hide run on the
     * UI thread. onDestroyView clears it.
     */
    private final Handler facetPanelHandler = new Handler();

    /**
     * Flashes the panel: it opens after 1.5 s and closes at 2 s. Both animations take 500 ms, so
     * the panel closes as soon as it has fully appeared.
     */
    private void showAndHideFacetPanel() {
        facetPanelHandler.postDelayed(this::showFacetPanel, 1500);
        facetPanelHandler.postDelayed(this::hideFacetPanel, 2000);
    }

    /**
     * Sets the flag before animating, so a later hideFacetPanel knows there is something to close.
     */
    private void showFacetPanel() {
        isShownFacet = true;
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.society_appear);
        anim.setDuration(500);
        facetSearchPanel.startAnimation(anim);
        facetSearchPanel.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing when the panel is not open, which makes repeated calls harmless.
     */
    private void hideFacetPanel() {
        if (isShownFacet) {
            isShownFacet = false;
            Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.society_disappear);
            anim.setDuration(500);
            facetSearchPanel.startAnimation(anim);
            facetSearchPanel.setVisibility(View.GONE);
        }
    }

    /**
     * One facet row: the key underlined via HTML and the value in parentheses.
     */
    private class SearchResultItem extends RelativeLayout {
        private TextView titleTextView;
        private TextView valueTextView;

        public SearchResultItem(Context context, String key, String value) {
            super(context);

            View view = inflate(context, R.layout.search_result_extra_item, this);
            titleTextView = (TextView) view.findViewById(R.id.search_item_title);
            valueTextView = (TextView) view.findViewById(R.id.search_item_value);
            // An empty key is shown as a "NONAME" placeholder, so the row still has a tappable
            // label.
            titleTextView.setText(Html.fromHtml("<u>" + (key.equals("") ? "NONAME" : key) + "</u>"));
            valueTextView.setText(String.format("(%s)", value));
        }

    }

    /**
     * Applies a facet filter to the online search, but only with a network connection. Without one
     * an error alert is shown and the state is left unchanged.
     */
    private void modifyQuery(final String name, final String value) {
        if (!NetUtils.isOnline(getActivity())) {
            mErrorManager.alertWithErrorCode(getActivity(), AppErrorCode.NO_CONNECTION_AVAILABLE);
        } else {
            showOnlineSearchProgress();
            // Marks that a filter is active before the search, so updateSearchHeader keeps the
            // facet opener visible for small filtered results.
            isFacetSearch = true;
            mSearchResultState.actionSelectedFacet(name, value);
        }
    }

    /**
     * Handles SEARCH_STARTED. It reads the SearchRequest under "search_request" and ignores
     * notifications that carry none.
     */
    private NotificationProcessor searchRequestProcessor = params -> {
        final SearchRequest searchData = (SearchRequest) new ParamsReader(params)
                .getParam("search_request");

        if (searchData != null) {
            didStartSearch(searchData.term, searchData.isSociety, searchData.onlineQuery, searchData.journalDois, searchData.dateFrom, searchData.dateTo);
        }
    };
    /**
     * Handles SEARCH_RESULT_ERROR by storing an empty result: no articles, no facets and a count
     * of 0. It then clears the page range, hides the paging arrows, renders the empty list and
     * removes the overlay.
     */
    private NotificationProcessor searchResultErrorProcessor = new NotificationProcessor() {
        @Override
        public void processNotification(Map<String, Object> params) {
            mSearchResultState.setArticles(new ArrayList<>());
            mSearchResultState.setFacets(new ArrayList<>());
            mSearchResultState.setTotalPageCount(0);
            SearchResultFragment.this.onSearchCompleted(false);
            articlesSubcounterTextView.setText("");
            articlesPrevPageButton.setVisibility(View.GONE);
            articlesNextPageButton.setVisibility(View.GONE);
            mGlobalSearchComponent.matchTermSortAndRender(mSearchResultState.getArticles());
            SearchResultFragment.this.setFacets(mSearchResultState.getFacets());
            hideSearchProgress();
        }
    };
    /**
     * Handles SEARCH_RESULT_SUCCESS by copying articles, facets and count into the current state
     * and finishing the search. Missing article or facet lists become empty lists.
     */
    private NotificationProcessor searchResultProcessor = new NotificationProcessor() {
        @Override
        public void processNotification(Map<String, Object> params) {

            final ParamsReader reader = new ParamsReader(params);

            List articles = (List) reader.getParam("search_result_articles");
            mSearchResultState.setArticles(articles == null ? new ArrayList<>() : (List<ArticleMO>) articles);

            List facets = (List) reader.getParam("search_result_facets");
            mSearchResultState.setFacets(facets == null ? new ArrayList<>() : (List<FacetSearch>) facets);

            // "search_result_count" is required, because it is unboxed straight to an int.
            int count = (Integer) reader.getParam("search_result_count");
            mSearchResultState.setTotalPageCount(count);

            Logger.d(TAG, "searchResultProcessor(): isSocietyMode = " + mSearchResultState.isSocietyMode() + "; isOnlineMode = "
                    + mSearchResultState.isOnlineMode() + "; count = " + count);

            // Runs only after all three values are stored, because didCompleteSearch reads them
            // from the state.
            didCompleteSearch();

        }
    };


    /**
     * Holds one search: term, mode, query, filters, page, sort settings and the last results. It
     * turns user actions into calls on the society or journal component. It is static and receives
     * both components through its constructor instead of reaching into the fragment.
     */
    private static class SearchResultState {
        /**
         * Read as a result count: actionNextPage and the header treat it as 10 results per page.
         */
        private int mTotalPageCount = 0;
        /**
         * Pages are numbered from 1. prepareOnlineSearchQuery sends this value as the p parameter.
         */
        private int mCurrentPage = 1;

        private boolean mIsSocietyScope;
        private boolean mIsOnlineMode;
        private List<String> journalDois;
        private String dateFrom;
        private String dateTo;

        private int mSocietySortingMode;
        private boolean mSocietyAsc;
        private int mOfflineSortingMode;
        private boolean mOfflineAsc;
        private SocietyGlobalSearchComponent mSocietyGlobalSearchComponent;
        private GlobalSearchComponent mGlobalSearchComponent;
        private List<ArticleMO> mArticles;
        private List<FacetSearch> mFacets;
        private String mOnlineQuery;
        private String mTerm;

        /**
         * Active facet filters, one value per facet name, already URL-encoded. A new pick for the
         * same facet replaces the old value.
         */
        private HashMap<String, String> addedQueries;

        private String getOnlineQuery() {
            return mOnlineQuery;
        }

        void setOnlineQuery(String onlineQuery) {
            this.mOnlineQuery = onlineQuery;
        }

        /**
         * Defaults: empty lists and strings, relevancy sort ascending for both society and
         * offline, and no facet filters.
         */
        SearchResultState(SocietyGlobalSearchComponent societyGlobalSearchComponent, GlobalSearchComponent searchComponent) {
            mArticles = new ArrayList<>();
            mFacets = new ArrayList<>();
            mOnlineQuery = "";
            mTerm = "";
            mSocietyGlobalSearchComponent = societyGlobalSearchComponent;
            mGlobalSearchComponent = searchComponent;
            mSocietySortingMode = RELEVANCY_MODE;
            mSocietyAsc = true;
            mOfflineSortingMode = RELEVANCY_MODE;
            mOfflineAsc = true;
            addedQueries = new HashMap<>();
        }

        boolean isSocietyMode() {
            return mIsSocietyScope;
        }

        void setSocietyMode(boolean scope) {
            mIsSocietyScope = scope;
        }

        boolean isOnlineMode() {
            return mIsOnlineMode;
        }

        void setOnlineMode(boolean onlineMode) {
            mIsOnlineMode = onlineMode;
        }


        int getTotalPageCount() {
            return mTotalPageCount;
        }

        void setTotalPageCount(int totalPageCount) {
            this.mTotalPageCount = totalPageCount;
        }

        int getCurrentPage() {
            return mCurrentPage;
        }

        void setCurrentPage(int currentPage) {
            this.mCurrentPage = currentPage;
        }

        public List<ArticleMO> getArticles() {
            return mArticles;
        }

        public void setArticles(List<ArticleMO> articles) {
            mArticles = articles;
        }

        List<FacetSearch> getFacets() {
            return mFacets;
        }

        void setFacets(List<FacetSearch> facets) {
            mFacets = facets;
        }


        public String getTerm() {
            return mTerm;
        }

        public void setTerm(String term) {
            mTerm = term;
        }


        boolean isSocietyAsc() {
            return mSocietyAsc;
        }

        boolean isOfflineAsc() {
            return mOfflineAsc;
        }

        void setJournalDois(List<String> journalDois) {
            this.journalDois = journalDois;
        }

        void setDateFrom(String dateFrom) {
            this.dateFrom = dateFrom;
        }

        void setDateTo(String dateTo) {
            this.dateTo = dateTo;
        }

        /**
         * Starts the search for the current mode. Society searches sort by the society settings,
         * online searches send the built query for the current page and filters, and offline
         * searches pass the offline sort, journal list and date range.
         */
        void actionStartSearch() {
            if (mIsSocietyScope) {
                mSocietyGlobalSearchComponent.onSearch(mTerm, mSocietySortingMode, mSocietyAsc);
            } else if (mIsOnlineMode) {
                mGlobalSearchComponent.onOnlineSearch(mTerm, prepareOnlineSearchQuery());
            } else {
                mGlobalSearchComponent.onOfflineSearch(mTerm, mOfflineSortingMode, mOfflineAsc, journalDois, dateFrom, dateTo);
            }
        }

        /**
         * Only the modes offered in the society spinner are accepted. Any other value becomes
         * UNDEFINED_MODE and no re-sort is requested.
         */
        void actionChangedSocietySortingMode(int sortingMode) {

            switch (sortingMode) {
                case RELEVANCY_MODE:
                case TITLE_MODE:
                case DATE_PUBLISHED_MODE:
                    mSocietySortingMode = sortingMode;
                    break;
                case UNDEFINED_MODE:
                default:
                    mSocietySortingMode = UNDEFINED_MODE;
            }
            if (mSocietySortingMode != UNDEFINED_MODE) {
                mSocietyGlobalSearchComponent.onSort(mSocietySortingMode, mSocietyAsc);
            }
        }

        /**
         * Flips the direction and re-sorts the society results with the current mode.
         */
        void actionChangedSocietyAsc() {
            mSocietyAsc = !mSocietyAsc;
            mSocietyGlobalSearchComponent.onSort(mSocietySortingMode, mSocietyAsc);
        }

        /**
         * Flips the direction and re-sorts the offline results with the current mode.
         */
        void actionChangedOfflineAsc() {
            mOfflineAsc = !mOfflineAsc;
            mGlobalSearchComponent.onSort(mOfflineSortingMode, mOfflineAsc);
        }

        /**
         * Accepts all seven offline mode codes. Anything else becomes UNDEFINED_MODE, and no
         * re-sort happens.
         */
        void actionChangedOfflineSortingMode(int sortingMode) {
            switch (sortingMode) {
                case RELEVANCY_MODE:
                case TITLE_MODE:
                case ISSUE_MODE:
                case VOLUME_MODE:
                case SECTION_MODE:
                case DATE_PUBLISHED_MODE:
                case FIRST_ONLINE_MODE:
                    mOfflineSortingMode = sortingMode;
                    break;
                case UNDEFINED_MODE:
                default:
                    mOfflineSortingMode = UNDEFINED_MODE;
            }
            if (mOfflineSortingMode != UNDEFINED_MODE) {
                mGlobalSearchComponent.onSort(mOfflineSortingMode, mOfflineAsc);
            }
        }

        /**
         * Advances only when results remain past the current page. For example, page 2 of 25
         * results: 20 < 25, so page 3 is loaded. On page 3, 30 < 25 fails and false is returned.
         */
        boolean actionNextPage() {
            boolean res = false;
            if (mCurrentPage * 10 < mTotalPageCount) {
                mCurrentPage++;
                actionStartSearch();
                res = true;
            }
            return res;
        }

        /**
         * Goes back only from page 2 or later, then searches again. It returns whether it did so.
         */
        boolean actionPrevPage() {
            boolean res = false;
            if (mCurrentPage > 1) {
                mCurrentPage--;
                actionStartSearch();
                res = true;
            }
            return res;
        }

        /**
         * Builds the online query: the base query, then p set to the current page, then one
         * key=value pair per facet filter in HashMap order. For example, base Q on page 2 with the
         * author filter "a%20b" gives Q&p=2&author=a%20b. Outside online mode it returns an empty
         * string.
         */
        private String prepareOnlineSearchQuery() {
            StringBuilder query = new StringBuilder();

            if (isOnlineMode()) {
                query.append(getOnlineQuery()).append("&p=").append(getCurrentPage());
                for (Map.Entry<String, String> entry : addedQueries.entrySet()) {
                    query.append("&").append(entry.getKey()).append("=").append(entry.getValue());
                }
            }
            return query.toString();
        }

        /**
         * The four actionAll methods each drop one facet filter, go back to page 1 and search
         * again, since the old page may not exist in the wider result.
         */
        void actionAllFirstOnline() {
            addedQueries.remove(FIRST_ONLINE);
            setCurrentPage(1);
            actionStartSearch();
        }

        void actionAllAuthors() {
            addedQueries.remove(AUTHORS);
            setCurrentPage(1);
            actionStartSearch();
        }

        void actionAllKeywords() {
            addedQueries.remove(KEYWORDS);
            setCurrentPage(1);
            actionStartSearch();
        }

        void actionAllType() {
            addedQueries.remove(TYPE);
            setCurrentPage(1);
            actionStartSearch();
        }

        /**
         * Stores the picked facet value as a filter and reloads from page 1.
         */
        void actionSelectedFacet(String name, String value) {
            String encodedValue = value;
            try {
                // URLEncoder turns spaces into "+", and these are then rewritten to "%20". A
                // literal "+" was already encoded as "%2B", so only spaces are affected. If
                // encoding fails, the raw value is kept.
                encodedValue = URLEncoder.encode(value, "UTF-8").replace("+", "%20");
            } catch (UnsupportedEncodingException e) {
                // Do nothing
            }
            addedQueries.put(name, encodedValue);
            setCurrentPage(1);
            actionStartSearch();
        }


    }

    /**
     * Spinner adapter shared by the society and offline spinners. It tracks the highlighted
     * drop-down row in selectedItem.
     */
    private class SortingListViewAdapter extends BaseAdapter {
        protected String[] items;
        /**
         * Position of the drop-down row drawn with a gray background. The subclasses set it from
         * the spinner listeners and from updateSearchHeader.
         */
        int selectedItem = 0;
        private LayoutInflater inflater;
        SearchResultState searchResultState;

        SortingListViewAdapter(Context context, String[] items) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.items = items;
        }

        void setSearchResultState(SearchResultState searchResultState) {
            this.searchResultState = searchResultState;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public String getItem(int position) {
            return items[position];
        }

        @Override
        public int getCount() {
            return items.length;
        }

        /**
         * Builds a new view on every call and colors the collapsed label from the fragment's
         * current state: gray when it has zero results, blue otherwise.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = inflater.inflate(R.layout.spinner_item, parent, false);
            TextView tv = (TextView) view.findViewById(R.id.spinner_item_text);
            tv.setText(items[position]);
            tv.setTextColor(mSearchResultState.getTotalPageCount() == 0 ? Color.LTGRAY : Color.BLUE);
            return view;
        }

        /**
         * Drop-down rows: the selected row gets a gray background if it is enabled. Disabled rows
         * get gray text and no highlight.
         */
        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            View view = inflater.inflate(R.layout.spinner_item, parent, false);
            TextView textView = (TextView) view.findViewById(R.id.spinner_item_text);
            textView.setText(items[position]);
            if (isEnabled(position)) {
                if (position == selectedItem) {
                    view.setBackgroundColor(Color.LTGRAY);
                }
            } else {
                textView.setTextColor(Color.LTGRAY);
            }
            return view;
        }
    }

    /**
     * Society variant: three choices, all enabled, and selectedItem stores the spinner position as
     * is.
     */
    private class SocietySortingListViewAdapter extends SortingListViewAdapter {

        SocietySortingListViewAdapter(Context context, String[] items) {
            super(context, items);
        }

        void setSelectedItem(int selectedValue) {
            selectedItem = selectedValue;
        }

        /**
         * Positions 0 to 2 return their label. Any other position returns an empty string instead
         * of indexing past the array.
         */
        @Override
        public String getItem(int position) {
            String item;

            switch (position) {
                case 0:
                case 1:
                case 2:
                    item = items[position];
                    break;
                default:
                    item = "";
            }
            return item;
        }

        @Override
        public boolean isEnabled(int position) {
            return true;
        }
    }

    /**
     * Offline variant: setSelectedItem and getItem convert between mode codes and positions, and
     * three choices depend on downloaded issues.
     */
    private class OfflineSortingListViewAdapter extends SortingListViewAdapter {

        OfflineSortingListViewAdapter(Context context, String[] items) {
            super(context, items);
        }

        /**
         * Takes a mode code and stores it as a position. For example, DATE_PUBLISHED_MODE (6)
         * becomes position 5. Unknown codes select position 0.
         */
        void setSelectedItem(int selectedValue) {
            switch (selectedValue) {
                case RELEVANCY_MODE:
                case TITLE_MODE:
                case ISSUE_MODE:
                case VOLUME_MODE:
                case SECTION_MODE:
                case DATE_PUBLISHED_MODE:
                case FIRST_ONLINE_MODE:
                    selectedItem = selectedValue - 1;
                    break;
                case UNDEFINED_MODE:
                default:
                    selectedItem = 0;
            }
        }

        @Override
        public String getItem(int position) {
            String item;

            // The position is shifted to a mode code, so only positions 0 to 6 return a label and
            // any other returns an empty string.
            switch (position + 1) {
                case RELEVANCY_MODE:
                case TITLE_MODE:
                case ISSUE_MODE:
                case VOLUME_MODE:
                case SECTION_MODE:
                case DATE_PUBLISHED_MODE:
                case FIRST_ONLINE_MODE:
                    item = items[position];
                    break;
                default:
                    item = "";
            }
            return item;
        }

        /**
         * Issue, Volume and Section are enabled only when hasDownloadedIssues is true. The other
         * choices, and any unknown position, are always enabled.
         */
        @Override
        public boolean isEnabled(int position) {
            boolean enabled;

            switch (position + 1) {
                case ISSUE_MODE:
                case VOLUME_MODE:
                case SECTION_MODE:
                    enabled = hasDownloadedIssues();
                    break;
                case RELEVANCY_MODE:
                case TITLE_MODE:
                case DATE_PUBLISHED_MODE:
                case FIRST_ONLINE_MODE:
                default:
                    enabled = true;
            }
            return enabled;
        }
    }

    /**
     * Sets the dimmer's foreground alpha to the given 0 to 255 level and raises it above its
     * siblings. Without a dimmer view it does nothing.
     */
    public void dim(int level) {
        FrameLayout dimmable = getDimmableView();
        if (dimmable != null) {
            dimmable.getForeground().setAlpha(level);
            dimmable.bringToFront();
        }
    }

    /**
     * Makes the dimmer's foreground fully transparent again.
     */
    public void undim() {
        FrameLayout dimmable = getDimmableView();
        if (dimmable != null) {
            dimmable.getForeground().setAlpha(0);
        }
    }

    /**
     * Looks the dimmer up again on each call, so dim and undim need no stored reference.
     */
    public FrameLayout getDimmableView() {
        return findView(R.id.article_view_dimmer);
    }
}
