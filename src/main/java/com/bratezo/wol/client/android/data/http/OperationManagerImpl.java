/*
 * Factory for download operations. The dependencies are field-injected or set through inject, and
 * each call yields a new DownloadOperation bound to the shared DownloadManager.
 */
package com.bratezo.wol.client.android.data.http;

import com.bratezo.wol.client.android.data.dao.LoginDetailsDao;
import com.bratezo.wol.client.android.data.dao.SubscriptionDao;
import com.bratezo.wol.client.android.data.utils.AANHelper;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.settings.LastModifiedManager;
import com.bratezo.wol.client.android.settings.Settings;

import java.util.HashMap;

import javax.inject.Inject;

public class OperationManagerImpl implements OperationManager {

    @Inject
    NotificationCenter notificationCenter;
    @Inject
    DownloadManager downloadManager;
    @Inject
    LoginDetailsDao loginDetailsDao;
    @Inject
    SubscriptionDao subscriptionDao;
    @Inject
    Settings settings;
    @Inject
    LastModifiedManager lastModifiedManager;
    @Inject
    AANHelper aanHelper;

    /**
     * Sets the same fields that field injection does; either must happen before
     * createDownloadOperation.
     */
    public void inject(NotificationCenter notificationCenter, DownloadManager downloadManager,
                       LoginDetailsDao loginDetailsDao, SubscriptionDao subscriptionDao, Settings settings,
                       LastModifiedManager lastModifiedManager, AANHelper aanHelper) {
        this.notificationCenter = notificationCenter;
        this.downloadManager = downloadManager;
        this.loginDetailsDao = loginDetailsDao;
        this.subscriptionDao = subscriptionDao;
        this.settings = settings;
        this.lastModifiedManager = lastModifiedManager;
        this.aanHelper = aanHelper;
    }

    @Override
    public DownloadOperation createDownloadOperation(final Resource resource, final HashMap<String, Object> params) {
        // The operation has no processor yet, and the caller sets one before running it, as
        // ResourceManagerImpl.download does. params is kept by reference.
        return new DownloadOperation(resource, params, downloadManager);
    }
}
