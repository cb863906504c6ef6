/*
 * Holds a <theme> XML document: colours and tone for the whole app, a society block, and
 * per-journal overrides as DynamicThemeJournalItem. Every mapped element is optional, so any
 * getter except getColorHEX may return null. The two setters let callers replace the parsed
 * society values.
 */
package com.bratezo.wol.client.android.journalApp.theme;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

/**
 * Class for describe Dynamic Theme of specific Landscape application.
 *
 */
@Root(name = "theme")
public class DynamicTheme {

    /**
     * Plain constants, not mapped to XML.
     */
    public static final String LANDSCAPE_TEMPLATE_HTML_FILE_NAME = "landscapeTemplate.html";

    public static final String SOCIETY_HOME_PAGE_DIR = "societyHome";

    @Element(required = false)
    private String color;

    @Element(required = false)
    private String themeTone;

    @Element(required = false)
    private String homePageLandscapeTitleColor;

    @Element(required = false)
    private String homePageLandscapeDescrColor;

    @Element(name = "homePageLandscapeTemplate", required = false)
    @Path("society")
    private String societyHomePageLandscapeTemplate;

    @Element(name = "logo", required = false)
    @Path("society")
    private String societyLogo;

    /**
     * Inline journal entries sit directly under <theme>; when none are present the list stays
     * null.
     */
    @ElementList(inline = true, required = false, entry = "journal")
    private List<DynamicThemeJournalItem> items;

    /**
     * Falls back to an empty string when <color> is absent, while the other getters pass null
     * through.
     */
    public String getColorHEX() {
        return color == null ? "" : color;
    }

    public String getThemeTone() {
        return themeTone;
    }

    public String getHomePageLandscapeTitleColorHEX() {
        return homePageLandscapeTitleColor;
    }

    public String getHomePageLandscapeDescrColorHEX() {
        return homePageLandscapeDescrColor;
    }

    public String getSocietyHomePageLandscapeTemplate() {
        return societyHomePageLandscapeTemplate;
    }

    public void setSocietyHomePageLandscapeTemplate(String societyHomePageLandscapeTemplate) {
        this.societyHomePageLandscapeTemplate = societyHomePageLandscapeTemplate;
    }

    public List<DynamicThemeJournalItem> getItems() {
        return items;
    }

    public String getSocietyLogo() {
        return societyLogo;
    }

    public void setSocietyLogo(String societyLogo) {
        this.societyLogo = societyLogo;
    }
}
