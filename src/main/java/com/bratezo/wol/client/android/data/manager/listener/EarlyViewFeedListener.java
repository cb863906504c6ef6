/*
 * Imports the early view article refs of one journal, whose DOI arrives as "journal_doi" in a map
 * passed as the first additional parameter. onComplete reads the body as UTF-8 text and fills in
 * empty Date attributes. It parses the refs, cleans their text and saves them through
 * ArticleService. It then removes from early view every stored article of the journal whose
 * importing date differs from this run's date, and records whether the journal still has early
 * view articles. Each outcome posts one event carrying "journal_doi" when it is known:
 * EARLY_VIEW_FEED_UPDATED, EARLY_VIEW_FEED_NOT_MODIFIED or EARLY_VIEW_FEED_ERROR, the last also
 * with the exception under "ERROR".
 */
package com.bratezo.wol.client.android.data.manager.listener;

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
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.apache.commons.io.IOUtils;

/**
 * The journal's early view article refs.
 */
public class EarlyViewFeedListener implements Listener<InputStream> {
    private static final String TAG = EarlyViewFeedListener.class.getSimpleName();

    @Inject
    protected ArticleRefSimpleParser articleRefParser;
    @Inject
    protected ArticleDao articleDao;
    @Inject
    protected ArticleService articleService;
    @Inject
    protected JournalDao journalDao;
    @Inject
    protected NotificationCenter notificationCenter;
    @Inject
    protected Settings settings;

    /**
     * Sets every dependency by hand, for callers that do not use field injection; values injected
     * before are overwritten.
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
    public void onComplete(InputStream result, Object... additionalParameters) throws Exception {
        Logger.d(TAG, "onComplete");

        // Without parameters the journal is unknown, so an error event is posted instead, built
        // from an empty map and therefore without "journal_doi", and nothing is imported.
        if (additionalParameters == null || additionalParameters.length == 0) {
            onError(new Exception("Missing journal DOI for Early View Listener"), new HashMap<String, String>());
            return;
        }
        // This one instance is handed to setPropertiesFromStored and later compared with each
        // stored article's importing date, so the refs of this run are told apart by an exact
        // match with this value.
        Date today = new Date();
        // Unchecked cast: the first additional parameter must be a Map<String, String>; a map
        // without the key yields null here.
        String journalDoi = ((Map<String, String>) additionalParameters[0]).get("journal_doi");
        JournalMO journal = journalDao.findOne(new DOI(journalDoi));

        // The literal Date="" also matches the end of any attribute whose name ends in Date, so
        // every empty one of them is given today's date in yyyy-MM-dd form, using the default time
        // zone, before parsing.
        String feed = IOUtils.toString(result, "UTF-8")
                .replaceAll("Date=\"\"", "Date=\"" + new SimpleDateFormat("yyyy-MM-dd").format(today) + "\"");
        List<ArticleMO> articles;
        // A body of exactly the root element around a single dot counts as an empty feed; any
        // other body must contain the root's opening tag or it is rejected as unparseable.
        if (feed.equals("<earlyViewArticleRefs>.</earlyViewArticleRefs>")) {
            articles = new ArrayList<>();
        } else if (feed.contains("<earlyViewArticleRefs")) {
            // The text is turned back into a stream for the parser; a parse failure is wrapped in
            // a ParseException holding the whole feed text, and the stream is closed either way.
            InputStream source = IOUtils.toInputStream(feed, "UTF-8");
            try {
                articles = articleRefParser.parseEarlyView(source);
            } catch (Exception e) {
                throw new ParseException(feed, e);
            } finally {
                IOUtils.closeQuietly(source);
            }
        } else {
            throw new ParseException(String.format("Unable to parse feed: '%s'", feed));
        }

        for (ArticleMO article : articles) {
            article.setJournal(journal);
            article.setTitle(ArticleHtmlUtils.processSymbols(article.getTitle()));
            article.setSummary(ArticleHtmlUtils.processSymbols(article.getSummary()));
            article.setFullTextAbstract(ArticleHtmlUtils.processSymbols(article.getFullTextAbstract()));
        }
        // Stored state is merged into the refs, using today, before they are saved.
        articleService.setPropertiesFromStored(articles, today);
        articleService.saveRefsFromEarlyViewFeed(articles);

        // Stored articles not touched by this import are no longer in the feed
        for (ArticleMO article : journalDao.getEarlyViewArticles(new DOI(journalDoi))) {
            // Any stored early view article whose importing date is not exactly today's value is
            // deleted from early view.
            if (!today.equals(article.getImportingDate())) {
                articleService.deleteFromEarlyView(article);
            }
        }

        // The flag is false exactly when the parsed list is empty, the dot-only feed included;
        // both values are written in one DAO call.
        journal.setHasEarlyView(!articles.isEmpty());
        journal.setLastUpdatedDateEarlyViewFeed(today);
        journalDao.setHasEarlyViewAndLastUpdate(journal);

        Map<String, Object> params = new HashMap<>();
        params.put("journal_doi", journalDoi);
        notificationCenter.sendNotification(EventList.EARLY_VIEW_FEED_UPDATED.getEventName(), params);
    }

    @Override
    public void onNotModified(Map<String, String> parameters) {
        Logger.d(TAG, "onNotModified");
        Map<String, Object> params = new HashMap<>();
        if (parameters != null && parameters.containsKey("journal_doi")) {
            params.put("journal_doi", parameters.get("journal_doi"));
        }
        notificationCenter.sendNotification(EventList.EARLY_VIEW_FEED_NOT_MODIFIED.getEventName(), params);
    }

    /**
     * Logs the exception and posts it under "ERROR"; a null parameter map is allowed.
     */
    @Override
    public void onError(Exception e, Map<String, String> parameters) {
        Logger.d(TAG, "onError");
        Logger.s(TAG, e.getMessage(), e);
        Map<String, Object> params = new HashMap<>();
        if (parameters != null && parameters.containsKey("journal_doi")) {
            params.put("journal_doi", parameters.get("journal_doi"));
        }
        params.put("ERROR", e);
        notificationCenter.sendNotification(EventList.EARLY_VIEW_FEED_ERROR.getEventName(), params);
    }
}
