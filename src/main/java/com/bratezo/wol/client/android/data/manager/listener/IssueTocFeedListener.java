/*
 * Imports one issue's table of contents; the issue is identified by the DOI in the feed itself,
 * not by the request parameters. onComplete parses the issue with its sections and articles. If
 * the issue is stored, it takes over the stored journal, uid, local and deleted-by-user flags,
 * favorites count, cover and list importing date, and attaches the journal to every article. In
 * every case it sets the TOC import date to now, marks the issue restricted when any section has
 * restricted articles, and clears the new flag. It then saves the issue and posts
 * ISSUE_TOC_UPDATE_SUCCESS with its DOI. The not-modified and error events carry "issue_doi",
 * turned into a DOI, when the request parameters have it.
 */
package com.bratezo.wol.client.android.data.manager.listener;

import com.bratezo.wol.client.android.data.dao.IssueDao;
import com.bratezo.wol.client.android.data.dao.JournalDao;
import com.bratezo.wol.client.android.data.manager.Listener;
import com.bratezo.wol.client.android.data.xml.IssueSimpleParser;
import com.bratezo.wol.client.android.domain.DOI;
import com.bratezo.wol.client.android.domain.entity.ArticleMO;
import com.bratezo.wol.client.android.domain.entity.IssueMO;
import com.bratezo.wol.client.android.domain.entity.JournalMO;
import com.bratezo.wol.client.android.domain.entity.SectionMO;
import com.bratezo.wol.client.android.error.ParseException;
import com.bratezo.wol.client.android.exception.ElementNotFoundException;
import com.bratezo.wol.client.android.log.Logger;
import com.bratezo.wol.client.android.notification.EventList;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.notification.ParamsBuilder;

import java.io.InputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * An issue's table of contents.
 */
public class IssueTocFeedListener implements Listener<InputStream> {
    private static final String TAG = IssueTocFeedListener.class.getSimpleName();

    @Inject
    protected IssueDao issueDao;
    @Inject
    protected JournalDao journalDao;
    @Inject
    protected IssueSimpleParser issueParser;
    @Inject
    protected NotificationCenter notificationCenter;

    /**
     * Sets every dependency by hand, for callers that do not use field injection.
     */
    public void inject(IssueDao issueDao, JournalDao journalDao, IssueSimpleParser issueParser,
                       NotificationCenter notificationCenter) {
        this.issueDao = issueDao;
        this.journalDao = journalDao;
        this.issueParser = issueParser;
        this.notificationCenter = notificationCenter;
    }

    @Override
    public void onComplete(InputStream result, Object... additionalData) throws Exception {
        Logger.d(TAG, "onComplete");

        IssueMO issueFeed;
        try {
            // Any parser failure is rethrown as a ParseException.
            issueFeed = issueParser.parseIssue(result);
        } catch (Exception ex) {
            throw new ParseException(ex);
        }

        // If the issue is not stored, or its journal lookup throws ElementNotFoundException, the
        // remaining copies in this block are skipped and the parsed values stay; the save below
        // still runs.
        try {
            IssueMO issueStored = issueDao.findOne(issueFeed.getDOI());
            JournalMO journalMO = issueDao.getJournal(issueFeed.getDOI());
            issueFeed.setJournal(journalMO);
            issueFeed.setUid(issueStored.getUid());
            issueFeed.setLocal(issueStored.isLocal());
            issueFeed.setDeletedByUser(issueStored.isDeletedByUser());
            issueFeed.setFavoritesCounter(issueStored.getFavoritesCounter());
            issueFeed.setCoverImageURL(issueStored.getCoverImageURL());
            issueFeed.setImportingDate(issueStored.getImportingDate());

            for (SectionMO section : issueFeed.getSections()) {
                for (ArticleMO article : section.getArticles()) {
                    article.setJournal(journalMO);
                }
            }
        } catch (ElementNotFoundException ignored) {
        }

        // These three steps run whether or not a stored copy was found, so any successfully
        // imported TOC clears the new flag.
        issueFeed.setTocImportingDate(new Date());
        issueFeed.setRestricted(hasRestrictedArticles(issueFeed));
        issueFeed.setNew(false);
        // A full save, sections and articles included, unlike the ref-only save of the issue list.
        issueDao.save(issueFeed);

        notificationCenter.sendNotification(EventList.ISSUE_TOC_UPDATE_SUCCESS.getEventName(),
                new ParamsBuilder().withIssueDoi(issueFeed.getDOI()).get());
    }

    /**
     * Stops at the first section with restricted articles; an issue without sections yields false.
     */
    private boolean hasRestrictedArticles(IssueMO issueFeed) {
        for (SectionMO section : issueFeed.getSections()) {
            if (section.hasRestrictedArticles()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onNotModified(Map<String, String> parameters) {
        Logger.d(TAG, "onNotModified");
        HashMap<String, Object> sendParams = new HashMap<>();
        if (parameters != null && parameters.containsKey("issue_doi")) {
            sendParams.put("issue_doi", new DOI(parameters.get("issue_doi")));
        }
        notificationCenter.sendNotification(EventList.ISSUE_TOC_UPDATE_NOT_MODIFIED.getEventName(), sendParams);
    }

    /**
     * Logs the exception and posts it under "ERROR", with the issue DOI when known.
     */
    @Override
    public void onError(Exception ex, Map<String, String> parameters) {
        Logger.d(TAG, "onError");
        Logger.s(TAG, ex.getMessage(), ex);
        HashMap<String, Object> sendParams = new HashMap<>();
        if (parameters != null && parameters.containsKey("issue_doi")) {
            sendParams.put("issue_doi", new DOI(parameters.get("issue_doi")));
        }
        sendParams.put("ERROR", ex);
        notificationCenter.sendNotification(EventList.ISSUE_TOC_UPDATE_ERROR.getEventName(), sendParams);
    }
}
