/*
 * Hosts one article in a web view through an ArticleComponent built from the DOI argument.
 * newInstance stores the DOI and onCreateView reads it back. When the parent fragment is a
 * FiguresHandler or an ArticleViewFragment, the component is wired to it. The start and stop
 * callbacks are forwarded to the component.
 */
package com.bratezo.android.journalApp.fragment.articleView;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratezo.android.journalApp.R;
import com.bratezo.android.journalApp.activity.ArticleViewFragment;
import com.bratezo.android.journalApp.authorization.Authorizer;
import com.bratezo.android.journalApp.base.BaseArticleComponentHostFragment;
import com.bratezo.android.journalApp.components.ArticleComponent;
import com.bratezo.android.journalApp.di.components.JasAppComponent;
import com.bratezo.android.journalApp.utils.FiguresHandler;
import com.bratezo.wol.client.android.data.manager.AdvertisementManager;
import com.bratezo.wol.client.android.data.service.ArticleService;
import com.bratezo.wol.client.android.data.utils.AANHelper;
import com.bratezo.wol.client.android.domain.DOI;

import javax.inject.Inject;

/** One article page of the article viewer (argument "doi"): its ArticleComponent in a web view. */
public class ArticleViewContent extends BaseArticleComponentHostFragment {

    @Inject
    protected AANHelper aanHelper;
    @Inject
    protected ArticleService articleService;
    @Inject
    protected Authorizer authorizer;
    @Inject
    protected AdvertisementManager advertisementManager;

    private ArticleComponent articleComponent;

    /**
     * Use this factory rather than the constructor: the DOI must be in the arguments under "doi"
     * before onCreateView reads it.
     */
    public static ArticleViewContent newInstance(DOI doi) {
        ArticleViewContent page = new ArticleViewContent();
        Bundle args = new Bundle();
        args.putParcelable("doi", doi);
        page.setArguments(args);
        return page;
    }

    @Override
    protected void injectMembersWithoutViews(final JasAppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.article_view_content, container, false);
        articleComponent = new ArticleComponent(this, view.findViewById(R.id.article_web_view),
                getArguments().getParcelable("doi"));
        // Both checks are independent, so a parent that is neither type leaves the component
        // without a figures handler or an authors listener.
        if (getParentFragment() instanceof FiguresHandler) {
            articleComponent.setFiguresHandler((FiguresHandler) getParentFragment());
        }
        if (getParentFragment() instanceof ArticleViewFragment) {
            // The method reference is bound to the parent instance that exists when the view is
            // created.
            articleComponent.setAuthorsListener(((ArticleViewFragment) getParentFragment())::showAuthors);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // super runs first here and last in onStop, so the component works only inside the
        // fragment's started span.
        articleComponent.onStart();
    }

    @Override
    public void onStop() {
        articleComponent.onStop();
        super.onStop();
    }

    public ArticleComponent getArticleComponent() {
        // Null until onCreateView has run.
        return articleComponent;
    }

    @Override
    public void onRenderStarted() {
    }

    @Override
    public void onRenderCompleted() {
    }
}
