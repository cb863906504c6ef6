/*
 * Runs the Settings tab. onViewCreated wires the font-size and clear-cache buttons once. onShow,
 * reached through BaseTabFragment each time the tab is shown, announces the tab and redraws the
 * font size, journal check boxes, access-code line and cache size from stored state. Font changes
 * are written straight to mSettings. Journal toggles go to JournalService and broadcast
 * JOURNAL_LIST_UPDATED. The cache size comes from CacheUtils, called with true from the clear
 * button and with false on show.
 */
package com.bratezo.android.journalApp.fragment.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratezo.android.journalApp.R;
import com.bratezo.android.journalApp.activity.JournalSummaryFragment;
import com.bratezo.android.journalApp.di.components.JasAppComponent;
import com.bratezo.android.journalApp.fragment.tabs.BaseTabFragment;
import com.bratezo.android.journalApp.utils.CacheUtils;
import com.bratezo.wol.client.android.data.service.ArticleService;
import com.bratezo.wol.client.android.data.service.AuthorizationService;
import com.bratezo.wol.client.android.data.service.JournalService;
import com.bratezo.wol.client.android.domain.entity.JournalMO;
import com.bratezo.wol.client.android.notification.EventList;

import javax.inject.Inject;

/** The Settings tab: the article text size, the journals shown, the access code with its expiry, the cache. */
public class SettingsFragment extends BaseTabFragment {

    private static final String TAG = SettingsFragment.class.getSimpleName();
    /**
     * These equal the font popup's constants: 12 to 30 in steps of 2.
     */
    private static final float FONT_SIZE_STEP = 2f;
    private static final float FONT_SIZE_MIN = 12f;
    private static final float FONT_SIZE_MAX = 30f;

    @Inject
    protected JournalService journalService;
    @Inject
    protected AuthorizationService authorizationService;
    @Inject
    protected ArticleService articleService;

    @Override
    protected void injectMembersWithoutViews(final JasAppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    protected String getTabId() {
        return JournalSummaryFragment.SETTINGS;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_settings, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findView(R.id.settings_font_smaller).setOnClickListener(v -> changeFontSize(-FONT_SIZE_STEP));
        findView(R.id.settings_font_larger).setOnClickListener(v -> changeFontSize(FONT_SIZE_STEP));
        // The label shows whatever size the call with true returns, with no separate refresh
        // afterwards.
        findView(R.id.settings_clear_cache).setOnClickListener(
                v -> showCacheSize(CacheUtils.getCacheSizeInMb(getContext(), articleService, true)));
    }

    @Override
    public void onShow() {
        super.onShow();
        // Broadcast on every show, before any view is redrawn.
        mNotificationCenter.sendNotification(EventList.SETTINGS_WINDOW_IS_SHOWN.getEventName());
        showFontSize();
        showJournals();
        showAccessCode();
        showCacheSize(CacheUtils.getCacheSizeInMb(getContext(), articleService, false));
    }

    private void changeFontSize(final float delta) {
        // Adds before clamping: at 12 a smaller step gives 10, which is raised to 12; at 29 a
        // larger step gives 31, which is lowered to 30.
        float size = mSettings.getArticleFontSize() + delta;
        mSettings.setArticleFontSize(Math.max(FONT_SIZE_MIN, Math.min(FONT_SIZE_MAX, size)));
        showFontSize();
    }

    private void showFontSize() {
        // The size is cast to int for display, so a stored 13.5 shows as 13.
        this.<TextView>findView(R.id.settings_font_size).setText(
                getResources().getString(R.string.settings_font_size, (int) mSettings.getArticleFontSize()));
    }

    /** A check box per journal, checked when shown; the home pager and the menus rebuild their lists on a change. */
    private void showJournals() {
        LinearLayout journals = findView(R.id.settings_journals);
        // Cleared first because onShow runs on every show; without this, a new set of boxes would
        // be appended on each visit.
        journals.removeAllViews();
        for (final JournalMO journal : journalService.getAllJournals()) {
            CheckBox box = new CheckBox(getContext());
            box.setText(journal.getTitle());
            // The box is checked before its listener is attached, so filling the list neither
            // changes hidden status nor broadcasts.
            box.setChecked(!journal.isHidden());
            box.setOnCheckedChangeListener((button, shown) -> {
                // The listener's flag means shown, so hidden is its negation. Each toggle is saved
                // at once and followed by its own broadcast.
                journalService.changeHiddenStatusForJournal(journal, !shown);
                mNotificationCenter.sendNotification(EventList.JOURNAL_LIST_UPDATED.getEventName());
            });
            journals.addView(box);
        }
    }

    private void showAccessCode() {
        TextView text = findView(R.id.settings_access_code);
        // The line is hidden when no code is stored; otherwise one of three texts is chosen below.
        text.setVisibility(authorizationService.hasAccessCode() ? View.VISIBLE : View.GONE);
        if (authorizationService.hasAccessCode()) {
            AuthorizationService.AccessCodeInformation information = authorizationService.getAccessCodeInformation();
            String code = mSettings.getAccessCode();
            // Order matters: a code without expiration never reaches isExpired. An expiring code
            // with 5 days left takes the last branch and passes the code and 5 to the template.
            if (!information.hasExpiration()) {
                text.setText(getResources().getString(R.string.settings_access_code, code));
            } else if (information.isExpired()) {
                text.setText(getResources().getString(R.string.settings_access_code_expired, code));
            } else {
                text.setText(getResources().getString(R.string.settings_access_code_expires, code,
                        information.daysToExpiration()));
            }
        }
    }

    /**
     * The size arrives in megabytes as a double and is formatted by the settings_cache_size
     * template.
     */
    private void showCacheSize(final double sizeInMb) {
        this.<TextView>findView(R.id.settings_cache_size)
                .setText(getResources().getString(R.string.settings_cache_size, sizeInMb));
    }
}
