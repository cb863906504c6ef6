/*
 * Turns a downloaded reference-article feed into a stored reference article and announces the
 * result. onComplete reads the whole stream into a string, parses it into an article, and looks it
 * up by DOI, retrying with a URL-encoded DOI. If a stored record is found, it copies that record's
 * identity and flags, cleans the text, saves the article and sends REFERENCE_ARTICLE_UPDATED.
 * Parse or lookup failures are rethrown as ParseException. A call without extra arguments goes to
 * onError instead, which sends REFERENCE_ARTICLE_ERROR.
 */
package com.bratezo.wol.client.android.data.manager.listener;

import com.bratezo.wol.client.android.data.manager.Listener;
import com.bratezo.wol.client.android.data.service.ArticleService;
import com.bratezo.wol.client.android.data.utils.ArticleHtmlUtils;
import com.bratezo.wol.client.android.data.xml.ArticleRefSimpleParser;
import com.bratezo.wol.client.android.domain.entity.ArticleMO;
import com.bratezo.wol.client.android.error.ParseException;
import com.bratezo.wol.client.android.log.Logger;
import com.bratezo.wol.client.android.notification.EventList;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.notification.ParamsBuilder;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.apache.commons.io.IOUtils;

public class ArticleRefFeedListener implements Listener<InputStream> {

	private static final String TAG = ArticleRefFeedListener.class.getSimpleName();

	@Inject
    protected ArticleRefSimpleParser articleRefParser;
    @Inject
    protected NotificationCenter notificationCenter;
	@Inject
	protected ArticleService articleService;


	/**
	 * Lets a caller set all three collaborators at once instead of relying on field injection.
	 */
	public void inject(ArticleRefSimpleParser articleRefSimpleParser,
					   NotificationCenter notificationCenter,
					   ArticleService articleService) {
		this.articleRefParser = articleRefSimpleParser;
		this.notificationCenter = notificationCenter;
		this.articleService = articleService;
	}

    /**
     * @param additionalData must contain doi parameter;
     * */
    @Override
    public void onComplete(InputStream result, Object... additionalData) throws Exception {
        Logger.d(TAG, "onComplete");

        // Only checks that at least one extra argument was passed; its value is never read
        // afterwards.
        boolean isDOIValid = (additionalData != null && additionalData.length > 0);
        if (isDOIValid) {
            ArticleMO article = null;

			// The whole body is buffered as a string so it can be written to the log if parsing
			// fails.
			String articleContentStr = IOUtils.toString(result);

			InputStream stream = null;
			try {
				stream = IOUtils.toInputStream(articleContentStr);
				article = articleRefParser.parseArticleRef(stream);

				ArticleMO articleFromDB = articleService.getArticleQuietly(article.getDOI());

                // Example: a DOI of 10.1002/abc is retried as 10.1002%2Fabc. If neither form is
                // stored, the method returns without saving or notifying.
                if(articleFromDB == null) {
                    // Retry the lookup with the URL-encoded DOI
                    String encodedDOIValue = URLEncoder.encode(article.getDOI().getValue(), "UTF-8");
                    article.setDoi(encodedDOIValue);
					articleFromDB = articleService.getArticleQuietly(article.getDOI());
                    if(articleFromDB == null){
						return;
					}
                }

				// The saved article keeps the stored record's uid and reference/search-result
				// flags rather than whatever the parser produced.
				article.setUid(articleFromDB.getUid());
                article.setReference(articleFromDB.isReference());
				article.setSearchResult(articleFromDB.isSearchResult());
				article.setTitle(ArticleHtmlUtils.processSymbols(article.getTitle()));
				article.setSummary(ArticleHtmlUtils.processSymbols(article.getSummary()));

				article.setImportingDate(new Date());

				// Store
				articleService.saveRef(article);
			} catch (UnsupportedEncodingException e) {
				// Only URLEncoder.encode throws this here, so the log shows the DOI being encoded.
				Logger.d(TAG, "onComplete() encoded doi:" + (article == null ? "" : article.getDOI().getValue()));

				throw new ParseException("onComplete()", e);
			} catch (Exception e) {
				// Every other failure, including a null parse result, is logged with the raw feed
				// and wrapped in the same ParseException type.
				Logger.d(TAG, "onComplete() feed content:" + articleContentStr);

				throw new ParseException("onComplete()", e);
			} finally {
				if (stream != null){
					IOUtils.closeQuietly(stream);
				}
			}

			// Reached only after a successful save. The event carries the article's current DOI,
			// which is the encoded form when the fallback lookup matched.
			notificationCenter.sendNotification(EventList.REFERENCE_ARTICLE_UPDATED.getEventName(),
					new ParamsBuilder().withArticleDoi(article.getDOI()).get());
        } else {
			// An empty map is passed, so the resulting error event has no article_doi entry.
			onError(new Exception("Missing DOI for Reference Article Listener"), new HashMap<String, String>());
        }
    }

	@Override
	public void onNotModified(Map<String, String> additionalData) {
		Logger.d(TAG, "onNotModified");
	}

	@Override
	public void onError(Exception exception, Map<String, String> additionalData) {
		Logger.d(TAG, "onError");
		Logger.s(TAG, exception.getMessage(), exception);

        HashMap<String, Object> data = new HashMap<String, Object>();
		// article_doi is copied only when the caller supplied it, while ERROR is always present.
		if(additionalData != null && additionalData.containsKey("article_doi")) {
			data.put("article_doi", additionalData.get("article_doi"));
		}
		data.put("ERROR", exception);

        notificationCenter.sendNotification(EventList.REFERENCE_ARTICLE_ERROR.getEventName(),
                data);
	}

}
