package com.bratezo.wol.client.android.settings;

/** App-wide preferences. */
public interface Settings {

    /** The content server as host[:port], without scheme or path (Theme turns it into the feed URLs). */
    String getCurrentServer();

    /** Points the app at another content server (host[:port]); forgets the stored Last-Modified values. */
    void setCurrentServer(String server);

    String getCurrentJournalDoi();

    void setCurrentJournalDoi(String journalDoi);

    float getArticleFontSize();

    void setArticleFontSize(float size);

    boolean isAuthorized();

    String getAccessCode();

    void setAccessCode(String accessCode);

    boolean getNeedShowSponsoredPromo();

    void setShowSponsoredPromo(boolean show);

    boolean getNeedShowGetAccessScreenOnStart();

    void setNeedShowGetAccessScreenOnStart(boolean show);

    boolean getActiveJournalsUpdated();

    void setActiveJournalsUpdated(boolean updated);

    boolean getSocietyActive();

    void setSocietyActive(boolean active);

    boolean isSocietyContentEnabled();

    void setSocietyContentEnabled(boolean enabled);

    boolean isSocietyPageByDefault();

    void setSocietyPageByDefault(boolean societyPageByDefault);

    String getSocietyAlternateTabLabelForSocietyFeedPage();

    void setSocietyAlternateTabLabelForSocietyFeedPage(String label);

    String getSocietyHomePageLandscapeTemplate();

    void setSocietyHomePageLandscapeTemplate(String template);

    String getSocietyFooterLogoImageUrl();

    void setSocietyFooterLogoImageUrl(String path);

    String getSocietyPhonePortraitImageUrl();

    void setSocietyPhonePortraitImageUrl(String path);

    String getSocietyTabletPortraitImageUrl();

    void setSocietyTabletPortraitImageUrl(String path);

    String getSocietyTabletLandscapeImageUrl();

    void setSocietyTabletLandscapeImageUrl(String path);

    void incCountDownloadedArticlePdf();

    void setDeviceToken(String deviceToken);

    /** Keeps an entry of the advertisement feed (pref "advertisement_" + key). */
    void setAdvertisementContent(String key, String content);
}
