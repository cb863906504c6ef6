/*
 * Runs the app's single screen: a navigation panel, a JournalSummaryFragment tab host, a menu (a
 * tablet drawer, or popup and full-screen menus on phones) and a stack of overlay fragments shown
 * over the tab host. Navigating to a tab closes every overlay, switches the tab and sets up the
 * panel and the menu highlight for it. Showing an overlay hides whatever was on top, and closing
 * one shows it again. Notification subscriptions made through subscribe are kept in processors and
 * removed in onDestroy. Push notifications make their journal current, switch to the matching tab
 * and open issue, section or article overlays on top, at once when the target is stored or once
 * its TOC feed answers.
 */
package com.bratezo.android.journalApp.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.View;

import com.bratezo.android.journalApp.MainApplication;
import com.bratezo.android.journalApp.R;
import com.bratezo.android.journalApp.activity.ArticleViewFragment;
import com.bratezo.android.journalApp.activity.IssueTOCFragment;
import com.bratezo.android.journalApp.activity.JournalSummaryFragment;
import com.bratezo.android.journalApp.components.MenuListener;
import com.bratezo.android.journalApp.components.NewMainMenu;
import com.bratezo.android.journalApp.components.TabletMenu;
import com.bratezo.android.journalApp.components.popup.PopupWindows;
import com.bratezo.android.journalApp.fragment.SocietyNavigationPanel;
import com.bratezo.android.journalApp.fragment.feeds.FeedListViewerFragment;
import com.bratezo.android.journalApp.fragment.specialsection.SpecialSectionArticlesFragment;
import com.bratezo.android.journalApp.fragment.tabs.SmartphoneMenuFragment;
import com.bratezo.android.journalApp.utils.DeviceUtils;
import com.bratezo.wol.client.android.data.manager.ImportManager;
import com.bratezo.wol.client.android.data.service.ArticleService;
import com.bratezo.wol.client.android.data.service.IssueService;
import com.bratezo.wol.client.android.data.service.SpecialSectionService;
import com.bratezo.wol.client.android.data.service.VirtualIssueService;
import com.bratezo.wol.client.android.domain.DOI;
import com.bratezo.wol.client.android.domain.entity.ArticleMO;
import com.bratezo.wol.client.android.domain.entity.FeedMO;
import com.bratezo.wol.client.android.exception.ElementNotFoundException;
import com.bratezo.wol.client.android.notification.EventList;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.notification.NotificationProcessor;
import com.bratezo.wol.client.android.notification.ParamsBuilder;
import com.bratezo.wol.client.android.notification.ParamsReader;
import com.bratezo.wol.client.android.settings.Settings;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;

import javax.inject.Inject;

/** Hosts the navigation panel, the journal tab host, the menus (phone, popup, tablet drawer) and the overlay screens. */
public class MainActivity extends FragmentActivity {

    private static final String TAG = MainActivity.class.getSimpleName();

    @Inject
    protected NotificationCenter mNotificationCenter;
    @Inject
    protected ImportManager importManager;
    @Inject
    protected Settings settings;
    @Inject
    protected IssueService issueService;
    @Inject
    protected VirtualIssueService virtualIssueService;
    @Inject
    protected SpecialSectionService specialSectionService;
    @Inject
    protected ArticleService articleService;

    private SocietyNavigationPanel navigationPanel;
    private JournalSummaryFragment journal;
    private SmartphoneMenuFragment smartphoneMenu;
    private TabletMenu tabletMenu;
    private PopupWindows popupWindow;
    /**
     * Either tabletMenu or the popup NewMainMenu, chosen in onCreate; panel and navigation code
     * reach it only through MenuListener.
     */
    private MenuListener menu;
    /**
     * Overlay stack with the top first. The top overlay is shown, while the other overlays and the
     * tab host stay hidden; an empty stack means the tab host is on screen.
     */
    private final Deque<Fragment> overlays = new ArrayDeque<>();
    /**
     * Tab to return to when the search form is left; starts at the journals home.
     */
    private String tabBeforeSearch = JournalSummaryFragment.JOURNALS;
    /**
     * Every processor passed to subscribe, so onDestroy can unsubscribe them all, including
     * afterToc processors whose answer never came.
     */
    private final List<NotificationProcessor> processors = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainApplication.get(this).getAppComponent().inject(this);
        setContentView(R.layout.main_activity);
        FragmentManager fm = getSupportFragmentManager();
        navigationPanel = (SocietyNavigationPanel) fm.findFragmentById(R.id.society_navigation_panel);
        // added, not a <fragment> tag: that would give the id of the tag to its root view, R.id.tab_content
        journal = (JournalSummaryFragment) fm.findFragmentById(R.id.journal_summary_container);
        // After a recreation the fragment manager has already restored the tab host, so a new one
        // is added only when none is found.
        if (journal == null) {
            journal = new JournalSummaryFragment();
            fm.beginTransaction().add(R.id.journal_summary_container, journal, null).commit();
        }
        navigationPanel.setMenuOnClickListener(this::showMenu);
        navigationPanel.setHomeOnClickListener(v -> navigateToJournalsHome());
        // Back and close both go through onBackPressed, so they close menus and overlays before
        // they leave a tab.
        navigationPanel.setBackOnClickListener(v -> onBackPressed());
        navigationPanel.setCloseOnClickListener(v -> onBackPressed());
        navigationPanel.setSearchOnClickListener(v -> navigateToJournalSearchResultAndShowSearchMenu());

        // Tablets use the drawer from the layout. Phones build a NewMainMenu inside a popup window
        // for landscape, while portrait opens a SmartphoneMenuFragment instead (see showMenu).
        if (DeviceUtils.isTablet(this)) {
            tabletMenu = findView(R.id.tablet_menu);
            tabletMenu.init();
            menu = tabletMenu;
        } else {
            NewMainMenu mainMenu = new NewMainMenu(this, mNotificationCenter);
            popupWindow = new PopupWindows(this);
            popupWindow.setContentView(mainMenu.getRootView());
            mainMenu.setPopupWindow(popupWindow);
            mainMenu.updateJournalList();
            mainMenu.updateSocietyFeeds();
            menu = mainMenu;
        }
        // JOURNALS falls to setupPanel's default branch: society news when no journal is current,
        // journals otherwise.
        setupPanel(JournalSummaryFragment.JOURNALS);

        subscribe(EventList.GO_TO_JOURNAL, params -> {
            String doi = new ParamsReader(params).getJournalDoi();
            // A journal DOI makes that journal current; without one the menu only folds its
            // journal subgroup.
            if (doi != null) {
                didChangedCurrentJournal(doi, null);
            } else {
                menu.hideJournalSubGroup();
            }
        });
        // Shared by both home events. It does nothing when home is already shown, so
        // navigateToSocietyHome, which navigates before it sends GO_TO_SOCIETY_HOME, does not
        // navigate twice.
        NotificationProcessor goHome = params -> {
            if (!isHomeShown()) {
                navigateToJournalsHome();
            }
        };
        subscribe(EventList.GO_TO_JOURNAL_HOME, goHome);
        subscribe(EventList.GO_TO_SOCIETY_HOME, goHome);
        // the search form's own panel reports its buttons this way
        subscribe(EventList.SEARCH_STARTED, params -> {
            Object item = new ParamsReader(params).getParam("search_request_menu_item");
            // The item name picks the action: "menu" opens the menu anchored on the tab host,
            // "home" goes to the journals tab, any other non-null name returns to the tab before
            // search, and null does nothing.
            if ("menu".equals(item)) {
                showMenu(journal.getView());
            } else if ("home".equals(item)) {
                navigateToJournalsHome();
            } else if (item != null) {
                leaveSearchForm();
            }
        });
        // onPush wraps each push kind, so the pushed journal is made current before the target
        // opens.
        onPush(EventList.PUSH_NOTIFICATION_OPEN_JOURNAL, reader -> navigateToJournalsHome());
        onPush(EventList.PUSH_NOTIFICATION_OPEN_ISSUE, reader -> openIssue(reader.getIssueDoi(), null));
        onPush(EventList.PUSH_NOTIFICATION_OPEN_ISSUE_ARTICLE,
                reader -> openIssue(reader.getIssueDoi(), reader.getArticleDoi()));
        onPush(EventList.PUSH_NOTIFICATION_OPEN_VIRTUAL_ISSUE,
                reader -> openVirtualIssue(reader.getVirtualIssueDoi(), null));
        onPush(EventList.PUSH_NOTIFICATION_OPEN_VIRTUAL_ISSUE_ARTICLE,
                reader -> openVirtualIssue(reader.getVirtualIssueDoi(), reader.getArticleDoi()));
        onPush(EventList.PUSH_NOTIFICATION_OPEN_EARLY_VIEW, reader -> navigateToJournalEarlyView());
        onPush(EventList.PUSH_NOTIFICATION_OPEN_EARLY_VIEW_ARTICLE, reader -> {
            // The tab switch closes every overlay, so the article viewer opens directly over the
            // Early View tab; the accepted-article push below follows the same order.
            navigateToJournalEarlyView();
            openArticle(reader.getArticleDoi(), getString(R.string.early_view_articles_title), false);
        });
        onPush(EventList.PUSH_NOTIFICATION_OPEN_ACCEPTED_ARTICLES, reader -> navigateToJournalAcceptedArticles());
        onPush(EventList.PUSH_NOTIFICATION_OPEN_ACCEPTED_ARTICLE, reader -> {
            navigateToJournalAcceptedArticles();
            openArticle(reader.getArticleDoi(), getString(R.string.accepted_articles_title), false);
        });
        onPush(EventList.PUSH_NOTIFICATION_OPEN_SPECIAL_SECTION_LIST, reader -> navigateToJournalSpecialSectionList());
        onPush(EventList.PUSH_NOTIFICATION_OPEN_SPECIAL_SECTION,
                reader -> openSpecialSection(reader.getSpecialSectionId(), null));
        onPush(EventList.PUSH_NOTIFICATION_OPEN_SPECIAL_SECTION_ARTICLE,
                reader -> openSpecialSection(reader.getSpecialSectionId(), reader.getArticleDoi()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        MainApplication.setMainActivityVisible(true);
        // Sent on every resume, not only the first.
        mNotificationCenter.sendNotification(EventList.MAIN_ACTIVITY_IS_SHOWN.getEventName());
    }

    @Override
    protected void onPause() {
        // Cleared before super, so the flag is already false while the pause runs.
        MainApplication.setMainActivityVisible(false);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        for (NotificationProcessor processor : processors) {
            mNotificationCenter.unSubscribeFromNotification(processor);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawerLayout = findView(R.id.main_activity_layout);
        if (smartphoneMenu != null && smartphoneMenu.isShown()) {
            closeSmartphoneMenu();
        } else if (tabletMenu != null && drawerLayout.isDrawerVisible(findView(R.id.tablet_menu_drawer))) {
            tabletMenu.changeVisibleStatus();
        } else if (closeOverlay()) {
            // Once the last overlay is gone the tab host is visible again, but nothing has set the
            // panel back for it, so it is set up here for the active tab.
            if (overlays.isEmpty()) {
                setupPanel(journal.getActiveTabId());
            }
        } else if (JournalSummaryFragment.SEARCH_REQUEST.equals(journal.getActiveTabId())) {
            leaveSearchForm();
        } else if (!journal.isJournalsShown()) {
            navigateToJournalsHome();
        } else {
            super.onBackPressed();
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    public SocietyNavigationPanel getNavigationPanel() {
        return navigationPanel;
    }

    public boolean needToShowSociety() {
        return settings.getSocietyActive() && settings.isSocietyContentEnabled();
    }

    public boolean isEnableHomeButton() {
        return navigationPanel.isEnableHomeButtom();
    }

    public boolean isEnableBackButton() {
        return navigationPanel.isEnableBackButtom();
    }

    public SocietyNavigationPanel.TOOLBAR_TYPE getToolbarType() {
        return navigationPanel.getToolbarType();
    }

    public boolean isFragmentOnTop(Fragment fragment) {
        // True only with no overlay and no phone menu showing and the fragment visible, so the
        // fragment is the tab host content in front.
        return overlays.isEmpty() && (smartphoneMenu == null || !smartphoneMenu.isShown()) && fragment.isVisible();
    }

    public void navigateToJournalsHome() {
        navigateToTab(JournalSummaryFragment.JOURNALS);
    }

    public void navigateToSocietyHome(boolean isUpdateTitle) {
        navigateToTab(JournalSummaryFragment.JOURNALS);
        // Sent after the navigation, with need_update set to isUpdateTitle; this activity's own
        // handler then finds home shown and does nothing more.
        mNotificationCenter.sendNotification(EventList.GO_TO_SOCIETY_HOME.getEventName(),
                new ParamsBuilder().withParam("need_update", isUpdateTitle).get());
    }

    public void navigateToSocietyFeed(FeedMO feed) {
        Bundle args = new Bundle();
        args.putString("feed_uid", feed.getUid());
        showOverlay(Fragment.instantiate(this, FeedListViewerFragment.class.getName(), args));
        // The panel is set for the feed after the overlay is shown, and on tablets the drawer
        // marks the same feed uid as selected.
        navigationPanel.setupSocietyFeedWithTitle(feed.getTitle());
        if (tabletMenu != null) {
            tabletMenu.setSelectedSocietyFeedUid(feed.getUid());
        }
    }

    public void navigateToJournalIssues() {
        navigateToTab(JournalSummaryFragment.ISSUES);
    }

    public void navigateToJournalEarlyView() {
        navigateToTab(JournalSummaryFragment.EARLY_VIEW);
    }

    public void navigateToJournalAcceptedArticles() {
        navigateToTab(JournalSummaryFragment.ACCEPTED_ARTICLES);
    }

    public void navigateToJournalVirtualIssues() {
        navigateToTab(JournalSummaryFragment.VIRTUAL_ISSUES);
    }

    public void navigateToJournalSpecialSectionList() {
        navigateToTab(JournalSummaryFragment.SPECIAL_SECTIONS);
    }

    public void navigateToSavedArticles() {
        navigateToTab(JournalSummaryFragment.SAVED_ARTICLES);
    }

    /** Shows the search form over the panel; it copies the panel's state, and leaving it returns to the tab before. */
    public void navigateToJournalSearchResultAndShowSearchMenu() {
        String activeTab = journal.getActiveTabId();
        // tabBeforeSearch stays as it is while search is already active, so after opening search
        // twice, leaving still returns to the tab before the first opening and not to the search
        // form.
        if (activeTab != null && !JournalSummaryFragment.SEARCH_REQUEST.equals(activeTab)) {
            tabBeforeSearch = activeTab;
        }
        navigateToTab(JournalSummaryFragment.SEARCH_REQUEST);
    }

    public void navigateToJournalSearchResult() {
        navigateToTab(JournalSummaryFragment.SEARCH_RESULT);
    }

    public void navigateToJournalSettings() {
        navigateToTab(JournalSummaryFragment.SETTINGS);
    }

    public void navigateToJournalAbout() {
        navigateToTab(JournalSummaryFragment.INFO);
    }

    public void openArticles(List<DOI> dois, DOI currentDoi, String title, boolean inIssue) {
        Bundle args = new Bundle();
        // Copied into an ArrayList, because putParcelableArrayList takes one.
        args.putParcelableArrayList("dois", new ArrayList<>(dois));
        args.putParcelable("doi", currentDoi);
        args.putString("title", title);
        args.putBoolean("in_issue", inIssue);
        showOverlay(Fragment.instantiate(this, ArticleViewFragment.class.getName(), args));
    }

    public void closeSmartphoneMenu() {
        if (smartphoneMenu != null && smartphoneMenu.isShown()) {
            // setShown(false) comes before the remove, so isShown reads false at once even though
            // the removal commits later.
            smartphoneMenu.setShown(false);
            getSupportFragmentManager().beginTransaction().remove(smartphoneMenu).commit();
        }
    }

    public void closeSearchMenu() {
        if (JournalSummaryFragment.SEARCH_REQUEST.equals(journal.getActiveTabId())) {
            leaveSearchForm();
        }
    }

    public void setupJournalsPanel() {
        // Only when home is on screen; otherwise the panel belongs to the tab or overlay in front.
        if (isHomeShown()) {
            navigationPanel.setupJournals();
        }
    }

    public void setupSocietyNewsPanel() {
        if (isHomeShown()) {
            navigationPanel.setupSocietyNews();
        }
    }

    /** Makes the journal current; mode "pager_aware" comes from the home pager, which then ignores SET_CURRENT_JOURNAL. */
    public void didChangedCurrentJournal(String doi, String mode) {
        importManager.setCurrentJournal(doi);
        mNotificationCenter.sendNotification(EventList.SET_CURRENT_JOURNAL.getEventName(),
                new ParamsBuilder().withJournalDoi(doi).withParam("mode", mode).get());
        // The panel is refreshed only when home is shown, but the menu highlight is refreshed in
        // every case.
        setupJournalsPanel();
        menu.highlightCurrentJournalItem();
    }

    public void changeJournalPageAnimationFinished() {
        menu.highlightCurrentJournalItem();
    }

    private boolean isHomeShown() {
        // Home means the journals tab in front with no overlay over it.
        return overlays.isEmpty() && journal.isJournalsShown();
    }

    private void showMenu(View anchor) {
        // Tablets toggle the drawer, phones in landscape show the popup anchored on the given
        // view, and phones in portrait add a new SmartphoneMenuFragment.
        if (tabletMenu != null) {
            tabletMenu.changeVisibleStatus();
        } else if (DeviceUtils.isLandscape(this)) {
            popupWindow.show(anchor);
        } else {
            // a new menu each time: it loads the current journal's feeds when its view is created
            smartphoneMenu = new SmartphoneMenuFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.smartphone_menu_container, smartphoneMenu, null).commit();
            // Marked shown right after the commit, so back and isFragmentOnTop treat the menu as
            // open before the transaction runs.
            smartphoneMenu.setShown(true);
        }
    }

    private void leaveSearchForm() {
        navigateToTab(tabBeforeSearch);
    }

    private void navigateToTab(String tabId) {
        // Closes overlays one at a time until the stack is empty; each close shows the one below,
        // ending with the tab host.
        while (closeOverlay()) {
            // back to the tab host
        }
        // the search form brings its own panel
        navigationPanel.getView().setVisibility(
                JournalSummaryFragment.SEARCH_REQUEST.equals(tabId) ? View.GONE : View.VISIBLE);
        journal.changeCurrentTab(tabId);
        setupPanel(tabId);
    }

    private void setupPanel(String tabId) {
        // Tab ids are compared as strings. The JOURNALS tab and any id not listed here fall to
        // default.
        switch (tabId) {
            case JournalSummaryFragment.EARLY_VIEW:
                navigationPanel.setupEarlyViewArticles();
                menu.showJournalSubgroup(MenuListener.EARLY_VIEW);
                break;
            case JournalSummaryFragment.ACCEPTED_ARTICLES:
                navigationPanel.setupAcceptedArticles();
                menu.showJournalSubgroup(MenuListener.ACCEPTED_ARTICLES);
                break;
            case JournalSummaryFragment.ISSUES:
                navigationPanel.setupIssueList();
                menu.showJournalSubgroup(MenuListener.ISSUES);
                break;
            case JournalSummaryFragment.VIRTUAL_ISSUES:
                navigationPanel.setupVirtualIssueList();
                menu.showJournalSubgroup(MenuListener.VIRTUAL_ISSUES);
                break;
            case JournalSummaryFragment.SPECIAL_SECTIONS:
                navigationPanel.setupSpecialSections();
                menu.showJournalSubgroup(MenuListener.SPECIAL_SECTIONS);
                break;
            case JournalSummaryFragment.SAVED_ARTICLES:
                // the tab sets up the panel: with the society, its News/Journals switch
                menu.highlightMenuBaseItem(MenuListener.SAVED_ARTICLES);
                break;
            case JournalSummaryFragment.SEARCH_RESULT:
                navigationPanel.setupGlobalSearch();
                menu.highlightMenuBaseItem(MenuListener.SEARCH);
                break;
            case JournalSummaryFragment.SEARCH_REQUEST:
                // No panel setup here: navigateToTab has hidden the panel for the search form.
                menu.highlightMenuBaseItem(MenuListener.SEARCH);
                break;
            case JournalSummaryFragment.SETTINGS:
                navigationPanel.setupSettings();
                menu.highlightMenuBaseItem(MenuListener.SETTINGS);
                break;
            case JournalSummaryFragment.INFO:
                navigationPanel.setupAbout();
                menu.highlightMenuBaseItem(MenuListener.ABOUT);
                break;
            default:
                // With no current journal, home is the society's news.
                if (importManager.getCurrentJournalDoi() == null) {
                    navigationPanel.setupSocietyNews();
                } else {
                    navigationPanel.setupJournals();
                }
                menu.highlightOff();
                menu.highlightCurrentJournalItem();
                break;
        }
    }

    /**
     * Shows a screen (article viewer, figures, issue TOC, society feed) over the tab host or the screen shown before;
     * back closes it and shows the one below again (onHiddenChanged(false), where it sets up the panel again).
     */
    public void showOverlay(Fragment fragment) {
        // Hides the tab host when the stack is empty, otherwise the current top overlay, then
        // pushes the new fragment.
        getSupportFragmentManager().beginTransaction().hide(overlays.isEmpty() ? journal : overlays.peek())
                .add(R.id.main_overlay, fragment, null).commit();
        overlays.push(fragment);
        // The search form hides the panel, and every overlay needs it back.
        navigationPanel.getView().setVisibility(View.VISIBLE);
        // Runs the commit at once, so the new fragment's view exists before the caller goes on,
        // for example before navigateToSocietyFeed sets the feed title or openIssue stacks the
        // article viewer on the TOC.
        getSupportFragmentManager().executePendingTransactions();
    }

    private boolean closeOverlay() {
        if (overlays.isEmpty()) {
            return false;
        }
        // Pops the top. Whatever is then on top, or the tab host, is shown and gets
        // onHiddenChanged(false).
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction().remove(overlays.pop());
        ft.show(overlays.isEmpty() ? journal : overlays.peek()).commit();
        getSupportFragmentManager().executePendingTransactions();
        // Returns false only for an empty stack, which ends navigateToTab's loop.
        return true;
    }

    private void subscribe(EventList event, NotificationProcessor processor) {
        mNotificationCenter.subscribeToNotification(event.getEventName(), processor);
        processors.add(processor);
    }

    /** A push tapped (JasAirshipReceiver has stored what it names): its journal made current, its target shown. */
    private void onPush(EventList event, PushTarget target) {
        subscribe(event, params -> {
            Log.i(TAG, "push opened: " + event);
            ParamsReader reader = new ParamsReader(params);
            // The pushed journal is made current before the target opens. A target missing from
            // the local store throws ElementNotFoundException, which is only logged; the journal
            // change and any tab switch that already happened stay.
            didChangedCurrentJournal(reader.getJournalDoi(), null);
            try {
                target.open(reader);
            } catch (ElementNotFoundException e) {
                Log.e(TAG, "push target not stored", e);
            }
        });
    }

    /**
     * Lets the push lambdas throw the checked lookup exception.
     */
    private interface PushTarget {
        void open(ParamsReader reader) throws ElementNotFoundException;
    }

    /** The issue's TOC over the Issues tab (its TOC feed loaded first when none is stored), then the article if any. */
    private void openIssue(DOI issueDoi, DOI articleDoi) throws ElementNotFoundException {
        // The tab switch comes first and closes every overlay, so the TOC and the article stack on
        // the Issues tab; if getIssue then throws, the Issues tab stays shown.
        navigateToJournalIssues();
        String title = issueService.getIssue(issueDoi).getTitle();
        afterToc(articleService.getArticlesForIssueTOC(issueDoi), issueDoi,
                () -> importManager.updateIssuesTOC(issueDoi), () -> {
            Bundle args = new Bundle();
            args.putParcelable("issue_doi", issueDoi);
            showOverlay(Fragment.instantiate(this, IssueTOCFragment.class.getName(), args));
            // The article viewer goes on top of the TOC, so back returns to the TOC and then to
            // the Issues tab.
            if (articleDoi != null) {
                openArticle(articleDoi, title, true);
            }
        }, EventList.ISSUE_TOC_UPDATE_SUCCESS, EventList.ISSUE_TOC_UPDATE_NOT_MODIFIED,
                EventList.ISSUE_TOC_UPDATE_ERROR);
    }

    /** The viewer over the virtual issue's articles (its TOC feed loaded first when none is stored), at the article. */
    private void openVirtualIssue(DOI issueDoi, DOI articleDoi) throws ElementNotFoundException {
        navigateToJournalVirtualIssues();
        String title = virtualIssueService.getIssue(issueDoi).getTitle();
        afterToc(articleService.getArticlesForVirtualIssueTOC(issueDoi), issueDoi,
                () -> importManager.updateVirtualIssuesTOC(issueDoi), () -> {
            List<DOI> dois = new ArrayList<>();
            // Read again inside the action: when afterToc had to wait, the earlier list was empty
            // and only the store holds the articles now.
            for (ArticleMO article : articleService.getArticlesForVirtualIssueTOC(issueDoi)) {
                dois.add(article.getDOI());
            }
            // If the TOC is still empty after the answer, for example after an error, no viewer
            // opens; with no article named, the first article is shown.
            if (!dois.isEmpty()) {
                openArticles(dois, articleDoi != null ? articleDoi : dois.get(0), title, true);
            }
        }, EventList.VIRTUAL_ISSUE_TOC_UPDATE_SUCCESS, EventList.VIRTUAL_ISSUE_TOC_UPDATE_NOT_MODIFIED,
                EventList.VIRTUAL_ISSUE_TOC_UPDATE_ERROR);
    }

    /** Runs the action now when the TOC is stored, else once its feed has answered (whatever the answer). */
    private void afterToc(List<ArticleMO> toc, DOI issueDoi, Runnable load, Runnable action, EventList... answers) {
        // A non-empty stored TOC counts as loaded, so no request is made.
        if (!toc.isEmpty()) {
            action.run();
            return;
        }
        // A one-element array, so the lambda can refer to itself to unsubscribe.
        NotificationProcessor[] answered = new NotificationProcessor[1];
        answered[0] = params -> {
            // The same events answer every TOC load, so only the answer for this issue's DOI goes
            // on; answers for other issues leave the subscription in place.
            if (issueDoi.equals(new ParamsReader(params).getIssueDoi())) {
                // One call with the processor, the same object that was subscribed to all three
                // answer events.
                mNotificationCenter.unSubscribeFromNotification(answered[0]);
                action.run();
            }
        };
        for (EventList answer : answers) {
            // Registered through subscribe, so onDestroy also removes it if no answer comes.
            subscribe(answer, answered[0]);
        }
        // The load starts only after the subscriptions, so an answer sent during load.run is not
        // missed.
        load.run();
    }

    /** The section's articles over the Special Sections tab, then the article if any. */
    private void openSpecialSection(String specialSectionId, DOI articleDoi) {
        // No feed wait here: the section fragment gets only the id, and the title for the viewer
        // is looked up only when an article is named.
        navigateToJournalSpecialSectionList();
        Bundle args = new Bundle();
        args.putString(SpecialSectionArticlesFragment.SPECIAL_SECTION_ID, specialSectionId);
        showOverlay(Fragment.instantiate(this, SpecialSectionArticlesFragment.class.getName(), args));
        if (articleDoi != null) {
            openArticle(articleDoi, specialSectionService.getSpecialSectionById(specialSectionId).getTitle(), false);
        }
    }

    private void openArticle(DOI articleDoi, String title, boolean inIssue) {
        // A single-article viewer: the list holds only this DOI, so it has no neighbouring pages
        // and, with one article, no advertisement slot.
        openArticles(Collections.singletonList(articleDoi), articleDoi, title, inIssue);
    }
}
