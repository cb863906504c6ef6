/*
 * Parses a restrictedStatus document, copies its flag onto the stored article and announces the
 * change. The article is found by the document's own doi attribute, not by the request parameters.
 * If no stored article exists, the flag is dropped but REFERENCE_ARTICLE_UPDATED is still posted
 * for that doi. Not-modified replies are only logged. Errors become REFERENCE_ARTICLE_ERROR,
 * carrying the request's article_doi when it has one.
 */
package com.bratezo.wol.client.android.data.manager.listener;

import com.bratezo.wol.client.android.data.manager.Listener;
import com.bratezo.wol.client.android.data.service.ArticleService;
import com.bratezo.wol.client.android.data.xml.SimpleParser;
import com.bratezo.wol.client.android.domain.DOI;
import com.bratezo.wol.client.android.domain.entity.ArticleMO;
import com.bratezo.wol.client.android.error.ParseException;
import com.bratezo.wol.client.android.log.Logger;
import com.bratezo.wol.client.android.notification.EventList;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.notification.ParamsBuilder;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Whether an article is restricted for the current sign-ins; the stored article is updated and
 * REFERENCE_ARTICLE_UPDATED ("article_doi") is posted, as for a refreshed article ref.
 */
public class RestrictedStatusFeedListener implements Listener<InputStream> {
    private static final String TAG = RestrictedStatusFeedListener.class.getSimpleName();

    @Inject
    protected SimpleParser parser;
    @Inject
    protected ArticleService articleService;
    @Inject
    protected NotificationCenter notificationCenter;

    public void inject(SimpleParser parser, ArticleService articleService, NotificationCenter notificationCenter) {
        this.parser = parser;
        this.articleService = articleService;
        this.notificationCenter = notificationCenter;
    }

    @Override
    public void onComplete(InputStream result, Object... additionalData) throws Exception {
        Logger.d(TAG, "onComplete");

        RestrictedStatus status;
        try {
            status = parser.parse(result, RestrictedStatus.class);
        } catch (Exception e) {
            // Any parser failure is wrapped as a ParseException, and nothing is saved or posted.
            throw new ParseException(e);
        }
        DOI doi = new DOI(status.doi);
        // A null result means there is no stored article. Then nothing is saved, but the event
        // below is still sent.
        ArticleMO article = articleService.getArticleQuietly(doi);
        if (article != null) {
            // A missing restricted attribute leaves the primitive at false, so the article is then
            // stored as unrestricted.
            article.setRestricted(status.restricted);
            articleService.saveRef(article);
        }
        notificationCenter.sendNotification(EventList.REFERENCE_ARTICLE_UPDATED.getEventName(),
                new ParamsBuilder().withArticleDoi(doi).get());
    }

    @Override
    public void onNotModified(Map<String, String> parameters) {
        Logger.d(TAG, "onNotModified");
    }

    @Override
    public void onError(Exception ex, Map<String, String> parameters) {
        Logger.d(TAG, "onError");
        Logger.s(TAG, ex.getMessage(), ex);
        // The doi is copied only when the request supplied it. Otherwise listeners get an error
        // map holding just "ERROR".
        HashMap<String, Object> params = new HashMap<>();
        if (parameters != null && parameters.containsKey("article_doi")) {
            params.put("article_doi", parameters.get("article_doi"));
        }
        params.put("ERROR", ex);
        notificationCenter.sendNotification(EventList.REFERENCE_ARTICLE_ERROR.getEventName(), params);
    }

    /**
     * Maps the response's root element. doi is required, so a document without it fails the parse.
     */
    @Root(name = "restrictedStatus")
    private static class RestrictedStatus {
        @Attribute(name = "doi")
        private String doi;
        @Attribute(name = "restricted", required = false)
        private boolean restricted;
    }
}
