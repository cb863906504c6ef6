/*
 * Implements JournalService by handing storage to JournalDao, list refresh to ImportManager,
 * article removal to ArticleService and change events to NotificationCenter. The four fields are
 * filled either by JournalServiceImpl_MembersInjector or by one call to inject, and every method
 * needs them set first. Changing the hidden flag saves the journal and then broadcasts
 * JOURNAL_HIDDEN_STATUS_CHANGED with the DOI value and the new flag. Deleting a journal removes
 * its articles one by one through ArticleService before the journal itself.
 */
package com.bratezo.wol.client.android.data.service;

import com.bratezo.wol.client.android.data.dao.JournalDao;
import com.bratezo.wol.client.android.data.manager.ImportManager;
import com.bratezo.wol.client.android.domain.DOI;
import com.bratezo.wol.client.android.domain.entity.ArticleMO;
import com.bratezo.wol.client.android.domain.entity.JournalMO;
import com.bratezo.wol.client.android.domain.entity.JournalTpsSiteMO;
import com.bratezo.wol.client.android.domain.entity.TPSSiteMO;
import com.bratezo.wol.client.android.exception.ElementNotFoundException;
import com.bratezo.wol.client.android.log.Logger;
import com.bratezo.wol.client.android.notification.EventList;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.notification.ParamsBuilder;

import java.util.List;

import javax.inject.Inject;

public class JournalServiceImpl implements JournalService {
    private static final String TAG = JournalServiceImpl.class.getSimpleName();

    @Inject
    protected JournalDao journalDao;
    @Inject
    protected ImportManager importManager;
    @Inject
    protected NotificationCenter notificationCenter;
    @Inject
    protected ArticleService articleService;

    public JournalServiceImpl() {
        super();
    }

    /**
     * Sets the same four fields the injector sets, in one call; the parameter order differs from
     * the field order, so callers must pass the article service second.
     */
    public void inject(JournalDao journalDao, ArticleService articleService,
                       ImportManager importManager, NotificationCenter notificationCenter) {
        this.journalDao = journalDao;
        this.importManager = importManager;
        this.notificationCenter = notificationCenter;
        this.articleService = articleService;
    }




    @Override
    public JournalMO getJournal(DOI doi) throws ElementNotFoundException {
        // ElementNotFoundException comes from findOne when no stored journal matches the DOI.
        return this.journalDao.findOne(doi);
    }

    @Override
    public List<JournalMO> getAllJournals() {
        Logger.d(TAG, "Getting journals");
        return this.journalDao.findAll();
    }

    @Override
    public List<JournalMO> getActiveJournals() {
        Logger.d(TAG, "Getting active journals");
        return this.journalDao.findAllActive();
    }

    @Override
    public long countOf() {
        return journalDao.countOf();
    }

    @Override
    public void updateJournalList() {
        importManager.updateJournalList();
    }

    @Override
    public void changeHiddenStatusForJournal(JournalMO journal, boolean hiddenStatus) {
        // The passed object is changed in place before saving, so the caller's reference carries
        // the new flag too.
        journal.setHidden(hiddenStatus);
        journalDao.createOrUpdate(journal);

        // The event is built only after createOrUpdate returns, so if the save throws no
        // notification goes out; getDOI() must be non-null here.
        ParamsBuilder paramsBuilder = new ParamsBuilder();
        paramsBuilder.withJournalDoi(journal.getDOI().getValue())
                     .withJournalHiddenStatus(hiddenStatus);
        notificationCenter.sendNotification(EventList.JOURNAL_HIDDEN_STATUS_CHANGED.getEventName(),
                                            paramsBuilder.get());
    }

    @Override
    public void changeHiddenStatusForJournal(DOI journalDOI, boolean hiddenStatus) throws ElementNotFoundException {
        // If the lookup throws, the flag is not changed and no event is sent.
        JournalMO journalMO = this.getJournal(journalDOI);
        changeHiddenStatusForJournal(journalMO, hiddenStatus);
    }

    @Override
    public void deleteJournal(final JournalMO journal) {
        // A failure to remove the articles is logged; the journal itself is deleted anyway
        try {
            // Each article is removed through ArticleService rather than by the DAO, so that
            // service's own delete logic runs for every article.
            List<ArticleMO> articlesForJournal = journalDao.getArticlesForJournal(journal.getDOI());
            for (ArticleMO article : articlesForJournal) {
                articleService.delete(article);
            }
        } catch (ElementNotFoundException e) {
            Logger.s(TAG, e.getMessage(), e);
        }

        // Runs whether or not the article lookup succeeded.
        journalDao.delete(journal);
    }

    @Override
    public void createOrUpdate(JournalMO journal){
        journalDao.createOrUpdate(journal);
    }

    @Override
    public void createJournalTps(List<JournalTpsSiteMO> journalTpsSite) {
        // Replaces all existing journal/TPS site links with the given ones
        journalDao.deleteAllJournalTpsSite();
        // Deleting first keeps old links from mixing with the new list; passing an empty list
        // leaves no links at all.
        journalDao.createJournalTpsSite(journalTpsSite);
    }

    @Override
    public List<JournalMO> getJournalsForTpsSite(TPSSiteMO tpsSite) {
        return journalDao.getJournalsForTpsSite(tpsSite);
    }
}
