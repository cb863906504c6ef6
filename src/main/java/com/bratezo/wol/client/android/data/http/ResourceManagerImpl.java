/*
 * Runs feed requests and file downloads on background threads. Feed requests and queued actions
 * share one single-thread executor, so they run one at a time in submission order, which is what
 * runAfterQueued relies on. Downloads go to a cached pool and run beside them. load makes each
 * request conditional on the stored Last-Modified and records the new date after the listener has
 * consumed the body.
 */
package com.bratezo.wol.client.android.data.http;

import com.bratezo.wol.client.android.data.dao.LoginDetailsDao;
import com.bratezo.wol.client.android.data.manager.Listener;
import com.bratezo.wol.client.android.journalApp.theme.Theme;
import com.bratezo.wol.client.android.log.Logger;
import com.bratezo.wol.client.android.notification.NotificationProcessor;
import com.bratezo.wol.client.android.settings.Environment;
import com.bratezo.wol.client.android.settings.LastModifiedManager;
import com.bratezo.wol.client.android.settings.Settings;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.inject.Inject;

public class ResourceManagerImpl implements ResourceManager {
    private static final String TAG = ResourceManagerImpl.class.getSimpleName();

    /**
     * Daemon threads do not keep the process alive; all of them are named after TAG.
     */
    private static final ThreadFactory DAEMON_THREADS = runnable -> {
        Thread thread = new Thread(runnable, TAG);
        thread.setDaemon(true);
        return thread;
    };

    @Inject
    DownloadManager downloadManager;
    @Inject
    OperationManager operationManager;
    @Inject
    Settings settings;
    @Inject
    LoginDetailsDao loginDetailsDao;
    @Inject
    Theme theme;
    @Inject
    LastModifiedManager lastModifiedManager;
    @Inject
    Environment environment;

    private final ExecutorService requestExecutor = Executors.newSingleThreadExecutor(DAEMON_THREADS);
    /**
     * A cached pool starts a new thread whenever all its threads are busy, so a long zip download
     * never occupies the feed request thread.
     */
    private final ExecutorService downloadExecutor = Executors.newCachedThreadPool(DAEMON_THREADS);

    public void inject(DownloadManager downloadManager, OperationManager operationManager, Settings settings,
                       LoginDetailsDao loginDetailsDao, Theme theme, LastModifiedManager lastModifiedManager,
                       Environment environment, String cachePath) {
        this.downloadManager = downloadManager;
        this.operationManager = operationManager;
        this.settings = settings;
        this.loginDetailsDao = loginDetailsDao;
        this.theme = theme;
        this.lastModifiedManager = lastModifiedManager;
        this.environment = environment;
    }

    @Override
    public void loadResource(final String url, final Listener<InputStream> listener, final Map<String, String> params) {
        requestExecutor.execute(() -> load(url, listener, params));
    }

    @Override
    public void runAfterQueued(final Runnable action) {
        // Errors from the action are caught, so a failing action is logged and the queue moves on
        // to the next task.
        requestExecutor.execute(() -> {
            try {
                action.run();
            } catch (RuntimeException e) {
                Logger.s(TAG, "runAfterQueued() failed", e);
            }
        });
    }

    @Override
    public DownloadOperation download(final Resource resource, final HashMap<String, Object> params,
                                      final NotificationProcessor processor) {
        DownloadOperation operation = operationManager.createDownloadOperation(resource, params);
        operation.setProcessor(processor);
        // The processor is set before execute, so the first notification already finds it.
        downloadExecutor.execute(operation);
        return operation;
    }

    private void load(final String url, final Listener<InputStream> listener, final Map<String, String> params) {
        HttpURLConnection connection = null;
        try {
            // When no date is stored for this URL (null), the request carries no If-Modified-Since
            // and gets a full answer.
            connection = downloadManager.get(url, lastModifiedManager.getLastModified(url));
            // This returns the code already read in get; no second request is made.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_NOT_MODIFIED) {
                listener.onNotModified(params);
                return;
            }
            try (InputStream body = connection.getInputStream()) {
                listener.onComplete(body, params);
            }
            // The date is saved only after onComplete has returned normally, so a listener that
            // throws keeps the old date and the next request fetches the full body again. A
            // response without Last-Modified stores null.
            lastModifiedManager.saveLastModified(url, connection.getHeaderField("Last-Modified"));
        } catch (Exception e) {
            Logger.s(TAG, "load() failed: " + url, e);
            // Network failures, HTTP errors and exceptions thrown by onComplete or onNotModified
            // all end here, with the request's params.
            listener.onError(e, params);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
