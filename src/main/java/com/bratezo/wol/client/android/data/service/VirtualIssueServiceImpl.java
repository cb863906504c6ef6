/*
 * Serves virtual issues to callers by combining lookups and counts on the virtual issue and
 * journal DAOs with work handed to the import manager. Fields come either from field injection or
 * from the manual inject method, and every method expects them to be set before it runs. Removal
 * first marks each DOI in the inherited removingIssuesSet. A background task then resets each
 * stored issue, saves it, tells the import manager, clears the mark, posts a removal notification
 * and reports the deletion through aanHelper. Lookups that find nothing become RuntimeExceptions
 * in the TOC and saved-article methods, while SQL failures are logged in isIssueExist and rethrown
 * unchecked in the count methods.
 */
package com.bratezo.wol.client.android.data.service;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.bratezo.wol.client.android.data.dao.JournalDao;
import com.bratezo.wol.client.android.data.dao.VirtualIssueDao;
import com.bratezo.wol.client.android.data.dao.filter.FilterFactory;
import com.bratezo.wol.client.android.data.manager.ImportManager;
import com.bratezo.wol.client.android.data.utils.AANHelper;
import com.bratezo.wol.client.android.data.xml.VirtualIssueSimpleParser;
import com.bratezo.wol.client.android.domain.DOI;
import com.bratezo.wol.client.android.domain.entity.SectionMO;
import com.bratezo.wol.client.android.domain.entity.VirtualIssueMO;
import com.bratezo.wol.client.android.exception.ElementNotFoundException;
import com.bratezo.wol.client.android.log.Logger;
import com.bratezo.wol.client.android.notification.EventList;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.notification.ParamsBuilder;
import com.bratezo.wol.client.android.settings.Settings;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

/**
 * @see VirtualIssueService
 */
public class VirtualIssueServiceImpl extends DownloadableItemServiceImpl implements VirtualIssueService {
    @Inject
    protected VirtualIssueSimpleParser issueSimpleParser;
    @Inject
    protected JournalDao journalDao;
    @Inject
    protected VirtualIssueDao virtualIssueDao;

    /**
     * Log tag passed to every Logger call in this class.
     */
    private static final String TAG = VirtualIssueServiceImpl.class.getSimpleName();

    /**
     * Sets all dependencies of the service manually.
     */
    public void inject(AANHelper aanHelper, VirtualIssueSimpleParser parser, JournalDao journalDao,
                       ImportManager importManager, NotificationCenter notificationCenter, Settings settings,
                       Context context, FilterFactory filterFactory, VirtualIssueDao virtualIssueDao) {
        // Sets the six fields held by the base class as well as this class's own three, so after
        // this call the service can run without the injector; any argument left null fails only
        // when a method that uses it runs.
        this.aanHelper = aanHelper;
        this.issueSimpleParser = parser;
        this.journalDao = journalDao;
        this.importManager = importManager;
        this.notificationCenter = notificationCenter;
        this.settings = settings;
        this.context = context;
        this.filterFactory = filterFactory;
        this.virtualIssueDao = virtualIssueDao;
    }

    @Override
    public VirtualIssueMO getIssue(DOI doi) throws ElementNotFoundException {
        // The DAO declares ElementNotFoundException for a DOI it cannot find, and it reaches the
        // caller unchanged.
        return virtualIssueDao.findOne(doi);
    }

    @Override
    public boolean isIssueExist(DOI doi) {
        // Stays false when the query throws, so a database error reads as "no such issue" to the
        // caller.
        boolean exist = false;

        try {
            // Counts rows whose doi column equals the DOI's string value, so any count above zero,
            // duplicates included, means it exists; a null doi throws NullPointerException here,
            // and that is not caught.
            exist = virtualIssueDao.getCount(filterFactory.getFor(VirtualIssueMO.class).where().eq("doi", doi.getValue())) > 0;
        } catch (SQLException e) {
            Logger.s(TAG, e.getMessage(), e);
        }

        return exist;
    }

    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    @Override
    public void removeLoadedIssues(final List<DOI> dois) {
        // DOIs are marked before the task starts, so readers of removingIssuesSet see them as
        // being removed at once; the set is shared with the base class and is only touched under
        // its own lock here.
        synchronized (removingIssuesSet) {
            removingIssuesSet.addAll(dois);
        }

        // execute() returns at once, so the caller gets no signal of completion other than the
        // per-DOI notifications.
        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onProgressUpdate(Void... values) {
                super.onProgressUpdate(values);
            }

            @Override
            protected Void doInBackground(Void... params) {
                for (DOI doi : dois) {
                    try {
                        // A DOI with no stored issue throws here, and the catch below still clears
                        // its mark so it does not stay flagged.
                        VirtualIssueMO virtualIssue = virtualIssueDao.findOne(doi);
                        // Resetting the local flag, TOC import date and sections, then saving,
                        // makes getOpenedIssuesCount and getDownloadedIssuesCount stop counting
                        // this issue, since they filter on toc_importing_date and is_local.
                        virtualIssue.setLocal(false);
                        virtualIssue.setTocImportingDate(null);
                        virtualIssue.setSections(Collections.<SectionMO>emptyList());

                        virtualIssueDao.save(virtualIssue);

                        // The import manager is told only after the reset record has been saved.
                        importManager.removeLoadedIssue(virtualIssue);

                        // The mark is cleared before the notification is sent, so a listener
                        // reacting to the event no longer sees the DOI as being removed.
                        synchronized (removingIssuesSet) {
                            removingIssuesSet.remove(doi);
                        }

                        notificationCenter.sendNotification(EventList.VIRTUAL_ISSUE_REMOVED.getEventName(),
                                                            new ParamsBuilder().withDoi(doi).withVirtualIssue(virtualIssue).get());

                        aanHelper.trackActionDeleteIssue(doi.getValue());
                    } catch (ElementNotFoundException e) {
                        synchronized (removingIssuesSet) {
                            removingIssuesSet.remove(doi);
                        }
                        continue;
                    }
                }

                return null;
            }
        };
        task.execute();
    }

    @Override
    public List<VirtualIssueMO> getVirtualIssues() {
        Logger.d(TAG, "Getting virtual issues");
        List<VirtualIssueMO> list = new ArrayList<>();

        // Without a current journal the method returns an empty list and skips sorting.
        if (importManager.getCurrentJournalDoi() != null) {
            try {
                // On failure the empty list created above is kept; a list the DAO returns is
                // sorted in place below, so it must be modifiable.
                list = journalDao.getVirtualIssues(importManager.getCurrentJournalDoi());
            } catch (Exception e) {
                Logger.s(TAG, "getVirtualIssues() failed", e);
            }

            Collections.sort(list, new Comparator<VirtualIssueMO>() {
                @Override
                public int compare(final VirtualIssueMO lhs, final VirtualIssueMO rhs) {
                    // Comparing rhs to lhs puts the most recently imported issue first; an issue
                    // with a null importing date makes the sort throw NullPointerException.
                    return rhs.getImportingDate().compareTo(lhs.getImportingDate());
                }
            });
        }

        return list;
    }

    @Override
    public List<SectionMO> getSectionsAndRequestUpdateForTOC(final DOI issueDoi) {
        Logger.d(TAG, "getSectionsAndRequestUpdateForTOC");
        try {
            // The list is read before the update is requested, so it holds the sections stored at
            // that moment.
            List<SectionMO> list = virtualIssueDao.getSectionsForTOC(issueDoi);
            importManager.updateVirtualIssuesTOC(issueDoi);
            return list;
        } catch (ElementNotFoundException e) {
            // An unknown DOI becomes an unchecked exception and the TOC update is then never
            // requested, so callers must know the issue exists.
            throw new RuntimeException(e);
        }
    }

    @Override
    public List<SectionMO> tryGetSectionsForTOC(final DOI issueDoi) {
        Logger.d(TAG, "tryGetSectionsForTOC");
        try {
            // Same read as getSectionsAndRequestUpdateForTOC, without asking the import manager
            // for an update.
            return virtualIssueDao.getSectionsForTOC(issueDoi);
        } catch (ElementNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public int getNumOfSavedArticles(final DOI issueDoi) {
        try {
            // An unknown DOI is rethrown unchecked, as in the TOC methods.
            return virtualIssueDao.getNumOfSavedArticles(issueDoi);
        } catch (ElementNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public long countOf() {
        return virtualIssueDao.countOf();
    }

    @Override
    public long getOpenedIssuesCount() {
        try {
            // An issue counts as opened when its TOC was imported or it is stored locally, so
            // downloaded issues are a subset, and an issue reset by removeLoadedIssues counts in
            // neither.
            return virtualIssueDao.getCount(
                    filterFactory.getFor(VirtualIssueMO.class).where().isNotNull("toc_importing_date")
                            .or()
                            .eq("is_local", true)
            );
        } catch (SQLException e) {
            // Unlike isIssueExist, a SQL failure here is rethrown unchecked instead of yielding
            // zero.
            throw new RuntimeException(e);
        }
    }

    @Override
    public long getDownloadedIssuesCount() {
        try {
            return virtualIssueDao.getCount(
                    filterFactory.getFor(VirtualIssueMO.class).where().eq("is_local", true)
            );
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void saveRefs(List<VirtualIssueMO> virtualIssues) {
        // Issues are saved one by one in list order; an empty list does nothing.
        for (VirtualIssueMO issue : virtualIssues) {
            virtualIssueDao.saveRef(issue);
        }
    }

    @Override
    public void updateVirtualIssueList() {
        importManager.updateVirtualIssueList();
    }

}
