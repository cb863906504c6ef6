/*
 * Imports one journal's issue list; the journal DOI arrives as "journal_doi" in a map passed as
 * the first additional parameter. onComplete parses the list and stamps each issue with one shared
 * import time. For issues already stored, it copies over their stored state: uid, favorites,
 * local, new, restricted, deleted-by-user and TOC import date. Unseen issues get defaults instead.
 * Each issue is attached to the journal, given the journal cover when it has none, and saved as a
 * ref. Then any stored issue of the journal not stamped with this time is deleted, and the
 * journal's has-issues flag and update date are saved before ISSUE_LIST_UPDATED is posted.
 */
package com.bratezo.wol.client.android.data.manager.listener;

import com.bratezo.wol.client.android.data.dao.IssueDao;
import com.bratezo.wol.client.android.data.dao.JournalDao;
import com.bratezo.wol.client.android.data.manager.Listener;
import com.bratezo.wol.client.android.data.xml.IssueSimpleParser;
import com.bratezo.wol.client.android.domain.DOI;
import com.bratezo.wol.client.android.domain.entity.IssueMO;
import com.bratezo.wol.client.android.domain.entity.JournalMO;
import com.bratezo.wol.client.android.error.ParseException;
import com.bratezo.wol.client.android.exception.ElementNotFoundException;
import com.bratezo.wol.client.android.log.Logger;
import com.bratezo.wol.client.android.notification.EventList;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.settings.Settings;

import java.io.InputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * The journal's issue list.
 */
public class IssueListFeedListener implements Listener<InputStream> {
    private static final String TAG = IssueListFeedListener.class.getSimpleName();

    @Inject
    protected IssueSimpleParser issueParser;
    @Inject
    protected IssueDao issueDao;
    @Inject
    protected JournalDao journalDao;
    @Inject
    protected NotificationCenter notificationCenter;
    @Inject
    protected Settings settings;

    /**
     * Sets every dependency by hand, for callers that do not use field injection.
     */
    public void inject(IssueSimpleParser issueParser, IssueDao issueDao, JournalDao journalDao,
                       NotificationCenter notificationCenter, Settings settings) {
        this.issueParser = issueParser;
        this.issueDao = issueDao;
        this.journalDao = journalDao;
        this.notificationCenter = notificationCenter;
        this.settings = settings;
    }

    @Override
    public void onComplete(InputStream result, Object... additionalData) throws Exception {
        Logger.d(TAG, "onComplete");

        // Without parameters the journal is unknown, so an error event without "journal_doi" is
        // posted and nothing is imported.
        if (additionalData == null || additionalData.length == 0) {
            onError(new Exception("Missing journal DOI for Issues Listener"), new HashMap<String, String>());
            return;
        }
        String journalDoi = ((Map<String, String>) additionalData[0]).get("journal_doi");

        List<IssueMO> issues;
        try {
            issues = issueParser.parseList(result);
        } catch (Exception e) {
            throw new ParseException(e);
        }

        JournalMO journalMO = journalDao.findOne(new DOI(journalDoi));
        // Counted before any save, so it reflects the list as it stood before this import; 0 means
        // the journal had no stored issues.
        int storedCountIssues = journalDao.getIssues(new DOI(journalDoi)).size();
        // One instance shared by every issue of this run; the deletion loop below matches on it
        // exactly.
        Date now = new Date();

        for (IssueMO issue : issues) {
            issue.setImportingDate(now);
            String title = issue.getTitle();
            // \p{C} removes Unicode control, format, private-use, surrogate and unassigned
            // characters, so a title ending in a newline loses it; a null title becomes empty.
            issue.setTitle(title != null ? title.replaceAll("\\p{C}", "") : "");
            issue.setJournal(journalMO);

            try {
                // Absence is signalled by ElementNotFoundException, not by null.
                IssueMO storedIssue = issueDao.findOne(issue.getDOI());
                issue.setUid(storedIssue.getUid());
                issue.setFavoritesCounter(storedIssue.getFavoritesCounter());
                issue.setLocal(storedIssue.isLocal());
                issue.setNew(storedIssue.isNew());
                issue.setRestricted(storedIssue.isRestricted());
                issue.setDeletedByUser(storedIssue.isDeletedByUser());
                issue.setTocImportingDate(storedIssue.getTocImportingDate());
            } catch (ElementNotFoundException e) {
                issue.setLocal(false);
                // An unseen issue is marked new only if the journal already had stored issues:
                // with 0 stored, nothing is new on the first import; with 12 stored, each unseen
                // issue is new.
                issue.setNew(storedCountIssues > 0);
                issue.setFavoritesCounter(0);
            }

            // A null or blank cover URL falls back to the journal's cover.
            if (issue.getCoverImageURL() == null || issue.getCoverImageURL().trim().isEmpty()) {
                issue.setCoverImageURL(journalMO.getCoverUrl());
            }
            issueDao.saveRef(issue);
        }

        // Any stored issue whose importing date is not exactly now is deleted.
        for (IssueMO issue : journalDao.getIssues(new DOI(journalDoi))) {
            if (!now.equals(issue.getImportingDate())) {
                // delete the issue which was not in the last import
                issueDao.delete(issue);
            }
        }

        // The flag is false when the parsed list is empty; flag and date are written in one DAO
        // call.
        journalMO.setHasIssues(!issues.isEmpty());
        journalMO.setLastUpdatedDateIssuesFeed(now);
        journalDao.setHasIssuesAndLastUpdate(journalMO);

        HashMap<String, Object> sendParams = new HashMap<>();
        sendParams.put("journal_doi", journalDoi);
        notificationCenter.sendNotification(EventList.ISSUE_LIST_UPDATED.getEventName(), sendParams);
    }

    /**
     * Posts the event, carrying "journal_doi" only when the request parameters have it.
     */
    @Override
    public void onNotModified(Map<String, String> parameters) {
        Logger.d(TAG, "onNotModified");
        HashMap<String, Object> sendParams = new HashMap<>();
        if (parameters != null && parameters.containsKey("journal_doi")) {
            sendParams.put("journal_doi", parameters.get("journal_doi"));
        }
        notificationCenter.sendNotification(EventList.ISSUE_LIST_NOT_MODIFIED.getEventName(), sendParams);
    }

    /**
     * Logs the exception and posts it under "ERROR", with "journal_doi" when known.
     */
    @Override
    public void onError(Exception ex, Map<String, String> parameters) {
        Logger.d(TAG, "onError");
        Logger.s(TAG, ex.getMessage(), ex);
        HashMap<String, Object> sendParams = new HashMap<>();
        if (parameters != null && parameters.containsKey("journal_doi")) {
            sendParams.put("journal_doi", parameters.get("journal_doi"));
        }
        sendParams.put("ERROR", ex);
        notificationCenter.sendNotification(EventList.ISSUE_LIST_ERROR.getEventName(), sendParams);
    }
}
