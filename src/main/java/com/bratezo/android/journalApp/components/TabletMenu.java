/*
 * A navigation menu for a tablet drawer, built on ListView, that shows one of three lists: a first
 * level (application entries, the current journal's sections and the settings group), a list of
 * active journals, or a list of society feeds. currentLevel decides which list the inner adapter
 * reads and which layout each row gets. update() rebuilds the list for the current level and then
 * tells the adapter to redraw. init() must run once after construction: it injects the services,
 * finds the DrawerLayout, and registers the drawer listener, click handling, back button and
 * notification subscriptions. A click either switches level or navigates through MainActivity and
 * closes the drawer.
 */
package com.bratezo.android.journalApp.components;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.bratezo.android.journalApp.MainApplication;
import com.bratezo.android.journalApp.R;
import com.bratezo.android.journalApp.base.MainActivity;
import com.bratezo.wol.client.android.data.manager.ImportManager;
import com.bratezo.wol.client.android.data.service.HomePageService;
import com.bratezo.wol.client.android.data.service.JournalService;
import com.bratezo.wol.client.android.domain.DOI;
import com.bratezo.wol.client.android.domain.Utils;
import com.bratezo.wol.client.android.domain.entity.FeedMO;
import com.bratezo.wol.client.android.domain.entity.JournalMO;
import com.bratezo.wol.client.android.exception.ElementNotFoundException;
import com.bratezo.wol.client.android.journalApp.theme.ColorUtils;
import com.bratezo.wol.client.android.journalApp.theme.DynamicThemeJournalItem;
import com.bratezo.wol.client.android.journalApp.theme.Theme;
import com.bratezo.wol.client.android.notification.EventList;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.notification.ParamsBuilder;
import com.bratezo.wol.client.android.notification.ParamsReader;
import com.bratezo.wol.client.android.settings.Settings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

/**
 * The context must be a MainActivity, because init and the click handling cast it to that type.
 * The drawer view this menu lives in is taken to be its grandparent, getParent().getParent(),
 * wherever the drawer is opened, closed or checked.
 */
public class TabletMenu extends ListView implements MenuListener {

    /**
     * Kept so it can be cast to MainActivity for navigation and the society check, and so the
     * adapter can get an inflater.
     */
    private Context context;

    /**
     * The three level values are only compared for equality; the adapter and
     * MenuItemWithAction.getTitle read the level at draw time to pick the list, the layout and the
     * title.
     */
    private static final int LEVEL_1 = 0;
    private static final int LEVEL_SOCIETY = 1;
    private static final int LEVEL_JOURNALS = 2;
    /**
     * Returned to LEVEL_1 when the drawer closes, when the back button is pressed at a deeper
     * level, and by showJournalSubgroup.
     */
    int currentLevel = LEVEL_1;
    DrawerLayout drawerLayout;
    private TabletMenuAdapter adapter;
    /**
     * Each of the three lists is cleared and refilled by its own builder, so items never carry
     * over between rebuilds; only the highlight fields below survive.
     */
    private List<MenuItem> itemsList = new ArrayList<>();
    private List<MenuItem> journalLevelList = new ArrayList<>();
    private List<MenuItem> societyLevelList = new ArrayList<>();
    /**
     * Hold the section type to highlight, or NONE; they are applied when items are created, so a
     * rebuild keeps the highlight.
     */
    private int highlightedSubjournalItem = NONE;
    private int highlightedBaseItem = NONE;
    /**
     * Non-null only when exactly one journal is active; set in init and again in
     * updateJournalList, and it makes the first level show that journal's sections directly.
     */
    private DOI singleJournalDOI;
    /**
     * Set by fillJournalSubgroup to the journal whose sections are listed; the feed-update
     * handlers only refresh for this DOI.
     */
    private DOI currentJournalDOI;
    /**
     * Whether the first level shows the current journal's section block; also a condition for the
     * feed-update handlers to refresh.
     */
    private boolean isShowSubJournalSection;
    /**
     * Feed uid to highlight in the society list; updateSocietyFeeds clears it unless the society
     * page is the default.
     */
    private String selectedSocietyFeedUid;
    /**
     * The injected fields stay null until init has run, so nothing but the constructors may be
     * called before it.
     */
    @Inject
    protected ImportManager importManager;
    @Inject
    protected JournalService journalService;
    @Inject
    protected NotificationCenter notificationCenter;
    @Inject
    protected Theme theme;
    @Inject
    protected Settings settings;
    @Inject
    protected HomePageService homePageService;

    public TabletMenu(Context context) {
        this(context, null);
    }

    public TabletMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabletMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Kept in a field because the inner classes and the handlers need it after construction.
        this.context = context;
    }

    /**
     * Must be called once before the menu is used; the order matters, since injection has to come
     * before the drawer listener, the adapter and the first update().
     */
    public void init() {
        MainApplication.get(context).getAppComponent().inject(this);

        drawerLayout = (DrawerLayout) ((MainActivity) context).findView(R.id.main_activity_layout);
        // A transparent scrim leaves the content behind the open drawer undimmed.
        drawerLayout.setScrimColor(Color.TRANSPARENT);

        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
               // The journal list is rebuilt on opening only when the settings flag reports
               // changed active journals; clearing the flag afterwards stops later openings from
               // rebuilding again.
               if( settings.getActiveJournalsUpdated() ) {
                   updateJournalList();
                   settings.setActiveJournalsUpdated(false);
               }
                update();
                // Sent after the list is refreshed, so listeners see a menu that is up to date.
                notificationCenter.sendNotification(EventList.MENU_BUTTON_IS_SHOWN.getEventName());
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Closing always resets to the first level, so the next opening starts there even
                // if the user had drilled into journals or societies.
                currentLevel = LEVEL_1;
                update();
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });

        adapter = new TabletMenuAdapter(context);
        // The adapter reads the lists and currentLevel on each call, so changing either and
        // calling notifyDataSetChanged is enough to switch what is shown.
        setAdapter(adapter);

        setOnItemClickListener((adapterView, view, position, id) -> {
            // Only the position is passed on; menuItemClicked looks the item up in the list for
            // the current level.
            menuItemClicked(position);
        });
        final List<JournalMO> journals = journalService.getActiveJournals();
        // For example, with one active journal this holds its DOI; with zero or two journals it is
        // null.
        singleJournalDOI = journals.size() == 1 ? journals.get(0).getDOI() : null;
        currentLevel = LEVEL_1;
        update();

        // Rebuilds only the journal list and singleJournalDOI; the adapter is not notified here,
        // so the screen changes on the next update().
        notificationCenter.subscribeToNotification(EventList.JOURNAL_LIST_UPDATED.getEventName(), params -> {
            updateJournalList();
        });

        notificationCenter.subscribeToNotification(EventList.HOME_PAGE_FEEDS_UPDATE_FINISHED.getEventName(), params -> {
            updateSocietyFeeds();
        });

        // Showing a journal or society fragment closes the drawer through onItemActionSelected.
        notificationCenter.subscribeToNotification(EventList.JOURNAL_FRAGMENT_IS_SHOWN.getEventName(), params -> {
            onItemActionSelected();
        });

        notificationCenter.subscribeToNotification(EventList.SOCIETY_FRAGMENT_IS_SHOWN.getEventName(), params -> {
            onItemActionSelected();
        });

        ImageButton backButton = (ImageButton) ((MainActivity) context).findView(R.id.tablet_menu_back_button);
        // Back acts as up: at the first level it closes the drawer, at a deeper level it returns
        // to the first level and redraws.
        backButton.setOnClickListener(v -> {
            if (currentLevel == LEVEL_1) {
                closeDrawer();
            } else {
                currentLevel = LEVEL_1;
                update();
            }
        });

        // Refreshes only when the notice is for the journal whose sections are shown, that journal
        // has issues, the drawer is visible, the first level is showing and the section block is
        // on; otherwise the list is left as it is.
        notificationCenter.subscribeToNotification(EventList.ISSUE_LIST_UPDATED.getEventName(), params -> {
            ParamsReader reader = new ParamsReader(params);
            String journalDoi = reader.getJournalDoi();
            // The values are compared as strings, because ParamsReader gives the DOI as a String.
            if (journalDoi != null && currentJournalDOI != null && currentJournalDOI.getValue().equals(journalDoi)) {
                try {
                    JournalMO journalMO = journalService.getJournal(currentJournalDOI);
                    if (journalMO.isHasIssues() && drawerLayout.isDrawerVisible((ViewGroup) getParent().getParent()) && currentLevel == LEVEL_1 && isShowSubJournalSection) {
                        TabletMenu.this.update();
                    }
                } catch (ElementNotFoundException e) {
                }
            }
        });

        // Same checks as the issue handler, but gated on the journal having virtual issues.
        notificationCenter.subscribeToNotification(EventList.VIRTUAL_ISSUE_LIST_UPDATED.getEventName(), params -> {
            ParamsReader reader = new ParamsReader(params);
            String journalDoi = reader.getJournalDoi();
            if (journalDoi != null && currentJournalDOI != null && currentJournalDOI.getValue().equals(journalDoi)) {
                try {
                    JournalMO journalMO = journalService.getJournal(currentJournalDOI);
                    if (journalMO.isHasVirtualIssues() && drawerLayout.isDrawerVisible((ViewGroup) getParent().getParent()) && currentLevel == LEVEL_1 && isShowSubJournalSection) {
                        TabletMenu.this.update();
                    }
                } catch (ElementNotFoundException e) {
                }
            }
        });

        // Same checks, gated on the journal having an early view feed.
        notificationCenter.subscribeToNotification(EventList.EARLY_VIEW_FEED_UPDATED.getEventName(), params -> {
            ParamsReader reader = new ParamsReader(params);
            String journalDoi = reader.getJournalDoi();
            if (journalDoi != null && currentJournalDOI != null && currentJournalDOI.getValue().equals(journalDoi)) {
                try {
                    JournalMO journalMO = journalService.getJournal(currentJournalDOI);
                    if (journalMO.isHasEarlyView() && drawerLayout.isDrawerVisible((ViewGroup) getParent().getParent()) && currentLevel == LEVEL_1 && isShowSubJournalSection) {
                        TabletMenu.this.update();
                    }
                } catch (ElementNotFoundException e) {
                }
            }
        });

        // Same checks, gated on the journal having accepted articles.
        notificationCenter.subscribeToNotification(EventList.ACCEPTED_ARTICLE_FEED_UPDATED.getEventName(), params -> {
            ParamsReader reader = new ParamsReader(params);
            String journalDoi = reader.getJournalDoi();
            if (journalDoi != null && currentJournalDOI != null && currentJournalDOI.getValue().equals(journalDoi)) {
                try {
                    JournalMO journalMO = journalService.getJournal(currentJournalDOI);
                    if (journalMO.isHasAccepted() && drawerLayout.isDrawerVisible((ViewGroup) getParent().getParent()) && currentLevel == LEVEL_1 && isShowSubJournalSection) {
                        TabletMenu.this.update();
                    }
                }  catch (ElementNotFoundException e) {
                }
            }
        });

        // Same checks, gated on the journal having special sections.
        notificationCenter.subscribeToNotification(EventList.SPECIAL_SECTION_FEED_UPDATED.getEventName(), params -> {
            ParamsReader reader = new ParamsReader(params);
            String journalDoi = reader.getJournalDoi();
            if (journalDoi != null && currentJournalDOI != null && currentJournalDOI.getValue().equals(journalDoi)) {
                try {
                    JournalMO journalMO = journalService.getJournal(currentJournalDOI);
                    if (journalMO.isHasSpecialSection() && drawerLayout.isDrawerVisible((ViewGroup) getParent().getParent()) && currentLevel == LEVEL_1 && isShowSubJournalSection) {
                        TabletMenu.this.update();
                    }
                } catch (ElementNotFoundException e) {
                }
            }
        });

    }

    public void setDrawerLocked(boolean isLocked){
        // Locking uses LOCK_MODE_LOCKED_CLOSED, so a locked drawer also stays shut against swipes;
        // unlocking restores normal use.
        drawerLayout.setDrawerLockMode(isLocked?DrawerLayout.LOCK_MODE_LOCKED_CLOSED:DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    /**
     * Stores the uid and then rebuilds the society list, but updateSocietyFeeds clears the uid
     * when the society page is not the default, so in that case nothing is highlighted.
     */
    public void setSelectedSocietyFeedUid(String uid) {
        selectedSocietyFeedUid = uid;
        updateSocietyFeeds();
    }

    /**
     * Dispatches on currentLevel; any value other than LEVEL_1 or LEVEL_JOURNALS is treated as the
     * society level.
     */
    private void update() {
        if (currentLevel == LEVEL_1) {
            fillFirstLevel();
        } else if (currentLevel == LEVEL_JOURNALS) {
            updateJournalList();
        } else {
            updateSocietyFeeds();
        }
        // The rebuild methods only refill lists, so this call is what actually redraws the rows.
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds the first level in a fixed order: optional title, society entry, journal entry,
     * journal sections, then the settings group. For example, with one active journal and no
     * society, only the journal sections and the settings group are shown; with two journals and
     * no current journal, the title and the journal entry are shown but no sections.
     */
    private void fillFirstLevel() {
        itemsList.clear();
        // The application title is left out only when one journal is active and the society is
        // hidden.
        if (((MainActivity)context).needToShowSociety() || singleJournalDOI == null) {
            itemsList.add(new MenuItemTitle(R.string.application_menu));
        }
        if (((MainActivity)context).needToShowSociety()) {
            itemsList.add(new MenuItemWithAction(GOTO_SOCIETY));
        }
        // With no active journals, no journal rows are added and isShowSubJournalSection keeps its
        // previous value.
        if (!journalService.getActiveJournals().isEmpty()) {
            if (singleJournalDOI == null || ((MainActivity)context).needToShowSociety()) {
                itemsList.add(new MenuItemWithAction(GOTO_JOURNAL));
                // With several journals, or with the society shown, the sections appear only after
                // a current journal has been chosen in the import manager.
                isShowSubJournalSection = importManager.getCurrentJournalDoi() != null;
            } else {
                isShowSubJournalSection = true;
            }
            if (isShowSubJournalSection) {
                fillJournalSubgroup();
            }
        }
        // The settings group is added in every case.
        itemsList.add(new MenuItemTitle(R.string.settings_menu));
        addMenuBaseItem(SAVED_ARTICLES);
        addMenuBaseItem(SEARCH);
        addMenuBaseItem(SETTINGS);
        addMenuBaseItem(ABOUT);
    }

    /**
     * Uses the single active journal if there is one, and otherwise the import manager's current
     * journal. It adds an upper-case title and then one row for each section the journal reports,
     * in this order: issues, early view, accepted, virtual issues, special sections.
     */
    private void fillJournalSubgroup() {
        DOI doi = singleJournalDOI;
        if (doi == null) {
            doi = importManager.getCurrentJournalDoi();
        }
        if (doi != null) {
            try {
                JournalMO currentJournal = journalService.getJournal(doi);
                // currentJournalDOI changes only on a successful lookup; an unknown DOI adds no
                // rows and leaves it unchanged.
                currentJournalDOI = currentJournal.getDOI();
                itemsList.add(new MenuItemTitle(currentJournal.getTitle().toUpperCase()));
                if (currentJournal.isHasIssues()) {
                    addSubJournalItem(ISSUES);
                }
                if (currentJournal.isHasEarlyView()) {
                    addSubJournalItem(EARLY_VIEW);
                }
                if (currentJournal.isHasAccepted()) {
                    addSubJournalItem(ACCEPTED_ARTICLES);
                }
                if (currentJournal.isHasVirtualIssues()) {
                    addSubJournalItem(VIRTUAL_ISSUES);
                }
                if (currentJournal.isHasSpecialSection()) {
                    addSubJournalItem(SPECIAL_SECTIONS);
                }
            } catch (ElementNotFoundException e) {
            }
        }
    }

    /**
     * Sub-journal rows are flagged true so that clicks and titles use the section tables; the
     * highlight comes from highlightedSubjournalItem.
     */
    private void addSubJournalItem(int type) {
        MenuItemHighlightable item = new MenuItemHighlightable(type, true);
        if (highlightedSubjournalItem == type) {
            item.setHighlighted(true);
        }
        itemsList.add(item);
    }

    /**
     * Base rows are flagged false; the highlight comes from highlightedBaseItem.
     */
    private void addMenuBaseItem(int type) {
        MenuItemHighlightable item = new MenuItemHighlightable(type, false);
        if (highlightedBaseItem == type) {
            item.setHighlighted(true);
        }
        itemsList.add(item);
    }

    @Override
    public void updateJournalList() {
        journalLevelList.clear();
        journalLevelList.add(new MenuItemTitle(" "));
        journalLevelList.add(new MenuItemWithAction(GOTO_JOURNAL));
        journalLevelList.add(new MenuItemTitle(" "));
        // If the service has not been injected yet, only the three header rows are produced.
        if (null != journalService) {
            final List<JournalMO> journals = journalService.getActiveJournals();
            for (JournalMO journal : journals) {
                journalLevelList.add(new MenuItemJournalOrSociety(journal.getTitle(), journal.getDoi(), false));
            }
            singleJournalDOI = journals.size() == 1 ? journals.get(0).getDOI() : null;
        }
    }

    /**
     * Same layout as the journal list, but with one row per feed that has at least one item; empty
     * feeds are skipped, and the row whose uid matches selectedSocietyFeedUid is highlighted.
     */
    @Override
    public void updateSocietyFeeds() {
        societyLevelList.clear();
        // The selection is remembered only when the society page is the default.
        if (!settings.isSocietyPageByDefault()) {
            selectedSocietyFeedUid = null;
        }
        societyLevelList.add(new MenuItemTitle(" "));
        societyLevelList.add(new MenuItemWithAction(GOTO_SOCIETY));
        societyLevelList.add(new MenuItemTitle(" "));
        final Collection<FeedMO> feeds = homePageService.getFeeds();
        for (FeedMO feed : feeds) {
            if (!feed.getItems().isEmpty()) {
                final MenuItemJournalOrSociety item = new MenuItemJournalOrSociety(feed.getTitle(), feed.getUid(), true);
                // Each row keeps the feed uid in its doi field, which menuItemClicked uses to look
                // the feed up again.
                if (selectedSocietyFeedUid != null && selectedSocietyFeedUid.equals(feed.getUid())) {
                    item.setHighlighted(true);
                }
                societyLevelList.add(item);
            }
        }
    }

    @Override
    public void hideJournalSubGroup() {
        isShowSubJournalSection = singleJournalDOI != null;
        highlightedSubjournalItem = NONE;
        update();
    }

    //show journal subgroup if any journal is selected
    @Override
    public void showJournalSubgroup(int highlight_section) {
        isShowSubJournalSection = true;
        highlightedSubjournalItem = highlight_section;
        //first level item should be unhighlighted
        if (NONE != highlightedSubjournalItem) {
            // With NONE passed in, the base highlight stays as it was.
            highlightedBaseItem = NONE;
        }
        currentLevel = LEVEL_1;
        update();
    }

    @Override
    public void highlightCurrentJournalItem() {
        if (singleJournalDOI != null) {
            // This branch and the one below also reset the level to LEVEL_1 through
            // showJournalSubgroup.
            showJournalSubgroup(highlightedSubjournalItem);
        } else if (importManager.getCurrentJournalDoi() != null) {
            String currentDoi = importManager.getCurrentJournalDoi().getValue();
            for (int i = 0; i < journalLevelList.size(); i++) {
                MenuItem item = journalLevelList.get(i);
                if (item instanceof MenuItemJournalOrSociety) {
                    if (((MenuItemJournalOrSociety) item).getDoi().equals(currentDoi)) {
                        ((MenuItemJournalOrSociety) item).setHighlighted(true);
                    } else {
                        ((MenuItemJournalOrSociety) item).setHighlighted(false);
                    }
                }
            }
            showJournalSubgroup(highlightedSubjournalItem);
        } else {
            hideJournalSubGroup();
        }
    }

    @Override
    public void highlightMenuBaseItem(int highlight_section) {
        highlightedBaseItem = highlight_section;
        update();
    }

    @Override
    public void highlightOff() {
        highlightedSubjournalItem = NONE;
        highlightedBaseItem = NONE;
        update();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Becoming visible re-syncs the highlight with the current journal, so the menu reflects
        // any navigation done while it was hidden.
        if (visibility == View.VISIBLE) {
            highlightCurrentJournalItem();
        }
    }

    /**
     * The order of the instanceof checks matters: MenuItemHighlightable extends
     * MenuItemWithAction, so it must be tested first or section and settings rows would be handled
     * as level-switch actions.
     */
    private void menuItemClicked(int position) {
        MenuItem item = adapter.getItem(position);
        if (item instanceof MenuItemHighlightable) {
            if (((MenuItemHighlightable) item).isSubJournalItem) {
                // With a single journal that has not yet been made current, it is set as current
                // before navigating, so the journal screens have a journal to show.
                if (singleJournalDOI != null && importManager.getCurrentJournalDoi() == null) {
                    importManager.setCurrentJournal(singleJournalDOI.getValue());
                }
                // Each known section navigates and then closes the drawer; an unknown type does
                // nothing and the drawer stays open.
                switch (((MenuItemHighlightable) item).getType()) {
                    case ISSUES:
                        ((MainActivity) context).navigateToJournalIssues();
                        onItemActionSelected();
                        break;
                    case EARLY_VIEW:
                        ((MainActivity) context).navigateToJournalEarlyView();
                        onItemActionSelected();
                        break;
                    case VIRTUAL_ISSUES:
                        ((MainActivity) context).navigateToJournalVirtualIssues();
                        onItemActionSelected();
                        break;
                    case ACCEPTED_ARTICLES:
                        ((MainActivity) context).navigateToJournalAcceptedArticles();
                        onItemActionSelected();
                        break;
                    case SPECIAL_SECTIONS:
                        ((MainActivity) context).navigateToJournalSpecialSectionList();
                        onItemActionSelected();
                        break;
                    default:
                        break;
                }
            } else {
                switch (((MenuItemHighlightable) item).getType()) {
                    case SAVED_ARTICLES:
                        ((MainActivity) context).navigateToSavedArticles();
                        onItemActionSelected();
                        break;
                    case SEARCH:
                        ((MainActivity) context).navigateToJournalSearchResultAndShowSearchMenu();
                        onItemActionSelected();
                        break;
                    case SETTINGS:
                        ((MainActivity) context).navigateToJournalSettings();
                        onItemActionSelected();
                        break;
                    case ABOUT:
                        ((MainActivity) context).navigateToJournalAbout();
                        onItemActionSelected();
                        break;
                    default:
                        break;
                }
            }
        } else if (item instanceof MenuItemWithAction) {
            // At the first level the journal entry drills into the journal list; the same action
            // shown as the header row at the journal level navigates to journals home, announces
            // it and closes the drawer.
            if (((MenuItemWithAction) item).getType() == GOTO_JOURNAL) {
                if (currentLevel == LEVEL_1) {
                    currentLevel = LEVEL_JOURNALS;
                    update();
                } else {
                    ((MainActivity) context).navigateToJournalsHome();
                    notificationCenter.sendNotification(EventList.GO_TO_JOURNAL_HOME.getEventName());
                    onItemActionSelected();
                }
            } else if (((MenuItemWithAction) item).getType() == GOTO_SOCIETY) {
                // The society entry behaves the same way: it drills in at the first level and, at
                // the society level, opens the society home.
                if (currentLevel == LEVEL_1) {
                    currentLevel = LEVEL_SOCIETY;
                    update();
                } else {
                    ((MainActivity) context).navigateToSocietyHome(true);
                    onItemActionSelected();
                }
            }
        } else if (item instanceof MenuItemJournalOrSociety) {
            // Society rows hold a feed uid in their doi field, so the feed is fetched by uid
            // before navigating.
            if (((MenuItemJournalOrSociety) item).isSociety()) {
                final FeedMO feed = homePageService.getFeed(((MenuItemJournalOrSociety) item).getDoi());
                ((MainActivity) context).navigateToSocietyFeed(feed);
            } else {
                // The journal DOI is sent in a GO_TO_JOURNAL notification before navigating, so
                // subscribers learn which journal was chosen.
                final ParamsBuilder paramsBuilder = new ParamsBuilder().withJournalDoi(((MenuItemJournalOrSociety) item).getDoi());
                notificationCenter.sendNotification(EventList.GO_TO_JOURNAL.getEventName(), paramsBuilder.get());
                ((MainActivity) context).navigateToJournalsHome();
            }
        }
    }

    public void onItemActionSelected() {
        closeDrawer();
    }

    /**
     * The grandparent is the view that DrawerLayout treats as the drawer.
     */
    private void closeDrawer() {
        drawerLayout.closeDrawer((ViewGroup) getParent().getParent());
    }

    public void changeVisibleStatus() {
        // Toggles the drawer: a drawer that is visible, even partly, closes; otherwise it opens.
        // closeDrawers closes every drawer in the layout.
        if (drawerLayout.isDrawerVisible((ViewGroup) getParent().getParent())) {
            drawerLayout.closeDrawers();
        } else {
            drawerLayout.openDrawer((ViewGroup) getParent().getParent());
        }

    }

    /**
     * Every row exposes only a title; the concrete type decides the layout, the highlight and the
     * click behaviour.
     */
    private interface MenuItem {
        String getTitle();
    }

    //class represents group of menu
    private class MenuItemTitle implements MenuItem {
        /**
         * Resolved once at construction, either from a string resource or given directly; the
         * journal and society lists pass a blank string to make spacer rows.
         */
        protected String title;

        MenuItemTitle(int resId) {
            title = getResources().getString(resId);
        }

        MenuItemTitle(String title) {
            this.title = title;
        }

        @Override
        public String getTitle() {
            return title;
        }
    }

    /**
     * type indexes into the title tables and is compared with GOTO_JOURNAL and GOTO_SOCIETY on
     * click.
     */
    private class MenuItemWithAction implements MenuItem {
        protected int type;

        MenuItemWithAction(int type) {
            this.type = type;
        }

        /**
         * The title depends on the level when the row is drawn. At the first level it comes from
         * expandableItemsIds, and the society entry prefers the configured alternate label when
         * that is not empty; at other levels it comes from homeItemsIds.
         */
        @Override
        public String getTitle() {
            String title;
            if (currentLevel == LEVEL_1) {
                if(type == GOTO_SOCIETY){
                    title = settings.getSocietyAlternateTabLabelForSocietyFeedPage();
                    if (TextUtils.isEmpty(title)) {
                        title = getResources().getString(expandableItemsIds[type]);
                    }
                } else {
                    title = getResources().getString(expandableItemsIds[type]);
                }
            } else {
                title = getResources().getString(homeItemsIds[type]);
            }
            return title;
        }

        public int getType() {
            return type;
        }
    }

    //Journal or society section
    private class MenuItemJournalOrSociety implements MenuItem, Highlightable {
        private String title;
        /**
         * Holds the journal DOI for journal rows and the feed uid for society rows.
         */
        private String doi;
        boolean isSociety;
        boolean isHighlighted;

        MenuItemJournalOrSociety(String title, String doi, boolean isSociety) {
            this.title = title;
            this.doi = doi;
            this.isSociety = isSociety;
        }

        @Override
        public String getTitle() {
            return title;
        }

        public String getDoi() {
            return doi;
        }

        @Override
        public boolean isHighlighted() {
            // Society rows use the stored flag; journal rows ignore it and are highlighted when
            // their DOI equals the import manager's current journal DOI.
            return isSociety ? isHighlighted : importManager.getCurrentJournalDoi() != null && importManager.getCurrentJournalDoi().getValue().equals(doi);
        }

        @Override
        public void setHighlighted(boolean isHighlighted) {
            this.isHighlighted = isHighlighted;
        }

        public boolean isSociety() {
            return isSociety;
        }
    }

    /**
     * Rows for journal sections and for the settings group; the flag chooses which table titles
     * them and which switch in menuItemClicked handles them.
     */
    private class MenuItemHighlightable extends MenuItemWithAction implements Highlightable {
        private boolean isSubJournalItem;
        private boolean isHighlighted;

        MenuItemHighlightable(int type, boolean isSubJournalItem) {
            super(type);
            this.isSubJournalItem = isSubJournalItem;
        }

        /**
         * The title is read from subJournalItems or menuBaseItems by type, whatever the current
         * level is.
         */
        public String getTitle() {
            String title;
            if (isSubJournalItem) {
                title = getResources().getString(subJournalItems[type]);
            } else {
                title = getResources().getString(menuBaseItems[type]);
            }
            return title;
        }

        @Override
        public boolean isHighlighted() {
            return isHighlighted;
        }

        @Override
        public void setHighlighted(boolean isHighlighted) {
            this.isHighlighted = isHighlighted;
        }
    }

    /**
     * Any row implementing this gets the highlightable layout in getView, whatever its other
     * types.
     */
    private interface Highlightable {
        boolean isHighlighted();

        void setHighlighted(boolean isHighlighted);
    }

    /**
     * Each call reads the list for the current level, so counts and items always match the level
     * at the time the list asks.
     */
    private class TabletMenuAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        TabletMenuAdapter(Context context) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            int result;
            if (currentLevel == LEVEL_1) {
                result = itemsList.size();
            } else if (currentLevel == LEVEL_JOURNALS) {
                result = journalLevelList.size();
            } else {
                result = societyLevelList.size();
            }
            return result;
        }

        @Override
        public MenuItem getItem(int position) {
            MenuItem menuItem;
            if (currentLevel == LEVEL_1) {
                menuItem = itemsList.get(position);
            } else if (currentLevel == LEVEL_JOURNALS) {
                menuItem = journalLevelList.get(position);
            } else {
                menuItem = societyLevelList.get(position);
            }
            return menuItem;
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids because the rows have no stable identity across rebuilds.
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            MenuItem item = getItem(position);
            // Checked first, so journal, society, section and settings rows all use the text
            // layout with a highlight background.
            if (item instanceof Highlightable) {
                view = inflater.inflate(R.layout.menu_item_textview, viewGroup, false);
                TextView tv = (TextView) view.findViewById(R.id.menu_item_text);
                Utils.scaleViewTextToDefaultSize(tv);
                tv.setText(getItem(position).getTitle());
                if (((Highlightable) item).isHighlighted()) {
                    // The background resource is removed before a solid color is set; setAlpha(70)
                    // then makes that color about 27% opaque (70 of 255).
                    view.setBackgroundResource(0);
                    view.setBackgroundColor(getCurrentJournalColor());
                    view.getBackground().setAlpha(70);
                } else {
                    setMenuItemBackground(view);
                }
            } else if (item instanceof MenuItemWithAction) {
                // Action rows look like expandable entries at the first level, and like plain rows
                // with the normal background as headers deeper in.
                if (currentLevel == LEVEL_1) {
                    view = inflater.inflate(R.layout.menu_item_expandable, viewGroup, false);
                    TextView tv = (TextView) view.findViewById(R.id.menu_expandable_item_textview);
                    Utils.scaleViewTextToDefaultSize(tv);
                    tv.setText(getItem(position).getTitle());
                } else {
                    view = inflater.inflate(R.layout.menu_item_textview, viewGroup, false);
                    setMenuItemBackground(view);
                    TextView tv = (TextView) view.findViewById(R.id.menu_item_text);
                    Utils.scaleViewTextToDefaultSize(tv);
                    tv.setText(getItem(position).getTitle());
                }
            } else {
                // Anything else is a title or spacer row, drawn with the list item layout and no
                // background.
                view = inflater.inflate(R.layout.menu_listview_item, viewGroup, false);
                TextView tv = (TextView) view.findViewById(R.id.listview_item_text);
                Utils.scaleViewTextToDefaultSize(tv);
                tv.setText(getItem(position).getTitle());
            }
            return view;
        }

        private void setMenuItemBackground(View view) {
            // Picks the drawable API by platform level: Lollipop and later pass a null theme to
            // getDrawable, Jelly Bean uses setBackground, and older devices use
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    view.setBackground(getResources().getDrawable(R.drawable.tablet_menu_item_background, null));
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    view.setBackground(getResources().getDrawable(R.drawable.tablet_menu_item_background));
                } else {
                    view.setBackgroundDrawable(getResources().getDrawable(R.drawable.tablet_menu_item_background));
                }
            } else {
                view.setBackgroundDrawable(getResources().getDrawable(R.drawable.tablet_menu_item_background));
            }
        }
    }

    private int getCurrentJournalColor() {
        // Light gray is the fallback. The journal's theme color is used only at the first level,
        // when a current journal exists and the theme has an entry for it; highlighted rows in the
        // journal or society list therefore always get light gray.
        int color = Color.LTGRAY;
        if (null != importManager.getCurrentJournalDoi()) {
            DynamicThemeJournalItem dynamicThemeJournalItem = theme.getDynamicThemeJournalItem(importManager.getCurrentJournalDoi().getValue());
            if (currentLevel == LEVEL_1 && dynamicThemeJournalItem != null) {
                color = ColorUtils.parseHexColor(dynamicThemeJournalItem.getColorHEX());
            }
        }
        return color;
    }
}
