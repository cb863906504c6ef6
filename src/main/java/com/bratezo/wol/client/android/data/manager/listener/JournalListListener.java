/*
 * Consumes a downloaded journal-list feed, reconciles the local journal store with it, then tells
 * the rest of the app through NotificationCenter. onComplete parses the stream, merges each parsed
 * journal with its stored counterpart by DOI, saves it, and removes stored journals absent from
 * this import; onNotModified and onError only post their own events. The collaborators arrive
 * through the @Inject fields or the inject method, and the parser, service and notification center
 * must be set before a callback runs.
 */
package com.bratezo.wol.client.android.data.manager.listener;

import com.bratezo.wol.client.android.data.manager.Listener;
import com.bratezo.wol.client.android.data.service.JournalService;
import com.bratezo.wol.client.android.data.xml.JournalSimpleParser;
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

public class JournalListListener implements Listener<InputStream> {
  private static final String TAG = JournalListListener.class.getSimpleName();
  @Inject
  JournalSimpleParser journalParser;
  @Inject
  protected JournalService journalService;
  @Inject
  protected NotificationCenter notificationCenter;
  @Inject
  protected Settings settings;

  /**
   * Manual alternative to field injection that sets the same four fields, for callers that build
   * the listener themselves.
   */
  public void inject(JournalSimpleParser journalParser, JournalService journalService,
      NotificationCenter notificationCenter, Settings settings) {
    this.journalParser = journalParser;
    this.journalService = journalService;
    this.notificationCenter = notificationCenter;
    this.settings = settings;
  }

  @Override
  public void onComplete(InputStream result, Object... additionalData) throws Exception {
    Logger.d(TAG, "onComplete");
    // One timestamp shared by every journal of this import; the cleanup loop below compares
    // against it to tell which stored journals this feed touched.
    Date now = new Date();
    List<JournalMO> journals;
    int sortIndex = 0;
    // Counted before any write so it reflects the store as it was; zero means a first import, in
    // which no journal is flagged new.
    int storedCountJournals = journalService.getAllJournals().size();
    // A parse failure is rethrown as ParseException before anything is saved or deleted, so the
    // store stays unchanged.
    try {
      journals = journalParser.parseList(result);
    } catch (Exception ex) {
      throw new ParseException(ex);
    }
    for (JournalMO journal : journals) {
      try {
        journal.setImportingDate(now);
        // Sort order follows feed order: the first parsed journal gets 0, the next 1, and so on.
        journal.setSortIndex(sortIndex++);
        // Keeps local identity, dummy credentials, the new flag and feed state from the stored
        // journal with the same DOI, so a refresh doesn't reset them.
        JournalMO storedJournal = journalService.getJournal(journal.getDOI());
        journal.setUid(storedJournal.getUid());
        journal.setWolDummyLogin(storedJournal.getWolDummyLogin());
        journal.setWolDummyPass(storedJournal.getWolDummyPass());
        journal.setNew(storedJournal.isNew());
        copyParametersFromStored(journal, storedJournal);
      } catch (ElementNotFoundException enfex) {
        if (storedCountJournals > 0) {
          journal.setNew(true);
        }
      }
      journalService.createOrUpdate(journal);
    }
    // Any stored journal whose importing date differs from this run's timestamp was not in the
    // feed, and is deleted.
    for (JournalMO journal : journalService.getAllJournals()) {
      if (!now.equals(journal.getImportingDate())) {
        journalService.deleteJournal(journal);
      }
    }
    notificationCenter.sendNotification(EventList.JOURNAL_LIST_UPDATED.getEventName());
  }

  /**
   * Copies feature flags, hidden state and per-feed last-updated dates; a field added to JournalMO
   * but not copied here is lost on each list refresh.
   */
  private void copyParametersFromStored(JournalMO journal, JournalMO storedJournal) {
    journal.setHasEarlyView(storedJournal.isHasEarlyView());
    journal.setLastUpdatedDateEarlyViewFeed(storedJournal.getLastUpdatedDateEarlyViewFeed());
    journal.setHasAccepted(storedJournal.isHasAccepted());
    journal.setLastUpdatedDateAcceptedArticlesFeed(storedJournal.getLastUpdatedDateAcceptedArticlesFeed());
    journal.setHasIssues(storedJournal.isHasIssues());
    journal.setHasVirtualIssues(storedJournal.isHasVirtualIssues());
    journal.setLastUpdatedDateVirtualIssuesFeed(storedJournal.getLastUpdatedDateVirtualIssuesFeed());
    journal.setHasSpecialSection(storedJournal.isHasSpecialSection());
    journal.setHidden(storedJournal.isHidden());
    journal.setLastUpdatedDateSpecialSectionsFeed(storedJournal.getLastUpdatedDateSpecialSectionsFeed());
    journal.setLastUpdatedDateIssuesFeed(storedJournal.getLastUpdatedDateIssuesFeed());
  }

  @Override
  public void onNotModified(Map<String, String> parameters) {
    Logger.d(TAG, "onNotModified");
    notificationCenter.sendNotification(EventList.JOURNAL_LIST_NOT_MODIFIED.getEventName());
  }

  @Override
  public void onError(Exception ex, Map<String, String> parameters) {
    Logger.d(TAG, "onError");
    Logger.s(TAG, ex.getMessage(), ex);
    HashMap<String, Object> params = new HashMap<String, Object>();
    // Subscribers get the exception itself under the key ERROR.
    params.put("ERROR", ex);
    notificationCenter.sendNotification(EventList.JOURNAL_LIST_ERROR.getEventName(), params);
  }

}
