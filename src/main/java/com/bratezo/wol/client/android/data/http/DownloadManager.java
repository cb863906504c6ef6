package com.bratezo.wol.client.android.data.http;

import com.bratezo.wol.client.android.error.AccessForbiddenException;
import com.bratezo.wol.client.android.error.ConnectionException;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * HTTP access to the content server: 403 → AccessForbiddenException, no connection → ConnectionException,
 * any other answer than 200/304 → IOException.
 */
public interface DownloadManager {

    /** Told the bytes loaded so far (total -1 when unknown); returns false to stop the download. */
    interface ProgressListener {
        boolean onProgress(long current, long total);
    }

    /**
     * GETs the url, sending If-Modified-Since when ifModifiedSince is not null.
     *
     * @return the connection, answered 200 or 304 (the caller disconnects it)
     */
    HttpURLConnection get(String url, String ifModifiedSince)
            throws ConnectionException, AccessForbiddenException, IOException;

    /**
     * Downloads the url into the file.
     *
     * @return false when the listener stopped it (the file is then incomplete)
     */
    boolean download(String url, File file, ProgressListener listener)
            throws ConnectionException, AccessForbiddenException, IOException;
}
