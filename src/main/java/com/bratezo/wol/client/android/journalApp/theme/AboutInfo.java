package com.bratezo.wol.client.android.journalApp.theme;

/**
 * Interface for describe app and journal page.
 *
 */
public interface AboutInfo {
    /**
     * Common fields of the app page and of each journal page, so both can be shown the same way.
     */
    String getSideLinks();

    String getDescription();

    String getFeedbackEmail();

    String getCopyright();
}
