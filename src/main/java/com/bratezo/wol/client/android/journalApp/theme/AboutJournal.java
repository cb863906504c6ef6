/*
 * Holds one <journal> entry of the about data as an AboutInfo, with the same four child elements
 * as AboutApp but no template, and a doi taken from an attribute on the tag itself.
 */
package com.bratezo.wol.client.android.journalApp.theme;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Class for describe about journal page information.
 *
 */
@Root(name = "journal")
public class AboutJournal implements AboutInfo {

    @Element(name = "side-links")
    private String sideLinks;

    @Element
    private String description;

    @Element(name = "feedback-email")
    private String feedbackEmail;

    @Element
    private String copyright;

    /**
     * Required by default, so a <journal> tag without a doi attribute makes parsing fail.
     */
    @Attribute
    private String doi;

    public String getDoi() {
        return doi;
    }

    @Override
    public String getSideLinks() {
        return sideLinks;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getFeedbackEmail() {
        return feedbackEmail;
    }

    @Override
    public String getCopyright() {
        return copyright;
    }
}
