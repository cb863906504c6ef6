/*
 * Builds every article popup from one frame. onCreateView inflates the popup layout, sets the
 * heading from getTitle, adds the body from onCreateContentView for the article fetched from the
 * parent fragment, and wires the close button to dismiss. Subclasses override getTitle and
 * onCreateContentView; the defaults give a generic article-info heading and an empty view.
 */
package com.bratezo.android.journalApp.fragment.popups;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratezo.android.journalApp.R;
import com.bratezo.android.journalApp.base.JournalFragment;
import com.bratezo.android.journalApp.di.components.JasAppComponent;
import com.bratezo.android.journalApp.utils.ArticleHolder;
import com.bratezo.wol.client.android.domain.entity.ArticleMO;

/**
 * Base of the article viewer's popups: shown over the article by the viewer (an ArticleHolder, its parent), with a
 * title and a close button; subclasses give the content for the current article.
 */
public class PopupFragment extends JournalFragment {

    @Override
    protected void injectMembersWithoutViews(final JasAppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.popup, container, false);
        ((TextView) view.findViewById(R.id.popup_title)).setText(getTitle());
        ((ViewGroup) view.findViewById(R.id.popup_content)).addView(onCreateContentView(inflater, getArticle()));
        view.findViewById(R.id.popup_close).setOnClickListener(v -> dismiss());
        return view;
    }

    protected int getTitle() {
        return R.string.article_info;
    }

    protected View onCreateContentView(LayoutInflater inflater, ArticleMO article) {
        return new View(getContext());
    }

    protected ArticleMO getArticle() {
        // Requires the popup to be a child fragment of an ArticleHolder. A missing parent, or one
        // of another type, throws here while the view is being created.
        return ((ArticleHolder) getParentFragment()).getCurrentArticle();
    }

    public void dismiss() {
        // Removes only this popup from the fragment manager it was added to, leaving the article
        // underneath in place.
        getFragmentManager().beginTransaction().remove(this).commit();
    }
}
