/*
 * Builds a phone menu from three rows of fixed item tiles and a row of journal selector tiles, all
 * sized from the screen's width in portrait terms. One field, selectedDoi, decides which journal
 * tile is highlighted and which of the five journal-section tiles are visible. It is read from
 * settings when the view is created, then changed by taps and by notifications from
 * NotificationCenter. Tapping a section tile asks to switch journal through GO_TO_JOURNAL and
 * stores the section type; the navigation itself runs when a SET_CURRENT_JOURNAL notification is
 * processed. The other tiles close the menu and navigate straight away through MainActivity.
 */
package com.bratezo.android.journalApp.fragment.tabs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bratezo.android.journalApp.R;
import com.bratezo.android.journalApp.base.JournalFragment;
import com.bratezo.android.journalApp.base.MainActivity;
import com.bratezo.android.journalApp.di.components.JasAppComponent;
import com.bratezo.android.journalApp.utils.DeviceUtils;
import com.bratezo.wol.client.android.data.dao.JournalDao;
import com.bratezo.wol.client.android.data.manager.ImportManager;
import com.bratezo.wol.client.android.data.service.JournalService;
import com.bratezo.wol.client.android.domain.DOI;
import com.bratezo.wol.client.android.domain.entity.JournalMO;
import com.bratezo.wol.client.android.journalApp.theme.ColorUtils;
import com.bratezo.wol.client.android.journalApp.theme.DynamicThemeJournalItem;
import com.bratezo.wol.client.android.log.Logger;
import com.bratezo.wol.client.android.notification.EventList;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.notification.NotificationProcessor;
import com.bratezo.wol.client.android.notification.ParamsBuilder;
import com.bratezo.wol.client.android.notification.ParamsReader;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Fragment hosting the menu; views are looked up in onViewCreated and services injected in
 * injectMembersWithoutViews, so the helper methods assume the view already exists.
 */
public class SmartphoneMenuFragment extends JournalFragment {

    private static final String TAG = SmartphoneMenuFragment.class.getSimpleName();

    /**
     * Type codes shared by SmartphoneItemButton.type, the pending-click field and
     * actionProceedClick; 6 to 10 are the journal-section tiles that need a selected journal, 0 to
     * 5 navigate directly.
     */
    private static final int JOURNAL_HOME = 0;
    private static final int SOCIETY_HOME = 1;
    private static final int ABOUT = 2;
    private static final int SETTINGS = 3;
    private static final int SAVED = 4;
    private static final int SEARCH = 5;
    private static final int ISSUES = 6;
    private static final int EARLY_VIEW = 7;
    private static final int ACCEPTED = 8;
    private static final int SPECIAL_SECTIONS = 9;
    private static final int VIRTUAL_ISSUES = 10;

    /**
     * Background colors given to every JournalButton as its colorOn (used while checked) and
     * colorOff (used while unchecked).
     */
    private final int COLOR_BASE_BGR = ColorUtils.parseHexColor("#505050");
    private final int COLOR_UNSELECTED_BGR = ColorUtils.parseHexColor("#808080");

    private LinearLayout mSubjournalButtonsLayout1;
    private LinearLayout mSubjournalButtonsLayout2;
    private LinearLayout mItemsButtonsLayout;
    private LinearLayout mJournalButtonsLayout;
    private LinearLayout rootView;

    private SmartphoneItemButton issuesButton;
    private SmartphoneItemButton earlyViewButton;
    private SmartphoneItemButton acceptedButton;
    private SmartphoneItemButton specialSectionButton;
    private SmartphoneItemButton virtualIssuesButton;
    private SmartphoneItemButton societyHomeButton;
    private String selectedDoi;

    /**
     * Section type waiting for the journal switch, or -1 when nothing is pending; only ISSUES
     * through VIRTUAL_ISSUES lead to navigation in currentJournalChangedProcessor.
     */
    private int typeProceedClickJournalItemButton; //to change journal before proceed

    @Inject
    protected ImageLoader imageLoader;
    @Inject
    protected ImportManager importManager;

    private ImageView mCloseButton;

    /**
     * Pixel sizes recomputed by updateSizes and read by both inner tile classes; DP is the number
     * of pixels in one density-independent pixel.
     */
    private int DP;
    private int SMALL_BUTTON_WIDTH;
    private int BIG_BUTTON_WIDTH;
    private int JOURNAL_BUTTON_WIDTH;
    /**
     * Text sizes as fractions of a tile width, applied in pixels, e.g. 0.18 of a 180 px tile gives
     * 32.4 px text.
     */
    private final float MEDIUM_TEXT_SIZE = 0.18f;
    private final float SMALL_TEXT_SIZE = 0.12f;

    /**
     * Visibility flag kept for callers; within this class it is only written by setShown.
     */
    private boolean isShown;


    public boolean isShown() {
        return isShown;
    }

    public void setShown(boolean shown) {
        isShown = shown;
    }

    @Inject
    protected JournalService journalService;

    @Inject
    protected JournalDao journalDao;

    @Inject
    protected NotificationCenter mNotificationCenter;

    /**
     * Runs on SET_CURRENT_JOURNAL: takes the journal DOI from the notification, refreshes the
     * highlight and section tiles, then runs any pending section navigation once, resetting the
     * pending type to -1.
     */
    private NotificationProcessor currentJournalChangedProcessor = new NotificationProcessor() {
        @Override
        public void processNotification(Map<String, Object> params) {
            ParamsReader reader = new ParamsReader(params);
            selectedDoi = reader.getJournalDoi();
            updateSubjournalButtons(selectedDoi);
            updateJournalButtonsStatus();
            // -1 and any other value fall through, so a journal change not started by a section
            // tap causes no navigation.
            switch (typeProceedClickJournalItemButton) {
                case ISSUES:
                case EARLY_VIEW:
                case ACCEPTED:
                case SPECIAL_SECTIONS:
                case VIRTUAL_ISSUES:
                    actionProceedClick(typeProceedClickJournalItemButton);
                    typeProceedClickJournalItemButton = -1;
                    break;
            }
        }
    };

    /**
     * Shared by the five feed and list update events; refreshes section visibility only when the
     * update concerns the selected journal.
     */
    private final NotificationProcessor updateFeedSuccessProcessor = new NotificationProcessor () {
        @Override
        public void processNotification(Map params) {
            ParamsReader reader = new ParamsReader(params);
            String doiOfUpdatedJournal = reader.getJournalDoi();
            // Both DOIs must be non-null, so updates arriving while no journal is selected are
            // ignored.
            if(doiOfUpdatedJournal != null && selectedDoi != null
                    && selectedDoi.equals(doiOfUpdatedJournal)) {
                updateSubjournalButtons(doiOfUpdatedJournal);
            }
        }
    };

    /**
     * Rebuilds the journal row from the active journals, so sizes are recomputed for the new tiles
     * and the highlight and section tiles are reapplied, since setJournalButtons hides all section
     * tiles.
     */
    private NotificationProcessor journalHiddenStatusChangedProcessor = new NotificationProcessor() {
        @Override
        public void processNotification(Map<String, Object> params) {
            setJournalButtons();
            updateSizes();
            updateJournalButtonsStatus();
            updateSubjournalButtons(selectedDoi);
        }
    };

    @Override
    protected void injectMembersWithoutViews(JasAppComponent jasAppComponent) {
        jasAppComponent.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.smartphone_menu, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each subscription here is matched by an unsubscribe of the same processor in
        // onDestroyView; one processor serves five update events.
        mNotificationCenter.subscribeToNotification(EventList.SET_CURRENT_JOURNAL.toString(), currentJournalChangedProcessor);
        mNotificationCenter.subscribeToNotification(EventList.EARLY_VIEW_FEED_UPDATED.toString(), updateFeedSuccessProcessor);
        mNotificationCenter.subscribeToNotification(EventList.ACCEPTED_ARTICLE_FEED_UPDATED.toString(), updateFeedSuccessProcessor);
        mNotificationCenter.subscribeToNotification(EventList.ISSUE_LIST_UPDATED.toString(), updateFeedSuccessProcessor);
        mNotificationCenter.subscribeToNotification(EventList.VIRTUAL_ISSUE_LIST_UPDATED.toString(), updateFeedSuccessProcessor);
        mNotificationCenter.subscribeToNotification(EventList.SPECIAL_SECTIONS_UPDATED.toString(), updateFeedSuccessProcessor);
        mNotificationCenter.subscribeToNotification(
                EventList.JOURNAL_HIDDEN_STATUS_CHANGED.getEventName(),
                journalHiddenStatusChangedProcessor);

        rootView = findView(R.id.smartphone_root);
        // Consuming every touch on the root keeps taps from reaching views beneath the menu.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        mSubjournalButtonsLayout1 = findView(R.id.big_icons_line1);
        mSubjournalButtonsLayout2 = findView(R.id.big_icons_line2);
        mJournalButtonsLayout = findView(R.id.journals_buttons_layout);
        mItemsButtonsLayout = findView(R.id.big_icons_line3);
        mCloseButton = findView(R.id.smart_menu_close);
        mCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).closeSmartphoneMenu();
            }
        });

        // May be null; setJournalButtons then picks a journal when any are active.
        selectedDoi = mSettings.getCurrentJournalDoi();

        // Order matters: setItemsButtons creates the section tiles that setJournalButtons hides,
        // updateSizes needs every tile already added to its row, and the status update needs the
        // journal tiles.
        setItemsButtons();
        setJournalButtons();
        updateSizes();
        updateJournalButtonsStatus();
        // With a journal known, show its sections from stored data and ask ImportManager to
        // refresh each of its five feeds.
        if(selectedDoi != null) {
            updateSubjournalButtons(selectedDoi);
            importManager.updateEarlyViewFeedWithJournalDOI(selectedDoi);
            importManager.updateIssueListWithJournalDOI(selectedDoi);
            importManager.updateVirtualIssueListWithJournalDOI(selectedDoi);
            importManager.updateSpecialSectionListWithJournalDOI(selectedDoi);
            importManager.updateAcceptedArticleFeedWithJournalDOI(selectedDoi);
        }
        // Reset after setJournalButtons, which may already have sent GO_TO_JOURNAL, so no section
        // navigation left from earlier is pending when the view starts.
        typeProceedClickJournalItemButton = -1;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops all three processors so later notifications don't reach the views of a destroyed
        // layout.
        mNotificationCenter.unSubscribeFromNotification(currentJournalChangedProcessor);
        mNotificationCenter.unSubscribeFromNotification(updateFeedSuccessProcessor);
        mNotificationCenter.unSubscribeFromNotification(journalHiddenStatusChangedProcessor);
    }

    /**
     * Derives every tile size from one screen dimension and pushes it to all tiles; tiles must
     * already be children of their LinearLayouts because their updateSizes reads or casts the
     * layout params.
     */
    private void updateSizes () {
        // Pixels per dp from the display density, e.g. 3 at a density of 3.0.
        DP = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getContext().getResources().getDisplayMetrics());
        // Landscape uses heightPixels, so the value is taken from the same screen side in both
        // orientations, e.g. 1080 for a 1080x1920 display.
        int screenWidth = (DeviceUtils.isPortrait(getContext())) ? getContext().getResources().getDisplayMetrics().widthPixels : getContext().getResources().getDisplayMetrics().heightPixels;
        // Integer division: with 1080 px, small is 180, big is 2160 / 7 = 308 and journal is 270.
        SMALL_BUTTON_WIDTH = screenWidth / 6;
        BIG_BUTTON_WIDTH = screenWidth * 2 / 7;
        JOURNAL_BUTTON_WIDTH = screenWidth / 4;

        for (int i = 0; i < mSubjournalButtonsLayout1.getChildCount(); i++) {
            SmartphoneItemButton button = (SmartphoneItemButton) mSubjournalButtonsLayout1.getChildAt(i);
            button.updateSizes();
        }
        // Each section row is kept at least one pixel taller than a big tile, e.g. 309 for 308.
        mSubjournalButtonsLayout1.setMinimumHeight(BIG_BUTTON_WIDTH + 1);
        for (int i = 0; i < mSubjournalButtonsLayout2.getChildCount(); i++) {
            SmartphoneItemButton button = (SmartphoneItemButton) mSubjournalButtonsLayout2.getChildAt(i);
            button.updateSizes();
        }
        mSubjournalButtonsLayout2.setMinimumHeight(BIG_BUTTON_WIDTH + 1);
        updateJournalButtonSizes();
        for (int i = 0; i < mItemsButtonsLayout.getChildCount(); i++) {
            SmartphoneItemButton button = (SmartphoneItemButton) mItemsButtonsLayout.getChildAt(i);
            button.updateSizes();
        }
    }

    /**
     * When an animation resource is supplied, closing the search menu happens at the end of that
     * animation; with none, the superclass default is returned.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation animation;
        if (nextAnim > 0) {
            animation = AnimationUtils.loadAnimation(getActivity(), nextAnim);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    ((MainActivity) getActivity()).closeSearchMenu();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        } else {
            animation = super.onCreateAnimation(transit, enter, nextAnim);
        }
        return animation;
    }

    /**
     * Rebuilds the journal selector row from the active journals and reconciles selectedDoi with
     * it: a DOI not in the list is dropped and the first journal is selected through
     * proceedClickJournalButton. With an empty list no tile is added and selectedDoi stays as it
     * was.
     */
    private void setJournalButtons() {
        List<JournalMO> journals = journalService.getActiveJournals();
        String newSelectedDoi = null;
        // All section tiles are hidden first; callers must call updateSubjournalButtons afterwards
        // to show the ones the journal supports. These fields come from setItemsButtons, which
        // must have run before.
        earlyViewButton.setVisibility(View.GONE);
        acceptedButton.setVisibility(View.GONE);
        issuesButton.setVisibility(View.GONE);
        virtualIssuesButton.setVisibility(View.GONE);
        specialSectionButton.setVisibility(View.GONE);

        // Old tiles are discarded; new ones start checked and are corrected by
        // updateJournalButtonsStatus.
        mJournalButtonsLayout.removeAllViews();
        if (!journals.isEmpty()) {
            // A single journal needs no selector: the row is hidden and that journal becomes
            // selected without sending GO_TO_JOURNAL.
            if (journals.size() == 1) {
                mJournalButtonsLayout.setVisibility(View.GONE);
                newSelectedDoi = journals.get(0).getDoi();
            } else {
                mJournalButtonsLayout.setVisibility(View.VISIBLE);
                Context context = getContext();
                int defColor = mTheme.getMainColor();
                for (JournalMO journal : journals) {
                    JournalButton btn = new JournalButton(context);
                    int colorOval = defColor;
                    DynamicThemeJournalItem item = mTheme.getDynamicThemeJournalItem(journal.getDoi());
                    // With theme data the oval color comes from its hex value, and a parsed 0
                    // falls back to the theme main color; if parsing or setup throws, the message
                    // is logged and this journal gets no tile.
                    if (item != null) {
                        try {
                            colorOval = ColorUtils.parseHexColor(item.getColorHEX());
                            String acronym = (item.getAcronym() == null) ? journal.getAcronym() : item.getAcronym();
                            btn.setParams(journal.getDoi(),
                                    item,
                                    acronym,
                                    journal.getShortName(),
                                    COLOR_BASE_BGR,
                                    COLOR_UNSELECTED_BGR,
                                    (colorOval == 0) ? defColor : colorOval);
                            btn.setChecked(true);
                            mJournalButtonsLayout.addView(btn);
                        } catch (Exception e) {
                            Logger.i("SmartphoneMenuFragment : ", e.getMessage());
                        }
                    } else {
                        btn.setParams(journal.getDoi(),
                                null,
                                journal.getAcronym(),
                                journal.getShortName(),
                                COLOR_BASE_BGR,
                                COLOR_UNSELECTED_BGR,
                                colorOval);
                        btn.setChecked(true);
                        mJournalButtonsLayout.addView(btn);
                    }
                    // Keep the current selection only if it is still among the active journals.
                    if (selectedDoi != null && selectedDoi.equals(journal.getDoi())) {
                        newSelectedDoi = selectedDoi;
                    }
                }
            }
            selectedDoi = newSelectedDoi;
            // Example: the stored DOI is not in the active list, so newSelectedDoi stays null and
            // the first active journal is selected and announced.
            if (selectedDoi == null) {
                proceedClickJournalButton(journals.get(0).getDoi());
            }
        }
    }

    private void updateJournalButtonSizes() {
        for (int i = 0; i < mJournalButtonsLayout.getChildCount(); i++) {
            JournalButton button = (JournalButton) mJournalButtonsLayout.getChildAt(i);
            button.updateSizes();
        }
    }

    /**
     * Creates the eleven fixed tiles: three section tiles in the first row, two in the second and
     * six direct items in the third. Each row is cleared first so repeated calls add no
     * duplicates; only tiles whose visibility changes later are kept in fields.
     */
    private void setItemsButtons() {

        Context context = getContext();

        mSubjournalButtonsLayout1.removeAllViews();
        issuesButton = new SmartphoneItemButton(context, ISSUES);
        mSubjournalButtonsLayout1.addView(issuesButton);
        earlyViewButton = new SmartphoneItemButton(context, EARLY_VIEW);
        mSubjournalButtonsLayout1.addView(earlyViewButton);
        acceptedButton = new SmartphoneItemButton(context, ACCEPTED);
        mSubjournalButtonsLayout1.addView(acceptedButton);


        mSubjournalButtonsLayout2.removeAllViews();
        specialSectionButton = new SmartphoneItemButton(context, SPECIAL_SECTIONS);
        mSubjournalButtonsLayout2.addView(specialSectionButton);
        virtualIssuesButton = new SmartphoneItemButton(context, VIRTUAL_ISSUES);
        mSubjournalButtonsLayout2.addView(virtualIssuesButton);

        mItemsButtonsLayout.removeAllViews();
        mItemsButtonsLayout.addView(new SmartphoneItemButton(context, JOURNAL_HOME));
        societyHomeButton = new SmartphoneItemButton(context, SOCIETY_HOME);
        mItemsButtonsLayout.addView(societyHomeButton);
        mItemsButtonsLayout.addView(new SmartphoneItemButton(context, ABOUT));
        mItemsButtonsLayout.addView(new SmartphoneItemButton(context, SETTINGS));
        mItemsButtonsLayout.addView(new SmartphoneItemButton(context, SAVED));
        mItemsButtonsLayout.addView(new SmartphoneItemButton(context, SEARCH));
    }

    /**
     * When the fragment is shown again, society visibility comes from MainActivity and the journal
     * row is rebuilt from the current active journals; only journal tiles get new sizes because
     * the item tiles are not recreated.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            societyHomeButton.setVisibility(
                    ((MainActivity) getActivity()).needToShowSociety()
                            ? View.VISIBLE
                            : View.GONE);
            setJournalButtons();
            updateJournalButtonSizes();
            updateJournalButtonsStatus();
            updateSubjournalButtons(selectedDoi);
        }
    }

    /**
     * Single path for selecting a journal: stores the DOI, refreshes the highlight and the section
     * tiles, then broadcasts GO_TO_JOURNAL with the DOI. A null DOI does nothing.
     */
    private void proceedClickJournalButton(String doi) {
        if (doi != null) {
            selectedDoi = doi;
            updateJournalButtonsStatus();
            updateSubjournalButtons(selectedDoi);

            ParamsBuilder paramsBuilder = new ParamsBuilder().withJournalDoi(doi);
            mNotificationCenter.sendNotification(EventList.GO_TO_JOURNAL.toString(), paramsBuilder.get());
        }
    }

    /**
     * One menu tile; its type fixes the icon, label, click action and sizing rule. Section tiles
     * (6 to 10) are large squares, the others small.
     */
    private class SmartphoneItemButton extends LinearLayout {

        private int type;
        private ImageView imageView;
        private TextView textView;

        public SmartphoneItemButton(Context context, int type) {
            super(context);
            this.type = type;
            // inflate with this as parent attaches the item layout, so the returned view is this
            // tile itself.
            View rootView = inflate(context, R.layout.smartphone_menu_item, this);

            imageView = (ImageView) rootView.findViewById(R.id.smart_menu_image);
            // Icon and label both run the same action, so a tap on either works.
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    proceedClick();
                }
            });
            textView = (TextView) rootView.findViewById(R.id.smart_menu_text);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    proceedClick();
                }
            });

            switch (type) {
                case JOURNAL_HOME:
                    imageView.setImageResource(R.drawable.home_on);
                    textView.setText(R.string.smartphone_item_home);
                    break;
                case SOCIETY_HOME:
                    imageView.setImageResource(R.drawable.icon_alert);
                    textView.setText(R.string.smartphone_item_society);
                    break;
                case ABOUT:
                    imageView.setImageResource(R.drawable.about_on);
                    textView.setText(R.string.smartphone_item_about);
                    break;
                case SETTINGS:
                    imageView.setImageResource(R.drawable.settings_on);
                    textView.setText(R.string.smartphone_item_settings);
                    break;
                case SAVED:
                    imageView.setImageResource(R.drawable.saved_articles_on);
                    textView.setText(R.string.smartphone_item_saved);
                    break;
                case SEARCH:
                    imageView.setImageResource(R.drawable.global_search_on);
                    textView.setText(R.string.smartphone_item_search);
                    break;
                case ISSUES:
                    // Section tiles get the unselected background on both the tile and its icon.
                    setBackgroundResource(R.color.search_unselected_background);
                    imageView.setImageResource(R.drawable.issues_on);
                    imageView.setBackgroundResource(R.color.search_unselected_background);
                    textView.setText(R.string.issues_tab_label);
                    break;
                case EARLY_VIEW:
                    setBackgroundResource(R.color.search_unselected_background);
                    imageView.setImageResource(R.drawable.early_view_on);
                    imageView.setBackgroundResource(R.color.search_unselected_background);
                    textView.setText(R.string.early_view_tab_label);
                    break;
                case ACCEPTED:
                    setBackgroundResource(R.color.search_unselected_background);
                    imageView.setImageResource(R.drawable.early_view_on);
                    imageView.setBackgroundResource(R.color.search_unselected_background);
                    textView.setText(R.string.accepted_article_tab_label);
                    break;
                case SPECIAL_SECTIONS:
                    setBackgroundResource(R.color.search_unselected_background);
                    imageView.setImageResource(R.drawable.special_sections_on);
                    imageView.setBackgroundResource(R.color.search_unselected_background);
                    textView.setText(R.string.special_sections_tab_label);
                    break;
                case VIRTUAL_ISSUES:
                    setBackgroundResource(R.color.search_unselected_background);
                    imageView.setImageResource(R.drawable.issues_on);
                    imageView.setBackgroundResource(R.color.search_unselected_background);
                    textView.setText(R.string.virtual_issues_tab_label);
                    break;
                // Unknown type codes get a placeholder label and no icon.
                default:
                    textView.setText("Unknown button");
                    break;
            }
        }

        /**
         * Section tiles first need a journal: the highlighted journal tile if any, else the first
         * active journal; the type is stored as pending, the journal is selected, and navigation
         * waits for SET_CURRENT_JOURNAL. Other tiles navigate at once.
         */
        private void proceedClick() {
            switch (type) {
                case ISSUES:
                case EARLY_VIEW:
                case ACCEPTED:
                case SPECIAL_SECTIONS:
                case VIRTUAL_ISSUES:
                    String doi;
                    // With one active journal the selector row has no children, so this is null
                    // and the first active journal is used, which is that same journal.
                    JournalButton selectedJournalButton = findSelectedJournal();
                    if (selectedJournalButton == null) {
                        List<JournalMO> journals = journalService.getActiveJournals();
                        // No active journals means nothing to open, so the tap is ignored.
                        if (journals.isEmpty()) return;
                        doi = journals.get(0).getDoi();
                    } else {
                        doi = selectedJournalButton.doi;
                    }
                    // Stored before the journal switch so currentJournalChangedProcessor finds it
                    // when a SET_CURRENT_JOURNAL notification is processed, even one delivered
                    // during the call.
                    typeProceedClickJournalItemButton = type;
                    proceedClickJournalButton(doi);
                    break;
                default:
                    actionProceedClick(type);
            }
        }

        /**
         * Applies the fragment's current pixel sizes, so it must run after those fields are set;
         * unknown types are left unchanged.
         */
        public void updateSizes() {
            int offset;
            switch (type) {
                case JOURNAL_HOME:
                case SOCIETY_HOME:
                case ABOUT:
                case SETTINGS:
                case SAVED:
                case SEARCH:
                    // Small tile: 10 dp padding on each side and a square icon filling the rest,
                    // e.g. DP 3 and 180 px give padding 30 and a 120 px icon; the label is 0.18 of
                    // 180 = 32.4 px.
                    int padding = 10 * DP;
                    setPadding(padding, padding, padding, padding);
                    imageView.getLayoutParams().width = SMALL_BUTTON_WIDTH - (2 * padding);
                    imageView.getLayoutParams().height = SMALL_BUTTON_WIDTH - (2 * padding);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (MEDIUM_TEXT_SIZE * SMALL_BUTTON_WIDTH));
                    break;
                case ISSUES:
                case EARLY_VIEW:
                case ACCEPTED:
                case SPECIAL_SECTIONS:
                case VIRTUAL_ISSUES:
                    // Big tile: the icon has the small-tile size and equal side margins, e.g. (308
                    // - 180) / 2 = 64 px.
                    offset = (BIG_BUTTON_WIDTH - SMALL_BUTTON_WIDTH) / 2;

                    // The cast holds because the tile sits in a LinearLayout row; a 1 dp left and
                    // top margin separates neighbouring tiles.
                    LinearLayout.LayoutParams buttonLayoutParams = (LinearLayout.LayoutParams) getLayoutParams();
                    buttonLayoutParams.width = BIG_BUTTON_WIDTH;
                    buttonLayoutParams.height = BIG_BUTTON_WIDTH;
                    buttonLayoutParams.setMargins(DP * 1, DP * 1, 0, 0);
                    setLayoutParams(buttonLayoutParams);

                    LinearLayout.LayoutParams imageLayoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                    // The top margin is reduced by the label text size: 64 - (int) 32.4 = 32 px in
                    // the example.
                    imageLayoutParams.setMargins(offset, offset - (int) (MEDIUM_TEXT_SIZE * SMALL_BUTTON_WIDTH), offset, 0);
                    imageLayoutParams.width = SMALL_BUTTON_WIDTH;
                    imageLayoutParams.height = SMALL_BUTTON_WIDTH;
                    imageView.setLayoutParams(imageLayoutParams);

                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (MEDIUM_TEXT_SIZE * SMALL_BUTTON_WIDTH));
                    break;
            }
        }
    }

    /**
     * Sets the inverted checked flag: a tile is checked when it is not the selected journal, and
     * every tile is checked while selectedDoi is null. findSelectedJournal relies on this.
     */
    private void updateJournalButtonsStatus() {
        boolean isChecked;
        for (int i = 0; i < mJournalButtonsLayout.getChildCount(); i++) {
            JournalButton button = (JournalButton) mJournalButtonsLayout.getChildAt(i);
            isChecked = (selectedDoi == null || !selectedDoi.equals(button.getDoi()));
            button.setChecked(isChecked);
        }
    }

    /**
     * Returns the first unchecked tile, which is the selected journal, or null when none matches
     * or the row is empty.
     */
    private JournalButton findSelectedJournal() {
        for (int i = 0; i < mJournalButtonsLayout.getChildCount(); i++) {
            JournalButton button = (JournalButton) mJournalButtonsLayout.getChildAt(i);
            if (!button.isChecked()) return button;
        }
        return null;
    }

    /**
     * Shows each of the five section tiles only if the journal's stored flag allows it. Any
     * exception, such as one from the DOI constructor or a null journal from getJournal, hides all
     * five and is logged.
     */
    private void updateSubjournalButtons(String journalDoi) {
        DOI doi;
        try {
            doi = new DOI(journalDoi);
            JournalMO journal = journalService.getJournal(doi);
            earlyViewButton.setVisibility(journal.isHasEarlyView() ? View.VISIBLE : View.GONE);
            acceptedButton.setVisibility(journal.isHasAccepted() ? View.VISIBLE : View.GONE);
            issuesButton.setVisibility(journal.isHasIssues() ? View.VISIBLE : View.GONE);
            virtualIssuesButton.setVisibility(journal.isHasVirtualIssues() ? View.VISIBLE : View.GONE);
            specialSectionButton.setVisibility(journal.isHasSpecialSection() ? View.VISIBLE : View.GONE);
        } catch (Exception ex) {
            earlyViewButton.setVisibility(View.GONE);
            acceptedButton.setVisibility(View.GONE);
            issuesButton.setVisibility(View.GONE);
            virtualIssuesButton.setVisibility(View.GONE);
            specialSectionButton.setVisibility(View.GONE);
            Logger.s("updateSubjournalButtons", ex.getMessage());
        }
    }

    /**
     * Closes the menu, then navigates by type through MainActivity; does nothing when no activity
     * is attached. Unknown types only close the menu.
     */
    private void actionProceedClick(int type) {
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity != null) {
            mainActivity.closeSmartphoneMenu();
            switch (type) {
                case JOURNAL_HOME:
                    mainActivity.navigateToJournalsHome();
                    // Journal home also broadcasts GO_TO_JOURNAL_HOME besides navigating.
                    mNotificationCenter.sendNotification(EventList.GO_TO_JOURNAL_HOME.getEventName());
                    break;
                case SOCIETY_HOME:
                    mainActivity.navigateToSocietyHome(true);
                    break;
                case ABOUT:
                    mainActivity.navigateToJournalAbout();
                    break;
                case SETTINGS:
                    mainActivity.navigateToJournalSettings();
                    break;
                case SAVED:
                    mainActivity.navigateToSavedArticles();
                    break;
                case SEARCH:
                    mainActivity.navigateToJournalSearchResultAndShowSearchMenu();
                    break;
                case ISSUES:
                    mainActivity.navigateToJournalIssues();
                    break;
                case EARLY_VIEW:
                    mainActivity.navigateToJournalEarlyView();
                    break;
                case ACCEPTED:
                    mainActivity.navigateToJournalAcceptedArticles();
                    break;
                case SPECIAL_SECTIONS:
                    mainActivity.navigateToJournalSpecialSectionList();
                    break;
                case VIRTUAL_ISSUES:
                    mainActivity.navigateToJournalVirtualIssues();
                    break;
            }
        }
    }

    /**
     * Selector tile for one journal showing either its logo or an acronym oval, plus a title.
     * isChecked is true for tiles that are not the selected journal, and repaint paints that state
     * with colorOn.
     */
    private class JournalButton extends LinearLayout {

        private TextView titleTextView;
        private ImageView journalImageView;
        private TextView ovalTextView;

        /**
         * Defaults until setParams replaces them with the fragment's colors.
         */
        private int colorOn = Color.DKGRAY;
        private int colorOff = Color.GRAY;
        private int colorOvalOn = Color.BLUE;

        private String doi;
        /**
         * Within the shown code written only through setChecked, which also repaints; true means
         * this journal is not the selected one.
         */
        boolean isChecked;

        public JournalButton(Context context) {
            super(context);
            View rootView = inflate(context, R.layout.journal_menu_button, this);

            titleTextView = (TextView) rootView.findViewById(R.id.journal_menu_button_title);
            titleTextView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    proceedClickJournalButton(doi);
                }
            });

            journalImageView = (ImageView) rootView.findViewById(R.id.journals_selector_image);
            journalImageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    proceedClickJournalButton(doi);
                }
            });

            ovalTextView = (TextView) rootView.findViewById(R.id.menu_oval_bgr);
            ovalTextView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    proceedClickJournalButton(doi);
                }
            });
        }

        /**
         * Without theme data the acronym oval is shown; with it the logo image, falling back to
         * the acronym. Then the title and colors are stored and repaint applies them using the
         * current checked state.
         */
        public void setParams(String doi, DynamicThemeJournalItem item, String acronym, String title, int colorOn, int colorOff, int colorOval) {
            this.doi = doi;
            if (item == null) {
                setAcronym(acronym);
            } else {
                ovalTextView.setVisibility(View.GONE);
                journalImageView.setVisibility(View.VISIBLE);
                setJournalItem(item, acronym);
            }

            // title must be non-null, as convertTextForTitle calls lastIndexOf on it.
            titleTextView.setText(convertTextForTitle(title));
            this.colorOn = colorOn;
            this.colorOff = colorOff;
            this.colorOvalOn = colorOval;

            repaint();
            invalidate();
        }

        /**
         * A non-empty local logo path is loaded into the image by the injected ImageLoader; an
         * empty path or any exception switches back to the acronym oval.
         */
        private void setJournalItem(DynamicThemeJournalItem item, String acronym) {
            try {
                if (!TextUtils.isEmpty(item.getLocalLogo())) {
                    imageLoader.displayImage(item.getLocalLogo(), journalImageView);
                } else {
                    setAcronym(acronym);
                }
            } catch (Exception e) {
                setAcronym(acronym);
            }
        }

        /**
         * Shows the oval with its text and hides the logo, the reverse of what setParams sets for
         * themed journals.
         */
        private void setAcronym(String acronym) {
            ovalTextView.setVisibility(View.VISIBLE);
            journalImageView.setVisibility(View.GONE);
            ovalTextView.setText(acronym);
        }

        /**
         * Logo and oval fill the tile minus 3 dp padding per side, e.g. DP 3 and 270 px give 9 px
         * padding and a 252 px square; oval text is 0.18 and title text 0.12 of the tile width,
         * 48.6 and 32.4 px.
         */
        public void updateSizes() {
            int padding = 3 * DP;
            setPadding(padding, padding, padding, padding);

            journalImageView.getLayoutParams().width = JOURNAL_BUTTON_WIDTH - (2 * padding);
            journalImageView.getLayoutParams().height = JOURNAL_BUTTON_WIDTH - (2 * padding);

            ovalTextView.getLayoutParams().width = JOURNAL_BUTTON_WIDTH - (2 * padding);
            ovalTextView.getLayoutParams().height = JOURNAL_BUTTON_WIDTH - (2 * padding);
            ovalTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (MEDIUM_TEXT_SIZE * JOURNAL_BUTTON_WIDTH));
            ovalTextView.setPadding(0, 0, padding, 0);

            titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (SMALL_TEXT_SIZE * JOURNAL_BUTTON_WIDTH));
            titleTextView.setPadding(0, padding, 0, 0);
        }

        /**
         * Moves the last word to a second line: "Journal of Chemistry" becomes "Journal of" and
         * "Chemistry"; text without a space is returned unchanged.
         */
        private String convertTextForTitle(String in) {
            int lastSpacePosition = in.lastIndexOf(" ");
            return (lastSpacePosition > -1)
                    ? in.substring(0, lastSpacePosition) + "\n" + in.substring(lastSpacePosition + 1)
                    : in;
        }

        /**
         * Any listener passed in is not registered; the call selects this tile's journal at once.
         * Taps are handled by the three child listeners set in the constructor.
         */
        @Override
        public void setOnClickListener(OnClickListener l) {
            proceedClickJournalButton(doi);
        }

        /**
         * Background follows the checked state; the oval's current drawable, the active one for a
         * state-list background, is tinted only when it is a GradientDrawable.
         */
        private void repaint() {
            setBackgroundColor(isChecked ? colorOn : colorOff);
            Drawable oval = ovalTextView.getBackground().getCurrent();
            if (oval instanceof GradientDrawable) {
                ((GradientDrawable) oval).setColor(colorOvalOn);
            }
        }

        public boolean isChecked() {
            return isChecked;
        }

        /**
         * Repaints at once so the colors follow the new state.
         */
        public void setChecked(boolean checked) {
            isChecked = checked;
            repaint();
        }

        public String getDoi() {
            return doi;
        }
    }
}
