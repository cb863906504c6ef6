/*
 * Shows the accepted-articles feed in a web view driven by AcceptedArticlesComponent, with
 * pull-to-refresh and a touch-blocking overlay for document downloads. onViewCreated subscribes
 * eight notification processors to the injected NotificationCenter, builds the UI and starts a
 * first load, and onDestroyView unsubscribes the same eight before destroying the component. A
 * feed-updated notification for the current journal reloads the component and, if onActivityResult
 * stored an article DOI, fetches that article's PDF. Download notifications drive the inner
 * InterfaceHelper overlay, whose cancel button stops the component's DocumentsDownloader.
 */
package com.bratezo.android.journalApp.fragment.tabs;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bratezo.android.journalApp.R;
import com.bratezo.android.journalApp.activity.PdfViewActivity;
import com.bratezo.android.journalApp.base.MainActivity;
import com.bratezo.android.journalApp.components.AcceptedArticlesComponent;
import com.bratezo.android.journalApp.components.CustomWebView;
import com.bratezo.android.journalApp.di.components.JasAppComponent;
import com.bratezo.android.journalApp.utils.SwipeRefreshLayoutUtils;
import com.bratezo.wol.client.android.data.http.DocumentsDownloader;
import com.bratezo.wol.client.android.data.manager.ImportManager;
import com.bratezo.wol.client.android.data.service.ArticleService;
import com.bratezo.wol.client.android.data.utils.GANHelper;
import com.bratezo.wol.client.android.domain.DOI;
import com.bratezo.wol.client.android.error.AppErrorCode;
import com.bratezo.wol.client.android.log.Logger;
import com.bratezo.wol.client.android.notification.EventList;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.notification.NotificationProcessor;
import com.bratezo.wol.client.android.utils.NetUtils;

import java.util.Map;

import javax.inject.Inject;

/**
 * Registers itself as the SwipeRefreshLayout listener, so a pull gesture lands in onRefresh.
 */
public class AcceptedArticlesContent extends BaseTabArticleComponentHostFragment implements SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = AcceptedArticlesContent.class.getSimpleName();
    /**
     * Built at the end of initUi, because its field initializer looks up the overlay view, which
     * exists only after onCreateView.
     */
    private InterfaceHelper mInterfaceHelper;

    /**
     * Set through injectMembersWithoutViews. This notificationCenter is a separate field from the
     * inherited mNotificationCenter, and AcceptedArticlesContent_MembersInjector fills both from
     * the same provider.
     */
    @Inject protected ArticleService articleService;
    @Inject protected ImportManager importManager;
    @Inject protected NotificationCenter notificationCenter;

    private SwipeRefreshLayout swipeLayout;
    private AcceptedArticlesComponent articleRefComponent;
    /**
     * updateUi records the current journal DOI here, and onShow reloads only when the current DOI
     * differs from it.
     */
    private String lastDoi = "";
    /**
     * This flag and doi are set together in onActivityResult and cleared together in
     * successProcessor, so the PDF request is served by one matching feed update at most.
     */
    private boolean loadPdfOnContentReady = false;
    private DOI doi;
    /**
     * Mirrors the last onHiddenChanged value. The download started and finished processors act
     * only while this is false and the tab is showing.
     */
    private boolean hidden;

    @Override
    protected void injectMembersWithoutViews(JasAppComponent jasAppComponent) {
        jasAppComponent.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.article_ref_content_swipe, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The processors use swipeLayout and mInterfaceHelper, which initUi sets only after these
        // calls. Each processor subscribed here must also be unsubscribed in onDestroyView.
        notificationCenter.subscribeToNotification(EventList.ACCEPTED_ARTICLE_FEED_NOT_MODIFIED.getEventName(),
                notModifiedProcessor);
        notificationCenter.subscribeToNotification(EventList.ACCEPTED_ARTICLE_FEED_ERROR.getEventName(),
                errorProcessor);
        notificationCenter.subscribeToNotification(EventList.ALL_CONTENT_UPDATE_STARTED.getEventName(),
                allContentUpdateStartedProcessor);
        notificationCenter.subscribeToNotification(EventList.ACCEPTED_ARTICLE_FEED_UPDATED.getEventName(),
                successProcessor);
        notificationCenter.subscribeToNotification(EventList.DOCUMENT_DOWNLOAD_STARTED.getEventName(),
                docDownloadStartedProcessor);
        notificationCenter.subscribeToNotification(EventList.DOCUMENT_DOWNLOAD_FINISHED.getEventName(),
                docDownloadFinishedProcessor);
        notificationCenter.subscribeToNotification(EventList.DOCUMENT_DOWNLOAD_PROGRESS.getEventName(),
                docDownloadProgressProcessor);
        notificationCenter.subscribeToNotification(EventList.AUTH_SUCCESS.getEventName(), authSuccessProcessor);

        initUi();
        // Passing true shows the progress indicator before the component's first load.
        updateUi(true);
    }

    protected void initUi() {
        Logger.d(TAG, "initUi()");
        CustomWebView webView = findView(R.id.articleRefContent);
        findView(R.id.progress);
        // The component is built on the content web view with this fragment as its host.
        // onCreateHost here is paired with onDestroyHost in onDestroyView.
        articleRefComponent = new AcceptedArticlesComponent(this, webView);
        articleRefComponent.onCreateHost();
        swipeLayout = findView(R.id.swipe_container);
        // The helper receives both this fragment, as refresh listener, and the component.
        SwipeRefreshLayoutUtils.initSwipeRefreshLayout(swipeLayout, this, articleRefComponent);
        // Its constructor hides the overlay and wires the cancel button, so the overlay starts
        // hidden.
        mInterfaceHelper = new InterfaceHelper();
    }

    /**
     * Records the current journal DOI in lastDoi, then asks the component to reload. onShow passes
     * false so that a journal switch reloads without the base progress indicator.
     */
    protected void updateUi(boolean showProgressIfNeed) {
        Logger.d(TAG, "updateUi(" + showProgressIfNeed + ")");
        if (showProgressIfNeed) {
            showProgress();
        }
        // getCurrentJournalDoi() is dereferenced without a check here. onShow checks it for null
        // before it calls this method.
        lastDoi = importManager.getCurrentJournalDoi().getValue();
        articleRefComponent.update();
    }

    public void onStart() {
        super.onStart();
        articleRefComponent.onStart();
        // Restores the overlay on restart: the horizontal bar if a download is still running,
        // otherwise the overlay is hidden.
        mInterfaceHelper.onActivityStart();
    }

    public void onStop() {
        super.onStop();
        articleRefComponent.onStop();
    }

    @Override
    public void onDestroyView() {
        // Unsubscribes the eight processors before the component and the base view go away, so
        // later notifications do not reach views that have been torn down.
        notificationCenter.unSubscribeFromNotification(notModifiedProcessor);
        notificationCenter.unSubscribeFromNotification(errorProcessor);
        notificationCenter.unSubscribeFromNotification(allContentUpdateStartedProcessor);
        notificationCenter.unSubscribeFromNotification(successProcessor);
        notificationCenter.unSubscribeFromNotification(docDownloadStartedProcessor);
        notificationCenter.unSubscribeFromNotification(docDownloadFinishedProcessor);
        notificationCenter.unSubscribeFromNotification(docDownloadProgressProcessor);
        notificationCenter.unSubscribeFromNotification(authSuccessProcessor);
        articleRefComponent.onDestroyHost();
        super.onDestroyView();
    }

    @Override
    public void onShow() {
        super.onShow();
        // Reports the page view on every show, whether or not a reload follows.
        GANHelper.trackPageView("/home/early-view", true);
        // Reloads only when the component exists, a current journal is set, and its DOI differs
        // from lastDoi. For example, lastDoi "A" and current "B" gives updateUi(false), while "B"
        // and "B" does nothing.
        if (articleRefComponent != null && importManager.getCurrentJournalDoi() != null
                && !lastDoi.equals(importManager.getCurrentJournalDoi().getValue())) {
            updateUi(false);
        }
    }

    @Override
    public void onShowBack() {
        ((MainActivity) getJournalActivity()).getNavigationPanel().setupAcceptedArticles();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        this.hidden = hidden;

        if (!hidden) {
            // Tasks the component postponed while the tab was hidden run as soon as it is shown
            // again.
            articleRefComponent.executePostponedTasks();
            // On API 16 and lower, the sticky headers are refreshed 10 ms later through a Handler
            // on the current thread, rather than at once.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        articleRefComponent.refreshStickyHeaders();
                    }
                }, 10);
            }

            // Sends WIDGET_ACCEPTED_ARTICLES_SHOWN each time the tab is unhidden, as well as after
            // rendering and after not-modified or error results.
            eventWidgetAcceptedArticlesShown();
        }
    }

    @Override
    protected String getTabId() {
        return "earlyViewFragment";
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        articleRefComponent.onOrientationChanged();
    }

    @Override
    public void onRefresh() {
        // When offline, alerts NO_CONNECTION_AVAILABLE and stops the spinner the swipe started.
        // When online, the spinner keeps running until the success, not-modified or error
        // processor clears it.
        if (!NetUtils.isOnline(getActivity())) {
            mErrorManager.alertWithErrorCode(getActivity(), AppErrorCode.NO_CONNECTION_AVAILABLE);
            swipeLayout.setRefreshing(false);
        } else {
            GANHelper.trackEvent("app", "refresh", "user-generated", 0L);
            swipeLayout.setRefreshing(true);
            articleService.updateAcceptedArticleFeed();
            articleRefComponent.refreshStickyHeaders();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A RESULT_OK with request code 2359 carries a DOI extra whose PDF is fetched after the
        // next matching feed update. The component still sees every result, and the base class
        // gets only the results the component reports as unhandled.
        if (resultCode == Activity.RESULT_OK && requestCode == 2359) {
            doi = data.getParcelableExtra("DOI");
            loadPdfOnContentReady = true;
        }

        boolean handled = articleRefComponent.onActivityResult(requestCode, resultCode, data);

        if (!handled) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRenderStarted() {
        // Render callbacks toggle the base progress indicator.
        showProgress();
    }

    @Override
    public void onRenderCompleted() {
        hideProgress();
        eventWidgetAcceptedArticlesShown();
    }

    private void eventWidgetAcceptedArticlesShown() {
        // Uses the inherited mNotificationCenter, not the notificationCenter field that the
        // processors subscribe through.
        mNotificationCenter.sendNotification(EventList.WIDGET_ACCEPTED_ARTICLES_SHOWN.getEventName());
    }

    // ---- NOTIFICATION PROCESSORS ------------------------------------------------------------

    private final NotificationProcessor successProcessor = new NotificationProcessor() {
        @Override
        public void processNotification(final Map params) {
            Logger.d(TAG,
                    "successProcessor.processNotification(final HashMap params)");
            // Only an update for the journal currently in settings reloads the content. Updates
            // for other journals are ignored and leave the swipe spinner as it is.
            Object journalDoi = params.get("journal_doi");
            if (journalDoi != null && journalDoi.equals(mSettings.getCurrentJournalDoi())) {
                updateUi(true);
                swipeLayout.setRefreshing(false);
                // Serves a pending request from onActivityResult by looking up the article and
                // fetching its PDF, then clears both fields so the PDF opens once.
                if (loadPdfOnContentReady && doi != null) {
                    articleRefComponent.getArticlePdf(articleService.getArticle(doi));
                    loadPdfOnContentReady = false;
                    doi = null;
                }
            }
        }
    };

    private final NotificationProcessor allContentUpdateStartedProcessor = new NotificationProcessor() {
        @Override
        public void processNotification(Map<String, Object> params) {
            // Shows the base progress indicator without starting a load itself.
            showProgress();
        }
    };

    private final NotificationProcessor notModifiedProcessor = new NotificationProcessor() {
        @Override
        public void processNotification(final Map<String, Object> params) {
            Logger.d(TAG, "notModifiedProcessor.processNotification(final HashMap params)");
            // A feed that has not changed still ends the refresh: the spinner stops, progress
            // hides, and the shown event is sent.
            swipeLayout.setRefreshing(false);
            hideProgress();
            eventWidgetAcceptedArticlesShown();
        }
    };

    private final NotificationProcessor errorProcessor = new NotificationProcessor() {
        @Override
        public void processNotification(final Map params) {
            Logger.d(TAG, "errorProcessor.processNotification(final HashMap params)");
            swipeLayout.setRefreshing(false);
            hideProgress();
            // Logs the Throwable stored under the ERROR key.
            Logger.s(TAG, (Throwable) params.get("ERROR"));
            eventWidgetAcceptedArticlesShown();
        }
    };

    private final NotificationProcessor docDownloadStartedProcessor = new NotificationProcessor() {
        @Override
        public void processNotification(Map<String, Object> params) {
            // The overlay is raised only while this tab is showing and not hidden. A doc type
            // other than PDF or SUPPORTING_INFO shows nothing.
            if (isShowing() && !hidden) {
                DocumentsDownloader.DocType docType = (DocumentsDownloader.DocType) params.get("doc_type");
                if (docType == DocumentsDownloader.DocType.PDF) {
                    mInterfaceHelper.onPdfDownloadStarted();
                } else if (docType == DocumentsDownloader.DocType.SUPPORTING_INFO) {
                    mInterfaceHelper.onSupportingInfoDownloadStarted();
                }
            }
        }
    };

    private final NotificationProcessor docDownloadFinishedProcessor = new NotificationProcessor() {
        @Override
        public void processNotification(Map<String, Object> params) {
            if (isShowing() && !hidden) {
                // A missing cancelled key counts as not cancelled. On cancel, the base progress
                // that the cancel button showed is hidden and its message is reset to the loading
                // text.
                boolean cancelled = params.containsKey("cancelled") && (boolean) params.get("cancelled");
                if (cancelled) {
                    hideProgress();
                    setProgressMessage(getString(R.string.loading_abstracts));
                } else {
                    // On success the file_path goes to the overlay, which opens PdfViewActivity.
                    // On failure the AppErrorCode stored under ERROR is shown.
                    boolean isSuccess = (boolean) params.get("success");
                    if (isSuccess) {
                        String pdfPath = (String) params.get("file_path");
                        mInterfaceHelper.onDocumentDownloadFinished(pdfPath);
                    } else {
                        mInterfaceHelper.onDocumentDownloadError((AppErrorCode) params.get("ERROR"));
                    }
                }
            } else {
                // When the tab is not visible, the overlay and the base progress are both cleared
                // and the message reset, so nothing stale remains when the tab returns.
                mInterfaceHelper.hideProgress();
                hideProgress();
                setProgressMessage(getString(R.string.loading_abstracts));
            }
        }
    };

    private final NotificationProcessor docDownloadProgressProcessor = new NotificationProcessor() {
        @Override
        public void processNotification(Map<String, Object> params) {
            // Unlike the started and finished processors, this one updates the bar whatever the
            // tab's visibility.
            mInterfaceHelper.onDocumentDownloadProgress((int) params.get("progress"));
        }
    };

    private final NotificationProcessor authSuccessProcessor = new NotificationProcessor() {
        @Override
        public void processNotification(Map<String, Object> params) {
            // After a successful login, the feed refreshes the same way as a pull, including the
            // offline check.
            onRefresh();
        }
    };

    /**
     * Runs the article_progress overlay: a spinner with a message when a download starts,
     * switching to a horizontal bar once progress values arrive.
     */
    private class InterfaceHelper {

        /**
         * Looked up when the helper is constructed, so it must be created after the view exists.
         */
        private final ViewGroup mProgressViewParent = findView(R.id.article_progress);

        public InterfaceHelper() {
            mProgressViewParent.setVisibility(View.GONE);
            // eat the touch event to block background UI during progress of article action
            mProgressViewParent.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning true consumes every touch, so views beneath the overlay get none
                    // while it is visible.
                    return true;
                }
            });
            (mProgressViewParent.findViewById(R.id.article_progress_cancel)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Swaps the overlay for the base progress with the cancel message, then
                    // cancels. When the cancelled notification later arrives,
                    // docDownloadFinishedProcessor hides that progress.
                    mInterfaceHelper.hideProgress();
                    setProgressMessage(getString(R.string.cancel_download_message));
                    AcceptedArticlesContent.this.showProgress();
                    articleRefComponent.getDocumentDownloader().cancel();
                }
            });
        }

        public void onActivityStart() {
            if (articleRefComponent.getDocumentDownloader().isDownloadInProgress()) {
                int progress = articleRefComponent.getDocumentDownloader().getProgress();
                // A progress value of -1 leaves the overlay unchanged.
                if (progress != -1) {
                    onDocumentDownloadProgress(progress);
                }
            } else {
                hideProgress();
            }
        }

        public void onPdfDownloadStarted() {
            showProgress(getString(R.string.downloading_article_pdf));
        }

        public void onSupportingInfoDownloadStarted() {
            showProgress(getString(R.string.downloading_article_sup_info));
            GANHelper.trackEvent("article", "link", null, 0L);
        }

        public void onDocumentDownloadFinished(final String pdfPath) {
            hideProgress();
            // Counts the download in settings before opening the viewer.
            mSettings.incCountDownloadedArticlePdf();
            startActivity(PdfViewActivity.getStartingIntent(getActivity(), pdfPath));
        }

        public void onDocumentDownloadError(final AppErrorCode error) {
            hideProgress();
            // Each failure is tracked with fixed labels and a value of -1, then alerted with the
            // given code.
            GANHelper.trackEventWithoutOrientation("PDF load error", "Error", "PDF Load Error (#27)", -1L);
            mErrorManager.alertWithErrorCode(getActivity(), error);
        }

        /**
         * Switches from the spinner to the horizontal bar; for example, 40 sets the bar to 40. It
         * does not make the overlay visible, so the bar shows only if showProgress ran earlier or
         * the overlay is already visible.
         */
        public void onDocumentDownloadProgress(int progressPercents) {
            mProgressViewParent.findViewById(R.id.article_progress_circle)
                    .setVisibility(View.GONE);
            mProgressViewParent.findViewById(R.id.article_progress_horizontal_parent)
                    .setVisibility(View.VISIBLE);
            ((ProgressBar) mProgressViewParent.findViewById(R.id.article_progress_horizontal))
                    .setProgress(progressPercents);
        }

        /**
         * Makes the overlay visible and resets it to spinner mode, so a bar left from an earlier
         * download is hidden.
         */
        public void showProgress(String message) {
            mProgressViewParent.setVisibility(View.VISIBLE);
            mProgressViewParent.findViewById(R.id.article_progress_circle)
                    .setVisibility(View.VISIBLE);
            mProgressViewParent.findViewById(R.id.article_progress_horizontal_parent)
                    .setVisibility(View.GONE);
            ((TextView) mProgressViewParent.findViewById(R.id.article_progress_text))
                    .setText(message);
        }

        public void hideProgress() {
            mProgressViewParent.setVisibility(View.GONE);
        }

    }
}
