/*
 * Builds the article viewer's page list from the "dois" argument and hands it to a
 * FragmentStatePagerAdapter. The list gains an advertisement slot (null) after each run of
 * frequency articles, and the adapter keeps articlePages in step with the article pages that
 * currently exist. The current article comes from the page at the pager's current position, so on
 * an advertisement page, or before that page is created, there is none and the email and popup
 * actions do nothing. The shared navigation panel is set up when the view is created and again
 * each time this fragment is shown after being hidden.
 */
package com.bratezo.android.journalApp.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratezo.android.journalApp.MainApplication;
import com.bratezo.android.journalApp.R;
import com.bratezo.android.journalApp.base.JournalFragment;
import com.bratezo.android.journalApp.base.MainActivity;
import com.bratezo.android.journalApp.components.ArticleComponent;
import com.bratezo.android.journalApp.di.components.JasAppComponent;
import com.bratezo.android.journalApp.fragment.SocietyNavigationPanel;
import com.bratezo.android.journalApp.fragment.articleView.ArticleViewAdvContent;
import com.bratezo.android.journalApp.fragment.articleView.ArticleViewContent;
import com.bratezo.android.journalApp.fragment.articleView.ArticleViewPageIndicator;
import com.bratezo.android.journalApp.fragment.popups.PopupAuthorsInfo;
import com.bratezo.android.journalApp.fragment.popups.PopupCitation;
import com.bratezo.android.journalApp.fragment.popups.PopupFontPicker;
import com.bratezo.android.journalApp.fragment.popups.PopupFragment;
import com.bratezo.android.journalApp.utils.ArticleHolder;
import com.bratezo.android.journalApp.utils.FiguresHandler;
import com.bratezo.wol.client.android.domain.DOI;
import com.bratezo.wol.client.android.domain.entity.ArticleMO;
import com.bratezo.wol.client.android.domain.entity.FigureMO;

import java.util.ArrayList;
import java.util.List;

/**
 * The article viewer over the tabs (MainActivity.openArticles; arguments "dois", "doi", "title", "in_issue"): a pager
 * of the articles that opens at the chosen one, with an advertisement page after every AdvertisementManager
 * frequency articles, its page indicator, the toolbar's actions and the popups over the article.
 */
public class ArticleViewFragment extends JournalFragment
        implements ArticleHolder, FiguresHandler, SocietyNavigationPanel.OnArticleViewerMenuClickListener {

    /** The DOI of each page; null for an advertisement page. */
    private final List<DOI> pages = new ArrayList<>();
    /** The article pages the pager holds (the one shown and its neighbours), by position. */
    private final SparseArray<ArticleViewContent> articlePages = new SparseArray<>();
    private ViewPager pager;

    @Override
    protected void injectMembersWithoutViews(JasAppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before onViewCreated, so pages is full before the adapter reads it.
        List<DOI> dois = getArguments().getParcelableArrayList("dois");
        int frequency = MainApplication.get(getContext()).getAppComponent().getAdvertisementManager().getFrequency();
        for (int i = 0; i < dois.size(); i++) {
            // With frequency 3 and seven DOIs A to G, i = 3 and i = 6 each add a null first,
            // giving A B C ad D E F ad G: nine pages. A frequency of zero or less adds no
            // advertisement. i > 0 keeps one from leading the list, and none ends it, because a
            // null is only added just before an article.
            if (frequency > 0 && i > 0 && i % frequency == 0) {
                pages.add(null);
            }
            pages.add(dois.get(i));
        }
        return inflater.inflate(R.layout.article_view, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pager = findView(R.id.article_view_pager);
        // The adapter keeps only the pages near the current one alive and saves the state of the
        // rest; instantiateItem and destroyItem mirror those live article pages into articlePages.
        pager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // A null slot becomes an advertisement page; any other slot becomes the article
                // page for that DOI.
                return pages.get(position) == null ? new ArticleViewAdvContent()
                        : ArticleViewContent.newInstance(pages.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // super may return a fragment the child fragment manager restored instead of one
                // from getItem, so the map is filled here, where both pass. Advertisement pages
                // are left out, so their positions read as null.
                Object page = super.instantiateItem(container, position);
                if (page instanceof ArticleViewContent) {
                    articlePages.put(position, (ArticleViewContent) page);
                }
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removed before the fragment is released, so a released page is not looked up as
                // the current one.
                articlePages.remove(position);
                super.destroyItem(container, position, object);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // The number counts articles only. In the nine-page example, position 4 holds D,
                // whose index in dois is 3, so the title is built from 4 and 7. A DOI listed twice
                // gets the number of its first occurrence.
                DOI doi = pages.get(position);
                return doi == null ? getString(R.string.advertisement) : getResources().getString(
                        R.string.article_page_number, getArguments().<DOI>getParcelableArrayList("dois").indexOf(doi) + 1,
                        getArguments().getParcelableArrayList("dois").size());
            }
        });
        // The position comes from pages, not dois, because advertisement slots shift the articles:
        // D is dois index 3 but page 4. false skips the scroll animation. A DOI not in the list
        // gives -1, which ViewPager treats as the first page.
        pager.setCurrentItem(pages.indexOf(getArguments().<DOI>getParcelable("doi")), false);
        ArticleViewPageIndicator indicator = new ArticleViewPageIndicator();
        indicator.setViewPager(pager);
        getChildFragmentManager().beginTransaction().add(R.id.article_view_page_indicator, indicator, null).commit();
        setupPanel();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // MainActivity hides this fragment while another screen is shown over it and shows it
        // again when that screen closes; that screen had set up the shared panel for itself, so it
        // is set up for the viewer again here.
        if (!hidden) {
            setupPanel();
        }
    }

    private void setupPanel() {
        // The cast means this fragment only works inside MainActivity, which owns the one
        // navigation panel.
        SocietyNavigationPanel panel = ((MainActivity) getActivity()).getNavigationPanel();
        panel.setupArticleViewer(getArguments().getString("title"), this);
        // no alert service exists to set an alert with
        panel.setAlertButtonVisibility(false);
    }

    @Override
    public ArticleMO getCurrentArticle() {
        // Null on an advertisement page, or while the page at the current position has not been
        // instantiated.
        ArticleViewContent currentPage = articlePages.get(pager.getCurrentItem());
        return currentPage != null ? currentPage.getArticleComponent().getArticle() : null;
    }

    @Override
    public ArticleComponent getCurrentArticleComponent() {
        ArticleViewContent currentPage = articlePages.get(pager.getCurrentItem());
        return currentPage != null ? currentPage.getArticleComponent() : null;
    }

    /** Opens the figure viewer over the article on the figure, with the article's other figures and tables. */
    @Override
    public void showFigure(FigureMO figure) {
        // The figure's index in the copied list is the page the figure viewer opens on.
        ArticleComponent component = getCurrentArticleComponent();
        ArrayList<FigureMO> figures = new ArrayList<>(component.getArticle().getFigures());
        ((MainActivity) getActivity()).showOverlay(
                FiguresFragment.newInstance(figures, figures.indexOf(figure), component.getArticleDir()));
    }

    /** The figure viewer has no way back to the figure in the text: nothing calls this. */
    @Override
    public void scrollToFigure(FigureMO figure) {
    }

    public void showAuthors() {
        showPopup(new PopupAuthorsInfo());
    }

    @Override
    public void onFontSizeClick() {
        showPopup(new PopupFontPicker());
    }

    @Override
    public void onCitationClick() {
        showPopup(new PopupCitation());
    }

    @Override
    public void onSendEmailClick() {
        // Without a current article, as on an advertisement page, nothing is sent.
        if (getCurrentArticle() != null) {
            MainApplication.get(getContext()).getAppComponent().getEmailSender().sendArticle(getActivity(), getCurrentArticle());
        }
    }

    @Override
    public void onSetAlertClick() {
    }

    /**
     * replace keeps at most one popup in the popup container, so opening the font picker after the
     * citation swaps them. On an advertisement page no popup opens.
     */
    private void showPopup(PopupFragment popup) {
        if (getCurrentArticle() != null) {
            getChildFragmentManager().beginTransaction().replace(R.id.article_view_popup, popup).commit();
        }
    }
}
