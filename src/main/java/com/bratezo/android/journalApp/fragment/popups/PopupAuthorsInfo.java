/*
 * Puts the current article's authors into the shared popup frame. PopupFragment inflates the
 * frame, takes the heading from getTitle and the body from onCreateContentView, and passes in the
 * article held by its ArticleHolder parent.
 */
package com.bratezo.android.journalApp.fragment.popups;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bratezo.android.journalApp.R;
import com.bratezo.android.journalApp.di.components.JasAppComponent;
import com.bratezo.wol.client.android.domain.entity.ArticleMO;

/** The authors of the current article, one a line. */
public class PopupAuthorsInfo extends PopupFragment {

    @Override
    protected void injectMembersWithoutViews(final JasAppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    protected int getTitle() {
        return R.string.authors;
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ArticleMO article) {
        TextView text = new TextView(getContext());
        // Each comma-and-space separator in the simple author list becomes a line break, so "A, B"
        // shows as two lines. A null list shows an empty text rather than failing.
        text.setText(article.getSimpleAuthorList() != null ? article.getSimpleAuthorList().replace(", ", "\n") : "");
        return text;
    }
}
