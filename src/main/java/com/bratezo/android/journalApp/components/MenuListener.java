package com.bratezo.android.journalApp.components;

import com.bratezo.android.journalApp.R;

public interface MenuListener {

    /**
     * NONE lies outside every index range below, so it selects no item.
     */
    int NONE = -1;

    /**
     * SAVED_ARTICLES to ABOUT are indices into menuBaseItems. Reordering that array means
     * renumbering these.
     */
    int SAVED_ARTICLES = 0;
    int SEARCH = 1;
    int SETTINGS = 2;
    int ABOUT = 3;

    /**
     * ISSUES to SPECIAL_SECTIONS index subJournalItems and reuse 0 to 4. A value means nothing
     * without knowing which group it belongs to.
     */
    int ISSUES = 0;
    int EARLY_VIEW = 1;
    int VIRTUAL_ISSUES = 2;
    int ACCEPTED_ARTICLES = 3;
    int SPECIAL_SECTIONS = 4;

    /**
     * GOTO_SOCIETY and GOTO_JOURNAL index homeItemsIds in the same way.
     */
    int GOTO_SOCIETY = 0;
    int GOTO_JOURNAL = 1;


    public static final int[] expandableItemsIds = new int[]
            {
                R.string.news,
                R.string.journals,
            };

    public final static int[] homeItemsIds = new int[]
            {
                R.string.society_home_title,
                R.string.journals_title,
            };

    public static final int[] subJournalItems = new int[]
            {
                R.string.issues_tab_label,
                R.string.early_view_tab_label,
                R.string.virtual_issues_tab_label,
                R.string.accepted_article_tab_label,
                R.string.special_sections_tab_label
            };

    public static final int[] menuBaseItems = new int[]
            {
                R.string.saved_articles_tab_label,
                R.string.global_search_tab_label,
                R.string.settings_tab_label,
                R.string.info_tab_label
            };

    /**
     * It expands the group specified by given section index
     */
    void showJournalSubgroup(int sectionID);

    /**
     * Counterpart of showJournalSubgroup.
     */
    void hideJournalSubGroup();

    /**
     * It removes all highlights from the menu items
     */
    void highlightOff();

    /**
     * It shows the menu item specified in parameter indicating that this was the last
     * selected item.
     * @param id - id of the menu item (e.g. Settings, Global search, etc.)
     */
    void highlightMenuBaseItem(int id);

    /**
     * Highlights a current journal item - either Issues, Early View, Virtual Issues etc.
     * <p/>
     * Takes the menu group id into account i.e. the group that holds that item must be expanded
     */
    void highlightCurrentJournalItem();

    /**
     * Refresh feed lists in the news menu item
     */
    void updateSocietyFeeds();

    /**
     * Refresh journal lists in the menu item "JOURNALS"
     */
    void updateJournalList();

}
