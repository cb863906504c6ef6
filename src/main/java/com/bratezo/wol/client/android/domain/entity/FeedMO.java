package com.bratezo.wol.client.android.domain.entity;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Collection;
import java.util.Collections;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * A society RSS feed: {@code <feed>} of the home screen feed. Its items come from the RSS document at url.
 */
@Root(name = "feed")
@DatabaseTable(tableName = "feed")
public class FeedMO {

    @DatabaseField(id = true, columnName = "uid")
    @Attribute(name = "uid")
    private String uid;

    @DatabaseField(columnName = "title")
    @Attribute(name = "title", required = false)
    private String title;

    @DatabaseField(columnName = "url")
    @Attribute(name = "url")
    private String url;

    @DatabaseField(columnName = "sort_index")
    private int sortIndex;

    @ForeignCollectionField(eager = true)
    private ForeignCollection<FeedItemMO> items;

    public String getUid() {
        return uid;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setSortIndex(final int sortIndex) {
        this.sortIndex = sortIndex;
    }

    /** The stored items (empty for a feed that is not loaded from the database). */
    public Collection<FeedItemMO> getItems() {
        return items != null ? items : Collections.<FeedItemMO>emptyList();
    }
}
