/*
 * Supplies the panel across the top of the app's screens: a toolbar whose title, action menu and
 * navigation button (menu, home, back, close or cancel) change per screen, plus a two-button
 * switch that replaces the title on the saved-articles screen. A screen calls one of the setup
 * methods, which records the current TOOLBAR_TYPE, rebuilds the toolbar menu through setToolbar,
 * sets the title and chooses the visible buttons. Every tap is forwarded to a listener the host
 * supplies through the setters, and each forward is null-checked, so a tap with no listener set
 * does nothing. The setup methods and setTitle use views found in onViewCreated, so they must run
 * only after the fragment's view exists.
 */
package com.bratezo.android.journalApp.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.view.menu.ActionMenuItemView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.bratezo.android.journalApp.R;
import com.bratezo.android.journalApp.base.JournalFragment;
import com.bratezo.android.journalApp.di.components.JasAppComponent;
import com.bratezo.android.journalApp.utils.DeviceUtils;
import com.bratezo.wol.client.android.data.service.ArticleService;
import com.bratezo.wol.client.android.data.service.HomePageService;
import com.bratezo.wol.client.android.data.service.SpecialSectionService;
import com.bratezo.wol.client.android.data.service.VirtualIssueService;
import com.bratezo.wol.client.android.notification.EventList;
import com.bratezo.wol.client.android.settings.Settings;

import javax.inject.Inject;

public class SocietyNavigationPanel extends JournalFragment {

    /**
     * Last type passed to setToolbar. It is null until the first setup call, so before then
     * isSocietyNewsTabActive returns false and getToolbarType returns null.
     */
    private TOOLBAR_TYPE mToolbarType;

    private ImageButton mMenuButton;
    private ImageButton mHomeButton;
    private ImageButton mBackButton;
    private ImageButton mCloseButton;
    private ImageButton mCancelButton;

    private Toolbar mToolbar;

    /**
     * Society and Journals buttons act as a radio pair: the listeners in onViewCreated uncheck the
     * other button and make the checked one unclickable, so the user cannot tap a checked button
     * off.
     */
    private ToggleButton mSocietyToggleButton;
    private ToggleButton mJournalsToggleButton;

    private LinearLayout mSwitch;

    /**
     * Host callbacks for the switch. setupSavedArticles clears them while it sets the checked
     * states itself, so those changes are not reported to the host.
     */
    private CompoundButton.OnCheckedChangeListener mSwitchLeftButtonOnClickListener;
    private CompoundButton.OnCheckedChangeListener mSwitchRightButtonOnClickListener;

    private View.OnClickListener mMenuOnClickListener;
    private View.OnClickListener mHomeOnClickListener;
    private View.OnClickListener mBackOnClickListener;
    private View.OnClickListener mSearchOnClickListener;
    private View.OnClickListener mCloseOnClickListener;
    private View.OnClickListener mCancelOnClickListener;
    private View.OnClickListener mIssueDeleteOnClickListener;
    private View.OnClickListener mOpenInBrowserOnClickListener;
    private View.OnClickListener mSendEmailImageOnClickListener;
    private View.OnClickListener mSendImageOnClickListener;
    private View.OnClickListener mSaveImageOnClickListener;

	/**
	 * Current view mode of the issue list and the virtual issue list. The flags survive menu
	 * rebuilds, so setToolbar uses them to restore the matching icon, and each tap on the
	 * view-mode item flips the matching flag.
	 */
	private boolean isIssueListViewMode;
    private boolean isVirtualIssueListViewMode;

    private OnArticleViewerMenuClickListener mOnArticleViewerMenuClickListener;

    /**
     * Last non-null title given to setupSocietyFeedWithTitle, reused when that method is later
     * called with null.
     */
    private String societyFeedTitle;

    /**
     * Filled by injectMembersWithoutViews; settings supplies the alternate society tab label used
     * for the news title and the switch's left button.
     */
    @Inject
    protected Settings settings;
    @Inject
    protected ArticleService articleService;
    @Inject
    protected HomePageService homePageService;
    @Inject
    protected SpecialSectionService specialSectionService;
    @Inject
    protected VirtualIssueService virtualIssueService;

    /**
     * View of the set-alert action item, found when the article viewer menu is inflated. It is
     * null until then, and setAlertButtonVisibility does nothing while it is null.
     */
    private View alertButton;

    @Override
    protected void injectMembersWithoutViews(JasAppComponent jasAppComponent) {
        jasAppComponent.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.society_journal_panel, container, false);
    }

    /**
     * Looks up every panel view and wires it once. The wrappers read the listener fields at tap
     * time, so hosts may set or replace listeners at any point afterwards.
     */
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mMenuButton = findView(R.id.menu_menu_item);
        mMenuButton.setOnClickListener(v -> {
            if (mMenuOnClickListener != null) {
                mMenuOnClickListener.onClick(v);
            }
        });

        mHomeButton = findView(R.id.home_menu_item);
        mHomeButton.setOnClickListener(v -> {
            if (mHomeOnClickListener != null) {
                mHomeOnClickListener.onClick(v);
            }
        });
        // Only the menu button starts visible; the others stay hidden until a setup method picks
        // the button that screen needs.
        mHomeButton.setVisibility(View.GONE);

        mBackButton = findView(R.id.back_menu_item);
        mBackButton.setOnClickListener(v -> {
            if (mBackOnClickListener != null) {
                mBackOnClickListener.onClick(v);
            }
        });
        mBackButton.setVisibility(View.GONE);

        mCloseButton = findView(R.id.close_menu_item);
        mCloseButton.setOnClickListener(v -> {
            if (mCloseOnClickListener != null) {
                mCloseOnClickListener.onClick(v);
            }
        });
        mCloseButton.setVisibility(View.GONE);

        mCancelButton = findView(R.id.cancel_menu_item);
        mCancelButton.setOnClickListener(v -> {
            if (mCancelOnClickListener != null) {
                mCancelOnClickListener.onClick(v);
            }
        });
        mCancelButton.setVisibility(View.GONE);

        mSwitch = findView(R.id.navigation_panel_switch);

        mSocietyToggleButton = findView(R.id.navigation_panel_switch_left_button);
        // When checked, this clears the partner and locks this button; when unchecked, it unlocks
        // it. Checking Journals also fires this listener with isChecked false, because the
        // Journals listener unchecks Society, so the host's left listener sees that change too.
        mSocietyToggleButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mJournalsToggleButton.setChecked(false);
                mSocietyToggleButton.setClickable(false);
            } else {
                mSocietyToggleButton.setClickable(true);
            }
            if (mSwitchLeftButtonOnClickListener != null) {
                mSwitchLeftButtonOnClickListener.onCheckedChanged(buttonView, isChecked);
            }
        });

        mJournalsToggleButton = findView(R.id.navigation_panel_switch_right_button);
        mJournalsToggleButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mSocietyToggleButton.setChecked(false);
                mJournalsToggleButton.setClickable(false);
            } else {
                mJournalsToggleButton.setClickable(true);
            }
            if (mSwitchRightButtonOnClickListener != null) {
                mSwitchRightButtonOnClickListener.onCheckedChanged(buttonView, isChecked);
            }
        });

        mToolbar = findView(R.id.panel_toolbar);
        mToolbar.setNavigationOnClickListener(v -> {});

        // Maps the ids in whatever menu setToolbar inflated to actions. It returns true for each
        // id handled here and false otherwise, so the toolbar treats unknown items as not
        // consumed. Forwarded View.OnClickListener calls pass null as the view, so those listeners
        // must not use their argument.
        mToolbar.setOnMenuItemClickListener(item -> {
            boolean result = false;
            switch (item.getItemId()) {
                case R.id.search_menu_item:
                    result = true;
                    if (mSearchOnClickListener != null) {
                        mSearchOnClickListener.onClick(null);
                    }
                    break;
                case R.id.issue_viewmode_menu_item:
                    result = true;
                    // The event, the new icon and the flag all come from the flag's value before
                    // it flips. Example: with isIssueListViewMode false, a tap sends
                    // SWITCH_TO_LISTVIEW_MODE_ISSUES, shows the tiles icon and sets the flag true;
                    // the next tap sends the tile-view event, shows the list icon and sets the
                    // flag back to false. The icon thus shows the mode the next tap would choose.
                    mNotificationCenter.sendNotification(isIssueListViewMode ? 
                                                         EventList.SWITCH_TO_TILEVIEW_MODE_ISSUES.getEventName() :
                                                         EventList.SWITCH_TO_LISTVIEW_MODE_ISSUES.getEventName());
                    item.setIcon(getResources().getDrawable(isIssueListViewMode ? R.drawable.listview_button_white : R.drawable.tiles_button_white));
                    isIssueListViewMode = !isIssueListViewMode;
                    break;
                case R.id.virtual_issue_viewmode_menu_item:
                    result = true;
                    // Same toggle as the issue list, but on its own flag, so the two lists keep
                    // separate modes.
                    mNotificationCenter.sendNotification(isVirtualIssueListViewMode ? 
                                                         EventList.SWITCH_TO_TILEVIEW_MODE_VIRTUAL_ISSUES.getEventName() :
                                                         EventList.SWITCH_TO_LISTVIEW_MODE_VIRTUAL_ISSUES.getEventName());
                    item.setIcon(getResources().getDrawable(isVirtualIssueListViewMode ? R.drawable.listview_button_white : R.drawable.tiles_button_white));
                    isVirtualIssueListViewMode = !isVirtualIssueListViewMode;
                    break;
                case R.id.article_view_change_text_size:
                    result = true;
                    if (mOnArticleViewerMenuClickListener != null) {
                        mOnArticleViewerMenuClickListener.onFontSizeClick();
                    }
                    break;
                case R.id.article_view_citation:
                    result = true;
                    if (mOnArticleViewerMenuClickListener != null) {
                        mOnArticleViewerMenuClickListener.onCitationClick();
                    }
                    break;
                case R.id.article_view_set_alert:
                    result = true;
                    if (mOnArticleViewerMenuClickListener != null) {
                        mOnArticleViewerMenuClickListener.onSetAlertClick();
                    }
                    break;
                case R.id.article_view_send_email:
                    result = true;
                    if (mOnArticleViewerMenuClickListener != null) {
                        mOnArticleViewerMenuClickListener.onSendEmailClick();
                    }
                    break;
                case R.id.issue_delete:
                    result = true;
                    if (mIssueDeleteOnClickListener != null) {
                        mIssueDeleteOnClickListener.onClick(null);
                    }
                    break;
                case R.id.feed_item_open_in_browser:
                    result = true;
                    if (mOpenInBrowserOnClickListener != null) {
                        mOpenInBrowserOnClickListener.onClick(null);
                    }
                    break;
                case R.id.send_email_image:
                    result = true;
                    if (mSendEmailImageOnClickListener != null) {
                        mSendEmailImageOnClickListener.onClick(null);
                    }
                    break;
                case R.id.send_image:
                    result = true;
                    if (mSendImageOnClickListener != null) {
                        mSendImageOnClickListener.onClick(null);
                    }
                    break;
                case R.id.save_image: {
                    result = true;
                    if (mSaveImageOnClickListener != null) {
                        mSaveImageOnClickListener.onClick(null);
                    }
                    break;
                }
            }
            return result;
        });
    }

    /**
     * Swaps in the delete menu and the cancel button. The empty title is non-null, so setTitle
     * also hides the switch.
     */
    public void enableIssueListDeleteMode() {
        setToolbar(TOOLBAR_TYPE.ISSUE_LIST_DELETE_MODE);
        setTitle("");
        enableCancelButton();
    }

    /**
     * Restores the plain issue list only while the panel shows the issue list or its delete mode.
     * A call made after the user moved to another screen leaves that screen's toolbar alone.
     */
    public void disableIssueListDeleteMode() {
        if(mToolbarType == TOOLBAR_TYPE.ISSUE_LIST || mToolbarType == TOOLBAR_TYPE.ISSUE_LIST_DELETE_MODE) {
            setupIssueList();
        }
    }

    /**
     * Uses the configured alternate label when it is non-empty, otherwise the news string;
     * setupSavedArticles applies the same fallback to the switch's left button.
     */
    public void setupSocietyNews() {
        setToolbar(TOOLBAR_TYPE.SOCIETY_NEWS);
        String title = settings.getSocietyAlternateTabLabelForSocietyFeedPage();
        if (TextUtils.isEmpty(title)) {
            title = getResources().getString(R.string.news);
        }
        setTitle(title);
        enableMenuButton();
    }

    public void setupJournals() {
        setToolbar(TOOLBAR_TYPE.JOURNALS);
        setTitle(R.string.journals_title);
        enableMenuButton();
    }

    public void setupAcceptedArticles() {
        setToolbar(TOOLBAR_TYPE.ACCEPTED_ARTICLES);
        setTitle(R.string.accepted_articles_title);
        enableMenuAndHomeButton();
    }

    public void setupEarlyViewArticles() {
        setToolbar(TOOLBAR_TYPE.EARLY_VIEW);
        setTitle(R.string.early_view_articles_title);
        enableMenuAndHomeButton();
    }

    public void setupIssueList() {
        setToolbar(TOOLBAR_TYPE.ISSUE_LIST);
        setTitle(R.string.issues_title);
        enableMenuAndHomeButton();
    }

    public void setupVirtualIssueList() {
        setToolbar(TOOLBAR_TYPE.VIRTUAL_ISSUE_LIST);
        setTitle(R.string.virtual_issues_title);
        enableMenuAndHomeButton();
    }

    public void setupSpecialSections() {
        setToolbar(TOOLBAR_TYPE.SPECIAL_SECTIONS);
        setTitle(R.string.special_sections_title);
        enableMenuAndHomeButton();
    }

    public void setupJournalSavedArticles() {
        setToolbar(TOOLBAR_TYPE.JOURNAL_SAVED_ARTICLES);
        setTitle(R.string.saved_articles);
        enableMenuAndHomeButton();
    }

    /**
     * Does nothing when the panel is already on society saved articles, so a repeated call keeps
     * the current switch state, even with a different isJournalsContext. Otherwise the null title
     * shows the switch in place of the title text.
     */
    public void setupSavedArticles(boolean isJournalsContext) {
        if (TOOLBAR_TYPE.SOCIETY_SAVED_ARTICLES != mToolbarType) {
            setToolbar(TOOLBAR_TYPE.SOCIETY_SAVED_ARTICLES);
            setTitle(null);
            String title = settings.getSocietyAlternateTabLabelForSocietyFeedPage();
            if (TextUtils.isEmpty(title)) {
                title = getResources().getString(R.string.news);
            }
            mSocietyToggleButton.setText(title);
            mSocietyToggleButton.setTextOff(title);
            mSocietyToggleButton.setTextOn(title);

            // The host listeners are held aside and the fields nulled, so the setChecked calls
            // below update the pair without reporting to the host. They are restored right after.
            CompoundButton.OnCheckedChangeListener switchLeftButtonOnClickListener =
                    mSwitchLeftButtonOnClickListener;
            CompoundButton.OnCheckedChangeListener switchRightButtonOnClickListener =
                    mSwitchRightButtonOnClickListener;
            mSwitchLeftButtonOnClickListener = null;
            mSwitchRightButtonOnClickListener = null;

            // Each branch checks and locks one button and unchecks and unlocks the other, giving
            // the same state a user tap would leave.
            if (isJournalsContext) {
                mJournalsToggleButton.setChecked(true);
                mJournalsToggleButton.setClickable(false);

                mSocietyToggleButton.setChecked(false);
                mSocietyToggleButton.setClickable(true);
            } else {
                mJournalsToggleButton.setChecked(false);
                mJournalsToggleButton.setClickable(true);

                mSocietyToggleButton.setChecked(true);
                mSocietyToggleButton.setClickable(false);
            }

            mSwitchLeftButtonOnClickListener = switchLeftButtonOnClickListener;
            mSwitchRightButtonOnClickListener = switchRightButtonOnClickListener;

            enableMenuAndHomeButton();
        }
    }

    /**
     * The caller's title is passed straight through, so a null title shows the switch instead of
     * text.
     */
    public void setupSpecialSectionArticles(final String specialSectionTitle) {
        setToolbar(TOOLBAR_TYPE.SPECIAL_SECTION_ARTICLES);
        setTitle(specialSectionTitle);
        enableMenuAndBackButton();
    }

    public void setupSettings() {
        setToolbar(TOOLBAR_TYPE.SETTINGS);
        setTitle(R.string.settings_label);
        enableMenuAndHomeButton();
    }

    public void setupAbout() {
        setToolbar(TOOLBAR_TYPE.ABOUT);
        setTitle(R.string.about_label);
        enableMenuAndHomeButton();
    }

    public void setupGlobalSearch() {
        setToolbar(TOOLBAR_TYPE.GLOBAL_SEARCH);
        setTitle(R.string.search);
        enableMenuButton();
    }

    public void setupIssueToc() {
        setToolbar(TOOLBAR_TYPE.ISSUE_TOC);
        setTitle(R.string.toc_title);
        enableBackButton();
    }

    /**
     * A null title keeps the stored one. If no title was ever stored, the title stays null and
     * setTitle shows the switch instead.
     */
    public void setupSocietyFeedWithTitle(String title) {
        if (title != null) {
            societyFeedTitle = title;
        }
        setToolbar(TOOLBAR_TYPE.SOCIETY_FEED);
        setTitle(societyFeedTitle);
        enableMenuAndHomeButton();
    }

    public void setupSocietyFeedItemWithTitle(String title) {
        setToolbar(TOOLBAR_TYPE.SOCIETY_FEED_ITEM);
        Spanned htmlTitle;
        // API 24 and later take a flags argument, where 0 is the legacy mode; older releases use
        // the one-argument form. Either way only the plain text is kept, and a null title becomes
        // an empty one, which hides the switch.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            htmlTitle = Html.fromHtml(title != null ? title : "", 0);
        } else {
            htmlTitle = Html.fromHtml(title != null ? title : "");
        }

        setTitle(htmlTitle.toString());
        enableMenuAndBackButton();
    }

    /**
     * The listener is stored before the menu is built and replaces any earlier one. It is not
     * cleared when another toolbar type is set, but the article items exist only while this menu
     * is inflated.
     */
    public void setupArticleViewer(String title, OnArticleViewerMenuClickListener listener) {
        mOnArticleViewerMenuClickListener = listener;
        setToolbar(TOOLBAR_TYPE.ARTICLE_VIEWER);
        setTitle(title);
        enableBackButton();
    }

    /**
     * The flag picks one of two figure menus. Both use the close button, which on tablets locks
     * the drawer closed.
     */
    public void setupFigureViewer(boolean isFigureKind) {
        setToolbar(isFigureKind ? TOOLBAR_TYPE.FIGURE_VIEWER_KIND_FIGURE : TOOLBAR_TYPE.FIGURE_VIEWER_KIND_OTHER);
        setTitle(R.string.figure_viewer_title);
        enableCloseButton();
    }

    /**
     * Sets home and back from the flags, then rebuilds the menu of previousToolbarType, which also
     * becomes the current type. setToolbar leaves button visibility alone, so the caller's flags
     * hold, and close and cancel keep whatever visibility they had. A null previousToolbarType
     * makes the switch in setToolbar throw NullPointerException.
     */
    public void setupAdvancedSearch(boolean isEnableHomeButton, boolean isEnableBackButton, TOOLBAR_TYPE previousToolbarType) {
        enableMenu();
        mHomeButton.setVisibility(isEnableHomeButton ? View.VISIBLE : View.GONE);
        mBackButton.setVisibility(isEnableBackButton ? View.VISIBLE : View.GONE);
        setTitle(R.string.advanced_search);
        setToolbar(previousToolbarType);
    }

    public void setMenuOnClickListener(View.OnClickListener onClickListener) {
        mMenuOnClickListener = onClickListener;
    }

    public void setBackOnClickListener(View.OnClickListener onClickListener) {
        mBackOnClickListener = onClickListener;
    }

    public void setHomeOnClickListener(View.OnClickListener onClickListener) {
        mHomeOnClickListener = onClickListener;
    }

    public void setSearchOnClickListener(View.OnClickListener onClickListener) {
        mSearchOnClickListener = onClickListener;
    }

    public void setSwitchLeftButtonOnClickListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        mSwitchLeftButtonOnClickListener = onCheckedChangeListener;
    }

    public void setSwitchRightButtonOnClickListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        mSwitchRightButtonOnClickListener = onCheckedChangeListener;
    }

    public void setCloseOnClickListener(View.OnClickListener onClickListener) {
        mCloseOnClickListener = onClickListener;
    }

    public void setCancelOnClickListener(View.OnClickListener onClickListener) {
        mCancelOnClickListener = onClickListener;
    }

    public void setIssueDeleteOnClickListener(View.OnClickListener onClickListener) {
        mIssueDeleteOnClickListener = onClickListener;
    }

    public void setOpenInBrowserOnClickListener(View.OnClickListener onClickListener) {
        mOpenInBrowserOnClickListener = onClickListener;
    }

    public void setSendEmailImageOnClickListener(View.OnClickListener onClickListener) {
        mSendEmailImageOnClickListener = onClickListener;
    }

    public void setSendImageOnClickListener(View.OnClickListener onClickListener) {
        mSendImageOnClickListener = onClickListener;
    }

    public void setSaveImageOnClickListener(View.OnClickListener onClickListener) {
        mSaveImageOnClickListener = onClickListener;
    }

    public void setIssueViewmodeButtonVisibility(boolean isVisible) {
    }

    /**
     * Applies the change 100 ms later on the view's message queue. The view used is the one found
     * for the most recent article viewer menu.
     */
    public void setAlertButtonVisibility(boolean isVisible) {
        if (alertButton != null) {
            alertButton.postDelayed(() -> alertButton.setVisibility(isVisible ? View.VISIBLE : View.GONE), 100);
        }
    }

    /**
     * True for the four society types: news, feed, feed item and saved articles. Saved articles
     * counts here whichever switch button is checked.
     */
    public boolean isSocietyNewsTabActive() {
        return mToolbarType == TOOLBAR_TYPE.SOCIETY_NEWS || mToolbarType == TOOLBAR_TYPE.SOCIETY_FEED ||
                mToolbarType == TOOLBAR_TYPE.SOCIETY_FEED_ITEM || mToolbarType == TOOLBAR_TYPE.SOCIETY_SAVED_ARTICLES;
    }

    /**
     * Reports whether the home button is shown; it returns false before onViewCreated, while the
     * button is still null.
     */
    public boolean isEnableHomeButtom() {
        if (mHomeButton != null) {
            return mHomeButton.getVisibility() == View.VISIBLE;
        }
        return false;
    }

    /**
     * Same check for the back button, also false before the view exists.
     */
    public boolean isEnableBackButtom() {
        if (mBackButton != null) {
            return mBackButton.getVisibility() == View.VISIBLE;
        }
        return false;
    }

    public TOOLBAR_TYPE getToolbarType() {
        return mToolbarType;
    }

    /**
     * A null title clears the toolbar title and shows the switch. Any non-null title, even an
     * empty one, hides the switch.
     */
    public void setTitle(String title) {
        if (title == null) {
            mToolbar.setTitle(null);
            mSwitch.setVisibility(View.VISIBLE);
        } else {
            mSwitch.setVisibility(View.GONE);
            mToolbar.setTitle(title);
        }
    }

    /**
     * A resource title always hides the switch.
     */
    public void setTitle(int resId) {
        mSwitch.setVisibility(View.GONE);
        mToolbar.setTitle(resId);
    }

    /**
     * Records the type, clears the old menu and inflates the one for this type. Types without a
     * case, such as ISSUE_TOC, end with an empty menu. Title and button visibility are left to the
     * callers.
     */
    private void setToolbar(TOOLBAR_TYPE toolbarType) {
        mToolbarType = toolbarType;

        mToolbar.getMenu().clear();
        switch (toolbarType) {
            case ISSUE_LIST: {
                mToolbar.inflateMenu(R.menu.issues_menu);
                // The icon is set right after inflating so it reflects the stored mode: false
                // shows the list icon, true the tiles icon, matching the toggle in onViewCreated.
                ActionMenuItemView viewModeMenuItem = findView(R.id.issue_viewmode_menu_item);
                viewModeMenuItem.setIcon(getResources().getDrawable(isIssueListViewMode ? R.drawable.tiles_button_white : R.drawable.listview_button_white));
                break;
            }
            case VIRTUAL_ISSUE_LIST: {
                mToolbar.inflateMenu(R.menu.virtual_issues_menu);
                ActionMenuItemView viewModeMenuItem = findView(R.id.virtual_issue_viewmode_menu_item);
                viewModeMenuItem.setIcon(getResources().getDrawable(isVirtualIssueListViewMode ? R.drawable.tiles_button_white : R.drawable.listview_button_white));
                break;
            }
            case SOCIETY_NEWS:
            case JOURNALS:
            case ACCEPTED_ARTICLES:
            case EARLY_VIEW:
            case SPECIAL_SECTIONS:
            case JOURNAL_SAVED_ARTICLES:
            case SOCIETY_SAVED_ARTICLES:
            case SPECIAL_SECTION_ARTICLES:
            case SETTINGS:
            case ABOUT:
            case SOCIETY_FEED:
            case GLOBAL_SEARCH:
                mToolbar.inflateMenu(R.menu.search_menu);
                break;
            case ARTICLE_VIEWER:
                mToolbar.inflateMenu(R.menu.article_view_menu);
                // Keeps the alert action's view so setAlertButtonVisibility can show or hide it
                // later.
                alertButton = findView(R.id.article_view_set_alert);
                break;
            case FIGURE_VIEWER_KIND_FIGURE:
                mToolbar.inflateMenu(R.menu.figure_viewer_menu);
                break;
            case FIGURE_VIEWER_KIND_OTHER:
                mToolbar.inflateMenu(R.menu.figure_viewer_menu_kind_other);
                break;
            case ISSUE_LIST_DELETE_MODE:
                mToolbar.inflateMenu(R.menu.issues_edit);
                break;
            case SOCIETY_FEED_ITEM:
                mToolbar.inflateMenu(R.menu.feed_item_menu);
                break;
        }
    }

    /**
     * Each enable helper shows only its own buttons and hides the rest of back, home, close and
     * cancel, so changing screens leaves no button from the previous screen visible.
     */
    private void enableMenuButton() {
        enableMenu();
        mBackButton.setVisibility(View.GONE);
        mHomeButton.setVisibility(View.GONE);
        mCloseButton.setVisibility(View.GONE);
        mCancelButton.setVisibility(View.GONE);
    }

    /**
     * Back alone, with the menu hidden and, on tablets, the drawer locked closed.
     */
    private void enableBackButton() {
        disableMenu();
        mBackButton.setVisibility(View.VISIBLE);
        mHomeButton.setVisibility(View.GONE);
        mCloseButton.setVisibility(View.GONE);
        mCancelButton.setVisibility(View.GONE);
    }

    private void enableCloseButton() {
        disableMenu();
        mBackButton.setVisibility(View.GONE);
        mHomeButton.setVisibility(View.GONE);
        mCloseButton.setVisibility(View.VISIBLE);
        mCancelButton.setVisibility(View.GONE);
    }

    private void enableCancelButton() {
        disableMenu();
        mBackButton.setVisibility(View.GONE);
        mHomeButton.setVisibility(View.GONE);
        mCloseButton.setVisibility(View.GONE);
        mCancelButton.setVisibility(View.VISIBLE);
    }

    /**
     * Menu plus home, the layout most list screens use.
     */
    private void enableMenuAndHomeButton() {
        enableMenu();
        mBackButton.setVisibility(View.GONE);
        mHomeButton.setVisibility(View.VISIBLE);
        mCloseButton.setVisibility(View.GONE);
        mCancelButton.setVisibility(View.GONE);
    }

    private void enableMenuAndBackButton() {
        enableMenu();
        mBackButton.setVisibility(View.VISIBLE);
        mHomeButton.setVisibility(View.GONE);
        mCloseButton.setVisibility(View.GONE);
        mCancelButton.setVisibility(View.GONE);
    }

    /**
     * On tablets, showing the menu button also unlocks the drawer, and disableMenu locks it
     * closed. The activity must hold a DrawerLayout with id main_activity_layout, or the cast or
     * the call fails. On other devices only the button changes.
     */
    private void enableMenu() {
        mMenuButton.setVisibility(View.VISIBLE);
        if (DeviceUtils.isTablet(getContext())) {
            DrawerLayout mainLayout = (DrawerLayout) getActivity().findViewById(R.id.main_activity_layout);
            mainLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }

    private void disableMenu() {
        mMenuButton.setVisibility(View.GONE);
        if (DeviceUtils.isTablet(getContext())) {
            DrawerLayout mainLayout = (DrawerLayout) getActivity().findViewById(R.id.main_activity_layout);
            mainLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    /**
     * Callbacks for the four article viewer actions. They are set through setupArticleViewer and
     * called from the toolbar menu handler when the listener is not null.
     */
    public interface OnArticleViewerMenuClickListener {
        void onFontSizeClick();
        void onCitationClick();
        void onSendEmailClick();
        void onSetAlertClick();
    }

    /**
     * Screens the panel can be set up for. setToolbar maps each one to a menu, and
     * isSocietyNewsTabActive treats four of them as society screens.
     */
    public enum TOOLBAR_TYPE {
        SOCIETY_NEWS,
        JOURNALS,
        EARLY_VIEW,
        ACCEPTED_ARTICLES,
        ISSUE_LIST,
        VIRTUAL_ISSUE_LIST,
        SOCIETY_SAVED_ARTICLES,
        SPECIAL_SECTION_ARTICLES,
        SETTINGS,
        ABOUT,
        ISSUE_TOC,
        SOCIETY_FEED,
        ARTICLE_VIEWER,
        FIGURE_VIEWER_KIND_FIGURE,
        FIGURE_VIEWER_KIND_OTHER,
        JOURNAL_SAVED_ARTICLES,
        SPECIAL_SECTIONS,
        SOCIETY_FEED_ITEM,
        GLOBAL_SEARCH,
        ISSUE_LIST_DELETE_MODE
    }

}
