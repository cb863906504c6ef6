/*
 * Shows one special section's articles. onViewCreated reads the section id, creates the
 * SectionArticles list in the web view, subscribes to the section feed events, renders what is
 * stored, then shows progress and asks SpecialSectionService to download the section. Updated and
 * not-modified events for this id hide progress and render the stored section again; error events
 * for this id hide progress and alert. The stored title goes to the navigation panel while visible
 * and to the viewer when an article opens. onDestroyView unsubscribes and releases the list.
 */
package com.bratezo.android.journalApp.fragment.specialsection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratezo.android.journalApp.R;
import com.bratezo.android.journalApp.base.BaseArticleComponentHostFragment;
import com.bratezo.android.journalApp.base.MainActivity;
import com.bratezo.android.journalApp.components.ArticleRefComponent;
import com.bratezo.android.journalApp.components.CustomWebView;
import com.bratezo.android.journalApp.di.components.JasAppComponent;
import com.bratezo.wol.client.android.data.service.SpecialSectionService;
import com.bratezo.wol.client.android.data.utils.AppErrorUtils;
import com.bratezo.wol.client.android.domain.DOI;
import com.bratezo.wol.client.android.domain.entity.SpecialSectionMO;
import com.bratezo.wol.client.android.notification.EventList;
import com.bratezo.wol.client.android.notification.NotificationProcessor;
import com.bratezo.wol.client.android.notification.ParamsReader;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * The articles of one special section (argument SPECIAL_SECTION_ID), shown over the tabs: the stored ones at once,
 * then those of the section's feed, which it loads each time it opens.
 */
public class SpecialSectionArticlesFragment extends BaseArticleComponentHostFragment {

    /**
     * The id must be in the arguments before the view is created, because onViewCreated reads it
     * without a null check.
     */
    public static final String SPECIAL_SECTION_ID = "special_section_id";

    @Inject
    protected SpecialSectionService specialSectionService;

    private String specialSectionId;
    /**
     * Stays null until a stored section is found; until then the navigation panel and the article
     * viewer receive null.
     */
    private String title;
    private SectionArticles articles;

    @Override
    protected void injectMembersWithoutViews(final JasAppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.article_ref_content_swipe, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        specialSectionId = getArguments().getString(SPECIAL_SECTION_ID);
        // Pull-to-refresh is turned off, so the feed is requested only when the view is created.
        findView(R.id.swipe_container).setEnabled(false);
        articles = new SectionArticles(findView(R.id.articleRefContent));
        articles.onCreateHost();
        // Updated and not-modified share one processor because both lead to rendering the stored
        // copy again.
        mNotificationCenter.subscribeToNotification(EventList.SPECIAL_SECTION_FEED_UPDATED.getEventName(), loadedProcessor);
        mNotificationCenter.subscribeToNotification(EventList.SPECIAL_SECTION_FEED_NOT_MODIFIED.getEventName(), loadedProcessor);
        mNotificationCenter.subscribeToNotification(EventList.SPECIAL_SECTION_FEED_ERROR.getEventName(), errorProcessor);
        // Anything already stored is rendered before the download starts, so it shows while the
        // feed loads.
        showStored();
        findView(R.id.progress).setVisibility(View.VISIBLE);
        specialSectionService.downloadSpecialSectionContent(specialSectionId);
    }

    @Override
    public void onDestroyView() {
        // Unsubscribed before the list is released, so feed events no longer reach this fragment's
        // views.
        mNotificationCenter.unSubscribeFromNotification(loadedProcessor);
        mNotificationCenter.unSubscribeFromNotification(errorProcessor);
        articles.onDestroyHost();
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(final boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible again, the navigation panel is set up with the
        // current title.
        if (!hidden) {
            ((MainActivity) getActivity()).getNavigationPanel().setupSpecialSectionArticles(title);
        }
    }

    @Override
    public void onRenderStarted() {
    }

    @Override
    public void onRenderCompleted() {
    }

    private void showStored() {
        SpecialSectionMO specialSection = specialSectionService.getSpecialSectionById(specialSectionId);
        // Without a stored section nothing is rendered and title keeps its previous value.
        if (specialSection != null) {
            title = specialSection.getTitle();
            articles.show(specialSection);
        }
        // Only a visible fragment updates the shared navigation panel; a hidden one waits for
        // onHiddenChanged.
        if (!isHidden()) {
            ((MainActivity) getActivity()).getNavigationPanel().setupSpecialSectionArticles(title);
        }
    }

    private boolean isMine(final Map<String, Object> params) {
        // The event's section id must equal this fragment's id; any event carrying a different id
        // is ignored.
        return specialSectionId.equals(new ParamsReader(params).getSpecialSectionId());
    }

    private final NotificationProcessor loadedProcessor = params -> {
        if (isMine(params)) {
            findView(R.id.progress).setVisibility(View.GONE);
            showStored();
        }
    };

    private final NotificationProcessor errorProcessor = params -> {
        if (isMine(params)) {
            findView(R.id.progress).setVisibility(View.GONE);
            // The exception stored under "ERROR" is mapped to an app error code before the alert
            // is shown.
            mErrorManager.alertWithErrorCode(getActivity(), AppErrorUtils.getAppErrorCode((Exception) params.get("ERROR")));
        }
    };

    /** The section's article list; an article opens in the viewer with the section's title. */
    private class SectionArticles extends ArticleRefComponent {

        SectionArticles(final CustomWebView webView) {
            super(SpecialSectionArticlesFragment.this, webView);
        }

        @Override
        protected void openArticles(final List<DOI> dois, final DOI currentDoi) {
            ((MainActivity) getActivity()).openArticles(dois, currentDoi, title, false);
        }

        void show(final SpecialSectionMO specialSection) {
            render(specialSection.getArticles());
        }
    }
}
