/*
 * Loads the current journal's issues off the main thread with GetIssuesTask into currentIssues.
 * updateUi then rebuilds one ListItem per issue in gridItems, and the grid adapter draws each item
 * through an IssueView. Notifications subscribed from onStart to onStop keep this state current.
 * List updates reload the issues, download progress and stop events patch the matching items'
 * progress, and a finished download replaces one issue. Delete mode is a flag applied to every
 * tile as it is drawn. It gives the navigation panel delete and cancel listeners, and delete
 * removes the selected local issues by DOI.
 */
package com.bratezo.android.journalApp.fragment.tabs;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;
import com.bratezo.android.journalApp.R;
import com.bratezo.android.journalApp.activity.JournalSummaryFragment;
import com.bratezo.android.journalApp.authorization.Authorizer;
import com.bratezo.android.journalApp.base.MainActivity;
import com.bratezo.android.journalApp.components.IssueView;
import com.bratezo.android.journalApp.controller.ConnectionController;
import com.bratezo.android.journalApp.controller.ImageLoaderHelper;
import com.bratezo.android.journalApp.di.components.JasAppComponent;
import com.bratezo.android.journalApp.error.ErrorButton;
import com.bratezo.android.journalApp.fragment.SocietyNavigationPanel;
import com.bratezo.android.journalApp.notification.IssueDownloadProgressProcessor;
import com.bratezo.android.journalApp.utils.Action;
import com.bratezo.android.journalApp.utils.IdUtils;
import com.bratezo.android.journalApp.utils.SwipeRefreshLayoutUtils;
import com.bratezo.wol.client.android.data.http.ResourceManager;
import com.bratezo.wol.client.android.data.manager.ImportManager;
import com.bratezo.wol.client.android.data.service.ArticleService;
import com.bratezo.wol.client.android.data.service.IssueService;
import com.bratezo.wol.client.android.data.utils.GANHelper;
import com.bratezo.wol.client.android.domain.DOI;
import com.bratezo.wol.client.android.domain.entity.IssueMO;
import com.bratezo.wol.client.android.error.AppErrorCode;
import com.bratezo.wol.client.android.exception.ElementNotFoundException;
import com.bratezo.wol.client.android.journalApp.theme.Theme;
import com.bratezo.wol.client.android.log.Logger;
import com.bratezo.wol.client.android.notification.EventList;
import com.bratezo.wol.client.android.notification.NotificationProcessor;
import com.bratezo.wol.client.android.utils.NetUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * The Issues tab: the current journal's issues as IssueView tiles or rows; download with progress, cancel, delete
 * mode, list/tile switch, pull to refresh. VirtualIssuesContent shows virtual issues in the same way.
 */
public class IssuesContent extends BaseTabFragment implements IssueView.IssueViewHost,
        SwipeRefreshLayout.OnRefreshListener,
        SwipeRefreshLayout.OnChildScrollUpCallback {

    private static final String TAG = IssuesContent.class.getSimpleName();

    @Inject
    protected ConnectionController mConnectionController;
    @Inject
    protected IssueService issueService;
    @Inject
    protected ResourceManager resourceManager;
    @Inject
    @Named("InjectCachePath")
    protected String rootPath;
    @Inject
    protected Authorizer authorizer;
    @Inject
    protected ImageLoaderHelper imageLoader;
    @Inject
    protected ImportManager importManager;
    @Inject
    protected ArticleService articleService;

    /**
     * Kept from onCreateView because ListItem.getView inflates tiles outside that method.
     */
    protected LayoutInflater inflater;

    private boolean showCovers;
    private SwipeRefreshLayout swipeLayout;
    private StickyGridHeadersGridView issuesGridView;
    /**
     * Default only; onViewCreated replaces it with the resource value for the covers setting. List
     * mode uses one column instead.
     */
    private int numOfIssuesPerLine = 4;
    private boolean isListView;

    /**
     * Null until the first load finishes; updateUi treats null as an empty list.
     */
    private List<IssueMO> currentIssues = null;
    /**
     * Rebuilt by updateUi. Each rebuild creates new items with new ids, so earlier selections and
     * download progress are dropped.
     */
    private final List<ListItem> gridItems = new ArrayList<>();

    private final IssuesGridAdapter gridAdapter = new IssuesGridAdapter();
    /**
     * Last known connectivity; every tile gets it each time it is drawn.
     */
    private boolean isOnline;
    private boolean mDeleteMode;

    private final IssueView.EditModeListener mEditListener = new IssueView.EditModeListener() {
        @Override
        public void onToggleEditMode(IssueView sender) {
            // setDeleteMode does nothing when no issue is local, so the sender is marked selected
            // only if delete mode really turned on.
            setDeleteMode();

            // Tiles carry their item's id as tag. A tile left over from an earlier rebuild finds
            // no item and stays unselected.
            ListItem item = findListItemById((Integer) sender.getTag());
            if (mDeleteMode && item != null) {
                item.isSelected = true;
                sender.setSelected(true);
            }
        }

        @Override
        public void onToggleEditModeSelected(IssueView sender) {
            if (!sender.canSelectForEdit()) return;

            ListItem item = findListItemById((Integer) sender.getTag());
            if (item == null) return;

            // Selecting is always allowed. Deselecting is allowed only while another item is still
            // selected, so at least one stays selected: with only this item selected, the tap
            // changes nothing.
            if (!item.isSelected) {
                sender.setSelected(true);
                item.isSelected = true;
            } else {
                for (ListItem listItem : gridItems) {
                    if (listItem.id != item.id && listItem.isSelected) {
                        sender.setSelected(false);
                        item.isSelected = false;
                        break;
                    }
                }
            }
            sender.updateUiState();
        }
    };

    /**
     * Stops the issue's download and clears both the tile's and the item's progress, so the next
     * redraw does not bring the bar back. A DOI the service no longer knows is only logged.
     */
    private final IssueView.OnDownloadCancelClickListener mIssueDownloadCancelClickListener = (sender, doi) -> {
        try {
            issueService.stopIssueLoading(issueService.getIssue(doi));
            sender.onDownloadStopped(false);
            withListItemDo(ListItem::resetProgress, doi);
            gridAdapter.notifyDataSetChanged();
        } catch (ElementNotFoundException e) {
            Logger.s(TAG, e.getMessage(), e);
        }
    };

    private final View.OnClickListener mCancelOnClickListener = view -> hideEditAction();

    private final View.OnClickListener mIssueDeleteOnClickListener = view -> {
        // Collects each selected local issue's DOI once, asks the service to remove them, then
        // leaves delete mode; the grid is not rebuilt here.
        List<DOI> doisForRemove = new ArrayList<>();
        for (ListItem listItem : gridItems) {
            // Issues that are not local have nothing to remove, so they are skipped even when
            // selected.
            if (listItem.issue.isLocal() && listItem.isSelected && !doisForRemove.contains(listItem.associatedDoi)) {
                doisForRemove.add(listItem.associatedDoi);
            }
        }
        issueService.removeLoadedIssues(doisForRemove);
        hideEditAction();
    };

    /** Also sent when issues are removed (there is no ISSUE_REMOVED). */
    private final NotificationProcessor issueListUpdateSuccessProcessor = params -> {
        // Stops the spinner, replaces currentIssues with the service's list and hides any earlier
        // error layout.
        swipeLayout.setRefreshing(false);

        currentIssues = issueService.getIssues();
        updateUi();
        findView(R.id.error_message_layout).setVisibility(View.GONE);
    };

    private final NotificationProcessor issueListNotModifiedProcessor = params -> swipeLayout.setRefreshing(false);

    private final NotificationProcessor issueListUpdateErrorProcessor = params -> {
        swipeLayout.setRefreshing(false);
        // The error layout appears only when nothing is listed; with issues already on screen, a
        // failed refresh just stops the spinner.
        if (currentIssues == null || currentIssues.isEmpty()) {
            showErrorMessageLayout(mErrorManager, (Exception) params.get("ERROR"));
        }
    };

    private final NotificationProcessor networkStateChangedProcessor = params -> onNetworkStateChanged((Boolean) params.get("online"));

    private final NotificationProcessor downloadIssueProgressProcessor = new IssueDownloadProgressProcessor() {

        @Override
        protected void onZipDownloadStarted(DOI doi) {
            for (ListItem listItem : gridItems) {
                if (listItem.associatedDoi.equals(doi)) {
                    // Resets the throttle baseline so a new download's progress is measured from
                    // zero.
                    listItem.downloadedSize = 0;
                    break;
                }
            }
        }

        @Override
        protected void onZipDownloadProgress(DOI doi, long currentProgress, long totalProgress) {
            for (ListItem listItem : gridItems) {
                if (listItem.associatedDoi.equals(doi)) {
                    // Throttle: the tile updates only after at least 100000 more bytes, or on the
                    // last chunk. After an update at 150000, a report of 220000 is skipped and
                    // 250000 goes through. Sizes are sent in MiB, so 5242880 bytes becomes 5.0.
                    if (currentProgress - listItem.downloadedSize >= 100000 || currentProgress == totalProgress) {
                        listItem.downloadedSize = currentProgress;
                        sendProgressToItem(doi, currentProgress / (1024f * 1024f), totalProgress / (1024f * 1024f));
                    }
                    // Stops at the first item with this DOI.
                    break;
                }
            }
        }

        @Override
        protected void onImportStarted(DOI doi) {
            // Import starts after the zip download, so the download bar is cleared.
            withListItemDo(ListItem::resetProgress, doi);
            gridAdapter.notifyDataSetChanged();
        }
    };

    /** Cancel and error: the tile leaves its progress. */
    private final NotificationProcessor downloadStoppedProcessor = params -> {
        withListItemDo(ListItem::resetProgress, (DOI) params.get("download_issue"));
        gridAdapter.notifyDataSetChanged();
    };

    /**
     * Swaps in the downloaded issue by DOI; a null issue or one not in currentIssues is ignored.
     */
    private final NotificationProcessor issueDownloadedProcessor = params -> updateIssue((IssueMO) params.get(IssueService.ISSUE_MO));

    private final NotificationProcessor switchToTileViewProcessor = params -> switchViewMode(false);

    private final NotificationProcessor switchToListViewProcessor = params -> switchViewMode(true);

    /**
     * Hides the error and reloads the list for the new journal.
     */
    private final NotificationProcessor didChangeCurrentJournal = params -> {
        findView(R.id.error_message_layout).setVisibility(View.GONE);
        new GetIssuesTask().execute();
    };

    private void switchViewMode(boolean isListView) {
        this.isListView = isListView;
        // One column for the list, numOfIssuesPerLine for tiles; updateUi then rebuilds the items
        // so every tile redraws in the new mode.
        issuesGridView.setNumColumns(isListView ? 1 : numOfIssuesPerLine);
        updateUi();
    }

    @Override
    protected void injectMembersWithoutViews(final JasAppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once per fragment instance; it picks both the column resource and the tile layout.
        showCovers = mTheme.isShowCovers();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Sampled at start; later changes arrive through the network notification only while the
        // tab is shown.
        isOnline = mConnectionController.isOnline();

        // Each start reloads the list from the service in the background.
        new GetIssuesTask().execute();

        mNotificationCenter.subscribeToNotification(EventList.ISSUE_LIST_UPDATED.getEventName(), issueListUpdateSuccessProcessor);
        mNotificationCenter.subscribeToNotification(EventList.ISSUE_LIST_NOT_MODIFIED.getEventName(), issueListNotModifiedProcessor);
        mNotificationCenter.subscribeToNotification(EventList.ISSUE_LIST_ERROR.getEventName(), issueListUpdateErrorProcessor);
        mNotificationCenter.subscribeToNotification(EventList.ISSUE_DOWNLOAD_PROGRESS.getEventName(), downloadIssueProgressProcessor);
        // Cancel and error share one processor; both only clear the tile's progress.
        mNotificationCenter.subscribeToNotification(EventList.ISSUE_DOWNLOAD_CANCEL.getEventName(), downloadStoppedProcessor);
        mNotificationCenter.subscribeToNotification(EventList.ISSUE_DOWNLOAD_ERROR.getEventName(), downloadStoppedProcessor);
        mNotificationCenter.subscribeToNotification(EventList.ISSUE_DOWNLOAD_SUCCESS.getEventName(), issueDownloadedProcessor);
        mNotificationCenter.subscribeToNotification(EventList.SWITCH_TO_LISTVIEW_MODE_ISSUES.getEventName(), switchToListViewProcessor);
        mNotificationCenter.subscribeToNotification(EventList.SWITCH_TO_TILEVIEW_MODE_ISSUES.getEventName(), switchToTileViewProcessor);
        mNotificationCenter.subscribeToNotification(EventList.SET_CURRENT_JOURNAL.getEventName(), didChangeCurrentJournal);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Removes every subscription made in onStart; the network one is handled by onShow and
        // onHide.
        mNotificationCenter.unSubscribeFromNotification(issueListUpdateSuccessProcessor);
        mNotificationCenter.unSubscribeFromNotification(issueListNotModifiedProcessor);
        mNotificationCenter.unSubscribeFromNotification(issueListUpdateErrorProcessor);
        mNotificationCenter.unSubscribeFromNotification(downloadIssueProgressProcessor);
        mNotificationCenter.unSubscribeFromNotification(downloadStoppedProcessor);
        mNotificationCenter.unSubscribeFromNotification(issueDownloadedProcessor);
        mNotificationCenter.unSubscribeFromNotification(switchToListViewProcessor);
        mNotificationCenter.unSubscribeFromNotification(switchToTileViewProcessor);
        mNotificationCenter.unSubscribeFromNotification(didChangeCurrentJournal);
    }

    @Override
    protected String getTabId() {
        return JournalSummaryFragment.ISSUES;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        return inflater.inflate(R.layout.issues_content, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        swipeLayout = findView(R.id.swipe_container);
        SwipeRefreshLayoutUtils.initSwipeRefreshLayout(swipeLayout, this, this);

        issuesGridView = findView(R.id.issues_grid_view);

        // Tapping the error text retries: offline shows the no-connection alert, online asks the
        // import manager for a new list.
        findView(R.id.error_layout).setOnClickListener(v -> {
            if (!NetUtils.isOnline(getActivity())) {
                mErrorManager.alertWithErrorCode(getActivity(), AppErrorCode.NO_CONNECTION_AVAILABLE);
            } else {
                importManager.updateIssueList();
            }
        });

        // The column count depends on whether covers are shown.
        numOfIssuesPerLine = getResources().getInteger(showCovers ? R.integer.num_of_issues_per_line : R.integer.num_of_issues_per_line_no_cover);
        issuesGridView.setNumColumns(numOfIssuesPerLine);
        issuesGridView.setAdapter(gridAdapter);
    }

    /** Also called when a screen over the tab host (an issue's TOC) closes. */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding leaves delete mode, which clears the panel's delete and cancel listeners. Showing
        // again sets the panel back to the issue list and reloads an empty or missing list.
        if (hidden) {
            hideEditAction();
        } else {
            getNavigationPanel().setupIssueList();
            if (currentIssues == null || currentIssues.isEmpty()) {
                new GetIssuesTask().execute();
            }
        }
    }

    private void onNetworkStateChanged(boolean available) {
        this.isOnline = available;
        gridAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean canChildScrollUp(SwipeRefreshLayout parent, @Nullable View child) {
        // A direction of -1 tests upward scrolling, so pull to refresh starts only when the grid
        // is at its top.
        return issuesGridView.canScrollVertically(-1);
    }

    @Override
    public void onRefresh() {
        // Offline: alert and stop the spinner at once, since no update was requested and no list
        // notification follows.
        if (!NetUtils.isOnline(getActivity())) {
            mErrorManager.alertWithErrorCode(getActivity(), AppErrorCode.NO_CONNECTION_AVAILABLE);
            swipeLayout.setRefreshing(false);
        } else {
            GANHelper.trackEvent("app", "refresh", "user-generated", 0L);
            swipeLayout.setRefreshing(true);
            // One of the three list processors stops the spinner when the service reports back.
            issueService.updateIssueList();
        }
    }

    @Override
    public void onShow() {
        // When injection has not set the notification center yet, everything is skipped,
        // super.onShow included.
        if (mNotificationCenter != null) {
            super.onShow();
            mNotificationCenter.subscribeToNotification(EventList.NETWORK_STATE_CHANGED.getEventName(), networkStateChangedProcessor);

            // Catches connectivity changes that happened while the tab was not shown.
            if (isOnline != NetUtils.isOnline(getActivity())) {
                onNetworkStateChanged(NetUtils.isOnline(getActivity()));
            }

            GANHelper.trackPageView("/home/past-issues", true);
        }
    }

    @Override
    public void onShowBack() {
        // Showing the current tab again only restores the panel's issue-list setup.
        getNavigationPanel().setupIssueList();
    }

    @Override
    public void onHide() {
        super.onHide();
        mNotificationCenter.unSubscribeFromNotification(networkStateChangedProcessor);
        hideEditAction();
    }

    private SocietyNavigationPanel getNavigationPanel() {
        return ((MainActivity) getJournalActivity()).getNavigationPanel();
    }

    private void sendProgressToItem(final DOI doi, final float curr, final float total) {
        withListItemDo(item -> {
            item.totalProgress = total;
            item.currentProgress = curr;
        }, doi);
        gridAdapter.notifyDataSetChanged();
    }

    /**
     * Enters delete mode only if at least one issue is local; otherwise nothing changes.
     */
    private void setDeleteMode() {
        for (ListItem item : gridItems) {
            if (item.issue.isLocal()) {
                showEditAction();
                return;
            }
        }
    }

    private void hideEditAction() {
        // Returns when not in delete mode, so its four callers can call it in any state.
        if (!mDeleteMode) return;

        mDeleteMode = false;

        getNavigationPanel().setIssueDeleteOnClickListener(null);
        getNavigationPanel().setCancelOnClickListener(null);
        getNavigationPanel().disableIssueListDeleteMode();

        // Leaving delete mode drops every selection, so a later entry starts from none.
        for (ListItem item : gridItems) {
            item.isSelected = false;
        }
        gridAdapter.notifyDataSetChanged();
    }

    private void showEditAction() {
        if (mDeleteMode) return;

        mDeleteMode = true;

        getNavigationPanel().setIssueDeleteOnClickListener(mIssueDeleteOnClickListener);
        getNavigationPanel().setCancelOnClickListener(mCancelOnClickListener);
        getNavigationPanel().enableIssueListDeleteMode();

        // Redraws so every tile gets setEditMode(true).
        gridAdapter.notifyDataSetChanged();
    }

    protected void updateUi() {
        gridItems.clear();
        // A null list gives an empty grid rather than an error.
        if (currentIssues != null) {
            for (IssueMO each : currentIssues) {
                gridItems.add(new ListItem(each));
            }
        }
        gridAdapter.notifyDataSetChanged();
    }

    private void updateIssue(IssueMO issue) {
        if (issue == null || currentIssues == null) {
            return;
        }
        // Linear search by DOI. Only the first match is replaced, and the whole grid is rebuilt,
        // which drops selections and progress.
        for (int index = 0; index < currentIssues.size(); index++) {
            if (currentIssues.get(index).getDOI().equals(issue.getDOI())) {
                currentIssues.set(index, issue);
                updateUi();
                return;
            }
        }
    }

    @Override
    public ImageLoaderHelper getImageLoader() {
        return imageLoader;
    }

    @Override
    public Theme getJournalTheme() {
        return mTheme;
    }

    @Override
    public IssueService getIssueService() {
        return issueService;
    }

    @Override
    public ArticleService getArticleService() {
        return articleService;
    }

    @Override
    public void alertIssueIsNotAvailableOffline() {
        // The close button has no listener, so it only dismisses the alert.
        ErrorButton closeButton = ErrorButton.withTitleAndListener(getString(R.string.close), null);
        ErrorButton goToSavedArticlesButton = ErrorButton.withTitleAndListener(getString(R.string.go_to_saved_articles),
                () -> ((MainActivity) getActivity()).navigateToSavedArticles());

        mErrorManager.alertWithErrorCode(getActivity(), AppErrorCode.ISSUE_IS_NOT_AVAILABLE_OFFLINE,
                closeButton, goToSavedArticlesButton);
    }

    /** A tile of the grid: its issue, selection and download progress. */
    private class ListItem {
        final IssueMO issue;
        final DOI associatedDoi;
        /**
         * Assigned once per item and used as the tile's tag to map a tile back to its item.
         */
        final int id = IdUtils.generateIntId();
        long downloadedSize;

        /**
         * -1 means no progress to show; once set, the values are in MiB.
         */
        float currentProgress = -1;
        float totalProgress = -1;

        boolean isSelected;

        ListItem(IssueMO issue) {
            this.issue = issue;
            associatedDoi = issue.getDOI();
        }

        void resetProgress() {
            currentProgress = -1;
            totalProgress = -1;
        }

        View getView(View convertView, ViewGroup parent) {
            // Reuses convertView only if it is an IssueView; the layout follows showCovers.
            IssueView issueView = convertView instanceof IssueView ? (IssueView) convertView
                    : (IssueView) inflater.inflate(showCovers ? R.layout.issue : R.layout.issue_no_cover, parent, false);

            issueView.setTag(id);
            issueView.setHost(IssuesContent.this);
            issueView.fillBy(issue);
            issueView.setViewMode(isListView);
            issueView.setDownloadCancelClickListener(mIssueDownloadCancelClickListener);
            issueView.setEditListener(mEditListener);

            // Progress is reapplied on each draw because tiles are recycled between items.
            if (currentProgress != -1) {
                issueView.onDownloadProgress(currentProgress, totalProgress);
            }

            issueView.onNetworkStateChanged(isOnline);
            issueView.setEditMode(mDeleteMode);
            issueView.setSelected(isSelected);
            // Runs last, after mode, network, edit and selection state are set, so the tile draws
            // from all of them.
            issueView.updateUiState();

            return issueView;
        }
    }

    private class IssuesGridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return gridItems.size();
        }

        @Override
        public Object getItem(int position) {
            return gridItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return gridItems.get(position).getView(convertView, parent);
        }
    }

    private class GetIssuesTask extends AsyncTask<Void, Void, List<IssueMO>> {

        @Override
        protected List<IssueMO> doInBackground(Void... params) {
            return issueService.getIssues();
        }

        @Override
        protected void onPostExecute(List<IssueMO> issues) {
            currentIssues = issues;
            updateUi();
        }
    }

    /**
     * Returns null for an id from an earlier rebuild.
     */
    private ListItem findListItemById(int id) {
        for (ListItem item : gridItems) {
            if (item.id == id) {
                return item;
            }
        }
        return null;
    }

    /**
     * Unlike the progress processor, applies the action to every item with the DOI, not just the
     * first.
     */
    private void withListItemDo(Action<ListItem> action, DOI doi) {
        for (ListItem item : gridItems) {
            if (item.associatedDoi.equals(doi)) {
                action.run(item);
            }
        }
    }
}
