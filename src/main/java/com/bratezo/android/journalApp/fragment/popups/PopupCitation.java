/*
 * Builds the citation text for the current article inside the PopupFragment frame. The frame calls
 * getTitle for the heading and onCreateContentView for the body while it creates its view.
 */
package com.bratezo.android.journalApp.fragment.popups;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bratezo.android.journalApp.R;
import com.bratezo.android.journalApp.di.components.JasAppComponent;
import com.bratezo.wol.client.android.domain.entity.ArticleMO;

import java.text.SimpleDateFormat;
import java.util.Locale;

/** The citation of the current article: authors (year). title. journal. doi. */
public class PopupCitation extends PopupFragment {

    @Override
    protected void injectMembersWithoutViews(final JasAppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    protected int getTitle() {
        return R.string.citation;
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ArticleMO article) {
        TextView text = new TextView(getContext());
        // Selectable so the user can mark and copy the citation text.
        text.setTextIsSelectable(true);
        // Only the year of the publication date is kept, and it is formatted under Locale.US
        // rather than the device locale. A date in 2015 gives " (2015)"; a missing date gives an
        // empty string, so the template shows no parentheses.
        String year = article.getPublicationDate() == null ? ""
                : " (" + new SimpleDateFormat("yyyy", Locale.US).format(article.getPublicationDate()) + ")";
        // The template receives five arguments in this order: author list, year, title, journal
        // heading and DOI. Only the heading is swapped for an empty string when null; the other
        // arguments are passed as they are.
        text.setText(getResources().getString(R.string.citation_text, article.getSimpleAuthorList(), year,
                article.getTitle(), article.getTocHeading3() != null ? article.getTocHeading3() : "", article.getDoi()));
        return text;
    }
}
