/*
 * Handles a downloaded table-of-contents feed for one virtual issue by parsing it into an issue
 * with sections and articles. When an issue with the same DOI is stored, its state is carried
 * over. The issue is then stamped as TOC-imported, flagged restricted if any section holds
 * restricted articles, cleared of its new mark, saved, and announced with a success notification
 * keyed by its DOI. The not-modified and error outcomes only post notifications, copying
 * virtual_issue_doi from the caller's parameters when present.
 */
package com.bratezo.wol.client.android.data.manager.listener;

import com.bratezo.wol.client.android.data.dao.JournalDao;
import com.bratezo.wol.client.android.data.dao.VirtualIssueDao;
import com.bratezo.wol.client.android.data.manager.Listener;
import com.bratezo.wol.client.android.data.xml.VirtualIssueSimpleParser;
import com.bratezo.wol.client.android.domain.DOI;
import com.bratezo.wol.client.android.domain.entity.ArticleMO;
import com.bratezo.wol.client.android.domain.entity.JournalMO;
import com.bratezo.wol.client.android.domain.entity.SectionMO;
import com.bratezo.wol.client.android.domain.entity.VirtualIssueMO;
import com.bratezo.wol.client.android.error.ParseException;
import com.bratezo.wol.client.android.exception.ElementNotFoundException;
import com.bratezo.wol.client.android.log.Logger;
import com.bratezo.wol.client.android.notification.EventList;
import com.bratezo.wol.client.android.notification.NotificationCenter;

import java.io.InputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class VirtualIssueTocFeedListener implements Listener<InputStream> {

	private final static String TAG = VirtualIssueTocFeedListener.class.getSimpleName();

	@Inject
	protected VirtualIssueDao virtualIssueDao;

	@Inject
	protected JournalDao journalDao;

	@Inject
	protected VirtualIssueSimpleParser virtualIssueParser;

	@Inject
	protected NotificationCenter notificationCenter;

	public void inject(VirtualIssueDao virtualIssueDao, JournalDao journalDao,
					   VirtualIssueSimpleParser virtualIssueParser, NotificationCenter notificationCenter) {
		this.virtualIssueDao = virtualIssueDao;
		this.journalDao = journalDao;
		this.virtualIssueParser = virtualIssueParser;
		this.notificationCenter = notificationCenter;
	}

	@Override
	public void onComplete(InputStream result, Object... additionalData) throws Exception {
		Logger.d(TAG, "onComplete");

		// Requires the first extra argument to be a Map holding journal_doi; an empty array or
		// another type fails here with a runtime exception before any parsing.
		String journalDoi = ((Map<String, String>) additionalData[0]).get("journal_doi");

		// Looked up before parsing; this journal is later given only to the articles, while the
		// issue takes the stored issue's journal.
		JournalMO journalMO = journalDao.findOne(new DOI(journalDoi));

		VirtualIssueMO virtualIssueFeed;
		try {
			virtualIssueFeed = virtualIssueParser.parseVirtualIssue(result);
		} catch (Exception ex) {
			throw new ParseException(ex);
		}

		try {
			// When a stored copy exists, its journal, uid, local flag, cover URL and list-import
			// date replace the parsed values, and each article gets the journal found above.
			// Otherwise the exception is swallowed and the parsed issue is saved as parsed, with
			// no journal set here on the issue or its articles.
			VirtualIssueMO virtualIssueStored = virtualIssueDao.findOne(virtualIssueFeed.getDOI());
			virtualIssueFeed.setJournal(virtualIssueStored.getJournal());
			virtualIssueFeed.setUid(virtualIssueStored.getUid());
			virtualIssueFeed.setLocal(virtualIssueStored.isLocal());
			virtualIssueFeed.setCoverImageURL(virtualIssueStored.getCoverImageURL());
			virtualIssueFeed.setImportingDate(virtualIssueStored.getImportingDate());

			for (SectionMO section : virtualIssueFeed.getSections()) {
				for (ArticleMO article : section.getArticles()) {
					article.setJournal(journalMO);
				}
			}

		} catch (ElementNotFoundException ignored) {}

		virtualIssueFeed.setTocImportingDate(new Date());
		virtualIssueFeed.setRestricted(hasRestrictedArticles(virtualIssueFeed));
		// Loading the contents clears the new mark that the list import may have set.
		virtualIssueFeed.setNew(false);
		virtualIssueDao.save(virtualIssueFeed);
		HashMap<String, Object> sendParams = new HashMap<>();
		sendParams.put("virtual_issue_doi", virtualIssueFeed.getDOI());
		notificationCenter.sendNotification(EventList.VIRTUAL_ISSUE_TOC_UPDATE_SUCCESS.getEventName(), sendParams);
	}

	private boolean hasRestrictedArticles(VirtualIssueMO virtualIssueFeed) {
		// Stops at the first section reporting restricted articles; an issue with no sections
		// counts as unrestricted.
		for (SectionMO sec : virtualIssueFeed.getSections()) {
			if (sec.hasRestrictedArticles()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void onNotModified(Map<String, String> parameters) {
		Logger.d(TAG, "onNotModified");
		HashMap<String, Object> sendParams = new HashMap<>();
		if (parameters != null && parameters.containsKey("virtual_issue_doi")) {
			sendParams.put("virtual_issue_doi", parameters.get("virtual_issue_doi"));
		}
		notificationCenter.sendNotification(EventList.VIRTUAL_ISSUE_TOC_UPDATE_NOT_MODIFIED.getEventName(), sendParams);
	}

	@Override
	public void onError(Exception ex, Map<String, String> parameters) {
		Logger.d(TAG, "onError");
		Logger.s(TAG, ex.getMessage(), ex);
		HashMap<String, Object> sendParams = new HashMap<>();
		if (parameters != null && parameters.containsKey("virtual_issue_doi")) {
			sendParams.put("virtual_issue_doi", parameters.get("virtual_issue_doi"));
		}
		sendParams.put("ERROR", ex);
		notificationCenter.sendNotification(EventList.VIRTUAL_ISSUE_TOC_UPDATE_ERROR.getEventName(), sendParams);
	}

}
