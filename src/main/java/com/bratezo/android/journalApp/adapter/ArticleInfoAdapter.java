/*
 * Builds a fixed list of labelled text lines, one per known detail of the article, for a one-line
 * list item layout.
 */
package com.bratezo.android.journalApp.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.bratezo.android.journalApp.MainApplication;
import com.bratezo.android.journalApp.R;
import com.bratezo.wol.client.android.domain.entity.ArticleMO;

import java.text.DateFormat;

/** The details of an article in the article viewer's info: publication date, journal, DOI, keywords. */
public class ArticleInfoAdapter extends ArrayAdapter<String> {

    public ArticleInfoAdapter(Context context, ArticleMO article) {
        super(context, android.R.layout.simple_list_item_1);
        MainApplication.get(context).getAppComponent().inject(this);
        if (article.getPublicationDate() != null) {
            // Each optional detail is skipped when null, so the list holds one to four lines; the
            // DOI line is always added. The date uses the LONG style of the default locale.
            add(context.getString(R.string.article_info_published,
                    DateFormat.getDateInstance(DateFormat.LONG).format(article.getPublicationDate())));
        }
        if (article.getTocHeading3() != null) {
            add(context.getString(R.string.article_info_journal, article.getTocHeading3()));
        }
        add(context.getString(R.string.article_info_doi, article.getDoi()));
        if (article.getKeywords() != null) {
            // Keywords are added as given, with no label string around them.
            add(article.getKeywords());
        }
    }
}
