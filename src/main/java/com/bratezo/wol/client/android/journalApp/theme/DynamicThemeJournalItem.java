/*
 * Holds one <journal> entry of the theme list: per-journal colours, tone, logo and flags, read
 * mostly from attributes of the tag, with the landscape template as a child element. Fields absent
 * from the XML stay null or false. The setters let callers overwrite the parsed colour and
 * template or attach a local logo.
 */
package com.bratezo.wol.client.android.journalApp.theme;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

@Element(name = "journal")
public class DynamicThemeJournalItem {

    @Attribute(required = false)
    private String color;

    @Attribute(required = false)
    private String acronym;

    @Attribute(required = false)
    private String doi;

    @Attribute(required = false)
    private String logo;

    @Attribute(required = false)
    private String themeTone;

    @Attribute(required = false)
    private String homePageLandscapeTitleColor;

    @Attribute(required = false)
    private String homePageLandscapeDescrColor;

    /**
     * Unlike its neighbours this is a child element, not an attribute.
     */
    @Element(required = false)
    private String homePageLandscapeTemplate;

    /**
     * A primitive, so a missing attribute leaves it false rather than null.
     */
    @Attribute(required = false)
    private boolean hideReferenceNumbers;

    // Local custom logo, not read from XML.
    private String localLogo;

    public String getDoi() {
        return doi;
    }

    public String getAcronym() {
        return acronym;
    }

    public String getLogo() {
        return logo;
    }

    public String getHomePageLandscapeTitleColorHEX() {
        return homePageLandscapeTitleColor;
    }

    public String getHomePageLandscapeDescrColorHEX() {
        return homePageLandscapeDescrColor;
    }

    public boolean getHideReferenceNumbers() {
        return hideReferenceNumbers;
    }

    public String getColorHEX() {
        return color;
    }

    /**
     * Replaces the colour parsed from the XML attribute, for this object only.
     */
    public void setColorHEX(String colorHEX) {
        this.color = colorHEX;
    }

    public String getThemeTone() {
        return themeTone;
    }

    public String getHomePageLandscapeTemplate() {
        return homePageLandscapeTemplate;
    }

    /**
     * Overwrites the template read from the child element.
     */
    public void setHomePageLandscapeTemplate(String homePageLandscapeTemplate) {
        this.homePageLandscapeTemplate = homePageLandscapeTemplate;
    }

    // local custom logo.
    public String getLocalLogo() {
        return localLogo;
    }

    // local custom logo.
    public void setLocalLogo(String localLogo) {
        this.localLogo = localLogo;
    }
}
