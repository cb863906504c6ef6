package com.bratezo.android.journalApp.controller;

import android.content.Context;

import com.bratezo.android.journalApp.R;

import com.bratezo.wol.client.android.domain.entity.FeedItemMO;

import org.apache.commons.lang3.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

/** RSS feed helper of the society home and feed components. */
public class FeedsController {

    protected final Context context;

    public FeedsController(Context context) {
        this.context = context;
    }

    /** The page of one feed item: its save link (save://), title, date and text (the RSS item's HTML description). */
    public String itemHtml(FeedItemMO item) {
        String date = item.getPubDate() == null ? "" : new SimpleDateFormat("d MMMM yyyy", Locale.US).format(item.getPubDate());
        return "<html><head><meta name=\"viewport\" content=\"width=device-width\"/></head>"
                + "<body style=\"font-family:sans-serif\"><p><a href=\"save://\">"
                + context.getString(item.isFavorite() ? R.string.remove_from_saved : R.string.save_item) + "</a></p><h2>" + StringUtils.defaultString(item.getTitle()) + "</h2>"
                + "<div class=\"date\">" + date + "</div><div class=\"description\">"
                + StringUtils.defaultString(item.getDescr()) + "</div></body></html>";
    }
}
