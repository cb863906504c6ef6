/*
 * Handles a journal's accepted-articles feed response. onComplete reads the stream, fills blank
 * Date attributes with today's date and parses the XML into articles tied to the journal named by
 * journal_doi in the first extra parameter. It then stores them and deletes that journal's stored
 * accepted articles whose importing date is not this run's timestamp. Last, it records whether the
 * feed had articles and when it was refreshed, and posts an updated event. onNotModified and
 * onError only post their own events, adding the journal DOI when the parameter map holds one.
 */
package com.bratezo.wol.client.android.data.manager.listener;

import android.annotation.TargetApi;
import android.os.Build;

import com.bratezo.wol.client.android.data.dao.ArticleDao;
import com.bratezo.wol.client.android.data.dao.JournalDao;
import com.bratezo.wol.client.android.data.manager.Listener;
import com.bratezo.wol.client.android.data.service.ArticleService;
import com.bratezo.wol.client.android.data.utils.ArticleHtmlUtils;
import com.bratezo.wol.client.android.data.xml.ArticleRefSimpleParser;
import com.bratezo.wol.client.android.domain.DOI;
import com.bratezo.wol.client.android.domain.entity.ArticleMO;
import com.bratezo.wol.client.android.domain.entity.JournalMO;
import com.bratezo.wol.client.android.error.ParseException;
import com.bratezo.wol.client.android.log.Logger;
import com.bratezo.wol.client.android.notification.EventList;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.settings.Settings;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.apache.commons.io.IOUtils;

public class AcceptedArticleFeedListener implements Listener<InputStream> {

	@Inject
	protected ArticleService articleService;
	@Inject
	protected ArticleRefSimpleParser articleRefParser;
	@Inject
	protected ArticleDao articleDao;

	@Inject
	protected JournalDao journalDao;
	@Inject
	protected NotificationCenter notificationCenter;

	@Inject
	protected Settings settings;

	private String feed;

	private static final String TAG = AcceptedArticleFeedListener.class.getSimpleName();

	/**
	 * Sets the same six collaborators that field injection fills; onComplete calls the parser, the
	 * article service, the journal DAO and the notification center with no null checks, so those
	 * must be set before it runs.
	 */
	public void inject(ArticleRefSimpleParser articleRefParser, ArticleDao articleDao, ArticleService articleService,
			JournalDao journalDao, NotificationCenter notificationCenter, Settings settings) {
		this.articleRefParser = articleRefParser;
		this.articleDao = articleDao;
		this.articleService = articleService;
		this.journalDao = journalDao;
		this.notificationCenter = notificationCenter;
		this.settings = settings;
	}

	@Override
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public void onComplete(InputStream result, Object... additionalParameters) throws Exception {
		Logger.d(TAG, "onComplete");

	    if (additionalParameters != null && additionalParameters.length > 0) {
	    	Date today = new Date();
            // The first extra parameter is cast unchecked to a string map, so any other type there
            // fails with a ClassCastException.
            String journalDoi = ((Map<String, String>) additionalParameters[0]).get("journal_doi");

            JournalMO currentJournal = journalDao.findOne(new DOI(journalDoi));

            // Reads the whole response into memory with the platform default charset; this method
            // does not close the caller's stream.
            String feed = IOUtils.toString(result);
            // Every empty attribute written exactly as Date="" gets today's date as four-digit
            // year, two-digit month and two-digit day joined by hyphens, before the branch tests
            // below see the text.
            feed = feed.replaceAll("Date=\"\"", "Date=\"" + new SimpleDateFormat("yyyy-MM-dd").format(today) + "\"");

            List<ArticleMO> acceptedArticles;
            // This exact body counts as a feed with no articles, so the journal is marked as
            // having none and the sweep below removes every stored accepted article of the journal
            // not stamped with this run's date.
            if (feed.equals("<acceptedArticleRefs>.</acceptedArticleRefs>")) {
                acceptedArticles = new ArrayList<>();
            } else if (feed.contains("<acceptedArticleRefs")) {
                InputStream source = null;
                try {
                    try {
                        source = IOUtils.toInputStream(feed);
                        acceptedArticles = articleRefParser.parseAcceptedArticle(source);
                    } catch (Exception e) {
                        // Any parser failure is rewrapped as ParseException holding the full feed
                        // text and the original cause.
                        throw new ParseException(feed, e);
                    }
                } finally {
                    if (source != null) {
                        IOUtils.closeQuietly(source);
                    }
                }
            } else {
                throw new ParseException(String.format("Unable to parse feed: '%s'", feed));
            }

            boolean isAccepted = acceptedArticles.isEmpty() ? false : true;

            // Each article is linked to this journal and has symbols processed in its title,
            // summary and abstract before anything is saved.
            for (ArticleMO article : acceptedArticles) {
                article.setJournal(currentJournal);
                article.setTitle(ArticleHtmlUtils.processSymbols(article.getTitle()));
                article.setSummary(ArticleHtmlUtils.processSymbols(article.getSummary()));
                article.setFullTextAbstract(ArticleHtmlUtils.processSymbols(article.getFullTextAbstract()));
            }
            articleService.setPropertiesFromStored(acceptedArticles, today);
            articleService.saveRefsFromAcceptedArticleFeed(acceptedArticles);

            // Stored articles not touched by this import are no longer in the feed
            Collection<ArticleMO> storedAcceptedArticles = journalDao.getAcceptedArticles(new DOI(journalDoi));
            for(ArticleMO article : storedAcceptedArticles) {
                // Date.equals compares exact millisecond values, so only articles whose importing
                // date equals the today value passed to the service calls above are kept; the
                // sweep relies on those calls having given this feed's articles that value, so it
                // has to come after them.
                if (!today.equals(article.getImportingDate())) {
                    articleService.deleteFromAcceptedArticle(article);
                }
            }

            currentJournal.setHasAccepted(isAccepted);
            currentJournal.setLastUpdatedDateAcceptedArticlesFeed(today);
            // Persisted before the event is sent, so the journal already carries the new flag and
            // refresh time when the updated event goes out.
            journalDao.setHasAcceptedAndLastUpdate(currentJournal);
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("journal_doi", journalDoi);
            notificationCenter.sendNotification(EventList.ACCEPTED_ARTICLE_FEED_UPDATED.getEventName(), params);
	    } else {
	        // The empty map means the error event carries no journal_doi.
	        onError(new Exception("Missing journal DOI for Accepted Articles Listener"), new HashMap<String, String>());
	    }
	}

	@Override
	public void onNotModified(Map<String, String> parameters) {
		Logger.d(TAG, "onNotModified");

		Map<String, Object> notificationParams = new HashMap<String, Object>();
		if (parameters != null && parameters.containsKey("journal_doi")) {
    		notificationParams.put("journal_doi", parameters.get("journal_doi"));
    	}
		notificationCenter.sendNotification(EventList.ACCEPTED_ARTICLE_FEED_NOT_MODIFIED.getEventName(), notificationParams);
	}

	@Override
	public void onError(Exception e, Map<String, String> parameters) {
		Logger.d(TAG, "onError");
		Logger.s(TAG, e.getMessage(), e);

		Map<String, Object> notificationParams = new HashMap<String, Object>();
		if (parameters != null && parameters.containsKey("journal_doi")) {
    		notificationParams.put("journal_doi", parameters.get("journal_doi"));
    	}
		// Listeners find the exception under the ERROR key, next to journal_doi when the caller
		// supplied it.
		notificationParams.put("ERROR", e);
		notificationCenter.sendNotification(EventList.ACCEPTED_ARTICLE_FEED_ERROR.getEventName(), notificationParams);
	}

}
