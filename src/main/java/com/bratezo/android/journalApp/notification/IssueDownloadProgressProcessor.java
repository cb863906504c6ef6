/*
 * Splits one progress event into three subclass callbacks, chosen by its "stage" value.
 */
package com.bratezo.android.journalApp.notification;

import com.bratezo.wol.client.android.domain.DOI;
import com.bratezo.wol.client.android.notification.NotificationProcessor;

import java.util.Map;

/**
 * Decodes an issue download progress event: "download_issue" (DOI), "stage" ("download_started",
 * "import_started", or "download_progress" with "current_progress" and "total_progress" bytes).
 */
public abstract class IssueDownloadProgressProcessor implements NotificationProcessor {

    @Override
    public void processNotification(final Map<String, Object> params) {
        // The cast expects a DOI, or null, under this key.
        DOI doi = (DOI) params.get("download_issue");
        Object stage = params.get("stage");
        if ("download_started".equals(stage)) {
            onZipDownloadStarted(doi);
        } else if ("import_started".equals(stage)) {
            onImportStarted(doi);
        } else {
            // Any other stage, including none, counts as progress, and both counts must then be
            // Numbers; longValue accepts Integer and Long alike.
            onZipDownloadProgress(doi, ((Number) params.get("current_progress")).longValue(), ((Number) params.get("total_progress")).longValue());
        }
    }

    protected abstract void onZipDownloadStarted(DOI doi);

    protected abstract void onZipDownloadProgress(DOI doi, long current, long total);

    protected abstract void onImportStarted(DOI doi);
}
