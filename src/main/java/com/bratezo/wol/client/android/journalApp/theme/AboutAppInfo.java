package com.bratezo.wol.client.android.journalApp.theme;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Class for describe About App info of specific Landscape application.
 *
 */
@Root(name = "about")
public class AboutAppInfo {
    /**
     * Both sections are required, so an about document without app or journals fails to parse.
     */
    @Element
    private AboutApp app;
    @Element
    private AboutJournals journals;

    public AboutApp getApp() {
        return app;
    }

    public AboutJournals getAboutJournals() {
        return journals;
    }
}
