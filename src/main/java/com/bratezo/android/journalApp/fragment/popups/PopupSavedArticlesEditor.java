/*
 * Lists the saved articles' titles as a multiple-choice list and removes the checked ones when the
 * remove button is tapped. fill reloads from ArticleService and keeps the loaded articles in a
 * field, so list positions map back to articles. After a removal the list is cleared and refilled,
 * and the parent SavedArticlesFragment is told to refresh. The done button removes the popup.
 */
package com.bratezo.android.journalApp.fragment.popups;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bratezo.android.journalApp.R;
import com.bratezo.android.journalApp.base.JournalFragment;
import com.bratezo.android.journalApp.controller.ArticleController;
import com.bratezo.android.journalApp.di.components.JasAppComponent;
import com.bratezo.android.journalApp.fragment.tabs.SavedArticlesFragment;
import com.bratezo.wol.client.android.data.service.ArticleService;
import com.bratezo.wol.client.android.data.utils.AANHelper;
import com.bratezo.wol.client.android.domain.entity.ArticleMO;
import com.bratezo.wol.client.android.notification.NotificationCenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/** Shown over the saved articles (SavedArticlesFragment, its parent): check articles and remove them from the saved. */
public class PopupSavedArticlesEditor extends JournalFragment {

    @Inject
    protected AANHelper aanHelper;
    @Inject
    protected ArticleService mArticleService;
    @Inject
    protected ArticleController mArticleController;
    @Inject
    protected NotificationCenter mNotificationCenter;

    /**
     * Runs parallel to the adapter's titles: row i is articles.get(i). It is replaced in the same
     * call that sets the adapter, so the two stay aligned.
     */
    private List<ArticleMO> articles;

    /** JasAppComponent has no inject(PopupSavedArticlesEditor): the fields come from its getters. */
    @Override
    protected void injectMembersWithoutViews(final JasAppComponent appComponent) {
        mAAHelper = aanHelper = appComponent.getAANHelper();
        mTheme = appComponent.getTheme();
        mErrorManager = appComponent.getErrorManager();
        // This class declares its own mNotificationCenter, which hides the inherited one, so both
        // fields are set here. Code in the base class reads only the inherited field.
        super.mNotificationCenter = mNotificationCenter = appComponent.getNotificationCenter();
        mSettings = appComponent.getSettings();
        mArticleService = appComponent.getArticleService();
        mArticleController = appComponent.getArticleController();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.popup_saved_articles_editor, container, false);
        ListView list = view.findViewById(R.id.saved_articles_editor_list);
        fill(list);
        view.findViewById(R.id.saved_articles_remove).setOnClickListener(v -> {
            List<ArticleMO> checked = new ArrayList<>();
            // Positions that were never checked read as false. The loop runs over the loaded
            // articles; for example, checks at rows 0 and 2 of three collect the first and third
            // articles.
            SparseBooleanArray positions = list.getCheckedItemPositions();
            for (int i = 0; i < articles.size(); i++) {
                if (positions.get(i)) {
                    checked.add(articles.get(i));
                }
            }
            mArticleController.removeFromSaved(checked);
            // Choices are cleared and the rows refilled from the service, so the remaining rows
            // line up with the refreshed articles field. The parent is then cast to
            // SavedArticlesFragment, which requires this popup to be its child.
            list.clearChoices();
            fill(list);
            ((SavedArticlesFragment) getParentFragment()).updateArticles();
        });
        view.findViewById(R.id.saved_articles_done).setOnClickListener(
                v -> getFragmentManager().beginTransaction().remove(this).commit());
        return view;
    }

    private void fill(ListView list) {
        // Reloads from the service on every call. The titles are added in the same order as the
        // articles, so row positions match.
        articles = mArticleService.getSavedArticles();
        List<String> titles = new ArrayList<>();
        for (ArticleMO article : articles) {
            titles.add(article.getTitle());
        }
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_multiple_choice, titles));
    }
}
