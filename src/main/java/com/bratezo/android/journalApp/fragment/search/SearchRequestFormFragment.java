/*
 * Builds and runs an advanced search form with a query field, a news-or-journals scope pair, an
 * online-or-offline scope pair, optional from/to dates and a row of per-journal selector buttons.
 * Submitting validates the input, packs it into a SearchRequest (with a URL query string when
 * online scope is chosen) and broadcasts it as a SEARCH_STARTED notification. The inner
 * JournalButton views write their selection into the shared checkedJournals set, which the
 * validation and query-building steps read back. The isTyping and isTypingSaved flags carry
 * whether the query field should regain focus and the keyboard as the fragment is hidden, stopped
 * and shown. Notification listeners are subscribed in onStart and removed in onStop, and every
 * handler assumes onViewCreated has already bound the views.
 */
package com.bratezo.android.journalApp.fragment.search;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.bratezo.android.journalApp.R;
import com.bratezo.android.journalApp.activity.JournalSummaryFragment;
import com.bratezo.android.journalApp.base.MainActivity;
import com.bratezo.android.journalApp.controller.ImageLoaderHelper;
import com.bratezo.android.journalApp.di.components.JasAppComponent;
import com.bratezo.android.journalApp.error.ErrorButton;
import com.bratezo.android.journalApp.error.ErrorManager;
import com.bratezo.android.journalApp.error.ErrorMessage;
import com.bratezo.android.journalApp.fragment.SocietyNavigationPanel;
import com.bratezo.android.journalApp.fragment.tabs.BaseTabFragment;
import com.bratezo.android.journalApp.utils.DeviceUtils;
import com.bratezo.android.journalApp.utils.UIUtils;
import com.bratezo.wol.client.android.data.manager.ImportManager;
import com.bratezo.wol.client.android.data.service.JournalService;
import com.bratezo.wol.client.android.domain.Utils;
import com.bratezo.wol.client.android.domain.entity.JournalMO;
import com.bratezo.wol.client.android.domain.entity.SearchRequest;
import com.bratezo.wol.client.android.error.AppErrorCode;
import com.bratezo.wol.client.android.journalApp.theme.ColorUtils;
import com.bratezo.wol.client.android.journalApp.theme.DynamicThemeJournalItem;
import com.bratezo.wol.client.android.journalApp.theme.ViewStyleUtils;
import com.bratezo.wol.client.android.log.Logger;
import com.bratezo.wol.client.android.notification.EventList;
import com.bratezo.wol.client.android.notification.NotificationProcessor;
import com.bratezo.wol.client.android.notification.ParamsBuilder;
import com.bratezo.wol.client.android.utils.NetUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.inject.Inject;

/**
 * A tab fragment whose injected services are filled in by injectMembersWithoutViews, before any
 * view exists, so onViewCreated can already query journalService and importManager.
 */
public class SearchRequestFormFragment extends BaseTabFragment {

    public final static String TAG = SearchRequestFormFragment.class.getSimpleName() + ".life";

    @Inject
    protected ImportManager importManager;

    @Inject
    protected ErrorManager errorManager;

    @Inject
    protected JournalService journalService;

    @Inject
    protected ImageLoaderHelper imageLoader;

    /**
     * Read only in onHiddenChanged: when true, the journal buttons are rebuilt as the fragment is
     * shown again, and the flag is then cleared.
     */
    private boolean journalListUpdated;

    private SocietyNavigationPanel societyNavigationPanel;

    private ToggleButton mSocietyToggleButton;

    private ToggleButton mJournalToggleButton;

    private ScrollView mSearchParameters;

    private ToggleButton mOnlineToggleButton;

    private ToggleButton mOfflineToggleButton;

    private RelativeLayout mNewsJournalsPanel;

    private View mJournalsSelectorPanel;

    private LinearLayout mJournalButtonsLayout;

    /**
     * A view that takes focus when the query field should not; any focus change on it sets
     * isTyping to false.
     */
    private View mFocusDummy;

    private EditText mSearcherView;

    /**
     * Whether the query field is the current focus target; set true when the field gains focus or
     * by setTypingState, and false on a focus change of mFocusDummy.
     */
    private boolean isTyping = true;

    /**
     * The isTyping value captured when the fragment is hidden, stopped or loses the tab;
     * restoreStateTyping reads it back. Several entry points force it to true so the field gets
     * focus on return.
     */
    private boolean isTypingSaved = true;

    /**
     * True selects online scope. updateScopeToggleButtons mirrors it onto both scope buttons, and
     * onSearchStarted adds a URL query string only while it is true.
     */
    private boolean isOnlineToggle;

    private Button mFromTextView;

    private DatePickerDialog mFromDatePickerDialog;

    /**
     * Holds the last picked start date; until a pick it holds the creation time, which is what the
     * range checks in the date callbacks compare against.
     */
    private Calendar fromCalendar = Calendar.getInstance();

    /**
     * Start bound as yyyy-MM-dd, or empty for no bound, in which case the button shows the "all"
     * label and no startDate is sent.
     */
    private String mFromDate = "";

    private Button mToTextView;

    private DatePickerDialog mToDatePickerDialog;

    private Calendar toCalendar = Calendar.getInstance();

    /**
     * End bound in the same form as mFromDate; empty means no endDate parameter.
     */
    private String mToDate = "";

    /**
     * Captured once when the fragment is created; it gives both pickers their initial day and
     * their maximum, so no day after that moment can be chosen.
     */
    Calendar todayCalendar = Calendar.getInstance();

    GradientDrawable whiteBorderGradient;

    /**
     * Pixels per dp, computed in updateJournalButtons before any button's updateSizes multiplies
     * by it.
     */
    private int DP;

    /**
     * Fraction of JOURNAL_BUTTON_WIDTH used as the acronym text size in pixels; for a 270 px
     * button this gives 54 px.
     */
    private static final float MEDIUM_TEXT_SIZE = .2f;

    /**
     * Fraction of JOURNAL_BUTTON_WIDTH used as the title text size in pixels; a 270 px button
     * gives 43.2 px.
     */
    private static final float SMALL_TEXT_SIZE = .16f;

    /**
     * A quarter of the screen width (or of its height on a landscape phone), set in
     * updateJournalButtons and read by updateSizes.
     */
    private int JOURNAL_BUTTON_WIDTH;

    /**
     * Background of a selected journal button.
     */
    private final int COLOR_BASE_BGR = ColorUtils.parseHexColor("#505050");

    /**
     * Background of an unselected journal button.
     */
    private final int COLOR_UNSELECTED_BGR = ColorUtils.parseHexColor("#808080");

    /**
     * Acronym oval color of an unselected journal button.
     */
    private final int COLOR_UNSELECTED_OVAL = ColorUtils.parseHexColor("#c0c0c0");

    /**
     * Fill of the active toggle in both toggle pairs; also the text color of the inactive scope
     * toggle.
     */
    private final int COLOR_SEARCH_BUTTON = ColorUtils.parseHexColor("#007aff");

    /**
     * DOIs of the journal buttons that are currently selected, kept in step by
     * JournalButton.setChecked. While more than one journal is active, an empty set blocks the
     * search.
     */
    private Set<String> checkedJournals = new HashSet<>();

    /**
     * DOIs shown by the last rebuild; updateJournalButtons uses it to tell new journals, which
     * start selected, from ones already shown, which keep their earlier choice.
     */
    private Set<String> journalDois = new HashSet<>();

    /**
     * Only hiding has an effect: it closes whatever mErrorManager currently shows; showing does
     * nothing here.
     */
    public void setShown(boolean shown) {
        if (!shown) {
            mErrorManager.close();
        }
    }

    @Override
    protected void injectMembersWithoutViews(JasAppComponent jasAppComponent) {
        jasAppComponent.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.frag_seacrh_request, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayout pageRootView = findView(R.id.root_search_request);
        // Returning true consumes every touch that reaches the root, so taps on empty areas of the
        // form go no further.
        pageRootView.setOnTouchListener((v, motionEvent) -> true);

        whiteBorderGradient = ViewStyleUtils.getGradientDrawableBorders(Color.WHITE, 1, 5.0f);

        mFocusDummy = findView(R.id.searcher_focus_dummy_journal);

        mSearchParameters = findView(R.id.search_params);

        mNewsJournalsPanel = findView(R.id.news_journals_buttons);
        mJournalsSelectorPanel = findView(R.id.journals_panel);
        // deselectAllJournals marks every journal button as checked, so this button selects every
        // journal.
        Button deselectButton = findView(R.id.deselect_button);
        deselectButton.setOnClickListener(v -> {
            deselectAllJournals();
        });
        mJournalButtonsLayout = findView(R.id.journals_button_layout);

        mSocietyToggleButton = findView(R.id.search_society_button);
        // Falls back to the news string when settings give no label; the same text is used for
        // both states so the label does not change on toggling.
        String title = mSettings.getSocietyAlternateTabLabelForSocietyFeedPage();
        if (TextUtils.isEmpty(title)) {
            title = getResources().getString(R.string.news);
        }
        mSocietyToggleButton.setTextOn(title);
        mSocietyToggleButton.setTextOff(title);

        mJournalToggleButton = findView(R.id.search_journal_button);

        mJournalToggleButton.setTextColor(Color.WHITE);
        mSocietyToggleButton.setTextColor(Color.WHITE);

        // Checking this toggle unchecks the journal toggle (whose listener then makes it clickable
        // again) and makes itself unclickable, so a checked toggle can only be cleared by picking
        // the other one. The current background drawable must be a GradientDrawable or the cast
        // throws.
        mSocietyToggleButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mJournalToggleButton.setChecked(false);
                mSocietyToggleButton.setClickable(false);
                Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_down);
                anim.setDuration(500);
                mSearchParameters.startAnimation(anim);
                mSearchParameters.setVisibility(View.GONE);
            } else {
                mSocietyToggleButton.setClickable(true);
            }
            ((GradientDrawable) mSocietyToggleButton.getBackground().getCurrent()).setColor(isChecked ? COLOR_SEARCH_BUTTON : Color.BLACK);
        });
        // Mirror of the news toggle: checking it unchecks the news toggle, locks itself, and
        // slides the search parameters back into view.
        mJournalToggleButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mSocietyToggleButton.setChecked(false);
                mJournalToggleButton.setClickable(false);
                Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_up);
                anim.setDuration(500);
                mSearchParameters.startAnimation(anim);
                mSearchParameters.setVisibility(View.VISIBLE);
            } else {
                mJournalToggleButton.setClickable(true);
            }
            ((GradientDrawable) mJournalToggleButton.getBackground().getCurrent()).setColor(isChecked ? COLOR_SEARCH_BUTTON : Color.BLACK);
        });

        // Runs after both listeners are attached, so the setChecked calls it makes also fire them.
        updateToggleButtonsStatus();

        mOnlineToggleButton = findView(R.id.online_button);
        mOfflineToggleButton = findView(R.id.offline_button);
        // Online is the default; when there is no network at creation, scope switches to offline
        // before any scope listener is attached, so only the button states change.
        isOnlineToggle = true;

        if (!NetUtils.isOnline(getActivity())) {
            actionEnableOfflineScope(true);
        }

        // Runs on every change, checked or unchecked: without a network it alerts and forces
        // offline scope. Because updateScopeToggleButtons calls setChecked on both buttons, this
        // listener and the offline one can fire again from inside it.
        mOnlineToggleButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!NetUtils.isOnline(getActivity())) {
                mErrorManager.alertWithErrorCode(getActivity(), AppErrorCode.NO_CONNECTION_AVAILABLE);
                setOfflineScope();
            } else {
                actionEnableOnlineScope(isChecked);
            }
        });

        mOfflineToggleButton.setOnCheckedChangeListener((buttonView, isChecked) ->
                actionEnableOfflineScope(isChecked));

        // Brings both scope buttons' checked state and colors in line with isOnlineToggle before
        // the user touches them.
        updateScopeToggleButtons();

        /*Date picker - From*/
        mFromTextView = findView(R.id.search_from_date_picker);
        // The dialog is only created further down, but it exists by the time a click can arrive.
        mFromTextView.setOnClickListener(v -> {
            mFromDatePickerDialog.show();
        });
        Button resetFromDateButton = findView(R.id.search_reset_from);
        // Clearing the bound leaves fromCalendar at its last pick; only the empty string tells the
        // rest of the code that there is no start date.
        resetFromDateButton.setOnClickListener(v -> {
            mFromTextView.setText(R.string.all);
            mFromDate = "";
        });
        // The US locale keeps the yyyy-MM-dd digits ASCII whatever the device locale. If an end
        // date is set and the new start falls after it, the end is moved to the same day: with the
        // end on the 5th, picking the 10th as start sets both to the 10th.
        mFromDatePickerDialog = new DatePickerDialog(getActivity(), (datePicker, year, monthOfYear, dayOfMonth) -> {
            fromCalendar.set(year, monthOfYear, dayOfMonth);
            mFromDate = new SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(fromCalendar.getTime());
            mFromTextView.setText(mFromDate);

            if ((fromCalendar.getTimeInMillis() > toCalendar.getTimeInMillis()) && !mToDate.isEmpty()) {
                toCalendar.set(year, monthOfYear, dayOfMonth);
                mToDate = new SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(toCalendar.getTime());
                mToTextView.setText(mToDate);
            }

        }, todayCalendar.get(Calendar.YEAR), todayCalendar.get(Calendar.MONTH),
                todayCalendar.get(Calendar.DAY_OF_MONTH));
        // No start date later than the fragment's creation time can be picked.
        mFromDatePickerDialog.getDatePicker().setMaxDate(todayCalendar.getTimeInMillis());

        /*Date picker - To*/
        mToTextView = findView(R.id.search_to_date_picker);
        mToTextView.setOnClickListener(v -> {
            mToDatePickerDialog.show();
        });
        Button resetToDateButton = findView(R.id.search_reset_to);
        // Same reset as for the start bound: the empty string means no endDate in the query.
        resetToDateButton.setOnClickListener(v -> {
            mToDate = "";
            mToTextView.setText(R.string.all);
        });
        // If a start date is set and the new end falls before it, the start is pulled back to the
        // same day, so the range never inverts.
        mToDatePickerDialog = new DatePickerDialog(getActivity(), (datePicker, year, monthOfYear, dayOfMonth) -> {
            toCalendar.set(year, monthOfYear, dayOfMonth);
            mToDate = new SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(toCalendar.getTime());
            mToTextView.setText(mToDate);

            if ((toCalendar.getTimeInMillis() < fromCalendar.getTimeInMillis() && !mFromDate.isEmpty())) {
                fromCalendar.set(year, monthOfYear, dayOfMonth);
                mFromDate = new SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(fromCalendar.getTime());
                mFromTextView.setText(mFromDate);
            }

        }, todayCalendar.get(Calendar.YEAR), todayCalendar.get(Calendar.MONTH),
                todayCalendar.get(Calendar.DAY_OF_MONTH));
        // No end date later than the fragment's creation time can be picked.
        mToDatePickerDialog.getDatePicker().setMaxDate(todayCalendar.getTimeInMillis());

        ImageButton searchButton = findView(R.id.search_button);
        searchButton.setOnClickListener(v -> {
            startSearch();
        });

        // Runs before mSearcherView is bound; updateJournalButtons only needs the journal panel
        // views found above.
        updateJournalButtons();

        mSearcherView = findView(R.id.searcher_edit_text_journal);
        // Only a key-down Enter starts the search, and the event is consumed; all other keys and
        // the matching key-up pass through to the field.
        mSearcherView.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_ENTER:
                        startSearch();
                        return true;
                    default:
                        break;
                }
            }
            return false;
        });
        // Gaining focus marks the field as the typing target and asks for the keyboard; losing
        // focus changes nothing here.
        mSearcherView.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                isTyping = true;
                showSoftKeyboard();
            }
        });

        Drawable drawable = getResources().getDrawable(R.drawable.seacher_text_clear);
        // setCompoundDrawables uses the drawable's own bounds, so they are set to its intrinsic
        // size or the icon would not be drawn.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        mSearcherView.setCompoundDrawables(null, null, drawable, null);


        //The remaining part responsible for "clear" button
        ImageView crossImageView = new ImageView(getJournalActivity());
        crossImageView.setImageDrawable(drawable);
        // Acts as a clear button: on finger-up inside the right-hand icon area it empties the
        // field and drops the icon. With width 600, right padding 20 and a 48 px icon, taps beyond
        // x = 532 clear. Returning false lets the field still handle the touch for cursor and
        // focus.
        mSearcherView.setOnTouchListener((v, event) -> {
            if (mSearcherView.getCompoundDrawables()[2] == null) {
                return false;
            }
            if (event.getAction() != MotionEvent.ACTION_UP) {
                return false;
            }
            if (event.getX() > mSearcherView.getWidth() - mSearcherView.getPaddingRight()
                    - drawable.getIntrinsicWidth()) {
                mSearcherView.setText("");
                mSearcherView.setCompoundDrawables(null, null, null, null);
            }
            return false;
        });

        mSearcherView.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the clear icon only while the field has text; this also fires for
                // setText(""), so clearing removes the icon.
                mSearcherView.setCompoundDrawables(null, null, mSearcherView.getText().toString().equals("") ? null : drawable, null);
            }
        });

        mFocusDummy.setOnFocusChangeListener((v, hasFocus) -> {
            // Fires on both gain and loss of the dummy's focus; when focus moves on to the query
            // field, that field's own listener sets isTyping back to true.
            isTyping = false;
        });

        // The navigation panel is a child fragment declared in the layout; the cast fails if
        // another fragment type sits under that id.
        societyNavigationPanel = (SocietyNavigationPanel) getChildFragmentManager().findFragmentById(R.id.society_navigation_panel_search_menu);

        // Each panel button sends the same SEARCH_STARTED event as a real search, but under the
        // "search_request_menu_item" key with the button's name instead of a "search_request"
        // entry.
        societyNavigationPanel.setMenuOnClickListener(v -> {
            ParamsBuilder pb = new ParamsBuilder().withParam("search_request_menu_item", "menu");
            mNotificationCenter.sendNotification(EventList.SEARCH_STARTED.getEventName(), pb.get());
        });

        societyNavigationPanel.setHomeOnClickListener(v -> {
            ParamsBuilder pb = new ParamsBuilder().withParam("search_request_menu_item", "home");
            mNotificationCenter.sendNotification(EventList.SEARCH_STARTED.getEventName(), pb.get());
        });

        societyNavigationPanel.setBackOnClickListener(v -> {
            ParamsBuilder pb = new ParamsBuilder().withParam("search_request_menu_item", "back");
            mNotificationCenter.sendNotification(EventList.SEARCH_STARTED.getEventName(), pb.get());

        });

        societyNavigationPanel.setSearchOnClickListener(v -> {
            ParamsBuilder pb = new ParamsBuilder().withParam("search_request_menu_item", "search");
            mNotificationCenter.sendNotification(EventList.SEARCH_STARTED.getEventName(), pb.get());
        });

    }

    @Override
    public void onStart() {
        super.onStart();
        // Typing focus is restored only if the fragment is visible; a hidden fragment restores it
        // later in onHiddenChanged.
        if (isVisible()) {
            restoreStateTyping();
        }

        // Each of these six subscriptions has a matching unsubscribe in onStop.
        mNotificationCenter.subscribeToNotification(EventList.ALL_CONTENT_UPDATE_FINISHED.getEventName(), updateJournalButtonsProcessor);
        mNotificationCenter.subscribeToNotification(EventList.MENU_BUTTON_IS_SHOWN.getEventName(), menuButtonIsShown);
        mNotificationCenter.subscribeToNotification(EventList.SETTINGS_WINDOW_IS_SHOWN.getEventName(), settingsWindowIsShownProcessor);
        mNotificationCenter.subscribeToNotification(EventList.JOURNAL_LIST_UPDATED.getEventName(), journalListUptatedProcessor);
        mNotificationCenter.subscribeToNotification(EventList.JOURNAL_HIDDEN_STATUS_CHANGED.getEventName(), journalHiddenStatusChangedProcessor);
        mNotificationCenter.subscribeToNotification(EventList.NETWORK_STATE_CHANGED.getEventName(), networkStateChangedProcessor);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // Saves whether the field was the typing target before the keyboard is hidden, so the
            // next show can bring it back.
            isTypingSaved = isTyping;
            hideSoftKeyboard();
        } else {
            // The host must be a MainActivity; the panel is reconfigured from its current home,
            // back and toolbar settings each time the fragment is shown.
            boolean isEnableHomeButton = ((MainActivity) getJournalActivity()).isEnableHomeButton();
            boolean isEnableBackButton = ((MainActivity) getJournalActivity()).isEnableBackButton();
            SocietyNavigationPanel.TOOLBAR_TYPE toolbarType = ((MainActivity) getJournalActivity()).getToolbarType();
            societyNavigationPanel.setupAdvancedSearch(isEnableHomeButton, isEnableBackButton, toolbarType);

            updateToggleButtonsStatus();

            if (journalListUpdated) {
                updateJournalButtons();
                journalListUpdated = false;
            }

            // init gives the field focus and sets isTyping true, then restoreStateTyping overrides
            // both with the saved flag, so final focus follows isTypingSaved.
            init();
            restoreStateTyping();
        }
    }

    @Override
    public void onShowTab() {
        super.onShowTab();
        // Entering the tab forces the saved flag to true so a later restore focuses the field.
        isTypingSaved = true;
        init();
    }

    @Override
    public void onHideTab() {
        super.onHideTab();
        // The save still hides the keyboard; the flag is then forced to true so returning to the
        // form always focuses the field.
        saveStateTyping();
        isTypingSaved = true;
    }

    @Override
    public void onShowBack() {
        super.onShowBack();
        // Same as onShowTab: the field gets focus when navigated back to.
        isTypingSaved = true;
        init();
    }

    @Override
    public void onHide() {
        super.onHide();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removes every processor subscribed in onStart, so no handler touches the views while the
        // fragment is stopped.
        mNotificationCenter.unSubscribeFromNotification(updateJournalButtonsProcessor);
        mNotificationCenter.unSubscribeFromNotification(menuButtonIsShown);
        mNotificationCenter.unSubscribeFromNotification(settingsWindowIsShownProcessor);
        mNotificationCenter.unSubscribeFromNotification(journalListUptatedProcessor);
        mNotificationCenter.unSubscribeFromNotification(journalHiddenStatusChangedProcessor);
        mNotificationCenter.unSubscribeFromNotification(networkStateChangedProcessor);
        // Saved after unsubscribing; onStart restores this value if the fragment is visible.
        saveStateTyping();
    }

    @Override
    public void onSoftKeyboardVisibleChanged(boolean visible) {
        Logger.d(TAG, "InterfaceHelper.onSoftKeyboardVisibleChanged() visible = " + visible);
    }

    /**
     * Identifies this fragment as the search-request tab.
     */
    @Override
    protected String getTabId() {
        return JournalSummaryFragment.SEARCH_REQUEST;
    }


    /**
     * Sets every button in the layout checked, which adds each DOI to checkedJournals; it is used
     * by the deselect button and when a rebuild leaves nothing selected.
     */
    private void deselectAllJournals() {
        for (int i = 0; i < mJournalButtonsLayout.getChildCount(); i++) {
            ((JournalButton) mJournalButtonsLayout.getChildAt(i)).setChecked(true);
        }
    }

    /**
     * One selectable journal tile showing either a logo or an acronym oval plus a title. As an
     * inner class it writes the fragment's checkedJournals and reads DP, JOURNAL_BUTTON_WIDTH,
     * imageLoader and errorManager.
     */
    private class JournalButton extends LinearLayout {

        private String doi;
        private TextView titleTextView;
        private TextView ovalTextView;
        private ImageView journalImageView;
        /**
         * Selection state; setChecked keeps it in step with checkedJournals.
         */
        boolean isChecked;
        /**
         * Defaults only; setParams replaces all four colors.
         */
        private int colorOn = Color.DKGRAY;
        private int colorOff = Color.GRAY;
        private int colorOvalOn = Color.BLUE;
        private int colorOvalOff = Color.LTGRAY;
        /**
         * Lower limit for the shrunken title size on non-phone devices.
         */
        private final static int MINIMUM_TEXT_SIZE_IN_SP = 16;

        public JournalButton(Context context) {
            super(context);
            // Inflating with this as root adds the layout's views as children of the button; taps
            // on the logo or the oval toggle the selection.
            View rootView = inflate(context, R.layout.journal_button, this);
            journalImageView = (ImageView) rootView.findViewById(R.id.journals_selector_image);
            journalImageView.setOnClickListener(v -> proceedClick());
            ovalTextView = (TextView) rootView.findViewById(R.id.oval_bgr);
            ovalTextView.setOnClickListener(v -> proceedClick());
            titleTextView = (TextView) rootView.findViewById(R.id.journal_button_title);
            Utils.scaleViewTextToDefaultSize(titleTextView);

        }

        /**
         * doi identifies the button in checkedJournals and in the query. A null theme item shows
         * the acronym oval; otherwise the logo is tried first. The colors are stored last and not
         * painted here, so they only show on the next setChecked, which updateJournalButtons calls
         * right after.
         */
        public void setParams(String doi, DynamicThemeJournalItem item, String acronym, final String title, int colorOn, int colorOff, int colorOvalOn, int colorOvalOff) {
            this.doi = doi;

            if (item == null) {
                setAcronym(acronym);
            } else {
                ovalTextView.setVisibility(View.GONE);
                journalImageView.setVisibility(View.VISIBLE);
                setJournalItem(item, acronym);
            }
            // The title is split at its last space into two lines before the size fitting below.
            titleTextView.setText(convertTextForTitle(title));
            titleTextView.setOnClickListener(v -> proceedClick());
            // On non-phone devices a layout listener shrinks a title that wraps past two lines;
            // @TargetApi marks the use of removeOnGlobalLayoutListener, which needs API 16.
            if (!DeviceUtils.isPhone(getActivity())) {
                titleTextView.getViewTreeObserver().addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {

                            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                            @Override
                            public void onGlobalLayout() {
                                // Three scale factors are computed and the largest is used,
                                // limited below by 16 sp. With rows of 10, 8 and 6 characters (24
                                // in all): wider-font scale 20/24 = 0.83, row-length scale 1 -
                                // 8/10 = 0.2, line-count scale 2/3 = 0.67, so a 24 sp title
                                // becomes 20 sp.
                                if (titleTextView.getLineCount() > 2) {
                                    float sizeInSp = titleTextView.getTextSize() / getResources().getDisplayMetrics().scaledDensity;
                                    int secondLineStart = titleTextView.getLayout().getLineStart(1);
                                    int thirdLineStart = titleTextView.getLayout().getLineStart(2);
                                    String fullText = titleTextView.getText().toString();
                                    String firstRow = fullText.substring(0, secondLineStart).replaceAll("\n", "");
                                    String secondRow = fullText.substring(secondLineStart, thirdLineStart).replaceAll("\n", "");
                                    String twoRows = fullText.substring(0, thirdLineStart).replaceAll("\n", "");
                                    String allRows = fullText.replaceAll("\n", " ");

                                    float linesWithWiderFontMax = Math.max(firstRow.length(), secondRow.length()) * 2;
                                    // The total length rounded up to an even number; if it equals
                                    // twice the longer row, the first two rows' length is used
                                    // instead.
                                    float lineTotalMax = 2 * (allRows.length() / 2 + allRows.length() % 2);

                                    if (linesWithWiderFontMax == lineTotalMax) {
                                        linesWithWiderFontMax = twoRows.length();
                                    }

                                    float rowLengthScale = 1 - (float) secondRow.length() / firstRow.length();
                                    float widerFontScale = linesWithWiderFontMax / lineTotalMax;
                                    float lineCountScale = 2f / titleTextView.getLineCount();

                                    float best = Math.max(Math.max(rowLengthScale, widerFontScale), lineCountScale);

                                    float adjustedSizeInSp = sizeInSp * best;
                                    titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, Math.max(
                                            adjustedSizeInSp, MINIMUM_TEXT_SIZE_IN_SP));
                                    // After shrinking, the title is limited to two lines whatever
                                    // size was chosen.
                                    titleTextView.setMaxLines(2);

                                    // When the wider-font scale wins and the second line ended
                                    // with a newline, the text is re-split at its middle
                                    // character, rounded up, so both lines get about half.
                                    if (best == widerFontScale) {
                                        if (fullText.substring(secondLineStart, thirdLineStart).endsWith("\n")) {
                                            int middle = allRows.length() / 2 + allRows.length() % 2;
                                            final String newString = allRows.substring(0, middle) + "\n" + allRows.substring(middle);
                                            titleTextView.setText(newString);
                                        }
                                    }
                                    // The listener is removed only after it has handled a title of
                                    // more than two lines; shorter titles keep it attached for
                                    // later layouts.
                                    titleTextView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                }
                            }
                        });
            }

            this.colorOn = colorOn;
            this.colorOff = colorOff;
            this.colorOvalOn = colorOvalOn;
            this.colorOvalOff = colorOvalOff;
        }

        /**
         * Shows the logo loaded from its local path; an empty path or any exception from loading
         * falls back to the acronym oval.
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
         * Swaps the visible child to the oval, whatever was shown before.
         */
        private void setAcronym(String acronym) {
            ovalTextView.setVisibility(View.VISIBLE);
            journalImageView.setVisibility(View.GONE);

            ovalTextView.setText(acronym);
        }

        /**
         * Only called on phones. Logo and oval become squares of JOURNAL_BUTTON_WIDTH minus 3 dp
         * on each side: a 270 px width at 3 px per dp gives 9 px padding and a 252 px side. DP and
         * JOURNAL_BUTTON_WIDTH must already be set.
         */
        public void updateSizes() {
            int padding = DP * 3;

            ViewGroup.MarginLayoutParams ovalLayoutParams = (ViewGroup.MarginLayoutParams) ovalTextView.getLayoutParams();
            journalImageView.getLayoutParams().width = JOURNAL_BUTTON_WIDTH - padding * 2;
            journalImageView.getLayoutParams().height = JOURNAL_BUTTON_WIDTH - padding * 2;
            ovalLayoutParams.width = JOURNAL_BUTTON_WIDTH - padding * 2;
            ovalLayoutParams.height = JOURNAL_BUTTON_WIDTH - padding * 2;
            ovalLayoutParams.setMargins(0, 0, 0, 0);
            ovalTextView.setLayoutParams(ovalLayoutParams);
            ovalTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, JOURNAL_BUTTON_WIDTH * MEDIUM_TEXT_SIZE);
            ovalTextView.setPadding(0, 0, padding, 0);
            titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, JOURNAL_BUTTON_WIDTH * SMALL_TEXT_SIZE);

            ViewGroup.MarginLayoutParams titleLayoutParams = (ViewGroup.MarginLayoutParams) titleTextView.getLayoutParams();
            titleLayoutParams.setMargins(0, 0, 0, 0);
            titleLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            titleLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            titleTextView.setLayoutParams(titleLayoutParams);
            titleTextView.setPadding(0, 0, 0, 0);

        }

        /**
         * Replaces the last space with a line break: "Journal of Physics" becomes "Journal
         * of\nPhysics"; text without a space, or null, comes back unchanged.
         */
        private String convertTextForTitle(String in) {
            int lastIndexOf = in != null ? in.lastIndexOf(" ") : -1;
            return lastIndexOf > -1 ? in.substring(0, lastIndexOf) + "\n" + in.substring(lastIndexOf + 1) : in;
        }


        /**
         * The given listener is never stored: calling this toggles the button at once, the same as
         * a tap.
         */
        @Override
        public void setOnClickListener(OnClickListener l) {
            proceedClick();
        }

        /**
         * Toggles the selection; if that leaves no journal selected, this one is selected again
         * and an alert is shown, so user taps can never empty the selection.
         */
        private void proceedClick() {
            setChecked(!isChecked);
            if (checkedJournals.isEmpty()) {
                isChecked = true;
                checkedJournals.add(doi);
                repaint();
                Activity context = getActivity();
                errorManager.alertWithErrorMessage(context, new ErrorMessage(context.getString(R.string.attention), context.getString(R.string.search_request_alert)), new ErrorButton(context.getString(R.string.close), () -> {
                }));
            }
        }


        /**
         * The oval is recolored only when its current background is a GradientDrawable; other
         * backgrounds keep their color.
         */
        private void repaint() {
            setBackgroundColor(isChecked ? colorOn : colorOff);
            final Drawable oval = ovalTextView.getBackground().getCurrent();
            if (oval instanceof GradientDrawable) {
                ((GradientDrawable) oval).setColor(isChecked ? colorOvalOn : colorOvalOff);
            }
        }

        public boolean isChecked() {
            return isChecked;
        }

        /**
         * Adding an existing DOI or removing a missing one leaves the set unchanged, so repeated
         * calls are harmless.
         */
        public void setChecked(boolean checked) {
            isChecked = checked;
            if (isChecked) {
                checkedJournals.add(doi);
            } else {
                checkedJournals.remove(doi);
            }
            repaint();
        }

        public String getDoi() {
            return doi;
        }
    }

    /**
     * Forces offline scope whatever the buttons show; used when the network is unavailable.
     */
    private void setOfflineScope() {
        isOnlineToggle = false;
        updateScopeToggleButtons();
    }


    /**
     * Only a check switches to online; an uncheck leaves the state, and the refresh re-checks the
     * button, so tapping the active option cannot clear it.
     */
    private void actionEnableOnlineScope(boolean isChecked) {
        if (isChecked && !isOnlineToggle) {
            isOnlineToggle = true;
        }
        updateScopeToggleButtons();
    }

    /**
     * Only a check switches to offline; tapping the already active offline option leaves it
     * checked after the refresh.
     */
    private void actionEnableOfflineScope(boolean isChecked) {
        if (isChecked && isOnlineToggle) {
            isOnlineToggle = false;
        }
        updateScopeToggleButtons();
    }

    /**
     * The active scope button gets the highlight fill with black text and the other a black fill
     * with highlight text. The setChecked calls here fire the scope listeners.
     */
    private void updateScopeToggleButtons() {
        if (isOnlineToggle) {
            mOnlineToggleButton.setChecked(true);
            mOfflineToggleButton.setChecked(false);
        } else {
            mOnlineToggleButton.setChecked(false);
            mOfflineToggleButton.setChecked(true);
        }
        ((GradientDrawable) mOnlineToggleButton.getBackground().getCurrent()).setColor(isOnlineToggle ? COLOR_SEARCH_BUTTON : Color.BLACK);
        mOnlineToggleButton.setTextColor(isOnlineToggle ? Color.BLACK : COLOR_SEARCH_BUTTON);
        ((GradientDrawable) mOfflineToggleButton.getBackground().getCurrent()).setColor(!isOnlineToggle ? COLOR_SEARCH_BUTTON : Color.BLACK);
        mOfflineToggleButton.setTextColor(isOnlineToggle ? COLOR_SEARCH_BUTTON : Color.BLACK);
    }

    protected void updateToggleButtonsStatus() {
        // News mode applies only when no journal is current and the host activity wants society
        // content; otherwise journal mode is shown. The host must be a MainActivity.
        if (importManager.getCurrentJournalDoi() == null && ((MainActivity)getActivity()).needToShowSociety()) {
            mJournalToggleButton.setChecked(false);
            mJournalToggleButton.setClickable(true);
            mSocietyToggleButton.setChecked(true);
            mSocietyToggleButton.setClickable(false);
            mSearchParameters.setVisibility(View.GONE);
            ((GradientDrawable) mSocietyToggleButton.getBackground().getCurrent()).setColor(COLOR_SEARCH_BUTTON);
            ((GradientDrawable) mJournalToggleButton.getBackground().getCurrent()).setColor(Color.BLACK);

        } else {
            mJournalToggleButton.setChecked(true);
            mJournalToggleButton.setClickable(false);
            mSocietyToggleButton.setChecked(false);
            mSocietyToggleButton.setClickable(true);
            mSearchParameters.setVisibility(View.VISIBLE);
            ((GradientDrawable) mSocietyToggleButton.getBackground().getCurrent()).setColor(Color.BLACK);
            ((GradientDrawable) mJournalToggleButton.getBackground().getCurrent()).setColor(COLOR_SEARCH_BUTTON);
            // In journal mode the news/journals switch row is shown only when the host wants
            // society content.
            if (!((MainActivity) getActivity()).needToShowSociety()) {
                mNewsJournalsPanel.setVisibility(View.GONE);
            } else {
                mNewsJournalsPanel.setVisibility(View.VISIBLE);
            }
        }
    }

    private void updateJournalButtons() {
        final List<JournalMO> journals = journalService.getActiveJournals();
        // With one journal or none there is nothing to choose, so the selector is hidden and its
        // buttons removed; checkedJournals is left as it was.
        if (journals.size() <= 1) {
            mJournalsSelectorPanel.setVisibility(View.GONE);
            mJournalButtonsLayout.removeAllViews();
        } else {
            mJournalsSelectorPanel.setVisibility(View.VISIBLE);
            DP = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getContext().getResources().getDisplayMetrics());
            int screenWidth;
            // On a landscape phone the height is the shorter side, so the tiles keep their
            // portrait width.
            if (DeviceUtils.isPhone(getContext()) && DeviceUtils.isLandscape(getContext())) {
                screenWidth = getContext().getResources().getDisplayMetrics().heightPixels;
            } else {
                screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
            }
            JOURNAL_BUTTON_WIDTH = screenWidth / 4;

            mJournalButtonsLayout.removeAllViews();
            final Context context = mJournalButtonsLayout.getContext();
            final int defColor = mTheme.getMainColor();
            // Copies of the previous sets are taken before clearing, because setChecked on each
            // new button writes into checkedJournals.
            Set<String> oldJournalDois = new HashSet<>(journalDois);
            Set<String> oldCheckedJournals = new HashSet<>(checkedJournals);
            checkedJournals.clear();
            journalDois.clear();
            for (JournalMO journal : journals) {
                JournalButton btn = new JournalButton(context);
                DynamicThemeJournalItem item = mTheme.getDynamicThemeJournalItem(journal.getDoi());
                int colorOval = defColor;
                if (item != null) {
                    try {
                        // A parsed color of 0 falls back to the theme's main color; the theme
                        // item's acronym is used when present, otherwise the journal's.
                        colorOval = ColorUtils.parseHexColor(item.getColorHEX());
                        btn.setParams(journal.getDoi(), item, item.getAcronym() == null ? journal.getAcronym() : item.getAcronym(), journal.getShortName(), COLOR_BASE_BGR, COLOR_UNSELECTED_BGR, colorOval == 0 ? defColor : colorOval, COLOR_UNSELECTED_OVAL);
                        mJournalButtonsLayout.addView(btn);
                    } catch (Exception ignore) {
                    }
                } else {
                    btn.setParams(journal.getDoi(), null, journal.getAcronym(), journal.getShortName(), COLOR_BASE_BGR, COLOR_UNSELECTED_BGR, colorOval, COLOR_UNSELECTED_OVAL);
                    mJournalButtonsLayout.addView(btn);
                }
                if (DeviceUtils.isPhone(getActivity())) {
                    btn.updateSizes();
                }
                final String journalDoi = journal.getDoi();
                journalDois.add(journalDoi);
                // New journals start selected and earlier ones keep their choice: with A and B
                // shown before and only A selected, a rebuild with A, B and C leaves A and C
                // selected.
                btn.setChecked(!oldJournalDois.contains(journalDoi) || oldCheckedJournals.contains(journalDoi));
            }

            // If the rebuild leaves nothing selected, every journal is selected.
            if (checkedJournals.isEmpty()) {
                deselectAllJournals();
            }
        }
    }

    /**
     * Checks run in order: a trimmed term shorter than 3 characters, then journal mode with online
     * scope but no network, then no journal selected while more than one is active. Each failure
     * shows an alert; the short-term alert's close button returns focus to the field.
     */
    private void startSearch() {
        String term = mSearcherView.getText().toString().trim();
        List<JournalMO> journals = journalService.getActiveJournals();
        if (term.length() < 3) {
            mErrorManager.alertWithErrorMessage(getJournalActivity(), new ErrorMessage("Too short search term", "Please type 3 or more letters to search"), ErrorButton.withTitleAndListener(getActivity().getString(R.string.close), this::setTypingState));
        } else if (mJournalToggleButton.isChecked() && isOnlineToggle && !NetUtils.isOnline(getActivity())) {
            mErrorManager.alertWithErrorCode(getActivity(), AppErrorCode.NO_CONNECTION_AVAILABLE);
        } else if (checkedJournals.isEmpty() && journals.size() > 1) {
            Activity context = getActivity();
            errorManager.alertWithErrorMessage(context, new ErrorMessage(context.getString(R.string.attention), context.getString(R.string.search_request_alert)), new ErrorButton(context.getString(R.string.close), () -> {
            }));
        } else {
            // The typing state is saved before the keyboard hides and the results page is opened,
            // then the request is broadcast and the search term tracked.
            isTypingSaved = isTyping;
            hideSoftKeyboard();
            ((MainActivity) getActivity()).navigateToJournalSearchResult();
            onSearchStarted();
            mAAHelper.trackActionGlobalSearchResultsPage(term);
        }
    }

    private void onSearchStarted() {
        // Journal list: the checked buttons in layout order when several journals are active, the
        // only journal when there is one, and empty when there are none.
        final List<String> journalDois = new ArrayList<>();
        final List<JournalMO> journals = journalService.getActiveJournals();
        if (journals.size() > 1) {
            for (int i = 0; i < mJournalButtonsLayout.getChildCount(); i++) {
                JournalButton button = (JournalButton) mJournalButtonsLayout.getChildAt(i);
                if (button.isChecked()) {
                    journalDois.add(button.getDoi());
                }
            }
        } else if (1 == journals.size()) {
            journalDois.add(journals.get(0).getDoi());
        }
        // The society flag comes from the news toggle; the online query is an empty string in
        // offline scope, and either date may be empty.
        SearchRequest searchRequest = new SearchRequest(mSearcherView.getText().toString().trim(), mSocietyToggleButton.isChecked(), isOnlineToggle ? prepareOnlineSearchQuery() : "", journalDois, mFromDate, mToDate);
        ParamsBuilder pb = new ParamsBuilder().withParam("search_request", searchRequest);
        mNotificationCenter.sendNotification(EventList.SEARCH_STARTED.getEventName(), pb.get());
    }

    private String prepareOnlineSearchQuery() {
        String term = mSearcherView.getText().toString().trim();
        try {
            // URLEncoder produces form encoding, where a space becomes "+"; a literal "+" is
            // already "%2B", so this replace only turns spaces into %20. UTF-8 is a required
            // charset, so the catch does not run in practice.
            term = URLEncoder.encode(term, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException ignored) {
        }
        // The term is wrapped in %22 (an encoded double quote); for "heat flow" with only a start
        // date this gives q=%22heat%20flow%22&startDate=... followed by one &doi= per checked
        // button.
        StringBuilder query = new StringBuilder("q=%22" + term + "%22");
        if (!mFromDate.equals("")) {
            query.append("&startDate=").append(mFromDate);
        }
        if (!mToDate.equals("")) {
            query.append("&endDate=").append(mToDate);
        }
        for (int i = 0; i < mJournalButtonsLayout.getChildCount(); i++) {
            JournalButton button = (JournalButton) mJournalButtonsLayout.getChildAt(i);
            if (button.isChecked()) {
                query.append("&doi=").append(button.getDoi());
            }
        }
        return query.toString();
    }

    /**
     * Records the current typing state when the menu button appears, without hiding the keyboard.
     */
    private NotificationProcessor menuButtonIsShown = params -> menuButtonIsShown();

    private void showSoftKeyboard() {
        // The keyboard is requested only while this fragment is on top of the host, and is posted
        // 500 ms later on the field's queue.
        if (((MainActivity) getActivity()).isFragmentOnTop(this)) {
            mSearcherView.postDelayed(() -> UIUtils.showSoftInput(mSearcherView), 500);
        }
    }

    private void hideSoftKeyboard() {
        UIUtils.hideSoftInput(mSearcherView);
    }

    /**
     * Used as the close action of the short-term alert, putting focus and the keyboard back on the
     * field.
     */
    private void setTypingState() {
        Logger.d(TAG, "InterfaceHelper.setTypingState()");
        isTyping = true;
        mSearcherView.requestFocus();
        showSoftKeyboard();
    }

    /**
     * Focus goes to the field with the keyboard when the saved flag is true, otherwise to the
     * dummy with the keyboard hidden; the dummy's focus listener then keeps isTyping false.
     */
    private void restoreStateTyping() {
        Logger.d(TAG, "InterfaceHelper.restoreStateTyping(): isTypingSaved = " + isTypingSaved);
        isTyping = isTypingSaved;
        if (isTypingSaved) {
            mSearcherView.requestFocus();
            showSoftKeyboard();
        } else {
            mFocusDummy.requestFocus();
            hideSoftKeyboard();
        }
    }

    /**
     * Hides the keyboard after saving, so the saved flag reflects the state before hiding.
     */
    private void saveStateTyping() {
        Logger.d(TAG, "InterfaceHelper.saveStateTyping()");
        isTypingSaved = isTyping;
        hideSoftKeyboard();
    }

    /**
     * Unlike saveStateTyping, this leaves the keyboard as it is.
     */
    public void menuButtonIsShown() {
        Logger.d(TAG, "InterfaceHelper.saveStateTyping()");
        isTypingSaved = isTyping;
    }

    /**
     * Sets isTyping true and gives the field focus and the keyboard.
     */
    public void init() {
        setTypingState();
        mSearcherView.requestFocus();
    }

    /**
     * alphaLevel is applied to the dimmer's foreground drawable (0 clear to 255 opaque); does
     * nothing if the view is absent, and needs a foreground drawable to be set.
     */
    public void dim(int alphaLevel) {
        FrameLayout dimmable = getDimmableView();
        if (dimmable != null) {
            dimmable.getForeground().setAlpha(alphaLevel);
        }
    }

    /**
     * Alpha 0 makes the foreground fully transparent.
     */
    public void undim() {
        FrameLayout dimmable = getDimmableView();
        if (dimmable != null) {
            dimmable.getForeground().setAlpha(0);
        }
    }

    /**
     * Returns null when the current layout has no view with that id; dim and undim check for it.
     */
    public FrameLayout getDimmableView() {
        return findView(R.id.article_view_dimmer);
    }

    private NotificationProcessor settingsWindowIsShownProcessor = params -> {
        // Forces the saved flag to true so the field regains focus after the settings window.
        isTypingSaved = true;
    };

    /**
     * Each of these events rebuilds the journal buttons, keeping earlier selections as
     * updateJournalButtons describes.
     */
    private NotificationProcessor journalListUptatedProcessor = params -> updateJournalButtons();

    private NotificationProcessor journalHiddenStatusChangedProcessor = params -> updateJournalButtons();

    private NotificationProcessor networkStateChangedProcessor = params -> {
        // Reacts only to losing the network; when it returns, scope stays offline until the user
        // picks online again.
        if (!NetUtils.isOnline(getActivity())) {
            setOfflineScope();
        }
    };

    /**
     * Rebuilds the journal buttons after a full content update.
     */
    private NotificationProcessor updateJournalButtonsProcessor = params -> {
        updateJournalButtons();
    };
}
