/*
 * Base for services that download issue packages. It keeps lock-guarded sets of the issue DOIs
 * currently marked as updating or removing. It also turns download and cancel requests into
 * notification events plus calls into the import manager. Whether an issue is loading is answered
 * by the import manager rather than by state kept in this class.
 */
package com.bratezo.wol.client.android.data.service;

import android.content.Context;

import com.bratezo.wol.client.android.data.dao.filter.FilterFactory;
import com.bratezo.wol.client.android.data.manager.ImportManager;
import com.bratezo.wol.client.android.data.manager.ResourceType;
import com.bratezo.wol.client.android.data.utils.AANHelper;
import com.bratezo.wol.client.android.domain.DOI;
import com.bratezo.wol.client.android.domain.entity.DownloadableItemMO;
import com.bratezo.wol.client.android.error.AppErrorCode;
import com.bratezo.wol.client.android.exception.ElementNotFoundException;
import com.bratezo.wol.client.android.notification.EventList;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.settings.Settings;
import com.bratezo.wol.client.android.utils.NetUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

public abstract class DownloadableItemServiceImpl implements DownloadableItemService {

    /**
     * Both sets are guarded by synchronizing on the set object itself, because HashSet is not
     * thread-safe; any subclass code that touches either set must lock the same object.
     */
    protected final Set<DOI> updatingIssuesSet = new HashSet<>();
    protected final Set<DOI> removingIssuesSet = new HashSet<>();

    @Inject
    protected AANHelper aanHelper;
    @Inject
    protected FilterFactory filterFactory;
    @Inject
    protected ImportManager importManager;
    @Inject
    protected Settings settings;
    @Inject
    protected NotificationCenter notificationCenter;
    @Inject
    protected Context context;

    @Override
    public boolean isIssueUpdating(DOI doi) {
        synchronized (updatingIssuesSet) {
            return updatingIssuesSet.contains(doi);
        }
    }

    @Override
    public boolean isIssueRemoving(DOI doi) {
        synchronized (removingIssuesSet) {
            return removingIssuesSet.contains(doi);
        }
    }

    @Override
    public boolean isIssueLoading(DownloadableItemMO issue) {
        return importManager.isIssueLoading(issue);
    }

    /**
     * true adds the DOI and false removes it if present. A set holds each DOI at most once, so
     * three calls with true are cleared by a single false.
     */
    @Override
    public void setIssueUpdating(DOI doi, boolean updating) {
        synchronized (updatingIssuesSet) {
            if (updating) {
                updatingIssuesSet.add(doi);
            } else if (updatingIssuesSet.contains(doi)) {
                updatingIssuesSet.remove(doi);
            }
        }
    }

    /**
     * A DOI the lookup cannot find surfaces as an unchecked RuntimeException wrapping
     * ElementNotFoundException. The events share one params map carrying the DOI under
     * download_issue and ISSUE_ZIP as the resource type.
     */
    @Override
    public void downloadIssue(DOI doi) {
        DownloadableItemMO issue = null;
        try {
            issue = getIssue(doi);
        } catch (ElementNotFoundException e) {
            throw new RuntimeException(e);
        }


        HashMap<String, Object> params = new HashMap<>();
        params.put("download_issue", doi);
        params.put("RESOURCE_TYPE", ResourceType.ISSUE_ZIP);

        // Restricted issues are never loaded here. When offline, a NO_CONNECTION_AVAILABLE error
        // event is sent; when online and authorized, an ACCESS_FORBIDDEN_ISSUE error event is
        // sent.
        if (issue.isRestricted()) {
            if (!NetUtils.isOnline(context)) {
                params.put("ERROR", AppErrorCode.NO_CONNECTION_AVAILABLE);
                notificationCenter.sendNotification(EventList.ISSUE_DOWNLOAD_ERROR.getEventName(), params);
            } else if (settings.isAuthorized()) {
                params.put("ERROR", AppErrorCode.ACCESS_FORBIDDEN_ISSUE);
                notificationCenter.sendNotification(EventList.ISSUE_DOWNLOAD_ERROR.getEventName(), params);
            }
        } else {
            // The started event goes out before loadIssue, so listeners hear of the download
            // before the import manager begins it.
            notificationCenter.sendNotification(EventList.ISSUE_DOWNLOAD_STARTED.getEventName(), params);
            importManager.loadIssue(issue);
        }
    }

    /**
     * Records the cancel using the DOI's string value, sends ISSUE_DOWNLOAD_CANCEL with the same
     * param keys as downloadIssue, then asks the import manager to stop. A null DOI fails at
     * getValue before any event is sent.
     */
    @Override
    public void stopIssueLoading(DownloadableItemMO item) {
        DOI doi = item.getDOI();
        aanHelper.trackActionCancelIssueDownload(doi.getValue());

        HashMap<String, Object> params = new HashMap<>();
        params.put("download_issue", doi);
        params.put("RESOURCE_TYPE", ResourceType.ISSUE_ZIP);
        notificationCenter.sendNotification(EventList.ISSUE_DOWNLOAD_CANCEL.getEventName(), params);

        importManager.stopIssueLoading(item);
    }
}
