/*
 * Declares the journal operations offered to the rest of the app: lookup by DOI, listing all or
 * active journals, counting, refreshing the list, changing the hidden flag, deleting with
 * articles, saving, and linking journals to TPS sites.
 */
package com.bratezo.wol.client.android.data.service;

import com.bratezo.wol.client.android.domain.DOI;
import com.bratezo.wol.client.android.domain.entity.JournalMO;
import com.bratezo.wol.client.android.domain.entity.JournalTpsSiteMO;
import com.bratezo.wol.client.android.domain.entity.TPSSiteMO;
import com.bratezo.wol.client.android.exception.ElementNotFoundException;

import java.util.List;

public interface JournalService {
  JournalMO getJournal(DOI doi) throws ElementNotFoundException;
  List<JournalMO> getAllJournals();
  List<JournalMO> getActiveJournals();
  long countOf();
  void updateJournalList();
  void changeHiddenStatusForJournal(JournalMO journal, boolean hiddenStatus);
  /**
   * In JournalServiceImpl this overload throws ElementNotFoundException when no journal has the
   * DOI, before anything is changed.
   */
  void changeHiddenStatusForJournal(DOI journalDOI, boolean hiddenStatus) throws ElementNotFoundException;
  /**
   * Deletes Journal from database with nested elements (Articles)
   * @param journal Journal
   */
  void deleteJournal(JournalMO journal);

  public void createOrUpdate(JournalMO journal);
  /**
   * In JournalServiceImpl the given links replace every stored link rather than being added to
   * them.
   */
  public void createJournalTps(List<JournalTpsSiteMO> journalTpsSite);
  public List<JournalMO> getJournalsForTpsSite(TPSSiteMO tpsSite);
}
