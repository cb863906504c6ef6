/*
 * Issue-side data service: it reads issues and their TOC sections through IssueDao and JournalDao,
 * counts them with FilterFactory queries, and hands list and TOC refreshes to ImportManager.
 * Removing downloaded issues runs on a background AsyncTask that resets each issue's stored state
 * and posts ISSUE_LIST_UPDATED, while the inherited removingIssuesSet marks the DOIs still being
 * removed.
 */
package com.bratezo.wol.client.android.data.service;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.bratezo.wol.client.android.data.dao.IssueDao;
import com.bratezo.wol.client.android.data.dao.JournalDao;
import com.bratezo.wol.client.android.data.dao.filter.FilterFactory;
import com.bratezo.wol.client.android.data.manager.ImportManager;
import com.bratezo.wol.client.android.data.utils.AANHelper;
import com.bratezo.wol.client.android.data.xml.IssueSimpleParser;
import com.bratezo.wol.client.android.domain.DOI;
import com.bratezo.wol.client.android.domain.entity.IssueMO;
import com.bratezo.wol.client.android.domain.entity.SectionMO;
import com.bratezo.wol.client.android.exception.ElementNotFoundException;
import com.bratezo.wol.client.android.log.Logger;
import com.bratezo.wol.client.android.notification.EventList;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.notification.ParamsBuilder;
import com.bratezo.wol.client.android.settings.Settings;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * @see IssueService
 */
public class IssueServiceImpl extends DownloadableItemServiceImpl implements IssueService {
    @Inject
    protected IssueSimpleParser issueSimpleParser;
    @Inject
    protected IssueDao issueDao;
    @Inject
    protected JournalDao journalDao;

    private static final String TAG = IssueServiceImpl.class.getSimpleName();

    /**
     * Sets all dependencies of the service manually.
     */
    public void inject(AANHelper aanHelper, IssueSimpleParser parser, IssueDao issueDao, JournalDao journalDao,
                       ImportManager importManager, NotificationCenter notificationCenter, Settings settings,
                       Context context, FilterFactory filterFactory) {
        // Besides the three fields declared here, this sets the inherited aanHelper,
        // importManager, notificationCenter, settings, context and filterFactory, so a service
        // built by hand has everything the methods below read.
        this.aanHelper = aanHelper;
        this.issueSimpleParser = parser;
        this.issueDao = issueDao;
        this.journalDao = journalDao;
        this.importManager = importManager;
        this.notificationCenter = notificationCenter;
        this.settings = settings;
        this.context = context;
        this.filterFactory = filterFactory;
    }

    @Override
    public IssueMO getIssue(DOI doi) throws ElementNotFoundException {
        return issueDao.findOne(doi);
    }

    @Override
    public List<IssueMO> getIssues() {
        // Starts with an empty list so the result is never null: with no current journal, or when
        // JournalDao cannot find it (logged), the caller gets an empty list.
        List<IssueMO> list = new ArrayList<>();
        if (importManager.getCurrentJournalDoi() != null) {
            try {
                list = journalDao.getIssues(importManager.getCurrentJournalDoi());
            } catch (ElementNotFoundException e) {
                Logger.s(TAG, "getIssues() failed");
            }
        }
        return list;
    }

    @Override
    public boolean isIssueExist(DOI doi) {
        try {
            // Counts issue rows whose doi column equals the DOI's value; a SQL failure is logged
            // and reported as false.
            return issueDao.getCount(filterFactory.getFor(IssueMO.class).where().eq("doi", doi.getValue())) > 0;
        } catch (SQLException e) {
            Logger.s(TAG, e.getMessage(), e);
            return false;
        }
    }

    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    @Override
    public void removeLoadedIssues(final List<DOI> dois) {
        // The DOIs are marked before the task starts, so they show as being removed at once; each
        // is unmarked in the finally block as soon as its own issue is done, even when it was not
        // found.
        synchronized (removingIssuesSet) {
            removingIssuesSet.addAll(dois);
        }

        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                for (DOI doi : dois) {
                    try {
                        // Resets the issue to a list-only ref; since the opened and downloaded
                        // counts test exactly toc_importing_date and is_local, the saved issue
                        // drops out of both.
                        IssueMO issue = issueDao.findOne(doi);
                        issue.setLocal(false);
                        issue.setTocImportingDate(null);
                        issue.setSections(Collections.<SectionMO>emptyList());
                        issueDao.save(issue);

                        // The import manager and analytics are told only after the reset issue is
                        // saved.
                        importManager.removeLoadedIssue(issue);
                        aanHelper.trackActionDeleteIssue(doi.getValue());

                        // The issue lists refresh on ISSUE_LIST_UPDATED
                        notificationCenter.sendNotification(EventList.ISSUE_LIST_UPDATED.getEventName(),
                                new ParamsBuilder().withJournalDoi(issueDao.getJournal(doi).getDoi()).get());
                    } catch (ElementNotFoundException e) {
                        // A not-found error is logged and the loop goes on with the next DOI.
                        Logger.s(TAG, e.getMessage(), e);
                    } finally {
                        synchronized (removingIssuesSet) {
                            removingIssuesSet.remove(doi);
                        }
                    }
                }
                return null;
            }
        }.execute();
    }

    @Override
    public List<SectionMO> getSectionsAndRequestUpdateForTOC(final DOI issueDoi) {
        // The stored sections are read before the refresh is requested, so the returned list is
        // the state from before this call's update.
        List<SectionMO> list = tryGetSectionsForTOC(issueDoi);
        importManager.updateIssuesTOC(issueDoi);
        return list;
    }

    @Override
    public List<SectionMO> tryGetSectionsForTOC(final DOI issueDoi) {
        try {
            return issueDao.getSectionsForTOC(issueDoi);
        } catch (ElementNotFoundException e) {
            // The checked not-found error becomes unchecked, so an unknown issue DOI fails the
            // caller instead of giving an empty list.
            throw new RuntimeException(e);
        }
    }

    @Override
    public int getNumOfSavedArticles(final DOI issueDoi) {
        try {
            return issueDao.getNumOfSavedArticles(issueDoi);
        } catch (ElementNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public long countOf() {
        return issueDao.countOf();
    }

    @Override
    public long getOpenedIssuesCount() {
        try {
            // An issue counts as opened when its TOC has been imported or it is downloaded; one
            // with both matches the OR once.
            return issueDao.getCount(filterFactory.getFor(IssueMO.class).where().isNotNull("toc_importing_date")
                    .or().eq("is_local", true));
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public long getDownloadedIssuesCount() {
        try {
            // Only downloaded issues, so this never exceeds getOpenedIssuesCount.
            return issueDao.getCount(filterFactory.getFor(IssueMO.class).where().eq("is_local", true));
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void saveRefs(List<IssueMO> issues) {
        for (IssueMO issue : issues) {
            // One saveRef per issue in list order; an empty list saves nothing.
            issueDao.saveRef(issue);
        }
    }

    @Override
    public void updateIssueList() {
        importManager.updateIssueList();
    }
}
