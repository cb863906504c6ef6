/*
 * Contract for downloading an article's PDF or its supporting info, with cancel, progress and
 * state checks.
 */
package com.bratezo.wol.client.android.data.http;

import com.bratezo.wol.client.android.domain.entity.ArticleMO;
import com.bratezo.wol.client.android.domain.entity.SupportingInfoMO;

public interface DocumentsDownloader {
    enum DocType {
        PDF, SUPPORTING_INFO,
        OTHER
    }

    /**
     * Shared key string, declared here so implementations and callers use the same value.
     */
    String DOCUMENT_TYPE = "doc_type";

    void getArticlePdf(final ArticleMO article);

    void getSupportingInfo(SupportingInfoMO supportingInfo);

    void cancel();

    int getProgress();

    boolean isDownloadInProgress();

    boolean isPdfDownloaded(final ArticleMO article);
}
