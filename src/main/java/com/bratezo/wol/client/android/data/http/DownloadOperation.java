/*
 * Runs one download on an executor thread and turns its course into notifications. The state is
 * volatile because interrupt comes from another thread while run and onProgress poll it.
 * onProgress is the ProgressListener through which an interrupt stops the copy loop. setProcessor
 * must be called before the operation runs.
 */
package com.bratezo.wol.client.android.data.http;

import com.bratezo.wol.client.android.log.Logger;
import com.bratezo.wol.client.android.notification.NotificationProcessor;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Downloads a {@link Resource} to its path on the thread that runs it. Its processor is told each step with a copy of
 * the operation's params plus {@link #STATE} (STARTED with {@link #CURRENT}/{@link #TOTAL} bytes, then FINISHED with
 * {@link #FILE_PATH} or with "ERROR" (the Exception), or INTERRUPTED).
 */
public class DownloadOperation implements ThreadOperation, DownloadManager.ProgressListener {
    private static final String TAG = DownloadOperation.class.getSimpleName();

    public static final String STATE = "state";
    public static final String CURRENT = "current_progress";
    public static final String TOTAL = "total_progress";
    public static final String FILE_PATH = "file_path";

    private final Resource resource;
    private final HashMap<String, Object> params;
    private final DownloadManager downloadManager;
    private NotificationProcessor processor;
    private volatile OperationState state = OperationState.NOT_STARTED;

    public DownloadOperation(final Resource resource, final HashMap<String, Object> params,
                             final DownloadManager downloadManager) {
        this.resource = resource;
        this.params = params;
        this.downloadManager = downloadManager;
    }

    public void setProcessor(final NotificationProcessor processor) {
        this.processor = processor;
    }

    @Override
    public void run() {
        // Each operation runs at most once. One interrupted before its thread starts returns here
        // without sending anything.
        if (state != OperationState.NOT_STARTED) {
            return;
        }
        state = OperationState.STARTED;
        File file = new File(resource.getPath());
        // Params are copied at notification time, so the caller's map is not written to here, and
        // changes the caller makes to it later show up in later steps.
        Map<String, Object> result = new HashMap<>(params);
        try {
            if (downloadManager.download(resource.getUrl(), file, this)) {
                result.put(FILE_PATH, file.getAbsolutePath());
            }
        } catch (Exception e) {
            Logger.s(TAG, "download failed: " + resource.getUrl(), e);
            result.put("ERROR", e);
        }
        // An interrupt during the download has already set INTERRUPTED, and that state is kept.
        // Otherwise the run counts as FINISHED, even when it ended with ERROR.
        state = state == OperationState.STARTED ? OperationState.FINISHED : OperationState.INTERRUPTED;
        // The file survives only a FINISHED run that set FILE_PATH. A completed download
        // interrupted just before this line is deleted too.
        if (state != OperationState.FINISHED || !result.containsKey(FILE_PATH)) {
            FileUtils.deleteQuietly(file);
        }
        result.put(STATE, state);
        processor.processNotification(result);
    }

    @Override
    public boolean onProgress(final long current, final long total) {
        if (state != OperationState.STARTED) {
            return false;
        }
        Map<String, Object> progress = new HashMap<>(params);
        progress.put(STATE, state);
        progress.put(CURRENT, current);
        progress.put(TOTAL, total);
        processor.processNotification(progress);
        // The state is checked again after notifying, so an interrupt issued by the processor
        // itself ends the loop at once.
        return state == OperationState.STARTED;
    }

    @Override
    public OperationState getState() {
        return state;
    }

    @Override
    public void interrupt() {
        if (state != OperationState.FINISHED) {
            state = OperationState.INTERRUPTED;
        }
    }
}
