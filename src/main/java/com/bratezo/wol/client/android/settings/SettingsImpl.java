/*
 * Reads each setting from SharedPreferences with a per-key default. Writes go through change,
 * which skips the write when the new value equals the stored one; otherwise it stores the value
 * and posts SETTINGS_CHANGED. inject must run before any setter or isAuthorized, since those use
 * the notification center, Last-Modified store and login DAO it supplies. Switching servers also
 * wipes every stored Last-Modified value.
 */
package com.bratezo.wol.client.android.settings;

import android.content.SharedPreferences;

import com.bratezo.wol.client.android.data.dao.LoginDetailsDao;
import com.bratezo.wol.client.android.journalApp.theme.Theme;
import com.bratezo.wol.client.android.notification.EventList;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.notification.ParamsBuilder;

import java.util.Objects;

/**
 * Settings kept in SharedPreferences (key = the "setting_name" of SETTINGS_CHANGED, posted when a setter changes a value).
 */
public class SettingsImpl implements Settings {
    static final String CURRENT_SERVER = "current_server";
    /**
     * Returned by getCurrentServer whenever no server has been saved.
     */
    static final String DEFAULT_SERVER = "localhost";

    private final SharedPreferences preferences;
    private NotificationCenter notificationCenter;
    private LastModifiedManager lastModifiedManager;
    private LoginDetailsDao loginDetailsDao;

    public SettingsImpl(final SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /** Environment and Theme are part of the module's call but nothing here needs them. */
    public void inject(final Environment environment, final NotificationCenter notificationCenter, final Theme theme,
                       final LastModifiedManager lastModifiedManager, final LoginDetailsDao loginDetailsDao) {
        this.notificationCenter = notificationCenter;
        this.lastModifiedManager = lastModifiedManager;
        this.loginDetailsDao = loginDetailsDao;
    }

    @Override
    public String getCurrentServer() {
        return preferences.getString(CURRENT_SERVER, DEFAULT_SERVER);
    }

    @Override
    public void setCurrentServer(final String server) {
        // getCurrentServer never returns null, so the comparison is safe. A null argument counts
        // as a change: put then removes the key and the default comes back. Passing "localhost"
        // while nothing is stored changes nothing.
        if (!getCurrentServer().equals(server)) {
            // Runs before the new server is stored, wiping every saved Last-Modified value for all
            // URLs.
            lastModifiedManager.clearAll();
            put(CURRENT_SERVER, server);
        }
    }

    @Override
    public String getCurrentJournalDoi() {
        return preferences.getString("current_journal_doi", null);
    }

    @Override
    public void setCurrentJournalDoi(final String journalDoi) {
        change("current_journal_doi", getCurrentJournalDoi(), journalDoi);
    }

    @Override
    public float getArticleFontSize() {
        // 18 is the size used until another one has been stored.
        return preferences.getFloat("article_font_size", 18f);
    }

    @Override
    public void setArticleFontSize(final float fontSize) {
        // The float is boxed to Float, so put writes it with putFloat and getFloat can read it
        // back without a type mismatch.
        change("article_font_size", getArticleFontSize(), fontSize);
    }

    @Override
    public boolean isAuthorized() {
        // True when any login details row exists or an access code is stored. Only null is
        // checked, so a stored empty code still counts as authorized.
        return loginDetailsDao.countOf() > 0 || getAccessCode() != null;
    }

    @Override
    public String getAccessCode() {
        return preferences.getString("access_code", null);
    }

    @Override
    public void setAccessCode(final String accessCode) {
        // Passing null removes the key, so isAuthorized then depends on the login table alone.
        change("access_code", getAccessCode(), accessCode);
    }

    @Override
    public boolean getNeedShowSponsoredPromo() {
        return preferences.getBoolean("show_sponsored_promo", false);
    }

    @Override
    public void setShowSponsoredPromo(final boolean show) {
        change("show_sponsored_promo", getNeedShowSponsoredPromo(), show);
    }

    /** true until the Get Access screen has been offered once at start. */
    @Override
    public boolean getNeedShowGetAccessScreenOnStart() {
        // Defaults to true, so a fresh install sees the screen until this is set to false.
        return preferences.getBoolean("show_get_access_screen_on_start", true);
    }

    @Override
    public void setNeedShowGetAccessScreenOnStart(final boolean show) {
        change("show_get_access_screen_on_start", getNeedShowGetAccessScreenOnStart(), show);
    }

    @Override
    public boolean getActiveJournalsUpdated() {
        return preferences.getBoolean("active_journals_updated", false);
    }

    @Override
    public void setActiveJournalsUpdated(final boolean updated) {
        change("active_journals_updated", getActiveJournalsUpdated(), updated);
    }

    @Override
    public boolean getSocietyActive() {
        // Both society flags default to true when never stored.
        return preferences.getBoolean("society_active", true);
    }

    @Override
    public void setSocietyActive(final boolean active) {
        change("society_active", getSocietyActive(), active);
    }

    @Override
    public boolean isSocietyContentEnabled() {
        return preferences.getBoolean("society_content_enabled", true);
    }

    @Override
    public void setSocietyContentEnabled(final boolean enabled) {
        change("society_content_enabled", isSocietyContentEnabled(), enabled);
    }

    @Override
    public boolean isSocietyPageByDefault() {
        return preferences.getBoolean("society_page_by_default", false);
    }

    @Override
    public void setSocietyPageByDefault(final boolean societyPageByDefault) {
        change("society_page_by_default", isSocietyPageByDefault(), societyPageByDefault);
    }

    @Override
    public String getSocietyAlternateTabLabelForSocietyFeedPage() {
        return preferences.getString("society_alternate_tab_label", null);
    }

    @Override
    public void setSocietyAlternateTabLabelForSocietyFeedPage(final String label) {
        change("society_alternate_tab_label", getSocietyAlternateTabLabelForSocietyFeedPage(), label);
    }

    @Override
    public String getSocietyHomePageLandscapeTemplate() {
        return preferences.getString("society_home_page_landscape_template", null);
    }

    @Override
    public void setSocietyHomePageLandscapeTemplate(final String template) {
        change("society_home_page_landscape_template", getSocietyHomePageLandscapeTemplate(), template);
    }

    @Override
    public String getSocietyFooterLogoImageUrl() {
        return preferences.getString("society_footer_logo_image_url", null);
    }

    @Override
    public void setSocietyFooterLogoImageUrl(final String path) {
        change("society_footer_logo_image_url", getSocietyFooterLogoImageUrl(), path);
    }

    @Override
    public String getSocietyPhonePortraitImageUrl() {
        return preferences.getString("society_phone_portrait_image_url", null);
    }

    @Override
    public void setSocietyPhonePortraitImageUrl(final String path) {
        change("society_phone_portrait_image_url", getSocietyPhonePortraitImageUrl(), path);
    }

    @Override
    public String getSocietyTabletPortraitImageUrl() {
        return preferences.getString("society_tablet_portrait_image_url", null);
    }

    @Override
    public void setSocietyTabletPortraitImageUrl(final String path) {
        change("society_tablet_portrait_image_url", getSocietyTabletPortraitImageUrl(), path);
    }

    @Override
    public String getSocietyTabletLandscapeImageUrl() {
        return preferences.getString("society_tablet_landscape_image_url", null);
    }

    @Override
    public void setSocietyTabletLandscapeImageUrl(final String path) {
        change("society_tablet_landscape_image_url", getSocietyTabletLandscapeImageUrl(), path);
    }

    @Override
    public void incCountDownloadedArticlePdf() {
        // Bypasses change and put, so it always writes, starting from 0, and posts no
        // SETTINGS_CHANGED.
        preferences.edit().putInt("count_downloaded_article_pdf",
                preferences.getInt("count_downloaded_article_pdf", 0) + 1).apply();
    }

    @Override
    public void setDeviceToken(final String deviceToken) {
        // There is no getter, so the old value is read straight from preferences for the
        // comparison.
        change("device_token", preferences.getString("device_token", null), deviceToken);
    }

    @Override
    public void setAdvertisementContent(final String key, final String content) {
        // Each key gets its own preference: key "home" is stored as "advertisement_home", and null
        // content removes it.
        change("advertisement_" + key, preferences.getString("advertisement_" + key, null), content);
    }

    @Override
    public String getAdvertisementContent(final String key) {
        return preferences.getString("advertisement_" + key, null);
    }

    /**
     * Objects.equals treats two nulls as equal, so clearing an absent value writes and posts
     * nothing. Boxed values compare by content: storing 18f over 18f is skipped.
     */
    private void change(final String key, final Object oldValue, final Object value) {
        if (!Objects.equals(oldValue, value)) {
            put(key, value);
        }
    }

    /**
     * Chooses the editor method from the runtime type. Boolean and Float keep their types so the
     * typed getters read them back. Null removes the key so the getter's default returns. Anything
     * else is stored as its toString text.
     */
    private void put(final String key, final Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
        // Posted after apply, which updates the in-memory preferences at once and writes to disk
        // later, so listeners reading the key get the new value.
        notificationCenter.sendNotification(EventList.SETTINGS_CHANGED.getEventName(),
                new ParamsBuilder().withParam("setting_name", key).get());
    }
}
