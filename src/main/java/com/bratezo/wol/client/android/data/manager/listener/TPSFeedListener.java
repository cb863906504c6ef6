/*
 * Brings the stored third-party society sites in line with the feed. Each listed site is stamped
 * with one timestamp and saved. Its journal dois are resolved to stored journals to build
 * journal-site links, and unknown dois are skipped with a warning. Sites the DAO reports as
 * outdated for that timestamp then lose their login details and are deleted, and the journal links
 * are written last. Nothing is posted, and not-modified or error replies change nothing.
 */
package com.bratezo.wol.client.android.data.manager.listener;

import com.bratezo.wol.client.android.data.dao.LoginDetailsDao;
import com.bratezo.wol.client.android.data.dao.TPSSiteDao;
import com.bratezo.wol.client.android.data.manager.Listener;
import com.bratezo.wol.client.android.data.service.AuthorizationService;
import com.bratezo.wol.client.android.data.service.JournalService;
import com.bratezo.wol.client.android.data.xml.SimpleParser;
import com.bratezo.wol.client.android.domain.DOI;
import com.bratezo.wol.client.android.domain.entity.JournalTpsSiteMO;
import com.bratezo.wol.client.android.domain.entity.LoginDetailsMO;
import com.bratezo.wol.client.android.domain.entity.TPSSiteMO;
import com.bratezo.wol.client.android.error.ParseException;
import com.bratezo.wol.client.android.exception.ElementNotFoundException;
import com.bratezo.wol.client.android.log.Logger;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.settings.Settings;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * The third-party society sites one can sign in with, and the journals each gives access to. A site that is no
 * longer listed is deleted with its sign-ins.
 */
public class TPSFeedListener implements Listener<InputStream> {
    private static final String TAG = TPSFeedListener.class.getSimpleName();

    @Inject
    protected SimpleParser simpleParser;
    @Inject
    protected LoginDetailsDao loginDetailsDao;
    @Inject
    protected Settings settings;
    @Inject
    protected TPSSiteDao tpsSiteDao;
    @Inject
    protected NotificationCenter notificationCenter;
    @Inject
    protected AuthorizationService authorizationService;
    @Inject
    protected JournalService journalService;

    public void inject(SimpleParser simpleParser, LoginDetailsDao loginDetailsDao, Settings settings,
                       TPSSiteDao tpsSiteDao, JournalService journalService, AuthorizationService authorizationService,
                       NotificationCenter notificationCenter) {
        this.simpleParser = simpleParser;
        this.loginDetailsDao = loginDetailsDao;
        this.settings = settings;
        this.tpsSiteDao = tpsSiteDao;
        this.journalService = journalService;
        this.authorizationService = authorizationService;
        this.notificationCenter = notificationCenter;
    }

    @Override
    public void onComplete(InputStream result, Object... additionalData) throws Exception {
        Logger.d(TAG, "onComplete");

        List<TPSSiteMO> tpsSites;
        try {
            tpsSites = simpleParser.parse(result, TPSSitesContainer.class).list;
        } catch (Exception e) {
            throw new ParseException(e);
        }
        // A null list is treated as an empty feed, so no site receives the new timestamp.
        if (tpsSites == null) {
            tpsSites = new ArrayList<>();
        }

        Date now = new Date();
        List<JournalTpsSiteMO> journalTpsSites = new ArrayList<>();
        for (TPSSiteMO tpsSite : tpsSites) {
            tpsSite.setLastModifiedDate(now);
            for (String journalDoi : tpsSite.getJournalDois()) {
                try {
                    // Dois are trimmed before lookup, so a doi with surrounding spaces in the feed
                    // still matches its journal.
                    journalTpsSites.add(new JournalTpsSiteMO(journalService.getJournal(new DOI(journalDoi.trim())), tpsSite));
                } catch (ElementNotFoundException e) {
                    Logger.w(TAG, "Unknown journal of TPS site " + tpsSite.getUid() + ": " + journalDoi);
                }
            }
        }
        // Sites are saved before the outdated check, so every listed site carries the new date
        // when the DAO compares against it.
        tpsSiteDao.saveOrUpdate(tpsSites);

        // Login details of each outdated site are deleted first, while the sites still exist to be
        // queried by.
        for (TPSSiteMO outdated : tpsSiteDao.getOutdatedTpsSites(now)) {
            for (LoginDetailsMO loginDetails : loginDetailsDao.getLoginDetailsForTpsSite(outdated)) {
                loginDetailsDao.delete(loginDetails);
            }
        }
        tpsSiteDao.deleteOutdatedTpsSites(now);
        // Links are created only after outdated sites are gone, and they refer to the site objects
        // saved above.
        journalService.createJournalTps(journalTpsSites);
    }

    @Override
    public void onNotModified(Map<String, String> parameters) {
        Logger.d(TAG, "onNotModified");
    }

    @Override
    public void onError(Exception ex, Map<String, String> parameters) {
        Logger.d(TAG, "onError");
        Logger.s(TAG, ex.getMessage(), ex);
    }

    @Root(name = "tpsSites")
    private static class TPSSitesContainer {
        @ElementList(entry = "tpsSite", inline = true, required = false)
        private List<TPSSiteMO> list = new ArrayList<>();
    }
}
