/*
 * Imports one special section with its articles. The parsed section is linked to its journal and
 * given importing dates. Its article texts are cleaned and combined with stored article data, then
 * it is saved with create and SPECIAL_SECTION_FEED_UPDATED is posted. The journal comes from the
 * stored section when the section is already known, otherwise from the request's journal_doi.
 * Not-modified and error replies post their own events with the section id and journal doi, and
 * getParams looks the journal up when the request omits it.
 */
package com.bratezo.wol.client.android.data.manager.listener;

import com.bratezo.wol.client.android.data.dao.JournalDao;
import com.bratezo.wol.client.android.data.manager.Listener;
import com.bratezo.wol.client.android.data.service.ArticleService;
import com.bratezo.wol.client.android.data.service.SpecialSectionService;
import com.bratezo.wol.client.android.data.utils.ArticleHtmlUtils;
import com.bratezo.wol.client.android.data.xml.SpecialSectionSimpleParser;
import com.bratezo.wol.client.android.domain.DOI;
import com.bratezo.wol.client.android.domain.entity.ArticleMO;
import com.bratezo.wol.client.android.domain.entity.JournalMO;
import com.bratezo.wol.client.android.domain.entity.SpecialSectionMO;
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
 * The articles of one special section.
 */
public class SpecialSectionFeedListener implements Listener<InputStream> {
    private static final String TAG = SpecialSectionFeedListener.class.getSimpleName();

    @Inject
    protected SpecialSectionSimpleParser parser;
    @Inject
    protected SpecialSectionService specialSectionService;
    @Inject
    protected ArticleService articleService;
    @Inject
    protected NotificationCenter notificationCenter;
    @Inject
    protected JournalDao journalDao;

    public void inject(SpecialSectionSimpleParser parser, SpecialSectionService specialSectionService,
                       ArticleService articleService, JournalDao journalDao, NotificationCenter notificationCenter) {
        this.parser = parser;
        this.specialSectionService = specialSectionService;
        this.articleService = articleService;
        this.journalDao = journalDao;
        this.notificationCenter = notificationCenter;
    }

    @Override
    public void onComplete(InputStream result, Object... additionalData) throws Exception {
        Logger.d(TAG, "onComplete");

        SpecialSectionMO specialSection;
        try {
            specialSection = parser.parseSpecialSection(result);
        } catch (Exception ex) {
            throw new ParseException(ex);
        }

        // One timestamp serves as the TOC date, as a new section's importing date and in the
        // article merge, so all of them match.
        Date now = new Date();
        SpecialSectionMO stored = specialSectionService.getSpecialSectionById(specialSection.getUid());
        JournalMO journal;
        // A section already stored keeps its first importing date and its existing journal. Only a
        // new section takes the journal from the request and the current time as its importing
        // date.
        if (stored != null) {
            journal = journalDao.getJournalForSpecialSection(specialSection.getUid());
            specialSection.setImportingDate(stored.getImportingDate());
        } else {
            // For a new section, the first extra datum must be the request map holding
            // journal_doi.
            journal = journalDao.findOne(new DOI(((Map<String, String>) additionalData[0]).get("journal_doi")));
            specialSection.setImportingDate(now);
        }
        specialSection.setJournal(journal);
        specialSection.setTocImportingDate(now);

        for (ArticleMO article : specialSection.getArticles()) {
            article.setJournal(journal);
            // Titles and summaries pass through processSymbols here, so the stored text is already
            // converted.
            article.setTitle(ArticleHtmlUtils.processSymbols(article.getTitle()));
            article.setSummary(ArticleHtmlUtils.processSymbols(article.getSummary()));
        }
        // Runs after journal and text are set, with the same timestamp, and before create, so
        // whatever it takes from stored articles is part of what gets saved.
        articleService.setPropertiesFromStored(specialSection.getArticles(), now);
        specialSectionService.create(specialSection);

        notificationCenter.sendNotification(EventList.SPECIAL_SECTION_FEED_UPDATED.getEventName(),
                new ParamsBuilder().withSpecialSectionId(specialSection.getUid()).withJournalDoi(journal.getDoi()).get());
    }

    @Override
    public void onNotModified(Map<String, String> parameters) {
        Logger.d(TAG, "onNotModified");
        notificationCenter.sendNotification(EventList.SPECIAL_SECTION_FEED_NOT_MODIFIED.getEventName(),
                getParams(parameters));
    }

    @Override
    public void onError(Exception ex, Map<String, String> parameters) {
        Logger.d(TAG, "onError");
        Logger.s(TAG, ex.getMessage(), ex);
        Map<String, Object> sendParams = getParams(parameters);
        sendParams.put("ERROR", ex);
        notificationCenter.sendNotification(EventList.SPECIAL_SECTION_FEED_ERROR.getEventName(), sendParams);
    }

    /** special_section_id and journal_doi of the request (the journal looked up when the request lacks it) */
    private Map<String, Object> getParams(Map<String, String> parameters) {
        Map<String, Object> sendParams = new HashMap<>();
        if (parameters != null) {
            String specialSectionId = parameters.get("special_section_id");
            String journalDoi = parameters.get("journal_doi");
            // The lookup runs only when the doi is missing and the section exists in storage. If
            // the journal is not found, that is logged and the doi stays null.
            if (journalDoi == null && specialSectionId != null
                    && specialSectionService.getSpecialSectionById(specialSectionId) != null) {
                try {
                    journalDoi = journalDao.getJournalForSpecialSection(specialSectionId).getDoi();
                } catch (ElementNotFoundException e) {
                    Logger.s(TAG, e.getMessage(), e);
                }
            }
            // Both keys are put even when null. Only a null parameters map yields an empty map.
            sendParams.put("special_section_id", specialSectionId);
            sendParams.put("journal_doi", journalDoi);
        }
        return sendParams;
    }
}
