/*
 * Runs the Early View tab. onViewCreated subscribes to feed, journal and document-download events,
 * creates the EarlyViewComponent in the web view, wires pull-to-refresh and starts a first render
 * with progress shown. Pull-to-refresh asks ImportManager for a new feed; an update for the
 * current journal re-renders, while not-modified or error only stops the spinners. While the tab
 * is showing, PDF download events drive the progress message and open the PDF viewer on success.
 * Lifecycle calls are forwarded to the component, and onDestroyView unsubscribes the processors.
 */
package com.bratezo.android.journalApp.fragment.tabs;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratezo.android.journalApp.R;
import com.bratezo.android.journalApp.activity.JournalSummaryFragment;
import com.bratezo.android.journalApp.activity.PdfViewActivity;
import com.bratezo.android.journalApp.base.MainActivity;
import com.bratezo.android.journalApp.components.EarlyViewComponent;
import com.bratezo.android.journalApp.di.components.JasAppComponent;
import com.bratezo.android.journalApp.utils.SwipeRefreshLayoutUtils;
import com.bratezo.wol.client.android.data.http.DocumentsDownloader;
import com.bratezo.wol.client.android.data.manager.ImportManager;
import com.bratezo.wol.client.android.data.utils.GANHelper;
import com.bratezo.wol.client.android.error.AppErrorCode;
import com.bratezo.wol.client.android.log.Logger;
import com.bratezo.wol.client.android.notification.EventList;
import com.bratezo.wol.client.android.notification.NotificationProcessor;
import com.bratezo.wol.client.android.utils.NetUtils;

import javax.inject.Inject;

/** The Early View tab: the current journal's articles published online first, as AcceptedArticlesContent shows accepted ones. */
public class EarlyViewContent extends BaseTabArticleComponentHostFragment implements SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = EarlyViewContent.class.getSimpleName();

    @Inject
    protected ImportManager importManager;

    private SwipeRefreshLayout swipeLayout;
    private EarlyViewComponent articleRefComponent;

    @Override
    protected void injectMembersWithoutViews(final JasAppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    protected String getTabId() {
        return JournalSummaryFragment.EARLY_VIEW;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.article_ref_content_swipe, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mNotificationCenter.subscribeToNotification(EventList.EARLY_VIEW_FEED_UPDATED.getEventName(), successProcessor);
        // Switching journals reuses the success processor, which acts only when the event carries
        // a journal_doi equal to the current journal.
        mNotificationCenter.subscribeToNotification(EventList.SET_CURRENT_JOURNAL.getEventName(), successProcessor);
        mNotificationCenter.subscribeToNotification(EventList.EARLY_VIEW_FEED_NOT_MODIFIED.getEventName(), doneProcessor);
        mNotificationCenter.subscribeToNotification(EventList.EARLY_VIEW_FEED_ERROR.getEventName(), doneProcessor);
        mNotificationCenter.subscribeToNotification(EventList.DOCUMENT_DOWNLOAD_STARTED.getEventName(), docDownloadStartedProcessor);
        mNotificationCenter.subscribeToNotification(EventList.DOCUMENT_DOWNLOAD_FINISHED.getEventName(), docDownloadFinishedProcessor);

        // The component must exist before SwipeRefreshLayoutUtils receives it and before updateUi
        // calls it.
        articleRefComponent = new EarlyViewComponent(this, findView(R.id.articleRefContent));
        articleRefComponent.onCreateHost();
        swipeLayout = findView(R.id.swipe_container);
        SwipeRefreshLayoutUtils.initSwipeRefreshLayout(swipeLayout, this, articleRefComponent);
        updateUi();
    }

    private void updateUi() {
        // Progress is shown before the component renders, and onRenderCompleted hides it.
        showProgress();
        articleRefComponent.update();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The component follows the fragment's start and stop.
        articleRefComponent.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        articleRefComponent.onStop();
    }

    @Override
    public void onDestroyView() {
        // Processors are unsubscribed before the component is destroyed, because they reach the
        // swipe layout, progress views and component.
        mNotificationCenter.unSubscribeFromNotification(successProcessor);
        mNotificationCenter.unSubscribeFromNotification(doneProcessor);
        mNotificationCenter.unSubscribeFromNotification(docDownloadStartedProcessor);
        mNotificationCenter.unSubscribeFromNotification(docDownloadFinishedProcessor);
        articleRefComponent.onDestroyHost();
        super.onDestroyView();
    }

    @Override
    public void onShow() {
        super.onShow();
        // Tracked on every show, but not on a show-back.
        GANHelper.trackPageView("/home/early-view", true);
    }

    @Override
    public void onShowBack() {
        ((MainActivity) getJournalActivity()).getNavigationPanel().setupEarlyViewArticles();
    }

    @Override
    public void onRefresh() {
        // Offline, the tab alerts and stops the spinner the pull gesture started. Online, the
        // spinner stays on until a feed event stops it.
        if (!NetUtils.isOnline(getActivity())) {
            mErrorManager.alertWithErrorCode(getActivity(), AppErrorCode.NO_CONNECTION_AVAILABLE);
            swipeLayout.setRefreshing(false);
        } else {
            GANHelper.trackEvent("app", "refresh", "user-generated", 0L);
            swipeLayout.setRefreshing(true);
            importManager.updateEarlyViewFeed();
        }
    }

    @Override
    public void onRenderStarted() {
        showProgress();
    }

    @Override
    public void onRenderCompleted() {
        hideProgress();
    }

    private final NotificationProcessor successProcessor = params -> {
        Object journalDoi = params.get("journal_doi");
        // Events with no journal_doi, or with another journal's, are ignored, so they neither
        // re-render nor stop the spinner.
        if (journalDoi != null && journalDoi.equals(mSettings.getCurrentJournalDoi())) {
            updateUi();
            swipeLayout.setRefreshing(false);
        }
    };

    private final NotificationProcessor doneProcessor = params -> {
        // Not-modified and error are handled alike, with no journal check. An error under "ERROR"
        // is only logged, not shown to the user.
        swipeLayout.setRefreshing(false);
        hideProgress();
        if (params.get("ERROR") != null) {
            Logger.s(TAG, (Throwable) params.get("ERROR"));
        }
    };

    private final NotificationProcessor docDownloadStartedProcessor = params -> {
        // Only PDF downloads on the showing tab change the message. The type is compared by
        // reference with the enum constant.
        if (isShowing() && params.get(DocumentsDownloader.DOCUMENT_TYPE) == DocumentsDownloader.DocType.PDF) {
            setProgressMessage(getString(R.string.downloading_article_pdf));
            showProgress();
        }
    };

    private final NotificationProcessor docDownloadFinishedProcessor = params -> {
        // Every finished download hides progress and resets the message to the abstracts text
        // before the showing and cancel checks run, even when another tab is showing.
        hideProgress();
        setProgressMessage(getString(R.string.loading_abstracts));
        if (!isShowing() || params.containsKey("cancelled")) {
            return;
        }
        // Requires a boolean under "success" whenever "cancelled" is absent. On success the count
        // is incremented and the PDF at file_path opens; otherwise the AppErrorCode under "ERROR"
        // is alerted.
        if ((boolean) params.get("success")) {
            mSettings.incCountDownloadedArticlePdf();
            startActivity(PdfViewActivity.getStartingIntent(getActivity(), (String) params.get("file_path")));
        } else {
            mErrorManager.alertWithErrorCode(getActivity(), (AppErrorCode) params.get("ERROR"));
        }
    };
}
