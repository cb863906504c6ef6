package com.bratezo.wol.client.android.domain.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import java.io.Serializable;

/**
 * A figure or table of an article: {@code <figure>} of the article info feed.
 */
@Root(name = "figure")
public class FigureMO implements Serializable {

    @Attribute(name = "id", required = false)
    private String id;

    @Attribute(name = "title", required = false)
    private String title;

    /** Image URL or path inside the article zip. */
    @Attribute(name = "image", required = false)
    private String image;

    @Element(name = "caption", required = false, data = true)
    private String caption;

    /** HTML of a table; null for an image figure. */
    @Element(name = "table", required = false, data = true)
    private String table;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getCaption() {
        return caption;
    }

    public String getTable() {
        return table;
    }
}
