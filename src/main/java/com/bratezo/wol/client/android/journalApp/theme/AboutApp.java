/*
 * Holds the <app> XML element as an AboutInfo plus a template string; Simple XML fills the private
 * fields by reflection, so there are no setters.
 */
package com.bratezo.wol.client.android.journalApp.theme;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Class for describe About App Page of specific Landscape application.
 *
 */
@Root(name = "app")
public class AboutApp implements AboutInfo {
    @Element
    private String template;
    
    public String getTemplate() {
        return template;
    }
    
    /**
     * Hyphenated tag names need an explicit name attribute.
     */
    @Element(name = "side-links")
    private String sideLinks;

    @Element
    private String description;

    @Element(name = "feedback-email")
    private String feedbackEmail;

    @Element
    private String copyright;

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
