/*
 * Handles a downloaded virtual-issue list feed for one journal. It reads and parses the stream,
 * merges each parsed issue with the stored copy under the same DOI, saves it, deletes stored
 * issues the feed no longer lists, then updates the journal's flags and posts a list-updated
 * notification. All issues in one run share a single Date stamp, and the deletion pass compares
 * against that stamp, so the save loop must run first. The not-modified and error outcomes only
 * post notifications, carrying journal_doi when the caller's parameters hold it.
 */
package com.bratezo.wol.client.android.data.manager.listener;

import com.bratezo.wol.client.android.data.dao.JournalDao;
import com.bratezo.wol.client.android.data.dao.VirtualIssueDao;
import com.bratezo.wol.client.android.data.manager.Listener;
import com.bratezo.wol.client.android.data.xml.VirtualIssueSimpleParser;
import com.bratezo.wol.client.android.data.xml.VirtualIssueSimpleParserImpl;
import com.bratezo.wol.client.android.domain.DOI;
import com.bratezo.wol.client.android.domain.entity.JournalMO;
import com.bratezo.wol.client.android.domain.entity.VirtualIssueMO;
import com.bratezo.wol.client.android.error.ParseException;
import com.bratezo.wol.client.android.exception.ElementNotFoundException;
import com.bratezo.wol.client.android.log.Logger;
import com.bratezo.wol.client.android.notification.EventList;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.settings.Settings;

import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.apache.commons.io.IOUtils;

public class VirtualIssueListFeedListener implements Listener<InputStream> {

	private final static String TAG = VirtualIssueListFeedListener.class.getSimpleName();

	@Inject
	protected VirtualIssueSimpleParser virtualIssueSimpleParser;
	@Inject
	protected VirtualIssueDao virtualIssueDao;
	@Inject
	protected JournalDao journalDao;
	@Inject
	protected NotificationCenter notificationCenter;
	@Inject
	protected Settings settings;

	/**
	 * Sets the same five fields that field injection fills, so the listener can be wired by hand
	 * before any callback runs.
	 */
	public void inject(VirtualIssueSimpleParser virtualIssueSimpleParser, VirtualIssueDao virtualIssueDao,
					   JournalDao journalDao, NotificationCenter notificationCenter, Settings settings) {
		this.virtualIssueSimpleParser = virtualIssueSimpleParser;
		this.virtualIssueDao = virtualIssueDao;
		this.journalDao = journalDao;
		this.notificationCenter = notificationCenter;
		this.settings = settings;
	}

	@Override
	public void onComplete(InputStream result, Object... additionalData) throws Exception {
		Logger.d(TAG, "onComplete");

		// Only the presence of extra data is checked; the journal DOI used below comes from the
		// parsed feed, and this early error carries no journal_doi.
		if (additionalData == null || additionalData.length == 0) {
			onError(new Exception("Missing journal DOI for Virtual Issues Listener"), new HashMap<String, String>());
			return;
		}

		String journalDoi;
		List<VirtualIssueMO> virtualIssues;
		String strFeed = null;
		InputStream is = null;
		try {
			try {
				// The whole feed is read into memory with the platform default charset, and line
				// feeds and carriage returns are stripped before the text is wrapped in a fresh
				// stream for the parser.
				strFeed = IOUtils.toString(result, Charset.defaultCharset())
								 .replaceAll("\n", "")
								 .replaceAll("\r", "");
				is = IOUtils.toInputStream(strFeed, Charset.defaultCharset());
				VirtualIssueSimpleParserImpl.VirtualIssueListFromFeed virtualIssueListFromFeed =
								virtualIssueSimpleParser.parseList(is);
				journalDoi = virtualIssueListFromFeed.getDoi();
				virtualIssues = virtualIssueListFromFeed.getVirtualIssueList();
			} catch (ParseException ex) {
				Logger.i(TAG, "Invalid Virtual Issue Feed:\n" + strFeed);
				throw new ParseException(ex);
			} catch (Exception e) {
				throw new ParseException(e);
			}
		} finally {
			if (is != null)
				IOUtils.closeQuietly(is);
		}

		JournalMO journalMO = journalDao.findOne(new DOI(journalDoi));

		// Counted before the loop saves anything, so it reflects only earlier imports.
		int storedCountIssues = journalDao.getVirtualIssues(new DOI(journalDoi)).size();
		Date now = new Date();
		boolean isJournalHasVirtualIssues = false;

		for (VirtualIssueMO virtualIssue : virtualIssues) {
			virtualIssue.setImportingDate(now);

			String title = virtualIssue.getTitle();
			// \p{C} matches Unicode control, format, private-use, surrogate and unassigned
			// characters; a null title becomes "".
			virtualIssue.setTitle(title != null ? title.replaceAll("\\p{C}", "") : "");

			virtualIssue.setJournal(journalMO);

			isJournalHasVirtualIssues = true;

			// Keeps per-issue state between imports: uid, favorites counter, sections, and the
			// local and new flags.
			VirtualIssueMO storedVirtualIssue = null;
			try {
				storedVirtualIssue = virtualIssueDao.findOne(virtualIssue.getDOI());
				virtualIssue.setUid(storedVirtualIssue.getUid());
				virtualIssue.setFavoritesCounter(storedVirtualIssue.getFavoritesCounter());
				virtualIssue.setSections(storedVirtualIssue.getSections());
				virtualIssue.setLocal(storedVirtualIssue.isLocal());
				virtualIssue.setNew(storedVirtualIssue.isNew());
			} catch (ElementNotFoundException e) {
				// An unstored issue is marked new only if the journal already had stored issues;
				// on a first import (count 0) setNew is skipped and the parser's value stays.
				virtualIssue.setLocal(false);
				if (storedCountIssues > 0) {
					virtualIssue.setNew(true);
				}
				virtualIssue.setFavoritesCounter(0);
			}

			// Falls back to the journal cover when the URL is null, or empty after removing "/r"
			// and "/n" and trimming.
			if (virtualIssue.getCoverImageURL() == null || virtualIssue.getCoverImageURL().replaceAll("/r", "")
																	   .replaceAll("/n", "").trim().equals("")) {
				virtualIssue.setCoverImageURL(journalMO.getCoverUrl());
			}
			virtualIssueDao.saveRef(virtualIssue);
		}

		// Date equality is by milliseconds, so only issues saved above carry this run's stamp. If
		// storage held A and B and the feed lists A and C, B keeps its older date and is deleted.
		for (VirtualIssueMO virtualIssue : journalDao.getVirtualIssues(new DOI(journalDoi))) {
			if (!now.equals(virtualIssue.getImportingDate())) {
				// delete virtual issue which was not updated on last import
				virtualIssueDao.delete(virtualIssue);
			}
		}

		journalMO.setHasVirtualIssues(isJournalHasVirtualIssues);
		journalMO.setLastUpdatedDateVirtualIssuesFeed(now);
		journalDao.setHasVirtualIssuesAndLastUpdate(journalMO);

		HashMap<String, Object> sendParams = new HashMap<>();
		sendParams.put("journal_doi", journalDoi);
		notificationCenter.sendNotification(EventList.VIRTUAL_ISSUE_LIST_UPDATED.getEventName(), sendParams);
	}

	@Override
	public void onNotModified(Map<String, String> parameters) {
		Logger.d(TAG, "onNotModified");
		HashMap<String, Object> sendParams = new HashMap<>();
		if (parameters != null && parameters.containsKey("journal_doi")) {
			sendParams.put("journal_doi", parameters.get("journal_doi"));
		}
		notificationCenter.sendNotification(EventList.VIRTUAL_ISSUE_LIST_NOT_MODIFIED.getEventName(), sendParams);
	}

	@Override
	public void onError(Exception ex, Map<String, String> parameters) {
		Logger.d(TAG, "onError");
		Logger.s(TAG, ex.getMessage(), ex);
		HashMap<String, Object> sendParams = new HashMap<>();
		if (parameters != null && parameters.containsKey("journal_doi")) {
			sendParams.put("journal_doi", parameters.get("journal_doi"));
		}
		sendParams.put("ERROR", ex);
		notificationCenter.sendNotification(EventList.VIRTUAL_ISSUE_LIST_ERROR.getEventName(), sendParams);
	}
}
