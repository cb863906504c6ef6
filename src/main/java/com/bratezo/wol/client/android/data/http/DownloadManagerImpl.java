/*
 * Opens HTTP GET connections to the content server and streams response bodies to files. get
 * configures one connection, adds the conditional header and the access ids read from the login
 * store, and turns the response code into either a returned connection or an exception. download
 * reuses get and copies the body in 16 KiB chunks, asking a ProgressListener after each chunk
 * whether to go on. inject must run first, because every request reads loginDetailsDao.
 */
package com.bratezo.wol.client.android.data.http;

import com.bratezo.wol.client.android.data.dao.LoginDetailsDao;
import com.bratezo.wol.client.android.data.dao.SubscriptionDao;
import com.bratezo.wol.client.android.domain.entity.LoginDetailsMO;
import com.bratezo.wol.client.android.error.AccessForbiddenException;
import com.bratezo.wol.client.android.error.ConnectionException;
import com.bratezo.wol.client.android.journalApp.theme.Theme;
import com.bratezo.wol.client.android.log.Logger;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * HttpURLConnection based {@link DownloadManager}. Every request carries the header {@code X-Access-Ids}: the
 * URL-encoded user ids and product ids of the stored logins, comma separated, from which the server grants access.
 */
public class DownloadManagerImpl implements DownloadManager {
    private static final String TAG = DownloadManagerImpl.class.getSimpleName();

    /**
     * These are milliseconds: 15 s to establish the connection and 30 s for each wait on a read,
     * which is not a limit on the whole transfer.
     */
    private static final int CONNECT_TIMEOUT = 15000;
    private static final int READ_TIMEOUT = 30000;

    private LoginDetailsDao loginDetailsDao;

    public void inject(final Theme theme, final LoginDetailsDao loginDetailsDao, final SubscriptionDao subscriptionDao) {
        this.loginDetailsDao = loginDetailsDao;
    }

    @Override
    public HttpURLConnection get(final String url, final String ifModifiedSince)
            throws ConnectionException, AccessForbiddenException, IOException {
        Logger.d(TAG, "get(): " + url);
        HttpURLConnection connection;
        int code;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);
            // Keeps any installed response cache out of the request, so a 304 only comes back when
            // the caller passed a date.
            connection.setUseCaches(false);
            if (ifModifiedSince != null) {
                connection.setRequestProperty("If-Modified-Since", ifModifiedSince);
            }
            String accessIds = getAccessIds();
            if (!accessIds.isEmpty()) {
                connection.setRequestProperty("X-Access-Ids", accessIds);
            }
            code = connection.getResponseCode();
        } catch (IOException e) {
            throw new ConnectionException(e);
        }
        // The caller owns a returned connection and must disconnect it; for every other code the
        // connection is disconnected here before throwing.
        if (code == HttpURLConnection.HTTP_OK || code == HttpURLConnection.HTTP_NOT_MODIFIED) {
            return connection;
        }
        connection.disconnect();
        if (code == HttpURLConnection.HTTP_FORBIDDEN) {
            throw new AccessForbiddenException();
        }
        throw new IOException("HTTP " + code + " for " + url);
    }

    @Override
    public boolean download(final String url, final File file, final ProgressListener listener)
            throws ConnectionException, AccessForbiddenException, IOException {
        HttpURLConnection connection = get(url, null);
        try (InputStream in = connection.getInputStream(); OutputStream out = FileUtils.openOutputStream(file)) {
            // This is -1 when the server sends no length.
            long total = connection.getContentLengthLong();
            long current = 0;
            byte[] buffer = new byte[16384];
            int count;
            // Progress starts at (0, total). If each read fills the buffer, a 40000-byte body then
            // reports 16384, 32768 and 40000. Returning false leaves the partly written file for
            // the caller.
            if (!listener.onProgress(0, total)) {
                return false;
            }
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
                current += count;
                if (!listener.onProgress(current, total)) {
                    return false;
                }
            }
            return true;
        } finally {
            connection.disconnect();
        }
    }

    private String getAccessIds() {
        StringBuilder ids = new StringBuilder();
        for (LoginDetailsMO login : loginDetailsDao.findAll()) {
            for (String id : new String[] {login.getUserID(), login.getProductID()}) {
                if (id != null && !id.isEmpty()) {
                    // Each id is URL-encoded, so a comma inside an id becomes %2C and cannot be
                    // taken for a separator. Two logins (user a b, product p1) and (no user,
                    // product p2) give a+b,p1,p2.
                    ids.append(ids.length() > 0 ? "," : "").append(URLEncoder.encode(id, StandardCharsets.UTF_8));
                }
            }
        }
        return ids.toString();
    }
}
