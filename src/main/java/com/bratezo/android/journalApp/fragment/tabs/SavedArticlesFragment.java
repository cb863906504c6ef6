/*
 * Hosts the saved-article list in a web view component and, where the society is shown, swaps it
 * with a society favourites child fragment through the panel's two switch buttons. onShow picks
 * the side, showNews swaps the two layouts and refreshes the chosen one, and setupPanel wires the
 * switch to showNews and marks the side kept in newsShown. Coming back from a hidden state reloads
 * the list, and tapping an article opens the whole saved list in the article viewer.
 */
package com.bratezo.android.journalApp.fragment.tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratezo.android.journalApp.R;
import com.bratezo.android.journalApp.activity.JournalSummaryFragment;
import com.bratezo.android.journalApp.base.MainActivity;
import com.bratezo.android.journalApp.components.ArticleComponentHost;
import com.bratezo.android.journalApp.components.ArticleRefComponent;
import com.bratezo.android.journalApp.components.CustomWebView;
import com.bratezo.android.journalApp.di.components.JasAppComponent;
import com.bratezo.android.journalApp.fragment.SocietyNavigationPanel;
import com.bratezo.android.journalApp.fragment.feeds.SocietyFavoritesFragment;
import com.bratezo.android.journalApp.fragment.popups.PopupSavedArticlesEditor;
import com.bratezo.wol.client.android.data.service.ArticleService;
import com.bratezo.wol.client.android.domain.DOI;
import com.bratezo.wol.client.android.domain.entity.ArticleMO;
import com.bratezo.wol.client.android.notification.NotificationCenter;

import java.util.List;

import javax.inject.Inject;

/**
 * The saved articles, edited with PopupSavedArticlesEditor. Where the society is shown, the panel's News/Journals
 * switch chooses between the society favourites (SocietyFavoritesFragment) and the articles; it starts on News when
 * no journal is current.
 */
public class SavedArticlesFragment extends BaseTabArticleComponentHostFragment {

    @Inject
    protected ArticleService mArticleService;
    @Inject
    protected NotificationCenter mNotificationCenter;

    private SavedArticlesList articleList;
    /**
     * Which side is shown, so setupPanel can mark the switch again on onShowBack without reloading
     * anything.
     */
    private boolean newsShown;

    @Override
    protected void injectMembersWithoutViews(final JasAppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    protected String getTabId() {
        return JournalSummaryFragment.SAVED_ARTICLES;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.saved_articles_content, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The component renders into the web view with this fragment as its host; it is rebuilt
        // with each view and needs onCreateHost before show is called.
        articleList = new SavedArticlesList(this, findView(R.id.articleRefContent));
        articleList.onCreateHost();
        // The editor popup goes into a child container, and replace leaves at most one editor
        // there.
        findView(R.id.saved_articles_edit).setOnClickListener(v -> getChildFragmentManager().beginTransaction()
                .replace(R.id.saved_articles_editor, new PopupSavedArticlesEditor()).commit());
    }

    @Override
    public void onDestroyView() {
        // Released before super tears the view down.
        articleList.onDestroyHost();
        super.onDestroyView();
    }

    @Override
    public void onShow() {
        super.onShow();
        // Example: society shown and no current journal gives News; a current journal, or an app
        // that does not show the society, gives the articles.
        showNews(getMainActivity().needToShowSociety() && mSettings.getCurrentJournalDoi() == null);
        // Runs after showNews, so newsShown already holds the side the panel must mark.
        setupPanel();
    }

    @Override
    public void onShowBack() {
        // Keeps the side chosen before and only rewires the panel.
        setupPanel();
    }

    /** Back from an article opened here, where it may have been removed from the saved. */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Both hiding and showing arrive here, and only the showing of the current tab reloads.
        // The article list reloads even when News is the visible side.
        if (!hidden && isShowing()) {
            setupPanel();
            updateArticles();
        }
    }

    public void updateArticles() {
        List<ArticleMO> articles = mArticleService.getSavedArticles();
        // The empty note follows the service's list; an empty list is still rendered.
        findView(R.id.saved_articles_empty).setVisibility(articles.isEmpty() ? View.VISIBLE : View.GONE);
        articleList.show(articles);
    }

    private void setupPanel() {
        SocietyNavigationPanel panel = getMainActivity().getNavigationPanel();
        if (getMainActivity().needToShowSociety()) {
            // Only the button that turns checked acts, so the unchecked callback of the other
            // button does nothing.
            panel.setSwitchLeftButtonOnClickListener((button, checked) -> {
                if (checked) {
                    showNews(true);
                }
            });
            panel.setSwitchRightButtonOnClickListener((button, checked) -> {
                if (checked) {
                    showNews(false);
                }
            });
            // Passes true when the articles side is shown.
            panel.setupSavedArticles(!newsShown);
        } else {
            panel.setupJournalSavedArticles();
        }
    }

    private void showNews(boolean news) {
        newsShown = news;
        findView(R.id.saved_articles_list_layout).setVisibility(news ? View.GONE : View.VISIBLE);
        findView(R.id.saved_society_favorites).setVisibility(news ? View.VISIBLE : View.GONE);
        if (news) {
            // A fresh favourites fragment each time News is chosen, replacing any earlier one.
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.saved_society_favorites, new SocietyFavoritesFragment()).commit();
        } else {
            updateArticles();
        }
    }

    /**
     * Relies on the host activity being a MainActivity.
     */
    private MainActivity getMainActivity() {
        return (MainActivity) getJournalActivity();
    }

    /**
     * The component's render callbacks bracket rendering with the progress indicator.
     */
    @Override
    public void onRenderStarted() {
        showProgress();
    }

    @Override
    public void onRenderCompleted() {
        hideProgress();
    }

    private static class SavedArticlesList extends ArticleRefComponent {

        SavedArticlesList(ArticleComponentHost host, CustomWebView webView) {
            super(host, webView);
        }

        /**
         * Opens the viewer on every DOI of the rendered list, at the tapped one, titled with the
         * saved-articles string.
         */
        @Override
        protected void openArticles(List<DOI> dois, DOI currentDoi) {
            ((MainActivity) componentHost.getActivity()).openArticles(dois, currentDoi,
                    context.getString(R.string.saved_articles), false);
        }

        void show(List<ArticleMO> articles) {
            render(articles);
        }
    }
}
