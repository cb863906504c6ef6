/*
 * Shows the journal's virtual issues in a sticky-header grid that switches between tile and
 * one-column list layouts, with pull-to-refresh, download progress and a multi-select delete mode.
 * Issues come from VirtualIssueService into currentVirtualIssues, either through
 * GetVirtualIssuesTask or from notification processors. updateUi turns that list into ListItem
 * wrappers in gridItems, and VirtualIssuesGridAdapter binds each wrapper to an IssueView. Most
 * processors are subscribed in onStart and removed in onStop; the network-state processor is
 * subscribed only between onShow and onHide. Delete mode lives in mDeleteMode and per-item
 * isSelected flags, and the navigation panel toolbar carries the delete and cancel listeners only
 * while that mode is on.
 */
package com.bratezo.android.journalApp.fragment.tabs;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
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
import com.bratezo.wol.client.android.data.service.VirtualIssueService;
import com.bratezo.wol.client.android.data.utils.GANHelper;
import com.bratezo.wol.client.android.domain.DOI;
import com.bratezo.wol.client.android.domain.entity.VirtualIssueMO;
import com.bratezo.wol.client.android.error.AppErrorCode;
import com.bratezo.wol.client.android.exception.ElementNotFoundException;
import com.bratezo.wol.client.android.journalApp.theme.Theme;
import com.bratezo.wol.client.android.log.Logger;
import com.bratezo.wol.client.android.notification.EventList;
import com.bratezo.wol.client.android.notification.NotificationProcessor;
import com.bratezo.wol.client.android.utils.NetUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.EmptyStackException;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Stack;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Cells call back into this fragment through IssueViewHost to get the image loader, theme and
 * services. The two SwipeRefreshLayout interfaces let it handle the refresh gesture and tell the
 * layout when the grid is not scrolled to the top.
 */
public class VirtualIssuesContent extends BaseTabFragment implements IssueView.IssueViewHost,
        SwipeRefreshLayout.OnRefreshListener,
        SwipeRefreshLayout.OnChildScrollUpCallback {

    private static final String TAG = VirtualIssuesContent.class.getSimpleName();

    @Inject
    protected ConnectionController mConnectionController;
    @Inject
    protected ResourceManager resourceManager;
    @Inject
    protected ImageLoaderHelper imageLoader;
    @Inject
    protected Authorizer authorizer;
    @Inject
    protected ArticleService articleService;
    @Inject
    protected ImportManager importManager;
    @Inject
    protected VirtualIssueService virtualIssueService;

    protected LayoutInflater inflater;

    @Inject
    @Named("InjectCachePath")
    protected String rootPath;

    /**
     * Read once from the theme in onCreate. It picks the cell layout for views built ahead of time
     * and for views inflated on demand.
     */
    private boolean showCovers;
    private SwipeRefreshLayout swipeLayout;
    private StickyGridHeadersGridView issuesGridView;
    /**
     * Default column count. setupGridView overwrites it from a resource that depends on whether
     * covers are shown, and switchViewMode uses it to restore the tile layout.
     */
    private int numOfIssuesPerLine = 4;
    private boolean isListView;
    private View mProgress;

    /**
     * Issues last loaded from the service, and null until the first load finishes. updateUi, the
     * error processor and onHiddenChanged treat null and empty alike.
     */
    private List<VirtualIssueMO> currentVirtualIssues = null;
    /**
     * One wrapper per issue, rebuilt by updateUi. The adapter reads positions straight from this
     * list, so its order is the display order.
     */
    private final List<ListItem> gridItems = new ArrayList<>();

    private final VirtualIssuesGridAdapter gridAdapter = new VirtualIssuesGridAdapter();
    /**
     * Pool of IssueViews inflated ahead of time by prepareIssueViews. IssueListItem.getView pops
     * from it when no recycled view is passed in.
     */
    private final Stack<IssueView> issueViews = new Stack<>();
    /**
     * Last connectivity state pushed to the cells. onShow compares it with the live state to catch
     * changes made while the fragment was hidden.
     */
    private boolean isOnline;
    private boolean mDeleteMode;

    /**
     * Each cell carries its ListItem id in its tag, set in IssueListItem.getView. That tag is how
     * these callbacks find the item behind the cell that sent them.
     */
    private final IssueView.EditModeListener mEditListener = new IssueView.EditModeListener() {
        @Override
        public void onToggleEditMode(IssueView sender) {
            // Enters delete mode only when at least one item is editable. If none is, mDeleteMode
            // stays false and the sender is not selected below.
            setDeleteMode();

            ListItem item = findListItemById((Integer) sender.getTag());
            if (mDeleteMode && item != null) {
                item.isSelected = true;
                sender.setSelected(true);
            }
        }

        @Override
        public void onToggleEditModeSelected(IssueView sender) {
            // Cells that refuse selection are ignored, and their item state is left unchanged.
            if (!sender.canSelectForEdit()) return;

            ListItem item = findListItemById((Integer) sender.getTag());
            if (item == null) return;

            boolean needSelect = !item.isSelected;

            if (needSelect) {
                sender.setSelected(true);
                item.isSelected = true;

            } else {
                // A cell can be deselected only while another item is still selected, so the last
                // selected item cannot be cleared this way. Example: with A and B selected,
                // tapping B clears B, and then tapping A leaves A selected.
                boolean canUnselect = false;
                for (ListItem listItem : gridItems) {
                    if (listItem.id != item.id && listItem.isSelected) {
                        canUnselect = true;
                        break;
                    }
                }
                if (canUnselect) {
                    sender.setSelected(false);
                    item.isSelected = false;
                }
            }

            // Redraws the cell after any tap, including one whose deselection was refused.
            sender.updateUiState();
        }
    };

    /**
     * Stops an issue's download when the cell's cancel control is pressed. If the service has no
     * issue for the DOI, getIssue throws ElementNotFoundException. The failure is only logged, and
     * the cell and its stored progress stay as they were.
     */
    private final IssueView.OnDownloadCancelClickListener mVirtualIssueDownloadCancelClickListener =
            new IssueView.OnDownloadCancelClickListener() {
                @Override
                public void onClick(IssueView sender, DOI doi) {
                    try {
                        VirtualIssueMO virtualIssueMO = virtualIssueService.getIssue(doi);
                        virtualIssueService.stopIssueLoading(virtualIssueMO);
                        sender.onDownloadStopped(false);

                        // Clears the stored progress so a later rebind does not redraw the old
                        // progress bar.
                        withListItemDo(new Action<ListItem>() {
                            @Override
                            public void run(ListItem object) {
                                object.resetProgress();
                            }
                        }, doi);

                        gridAdapter.notifyDataSetChanged();
                    } catch (ElementNotFoundException e) {
                        Logger.s(TAG, e.getMessage(), e);
                    }
                }
            };

    /**
     * Used only for the delayed hiding of the progress view. showProgress and hideProgress both
     * empty its queue, so a pending fade cannot run after the view has been shown again.
     */
    private Handler hideProgressHandler = new Handler();

    private View.OnClickListener mCancelOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            hideEditAction();
        }
    };

    /**
     * Collects the DOIs of items that are both selected and editable, skipping duplicates, hands
     * them to the service for removal, and then leaves delete mode. Selected items that are not
     * local are left out of the removal.
     */
    private View.OnClickListener mIssueDeleteOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            List<DOI> doisForRemove = new ArrayList<>();
            for (ListItem listItem : gridItems) {
                if (listItem.isEditable() && listItem.isSelected && !doisForRemove.contains(listItem.associatedDoi)) {
                    doisForRemove.add(listItem.associatedDoi);
                }
            }
            virtualIssueService.removeLoadedIssues(doisForRemove);
            hideEditAction();
        }
    };

    /**
     * Notification processors
     */

    private final NotificationProcessor virtualIssueTocUpdated = new NotificationProcessor() {
        @Override
        public void processNotification(Map<String, Object> params) {
            // A TOC update for any issue reloads the whole list in the background instead of
            // patching one item.
            new GetVirtualIssuesTask().execute();
        }
    };

    /**
     * On a successful list refresh, stops the pull-to-refresh spinner and reloads the list from
     * the service on the calling thread. It then rebuilds the grid and hides any error layout left
     * from an earlier failure.
     */
    private final NotificationProcessor virtualIssueListUpdateSuccessProcessor = new NotificationProcessor() {
        @Override
        public void processNotification(Map params) {

            Logger.d(TAG, "virtualIssueListUpdateSuccessProcessor");

            swipeLayout.setRefreshing(false);

            currentVirtualIssues = virtualIssueService.getVirtualIssues();
            updateUi(false);
            hideProgress();
            findView(R.id.error_message_layout).setVisibility(View.GONE);
            eventWidgetVirtualIssueListShown();
        }
    };

    /**
     * When the server reports no change, the current grid is kept and only the two progress
     * indicators are stopped.
     */
    private final NotificationProcessor virtualIssueListNotModifiedProcessor = new NotificationProcessor() {
        @Override
        public void processNotification(Map params) {

            Logger.d(TAG, "virtualIssueListNotModifiedProcessor");

            swipeLayout.setRefreshing(false);

            hideProgress();
            eventWidgetVirtualIssueListShown();
        }
    };

    private final NotificationProcessor virtualIssueListUpdateErrorProcessor = new NotificationProcessor() {
        @Override
        public void processNotification(Map params) {
            Logger.d(TAG, "virtualIssueListUpdateErrorProcessor");

            swipeLayout.setRefreshing(false);

            hideProgress();
            // The error layout replaces the grid only when nothing is loaded. When issues are
            // already shown, the older list stays on screen.
            if (currentVirtualIssues == null || currentVirtualIssues.isEmpty()) {
                Exception exception = (Exception) params.get("ERROR");
                showErrorMessageLayout(mErrorManager, exception);
            }
            eventWidgetVirtualIssueListShown();
        }
    };

    private final NotificationProcessor virtualIssueFavCountChangedProcessor = new NotificationProcessor() {
        @Override
        public void processNotification(Map<String, Object> params) {
            Logger.d(TAG, "issueFavCountChangedProcessor");
            // Replaces the matching issue by DOI and rebuilds the grid, as in updateVirtualIssue.
            VirtualIssueMO virtualIssue = (VirtualIssueMO) params.get("issue_mo");
            updateVirtualIssue(virtualIssue);
        }
    };

    private final NotificationProcessor networkStateChangedProcessor = new NotificationProcessor() {
        @Override
        public void processNotification(Map<String, Object> params) {
            Logger.d(TAG, "networkStateChangedProcessor");
            // Unboxes the "online" entry, so a missing entry throws a NullPointerException here.
            boolean online = (Boolean) params.get("online");
            VirtualIssuesContent.this.onNetworkStateChanged(online);
        }
    };

    /**
     * Handles virtual-issue download progress with throttling, so cells are not updated for every
     * chunk. Items are matched by comparing the string values of their DOIs.
     */
    private final NotificationProcessor downloadVirtualIssueProgressProcessor = new IssueDownloadProgressProcessor() {

        @Override
        protected void onZipDownloadStarted(DOI doi) {
            for (ListItem listItem: gridItems) {
                if (listItem.getDoi().getValue().equals(doi.getValue())) {
                    // Resets the throttle baseline so the first progress callback of a new
                    // download is measured from zero bytes.
                    listItem.setDownloadedSize(0);
                    break;
                }
            }
        }

        @Override
        protected void onZipDownloadProgress(DOI doi, long currentProgress, long totalProgress) {
            for (ListItem listItem: gridItems) {
                if (listItem.getDoi().getValue().equals(doi.getValue())) {
                    // Forwards progress only after at least 100000 more bytes or at completion.
                    // Example: with a baseline of 0 and callbacks at 60000 and 120000 bytes, the
                    // first is skipped. The second becomes the new baseline and is sent as about
                    // 0.114 of the total, counted in units of 1048576 bytes.
                    if (currentProgress - listItem.getDownloadedSize() >= 100000 || currentProgress == totalProgress) {
                        listItem.setDownloadedSize(currentProgress);
                        sendProgressToItem(doi, currentProgress / (1024f * 1024f), totalProgress / (1024f * 1024f));
                    }
                    // The loop stops at the first matching item, whether or not progress was
                    // forwarded.
                    break;
                }
            }
        }

        @Override
        protected void onImportStarted(DOI doi) {
            // When the import begins, the item's progress bar is cleared and the whole grid is
            // rebound.
            VirtualIssuesContent.this.onImportingStarted(doi);
        }
    };

    private NotificationProcessor cancelVirtualIssueProgressProcessor = new NotificationProcessor() {
        @Override
        public void processNotification(Map<String, Object> params) {
            final DOI doi = (DOI) params.get("download_issue");
            // Only clears the stored progress. Visible cells pick up the change the next time the
            // adapter binds them.
            withListItemDo(new Action<ListItem>() {
                @Override
                public void run(ListItem object) {
                    object.resetProgress();
                }
            }, doi);
        }
    };

    private NotificationProcessor virtualIssueDownloadedProcessor = new NotificationProcessor() {
        @Override
        public void processNotification(Map<String, Object> params) {
            VirtualIssueMO virtualIssue = (VirtualIssueMO) params.get("issue_mo");
            onVirtualIssueDownloadCompleted(virtualIssue);
        }
    };

    private NotificationProcessor virtualIssueDownloadErrorProcessor = new NotificationProcessor() {
        @Override
        public void processNotification(Map<String, Object> params) {
            // Only rebinds the cells; no item or stored progress changes here.
            gridAdapter.notifyDataSetChanged();
        }
    };

    private NotificationProcessor virtualIssueRemovedProcessor = new NotificationProcessor() {
        @Override
        public void processNotification(Map<String, Object> params) {
            VirtualIssueMO virtualIssue = (VirtualIssueMO) params.get("issue_mo");
            // The issue in the notification replaces its entry by DOI. The entry stays in the list
            // and is rebuilt from the new object instead of being dropped.
            onVirtualIssueRemoved(virtualIssue);
        }
    };

    private NotificationProcessor switchToTileViewProcessor = new NotificationProcessor() {
        @Override
        public void processNotification(Map<String, Object> params) {
            switchViewMode(false);
        }
    };

    private NotificationProcessor switchToListViewProcessor = new NotificationProcessor() {
        @Override
        public void processNotification(Map<String, Object> params) {
            switchViewMode(true);
        }
    };
    private NotificationProcessor didChangeCurrentJournal = new NotificationProcessor() {
        @Override
        public void processNotification(Map<String, Object> params) {
            // Hides any error shown for the previous journal before the new journal's list loads.
            findView(R.id.error_message_layout).setVisibility(View.GONE);
            new GetVirtualIssuesTask().execute();
        }
    };

    /**
     * Uses one column in list mode and numOfIssuesPerLine in tile mode. It then rebuilds the items
     * so every cell is rebound with the new mode.
     */
    private void switchViewMode(boolean isListView) {
        VirtualIssuesContent.this.isListView = isListView;
        issuesGridView.setNumColumns(VirtualIssuesContent.this.isListView ? 1: numOfIssuesPerLine);
        updateUi(false);
    }

    @Override
    protected void injectMembersWithoutViews(JasAppComponent appGraph) {
        appGraph.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.d(TAG, "onCreate()");
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        // Cached here because prepareIssueViews, called from onViewCreated, needs it before any
        // cell is bound.
        showCovers = mTheme.isShowCovers();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Gives the connectivity flag a value before the first cell is bound.
        isOnline = mConnectionController.isOnline();

        // Starts the background load. The subscriptions below then keep the list current while the
        // fragment is started.
        new GetVirtualIssuesTask().execute();

        mNotificationCenter.subscribeToNotification(EventList.VIRTUAL_ISSUE_LIST_UPDATED.getEventName(), virtualIssueListUpdateSuccessProcessor);
        mNotificationCenter.subscribeToNotification(EventList.VIRTUAL_ISSUE_LIST_NOT_MODIFIED.getEventName(), virtualIssueListNotModifiedProcessor);
        mNotificationCenter.subscribeToNotification(EventList.VIRTUAL_ISSUE_LIST_ERROR.getEventName(), virtualIssueListUpdateErrorProcessor);
        mNotificationCenter.subscribeToNotification(EventList.VIRTUAL_ISSUE_DOWNLOAD_PROGRESS.getEventName(), downloadVirtualIssueProgressProcessor);
        mNotificationCenter.subscribeToNotification(EventList.VIRTUAL_ISSUE_DOWNLOAD_CANCEL.getEventName(), cancelVirtualIssueProgressProcessor);
        mNotificationCenter.subscribeToNotification(EventList.VIRTUAL_ISSUE_DOWNLOAD_SUCCESS.getEventName(), virtualIssueDownloadedProcessor);
        mNotificationCenter.subscribeToNotification(EventList.VIRTUAL_ISSUE_DOWNLOAD_ERROR.getEventName(), virtualIssueDownloadErrorProcessor);
        mNotificationCenter.subscribeToNotification(EventList.VIRTUAL_ISSUE_REMOVED.getEventName(), virtualIssueRemovedProcessor);
        mNotificationCenter.subscribeToNotification(EventList.VIRTUAL_ISSUE_FAVORITES_COUNT_CHANGED.getEventName(), virtualIssueFavCountChangedProcessor);
        mNotificationCenter.subscribeToNotification(EventList.VIRTUAL_ISSUE_TOC_UPDATE_SUCCESS.getEventName(), virtualIssueTocUpdated);
        mNotificationCenter.subscribeToNotification(EventList.SWITCH_TO_LISTVIEW_MODE_VIRTUAL_ISSUES.getEventName(), switchToListViewProcessor);
        mNotificationCenter.subscribeToNotification(EventList.SWITCH_TO_TILEVIEW_MODE_VIRTUAL_ISSUES.getEventName(), switchToTileViewProcessor);
        mNotificationCenter.subscribeToNotification(EventList.SET_CURRENT_JOURNAL.getEventName(), didChangeCurrentJournal);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Every processor subscribed in onStart is removed here. The network-state processor has
        // its own pair of calls in onShow and onHide.
        mNotificationCenter.unSubscribeFromNotification(virtualIssueListUpdateSuccessProcessor);
        mNotificationCenter.unSubscribeFromNotification(virtualIssueListNotModifiedProcessor);
        mNotificationCenter.unSubscribeFromNotification(virtualIssueListUpdateErrorProcessor);
        mNotificationCenter.unSubscribeFromNotification(downloadVirtualIssueProgressProcessor);
        mNotificationCenter.unSubscribeFromNotification(cancelVirtualIssueProgressProcessor);
        mNotificationCenter.unSubscribeFromNotification(virtualIssueDownloadedProcessor);
        mNotificationCenter.unSubscribeFromNotification(virtualIssueDownloadErrorProcessor);
        mNotificationCenter.unSubscribeFromNotification(virtualIssueRemovedProcessor);
        mNotificationCenter.unSubscribeFromNotification(virtualIssueFavCountChangedProcessor);
        mNotificationCenter.unSubscribeFromNotification(virtualIssueTocUpdated);
        mNotificationCenter.unSubscribeFromNotification(switchToListViewProcessor);
        mNotificationCenter.unSubscribeFromNotification(switchToTileViewProcessor);
        mNotificationCenter.unSubscribeFromNotification(didChangeCurrentJournal);
    }

    @Override
    protected String getTabId() {
        return JournalSummaryFragment.VIRTUAL_ISSUES;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept for inflating cells later, in prepareIssueViews and in IssueListItem.getView.
        this.inflater = inflater;
        return inflater.inflate(R.layout.issues_content, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        swipeLayout = findView(R.id.swipe_container);
        // This fragment serves as both the refresh listener and the child-scroll callback.
        SwipeRefreshLayoutUtils.initSwipeRefreshLayout(swipeLayout, this, this);

        issuesGridView = findView(R.id.issues_grid_view);

        // Runs after issuesGridView is found, because the pooled views are inflated with the grid
        // as their parent.
        prepareIssueViews();

        mProgress = findView(R.id.progress);
        // Starts hidden; updateUi shows it only when called with showProgressIfNeed set and no
        // issues to display.
        mProgress.setVisibility(View.GONE);

        ViewGroup freeSampleOverlayView = findView(R.id.free_sample_container);
        freeSampleOverlayView.setVisibility(View.GONE);
        // Tapping the error layout retries the list update when the device is online, and
        // otherwise shows the no-connection alert.
        findView(R.id.error_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!NetUtils.isOnline(getActivity())) {
                    mErrorManager.alertWithErrorCode(getActivity(), AppErrorCode.NO_CONNECTION_AVAILABLE);
                } else {
                    importManager.updateVirtualIssueList();
                }
            }
        });
        setupGridView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding the tab leaves delete mode. Showing it with issues loaded only sends the shown
        // event; with no issues, it reloads from the service.
        if (hidden) {
            hideEditAction();
        } else if (currentVirtualIssues != null && !currentVirtualIssues.isEmpty()) {
            eventWidgetVirtualIssueListShown();
        } else {
            new GetVirtualIssuesTask().execute();
        }
    }

    private void eventWidgetVirtualIssueListShown() {
        mNotificationCenter.sendNotification(EventList.WIDGET_VIRTUAL_ISSUE_LIST_SHOWN.getEventName());
    }

    /**
     * Inflates one cell per stored virtual issue on a separate thread and pushes each onto
     * issueViews, so early binds can pop a ready view. Inflation failures are logged and skipped,
     * so the pool can hold fewer views than countOf returned. getView inflates on demand when the
     * pool is empty.
     */
    private void prepareIssueViews() {
        final Thread issueViewPreparationThread = new Thread(new Runnable() {
            @Override
            public void run() {
                long virtualIssueCount = virtualIssueService.countOf();
                int i = 0;
                while (i < virtualIssueCount) {
                    try {
                        IssueView virtualIssueView = (IssueView) inflater.inflate(showCovers ? R.layout.issue : R.layout.issue_no_cover, issuesGridView, false);
                        issueViews.push(virtualIssueView);
                    } catch (Exception e) {
                        Logger.s(TAG, e.getMessage(), e);
                    }
                    i++;
                }
            }
        });
        issueViewPreparationThread.start();
    }

    private void setupGridView() {
        // Reads the theme flag again instead of using showCovers; both come from
        // mTheme.isShowCovers().
        boolean showCover = mTheme.isShowCovers();
        numOfIssuesPerLine = getResources().getInteger(showCover ? R.integer.num_of_issues_per_line : R.integer.num_of_issues_per_line_no_cover);

        issuesGridView.setNumColumns(numOfIssuesPerLine);
        issuesGridView.setAdapter(gridAdapter);
    }

    private void onNetworkStateChanged(boolean available) {
        this.isOnline = available;
        gridAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean canChildScrollUp(SwipeRefreshLayout parent, @Nullable View child) {

        // Direction -1 asks about scrolling upward. While the grid can still scroll up, the swipe
        // layout does not start a refresh.
        return issuesGridView.canScrollVertically(-1);
    }

    @Override
    public void onRefresh() {
        // When offline, it shows the alert and stops the spinner the gesture just started. The
        // list update is requested only when online.
        if (!NetUtils.isOnline(getActivity())) {
            mErrorManager.alertWithErrorCode(getActivity(), AppErrorCode.NO_CONNECTION_AVAILABLE);
            swipeLayout.setRefreshing(false);
        } else {
            GANHelper.trackEvent("app", "refresh", "user-generated", 0L);
            swipeLayout.setRefreshing(true);
            importManager.updateVirtualIssueList();
        }
    }

    @Override
    public void onShow() {
        // Does nothing while the notification center is null, including the superclass call and
        // the page-view tracking.
        if (mNotificationCenter != null) {
            super.onShow();
            mNotificationCenter.subscribeToNotification(EventList.NETWORK_STATE_CHANGED.getEventName(), networkStateChangedProcessor);


            // Catches connectivity changes that happened while the network processor was
            // unsubscribed.
            if (isOnline != NetUtils.isOnline(getActivity())) {
                onNetworkStateChanged(NetUtils.isOnline(getActivity()));
            }

            GANHelper.trackPageView("/home/past-issues", true);
        }
    }

    @Override
    public void onShowBack() {
        ((MainActivity) getJournalActivity()).getNavigationPanel().setupVirtualIssueList();
    }

    @Override
    public void onHide() {
        super.onHide();
        mNotificationCenter.unSubscribeFromNotification(networkStateChangedProcessor);
        // Leaves delete mode so the toolbar listeners do not stay attached after the tab is
        // hidden.
        hideEditAction();
    }

    /**
     * Stores progress on the item so later rebinds keep it. It also pushes the values straight to
     * any visible cell with this DOI, which avoids a full adapter refresh.
     */
    private void sendProgressToItem(DOI doi, final float curr, final float total) {

        withListItemDo(new Action<ListItem>() {
            @Override
            public void run(ListItem object) {
                object.totalProgress = total;
                object.currentProgress = curr;
            }
        }, doi);

        withIssueViewDo(new Action<IssueView>() {
            @Override
            public void run(IssueView object) {
                object.onDownloadProgress(curr, total);
            }
        }, doi);
    }

    private void onVirtualIssueDownloadCompleted(VirtualIssueMO virtualIssue) {
        updateVirtualIssue(virtualIssue);
    }

    private void onVirtualIssueRemoved(VirtualIssueMO virtualIssue) {
        updateVirtualIssue(virtualIssue);
        gridAdapter.notifyDataSetChanged();
    }

    private void onImportingStarted(DOI doi) {
        withListItemDo(new Action<ListItem>() {
            @Override
            public void run(ListItem object) {
                object.resetProgress();
            }
        }, doi);

        gridAdapter.notifyDataSetChanged();
    }

    /**
     * Does nothing when already in delete mode or when no item is local (isEditable), so delete
     * mode is not entered with nothing to delete.
     */
    private void setDeleteMode() {
        if (mDeleteMode) return;

        boolean hasEditableIssues = false;
        for (ListItem item: gridItems) {
            if (item.isEditable()) {
                hasEditableIssues = true;
                break;
            }
        }

        if (!hasEditableIssues) {
            return;
        }

        showEditAction();
    }

    /**
     * Detaches both toolbar listeners, restores the normal toolbar if needed, and clears every
     * selection through notifyEditModeChanged.
     */
    private void hideEditAction() {
        if (!mDeleteMode) return;

        mDeleteMode = false;

        ((MainActivity) getJournalActivity()).getNavigationPanel().setIssueDeleteOnClickListener(null);
        ((MainActivity) getJournalActivity()).getNavigationPanel().setCancelOnClickListener(null);
        // Restores the issue-list toolbar only if it is still in delete mode, so a toolbar already
        // switched to another type is left as it is.
        if (((MainActivity) getJournalActivity()).getNavigationPanel().getToolbarType() == SocietyNavigationPanel.TOOLBAR_TYPE.ISSUE_LIST_DELETE_MODE) {
            onShowBack();
        }

        notifyEditModeChanged(false);
    }

    private void showEditAction() {
        if (mDeleteMode) return;

        // The flag is set before the cells are rebound, so getView puts every cell into edit mode.
        mDeleteMode = true;

        ((MainActivity) getJournalActivity()).getNavigationPanel().setIssueDeleteOnClickListener(mIssueDeleteOnClickListener);
        ((MainActivity) getJournalActivity()).getNavigationPanel().setCancelOnClickListener(mCancelOnClickListener);
        ((MainActivity) getJournalActivity()).getNavigationPanel().enableIssueListDeleteMode();

        notifyEditModeChanged(true);
    }

    private void notifyEditModeChanged(boolean isEditMode) {
        if (!isEditMode) {
            // Leaving edit mode clears every item's selection. Entering it only rebinds the cells,
            // and the edit listener selects the sender itself.
            withListItemDo(new Action<ListItem>() {
                @Override
                public void run(ListItem object) {
                    object.isSelected = false;
                }
            });
        }
        gridAdapter.notifyDataSetChanged();
    }

    protected void updateUi(final boolean showProgressIfNeed) {
        Logger.d(TAG, "updating UI");

        // Each call discards the old items. The new ones get fresh ids and start unselected with
        // no stored progress, and cells are matched to items by those ids.
        gridItems.clear();

        if (currentVirtualIssues == null || currentVirtualIssues.isEmpty()) {
            if (showProgressIfNeed) {
                showProgress();
            }
            gridAdapter.notifyDataSetChanged();
            // A missing or empty list sends a request for an update through the notification
            // center instead of showing issues.
            mNotificationCenter.sendNotification(EventList.VIRTUAL_ISSUE_LIST_NEED_UPDATE.getEventName());

        } else {
            for (VirtualIssueMO each : currentVirtualIssues) {
                gridItems.add(new IssueListItem(each));
            }
            gridAdapter.notifyDataSetChanged();
            eventWidgetVirtualIssueListShown();
        }
    }

    private void updateVirtualIssue(VirtualIssueMO virtualIssue) {

        // Does nothing for a null issue or before the first load. An issue with no matching DOI is
        // ignored as well, and no rebuild happens.
        if (virtualIssue == null || currentVirtualIssues == null) {
            return;
        }

        // --- find it

        boolean updated = false;
        int index = 0;
        while (index < currentVirtualIssues.size()) {
            VirtualIssueMO issue = currentVirtualIssues.get(index);
            updated = issue.getDOI().equals(virtualIssue.getDOI());
            if (updated) {
                break;
            }
            index++;
        }

        if (updated) {
            // Replaces the entry in place, so the issue keeps its position in the grid.
            currentVirtualIssues.remove(index);
            currentVirtualIssues.add(index, virtualIssue);

            updateUi(false);
        }
    }

    private void showProgress() {
        // Cancels a pending delayed fade and stops a running one, so the view comes back fully
        // opaque.
        hideProgressHandler.removeCallbacksAndMessages(null);

        mProgress.clearAnimation();
        mProgress.setAlpha(1.0f);
        mProgress.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        hideProgressHandler.removeCallbacksAndMessages(null);

        // Waits 200 ms, fades the progress view out over 500 ms, and sets it to GONE when the fade
        // ends. A showProgress call in between cancels the wait.
        hideProgressHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                AlphaAnimation fadeOut = new AlphaAnimation(1, 0);
                fadeOut.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mProgress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                fadeOut.setDuration(500);
                mProgress.startAnimation(fadeOut);
            }
        }, 200);
    }

    /**
     * Implementation of IssueViewHost
     */

    @Override
    public ImageLoaderHelper getImageLoader() {
        return imageLoader;
    }

    @Override
    public Theme getJournalTheme() {
        return mTheme;
    }

    @Override
    public VirtualIssueService getIssueService() {
        return virtualIssueService;
    }

    @Override
    public ArticleService getArticleService() {
        return articleService;
    }

    @Override
    public void alertIssueIsNotAvailableOffline() {

        // The close button has no listener of its own; only the second button navigates.
        ErrorButton closeButton = ErrorButton.withTitleAndListener(getString(R.string.close), null);
        ErrorButton goToSavedArticlesButton = ErrorButton.withTitleAndListener(getString(R.string.go_to_saved_articles),
                new ErrorButton.OnClickListener() {
                    @Override
                    public void onClick() {
                        ((MainActivity) getActivity()).navigateToSavedArticles();
                    }
                });

        mErrorManager.alertWithErrorCode(getActivity(), AppErrorCode.ISSUE_IS_NOT_AVAILABLE_OFFLINE,
                closeButton, goToSavedArticlesButton);
    }

    /**
     * Data items of grid view
     */

    private abstract class ListItem {
        /**
         * Per-issue grid state that survives cell recycling: the selection flag, the stored
         * progress, and the byte baseline used to throttle progress.
         */
        VirtualIssueMO issue;
        DOI associatedDoi;
        /**
         * Unique int from IdUtils. It is stored in the cell's tag so edit callbacks can map a view
         * back to its item.
         */
        int id;
        /**
         * Bytes counted at the last forwarded progress update, used as the throttle baseline in
         * onZipDownloadProgress.
         */
        long downloadedSize;

        /**
         * -1 means no progress is stored. getView pushes progress to the cell only when the value
         * is not -1.
         */
        float currentProgress = -1;
        float totalProgress = -1;

        boolean isSelected;

        ListItem(VirtualIssueMO issue) {
            this.issue = issue;
            associatedDoi = issue.getDOI();
            id = IdUtils.generateIntId();
        }

        long getDownloadedSize() {
            return downloadedSize;
        }

        void setDownloadedSize(long downloadedSize) {
            this.downloadedSize = downloadedSize;
        }

        /**
         * Reads the DOI from the issue on each call, while associatedDoi is captured at
         * construction. Progress throttling uses this one, and the other lookups use
         * associatedDoi.
         */
        DOI getDoi() {
            return issue.getDOI();
        }

        void resetProgress() {
            currentProgress = -1;
            totalProgress = -1;
        }

        abstract View getView(View convertView, ViewGroup parent);
        abstract int getViewType();
        abstract boolean isEditable();
    }

    private class IssueListItem extends ListItem {

        String publicationYear = new SimpleDateFormat("yyyy", Locale.US).format(new Date());

        private IssueListItem(VirtualIssueMO issue) {
            super(issue);
        }

        @Override
        public View getView(View convertView, ViewGroup parent) {
            // Reuses a recycled IssueView when given one, then tries a pooled view, and inflates a
            // new one only when the pool is empty.
            IssueView virtualIssueView = convertView instanceof IssueView ? (IssueView) convertView : null;
            if (virtualIssueView == null) {
                try {
                    virtualIssueView = issueViews.pop();
                } catch (EmptyStackException e) {
                    virtualIssueView = (IssueView) inflater.inflate(showCovers ? R.layout.issue : R.layout.issue_no_cover, parent, false);
                }
            }

            // Every property is set on each bind, because a recycled view may have shown a
            // different item before.
            virtualIssueView.setTag(id);
            virtualIssueView.setHost(VirtualIssuesContent.this);
            virtualIssueView.fillBy(issue);
            virtualIssueView.setViewMode(isListView);
            virtualIssueView.setDownloadCancelClickListener(mVirtualIssueDownloadCancelClickListener);
            virtualIssueView.setEditListener(mEditListener);

            if (currentProgress != -1) {
                virtualIssueView.onDownloadProgress(currentProgress, totalProgress);
            }

            virtualIssueView.onNetworkStateChanged(isOnline);
            virtualIssueView.setEditMode(mDeleteMode);
            virtualIssueView.setSelected(isSelected);
            virtualIssueView.updateUiState();

            return virtualIssueView;
        }

        @Override
        public int getViewType() {
            return 0;
        }

        @Override
        boolean isEditable() {
            // Only locally stored issues can be selected for deletion.
            return issue.isLocal();
        }
    }

    private class VirtualIssuesGridAdapter extends BaseAdapter {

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
            // The position is used as the id, so ids change whenever the list is rebuilt or
            // reordered.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return gridItems.get(position).getView(convertView, parent);
        }

        @Override
        public int getItemViewType(int position) {
            return gridItems.get(position).getViewType();
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }
    }

    private class GetVirtualIssuesTask extends AsyncTask<Void, Void, List<VirtualIssueMO>> {

        @Override
        protected void onPostExecute(List<VirtualIssueMO> issues) {
            super.onPostExecute(issues);

            // Runs on the main thread after the background load and replaces the whole list,
            // discarding any replacement made by updateVirtualIssue in the meantime.
            currentVirtualIssues = issues;

            updateUi(false);
        }

        @Override
        protected List<VirtualIssueMO> doInBackground(Void... params) {
            return virtualIssueService.getVirtualIssues();
        }
    }

    /**
     * Linear search that returns null when the id belongs to an item discarded by an earlier
     * rebuild.
     */
    private ListItem findListItemById(int id) {
        for(ListItem item : gridItems) {
            if (item.id == id) {
                return item;
            }
        }
        return null;
    }

    private void withListItemDo(Action<ListItem> action) {
        for (ListItem item : gridItems) {
            action.run(item);
        }
    }

    /**
     * Runs the action on every item with an equal DOI, not only the first one.
     */
    private void withListItemDo(Action<ListItem> action, DOI doi) {
        for (ListItem item : gridItems) {
            if (item.associatedDoi.equals(doi)) {
                action.run(item);
            }
        }
    }

    /**
     * Visits only the cells currently attached to the grid. Off-screen items receive the new state
     * from their ListItem when they are rebound.
     */
    private void withIssueViewDo(Action<IssueView> action, DOI doi) {
        int childCount = issuesGridView.getChildCount();
        IssueView iv;
        for (int i = 0; i < childCount; i++) {
            iv = findIssueViewAt(issuesGridView.getChildAt(i));
            if (iv != null && iv.getDOI().equals(doi)) {
                action.run(iv);
            }
        }
    }

    /**
     * Depth-first search that returns the first IssueView in the subtree, so a cell nested inside
     * a wrapper view is still found.
     */
    private IssueView findIssueViewAt(View view) {
        if (view instanceof IssueView) {
            return (IssueView) view;
        } else if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            for (int i = 0; i < vg.getChildCount(); i++) {
                IssueView iv = findIssueViewAt(vg.getChildAt(i));
                if (iv != null) {
                    return iv;
                }
            }
        }
        return null;
    }
}
