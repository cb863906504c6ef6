/*
 * Runs one document download at a time on its own thread. It writes to a .part file that is
 * renamed into place when complete, and reports each stage through the notification center.
 * inject() must run before any download, since it is the only place the documents folder is set.
 * The worker thread and the caller share inProgress, cancelled and progress, all volatile so each
 * thread sees the other's writes.
 */
package com.bratezo.wol.client.android.data.http;

import com.bratezo.wol.client.android.data.dao.LoginDetailsDao;
import com.bratezo.wol.client.android.data.utils.AppErrorUtils;
import com.bratezo.wol.client.android.domain.entity.ArticleMO;
import com.bratezo.wol.client.android.domain.entity.SupportingInfoMO;
import com.bratezo.wol.client.android.journalApp.theme.Theme;
import com.bratezo.wol.client.android.log.Logger;
import com.bratezo.wol.client.android.notification.EventList;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.settings.Settings;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Downloads one document at a time (article PDF or supporting information) into {@code <cache>/documents/}, posting
 * DOCUMENT_DOWNLOAD_STARTED / _PROGRESS / _FINISHED. Document URLs may be relative to the server's feed URL.
 */
public class DocumentsDownloaderImpl implements DocumentsDownloader, DownloadManager.ProgressListener {
    private static final String TAG = DocumentsDownloaderImpl.class.getSimpleName();

    @Inject
    NotificationCenter mNotificationCenter;
    @Inject
    Theme mTheme;
    @Inject
    Settings mSettings;
    @Inject
    LoginDetailsDao loginDetailsDao;
    @Inject
    DownloadManager mDownloadManager;

    private String documentsPath;
    private volatile boolean inProgress;
    private volatile boolean cancelled;
    private volatile int progress = -1;

    public void inject(NotificationCenter notificationCenter, Theme theme, Settings settings,
                       LoginDetailsDao loginDetailsDao, DownloadManager downloadManager, String cachePath) {
        this.mNotificationCenter = notificationCenter;
        this.mTheme = theme;
        this.mSettings = settings;
        this.loginDetailsDao = loginDetailsDao;
        this.mDownloadManager = downloadManager;
        this.documentsPath = new File(cachePath, "documents").getAbsolutePath();
    }

    @Override
    public void getArticlePdf(final ArticleMO article) {
        download(article.getPdfUrl(), getPdfFile(article), DocType.PDF);
    }

    @Override
    public void getSupportingInfo(final SupportingInfoMO supportingInfo) {
        String url = supportingInfo.getUrl();
        // The file name is the URL's last segment with anything other than letters, digits, dot,
        // underscore and hyphen replaced: "data/S1 table(v2).xlsx" becomes "S1_table_v2_.xlsx".
        download(url, new File(documentsPath, url.substring(url.lastIndexOf('/') + 1).replaceAll("[^A-Za-z0-9._-]", "_")),
                DocType.SUPPORTING_INFO);
    }

    @Override
    public void cancel() {
        cancelled = true;
    }

    @Override
    public int getProgress() {
        return progress;
    }

    @Override
    public boolean isDownloadInProgress() {
        return inProgress;
    }

    @Override
    public boolean isPdfDownloaded(final ArticleMO article) {
        return getPdfFile(article).exists();
    }

    @Override
    public boolean onProgress(final long current, final long total) {
        // Example: 512 of 2048 bytes gives 25, and an unknown total gives -1. A notification is
        // posted only when the percent changes, and returning false once cancel() has run makes
        // the manager stop.
        int percents = total > 0 ? (int) (current * 100 / total) : -1;
        if (percents != progress) {
            progress = percents;
            Map<String, Object> params = new HashMap<>();
            params.put("progress", percents);
            mNotificationCenter.sendNotification(EventList.DOCUMENT_DOWNLOAD_PROGRESS.getEventName(), params);
        }
        return !cancelled;
    }

    private File getPdfFile(final ArticleMO article) {
        return new File(documentsPath, article.getDOI().getArticleZipCompatibleValue() + ".pdf");
    }

    private synchronized void download(final String url, final File file, final DocType type) {
        // A request made while another download runs is dropped with no notification at all. The
        // method is synchronized, so two callers cannot both pass this check.
        if (inProgress) {
            return;
        }
        inProgress = true;
        // Resetting cancelled here keeps an earlier cancel() from stopping this new download.
        cancelled = false;
        progress = -1;
        Map<String, Object> started = new HashMap<>();
        started.put(DOCUMENT_TYPE, type);
        mNotificationCenter.sendNotification(EventList.DOCUMENT_DOWNLOAD_STARTED.getEventName(), started);

        new Thread(() -> {
            Map<String, Object> params = new HashMap<>();
            try {
                // An existing file is reported as success without any network request.
                if (!file.exists()) {
                    File part = new File(file.getPath() + ".part");
                    // A relative url is resolved against the server URL plus a trailing slash, so
                    // "pdf/x.pdf" ends up under the server path, while an absolute url is used as
                    // given.
                    String base = mTheme.getServerUrlOnServer(mSettings.getCurrentServer()) + "/";
                    if (mDownloadManager.download(new URL(new URL(base), url).toString(), part, this)) {
                        // Only a complete download is moved to the final name, so isPdfDownloaded
                        // never sees a partial file. A stopped download is deleted and reported as
                        // cancelled, without a success key.
                        FileUtils.moveFile(part, file);
                    } else {
                        FileUtils.deleteQuietly(part);
                        params.put("cancelled", true);
                    }
                }
                if (!params.containsKey("cancelled")) {
                    params.put("success", true);
                    params.put("file_path", file.getAbsolutePath());
                }
            } catch (Exception e) {
                Logger.s(TAG, "document download failed: " + url, e);
                params.put("success", false);
                params.put("ERROR", AppErrorUtils.getAppErrorCode(e));
            }
            // inProgress is cleared before FINISHED is posted, so a listener can start the next
            // download straight from that notification.
            inProgress = false;
            mNotificationCenter.sendNotification(EventList.DOCUMENT_DOWNLOAD_FINISHED.getEventName(), params);
        }, TAG).start();
    }
}
