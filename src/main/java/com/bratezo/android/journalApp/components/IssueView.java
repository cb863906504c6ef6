/*
 * Shows one downloadable issue as a tile or a list row and turns taps into actions. fillBy binds
 * the issue and reads its loading state from the host's issue service. onDownloadProgress,
 * onDownloadStopped, setEditMode and onNetworkStateChanged update local flags, and updateUiState
 * derives every widget's visibility and text from those flags plus issue.isLocal(). fillBy itself
 * does not call updateUiState, so the caller must call it afterwards. setHost must come before
 * fillBy, and the edit and cancel listeners must be set before a tap in edit mode or a cancel tap
 * arrives.
 */
package com.bratezo.android.journalApp.components;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bratezo.android.journalApp.MainApplication;
import com.bratezo.android.journalApp.R;
import com.bratezo.android.journalApp.activity.IssueTOCFragment;
import com.bratezo.android.journalApp.base.MainActivity;
import com.bratezo.android.journalApp.controller.ImageLoaderHelper;
import com.bratezo.wol.client.android.data.service.ArticleService;
import com.bratezo.wol.client.android.data.service.DownloadableItemService;
import com.bratezo.wol.client.android.domain.DOI;
import com.bratezo.wol.client.android.domain.entity.ArticleMO;
import com.bratezo.wol.client.android.domain.entity.DownloadableItemMO;
import com.bratezo.wol.client.android.domain.entity.IssueMO;
import com.bratezo.wol.client.android.journalApp.theme.Theme;

import java.util.ArrayList;
import java.util.List;

/**
 * An issue tile (a row in list mode): cover, title, state, download / cancel button and progress. A tap opens a
 * downloaded issue's TOC (a virtual issue: its articles) or downloads the issue; a long tap enters the edit mode,
 * where a tap selects.
 */
public class IssueView extends LinearLayout implements View.OnClickListener, View.OnLongClickListener {

    /**
     * The host supplies the image loader, theme and services the view needs, and shows the offline
     * alert.
     */
    public interface IssueViewHost {
        ImageLoaderHelper getImageLoader();

        Theme getJournalTheme();

        DownloadableItemService getIssueService();

        ArticleService getArticleService();

        void alertIssueIsNotAvailableOffline();
    }

    /**
     * onToggleEditMode is fired by a long tap outside edit mode. onToggleEditModeSelected is fired
     * by a tap inside it.
     */
    public interface EditModeListener {
        void onToggleEditMode(IssueView sender);

        void onToggleEditModeSelected(IssueView sender);
    }

    public interface OnDownloadCancelClickListener {
        void onClick(IssueView sender, DOI doi);
    }

    private final ImageView cover;
    private final TextView title;
    private final TextView status;
    private final ProgressBar progress;
    private final Button downloadButton;
    private final CheckBox selectedBox;

    /**
     * Null until setHost is called. fillBy, download and openArticles all call into it.
     */
    private IssueViewHost host;
    private EditModeListener editListener;
    private OnDownloadCancelClickListener downloadCancelClickListener;
    private DownloadableItemMO issue;
    /**
     * True while a download runs. It decides between cancelling and starting a download and
     * whether progress is shown.
     */
    private boolean downloading;
    private boolean online = true;
    private boolean editMode;
    /**
     * The status text shown while downloading. fillBy resets it to a generic message, and each
     * progress update replaces it with the megabyte counts.
     */
    private String progressText;

    public IssueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.issue_view_content, this);
        cover = findViewById(R.id.issue_cover);
        title = findViewById(R.id.issue_title);
        status = findViewById(R.id.issue_status);
        progress = findViewById(R.id.issue_progress);
        downloadButton = findViewById(R.id.issue_download_button);
        selectedBox = findViewById(R.id.issue_selected);
        downloadButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // While a download runs, the same button cancels it through the listener.
                // Otherwise it starts one.
                if (downloading) {
                    downloadCancelClickListener.onClick(IssueView.this, getDOI());
                } else {
                    download();
                }
            }
        });
        setOnClickListener(this);
        setOnLongClickListener(this);
        // Views start as vertical tiles. setViewMode(true) switches them to horizontal rows.
        setViewMode(false);
    }

    public void setHost(IssueViewHost host) {
        this.host = host;
    }

    public void setEditListener(EditModeListener editListener) {
        this.editListener = editListener;
    }

    public void setDownloadCancelClickListener(OnDownloadCancelClickListener listener) {
        downloadCancelClickListener = listener;
    }

    /** Shows the issue; call setHost first. */
    public void fillBy(DownloadableItemMO issue) {
        this.issue = issue;
        title.setText(issue.getTitle());
        if (host.getJournalTheme().isShowCovers()) {
            cover.setVisibility(VISIBLE);
            host.getImageLoader().displayImage(issue.getCoverImageURL(), cover);
        } else {
            cover.setVisibility(GONE);
        }
        // Asks the service rather than trusting the old flag, so a recycled view shows the state
        // of the issue it now holds.
        downloading = host.getIssueService().isIssueLoading(issue);
        progressText = getContext().getString(R.string.issue_downloading);
        progress.setProgress(0);
    }

    /** @param list a row of the list mode, else a tile */
    public void setViewMode(boolean list) {
        setOrientation(list ? HORIZONTAL : VERTICAL);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void onNetworkStateChanged(boolean online) {
        this.online = online;
    }

    public void onDownloadProgress(float currentMb, float totalMb) {
        downloading = true;
        // The bar shows a whole percentage. For example, 12.5 of 50 MB gives 25. A total of 0
        // shows 0 instead of dividing by zero.
        progress.setProgress(totalMb > 0 ? (int) (currentMb * 100 / totalMb) : 0);
        progressText = getContext().getString(R.string.issue_download_progress, currentMb, totalMb);
        updateUiState();
    }

    /** @param completed whether the zip arrived (the list then fills this view with the downloaded issue) */
    public void onDownloadStopped(boolean completed) {
        // Only the flag changes here. The downloaded or local look comes from the list calling
        // fillBy again with the new issue.
        downloading = false;
        updateUiState();
    }

    public boolean canSelectForEdit() {
        // Only issues already on the device can be picked in edit mode.
        return issue.isLocal();
    }

    public DOI getDOI() {
        return issue.getDOI();
    }

    public void updateUiState() {
        boolean local = issue.isLocal();
        // The button shows only for issues not on the device and outside edit mode. Its text
        // toggles between cancel and download.
        downloadButton.setVisibility(editMode || local ? GONE : VISIBLE);
        downloadButton.setText(downloading ? getContext().getString(android.R.string.cancel)
                : getContext().getString(R.string.issue_download));
        progress.setVisibility(downloading && !editMode ? VISIBLE : GONE);
        // The status shows downloaded for a local issue, otherwise the progress text while
        // loading, otherwise the issue's download size.
        status.setText(local ? getContext().getString(R.string.issue_downloaded)
                : downloading ? progressText : getContext().getString(R.string.issue_size, issue.getDownloadSize()));
        selectedBox.setVisibility(editMode && local ? VISIBLE : GONE);
        selectedBox.setChecked(isSelected());
        // Dimmed to half opacity when an issue not on the device cannot be acted on, that is while
        // offline or in edit mode.
        setAlpha(local || (online && !editMode) ? 1f : 0.5f);
    }

    @Override
    public void onClick(View v) {
        // Checked in this order: edit mode selects; a local IssueMO opens its TOC; other local
        // items open their articles as a virtual issue; a remote issue downloads unless one is
        // already running.
        if (editMode) {
            editListener.onToggleEditModeSelected(this);
        } else if (issue.isLocal() && issue instanceof IssueMO) {
            openToc();
        } else if (issue.isLocal()) {
            openArticles();
        } else if (!downloading) {
            download();
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (!editMode && editListener != null) {
            editListener.onToggleEditMode(this);
        }
        // Always returns true so the long tap is consumed and no click follows it.
        return true;
    }

    private void download() {
        if (!online) {
            host.alertIssueIsNotAvailableOffline();
            return;
        }
        // After the request, the service is asked again whether the issue is loading. If it is not
        // and the issue is restricted, the user is asked to authorize.
        host.getIssueService().downloadIssue(getDOI());
        downloading = host.getIssueService().isIssueLoading(issue);
        if (!downloading && issue.isRestricted() && getContext() instanceof Activity) {
            MainApplication.get(getContext()).getAppComponent().getAuthorizer().requestAccess((Activity) getContext());
        }
        updateUiState();
    }

    private void openToc() {
        Bundle args = new Bundle();
        // The TOC fragment reads the issue through this "issue_doi" argument.
        args.putParcelable("issue_doi", getDOI());
        ((MainActivity) getContext()).showOverlay(Fragment.instantiate(getContext(), IssueTOCFragment.class.getName(), args));
    }

    private void openArticles() {
        List<ArticleMO> articles = host.getArticleService().getArticlesForVirtualIssueTOC(getDOI());
        List<DOI> dois = new ArrayList<>();
        for (ArticleMO article : articles) {
            dois.add(article.getDOI());
        }
        // An issue with no articles opens nothing. Otherwise the first article is shown, and the
        // viewer can page through the rest.
        if (!dois.isEmpty() && getContext() instanceof MainActivity) {
            ((MainActivity) getContext()).openArticles(dois, dois.get(0), issue.getTitle(), true);
        }
    }
}
