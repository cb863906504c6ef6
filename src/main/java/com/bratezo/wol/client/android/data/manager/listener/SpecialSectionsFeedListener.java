/*
 * Replaces a journal's list of special sections with the one in the feed. Every parsed section
 * gets the journal and one shared timestamp, and the list is written with createOrUpdate. Any
 * stored section of that journal whose importing date differs from the timestamp is no longer
 * listed and is deleted. The journal then records whether it has sections and when this feed was
 * loaded, and SPECIAL_SECTIONS_UPDATED is posted. Not-modified and error replies post their own
 * events with the request's journal_doi when present.
 */
package com.bratezo.wol.client.android.data.manager.listener;

import com.bratezo.wol.client.android.data.dao.JournalDao;
import com.bratezo.wol.client.android.data.manager.Listener;
import com.bratezo.wol.client.android.data.service.SpecialSectionService;
import com.bratezo.wol.client.android.data.xml.SimpleParser;
import com.bratezo.wol.client.android.domain.DOI;
import com.bratezo.wol.client.android.domain.entity.JournalMO;
import com.bratezo.wol.client.android.domain.entity.SpecialSectionMO;
import com.bratezo.wol.client.android.error.ParseException;
import com.bratezo.wol.client.android.log.Logger;
import com.bratezo.wol.client.android.notification.EventList;
import com.bratezo.wol.client.android.notification.NotificationCenter;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * The journal's list of special sections (their articles come with SpecialSectionFeedListener).
 */
public class SpecialSectionsFeedListener implements Listener<InputStream> {
    private static final String TAG = SpecialSectionsFeedListener.class.getSimpleName();

    @Inject
    protected SimpleParser simpleParser;
    @Inject
    protected SpecialSectionService specialSectionService;
    @Inject
    protected NotificationCenter notificationCenter;
    @Inject
    protected JournalDao journalDao;

    public void inject(SimpleParser simpleParser, SpecialSectionService specialSectionService,
                       NotificationCenter notificationCenter, JournalDao journalDao) {
        this.simpleParser = simpleParser;
        this.specialSectionService = specialSectionService;
        this.notificationCenter = notificationCenter;
        this.journalDao = journalDao;
    }

    @Override
    public void onComplete(InputStream result, Object... additionalData) throws Exception {
        Logger.d(TAG, "onComplete");

        // Without the request map the journal is unknown, so the call is reported as an error. The
        // empty map means that error event carries no journal_doi.
        if (additionalData == null || additionalData.length == 0) {
            onError(new Exception("Missing journal DOI for Special Sections Listener"), new HashMap<String, String>());
            return;
        }
        String journalDoi = ((Map<String, String>) additionalData[0]).get("journal_doi");

        List<SpecialSectionMO> specialSections;
        try {
            specialSections = simpleParser.parse(result, SpecialSectionsContainer.class).getSpecialSections();
        } catch (Exception e) {
            throw new ParseException(e);
        }

        JournalMO journal = journalDao.findOne(new DOI(journalDoi));
        Date now = new Date();
        // Every parsed section is stamped with now, including ones already stored, so the stamp
        // marks exactly what this feed lists.
        for (SpecialSectionMO specialSection : specialSections) {
            specialSection.setJournal(journal);
            specialSection.setImportingDate(now);
        }
        specialSectionService.createOrUpdate(specialSections);

        // Relies on createOrUpdate having stored the new dates. For example, with A and B stored
        // and a feed listing only A, B keeps its older date and is deleted.
        for (SpecialSectionMO specialSection : journalDao.getSpecialSections(new DOI(journalDoi))) {
            if (!now.equals(specialSection.getImportingDate())) {
                specialSectionService.delete(specialSection);
            }
        }

        // An empty feed marks the journal as having no special sections, matching the deletion
        // above of all its stored ones.
        journal.setHasSpecialSection(!specialSections.isEmpty());
        journal.setLastUpdatedDateSpecialSectionsFeed(now);
        journalDao.setHasSpecialSectionsAndLastUpdate(journal);

        HashMap<String, Object> sendParams = new HashMap<>();
        sendParams.put("journal_doi", journalDoi);
        notificationCenter.sendNotification(EventList.SPECIAL_SECTIONS_UPDATED.getEventName(), sendParams);
    }

    @Override
    public void onNotModified(Map<String, String> parameters) {
        Logger.d(TAG, "onNotModified");
        HashMap<String, Object> sendParams = new HashMap<>();
        if (parameters != null && parameters.containsKey("journal_doi")) {
            sendParams.put("journal_doi", parameters.get("journal_doi"));
        }
        notificationCenter.sendNotification(EventList.SPECIAL_SECTIONS_NOT_MODIFIED.getEventName(), sendParams);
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
        notificationCenter.sendNotification(EventList.SPECIAL_SECTIONS_ERROR.getEventName(), sendParams);
    }

    @Root(name = "specialSections")
    private static class SpecialSectionsContainer {
        @ElementList(entry = "specialSection", inline = true, required = false)
        private List<SpecialSectionMO> list = new ArrayList<>();

        public List<SpecialSectionMO> getSpecialSections() {
            // A null list is replaced by an empty one, so a document with no specialSection
            // entries yields no sections instead of failing in the loops.
            return list != null ? list : new ArrayList<SpecialSectionMO>();
        }
    }
}
