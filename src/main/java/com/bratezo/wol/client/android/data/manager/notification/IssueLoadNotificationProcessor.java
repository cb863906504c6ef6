/*
 * Turns the steps of an issue zip download into app events and, once the download finishes, into
 * stored data. processNotification reads each step's state. A STARTED step becomes a progress
 * event. A FINISHED step either reports the download's error or runs importIssue, which unpacks
 * the zip, parses toc.xml, carries over identity and dates from the stored record, links articles
 * to the journal and saves the result. Whether the issue is virtual decides which service, DAO,
 * parse type and event family are used. The folder helpers locate unpacked issues and articles on
 * disk.
 */
package com.bratezo.wol.client.android.data.manager.notification;

import com.bratezo.wol.client.android.data.dao.IssueDao;
import com.bratezo.wol.client.android.data.dao.JournalDao;
import com.bratezo.wol.client.android.data.dao.VirtualIssueDao;
import com.bratezo.wol.client.android.data.http.DownloadOperation;
import com.bratezo.wol.client.android.data.http.ThreadOperation.OperationState;
import com.bratezo.wol.client.android.data.manager.ResourceType;
import com.bratezo.wol.client.android.data.service.DownloadableItemService;
import com.bratezo.wol.client.android.data.service.IssueService;
import com.bratezo.wol.client.android.data.service.VirtualIssueService;
import com.bratezo.wol.client.android.data.utils.AANHelper;
import com.bratezo.wol.client.android.data.utils.AppErrorUtils;
import com.bratezo.wol.client.android.data.utils.ZipUtils;
import com.bratezo.wol.client.android.data.xml.SimpleParser;
import com.bratezo.wol.client.android.domain.DOI;
import com.bratezo.wol.client.android.domain.entity.ArticleMO;
import com.bratezo.wol.client.android.domain.entity.DownloadableItemMO;
import com.bratezo.wol.client.android.domain.entity.IssueMO;
import com.bratezo.wol.client.android.domain.entity.JournalMO;
import com.bratezo.wol.client.android.domain.entity.SectionMO;
import com.bratezo.wol.client.android.domain.entity.VirtualIssueMO;
import com.bratezo.wol.client.android.error.ParseException;
import com.bratezo.wol.client.android.log.Logger;
import com.bratezo.wol.client.android.notification.EventList;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.notification.NotificationProcessor;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Follows the download of an issue zip (the steps of its DownloadOperation) and imports it: the zip is unpacked into
 * {@code <cache>/issues/<issue doi, asset compatible>/}, whose {@code toc.xml} (the issue's TOC document) gives the
 * sections and articles. Posts ISSUE_DOWNLOAD_* or, for a virtual issue, VIRTUAL_ISSUE_DOWNLOAD_* events with
 * "download_issue" (DOI) and "RESOURCE_TYPE": PROGRESS with "stage" (download_started, download_progress,
 * import_started) and "current_progress"/"total_progress" (Long bytes, total -1 when unknown), SUCCESS with
 * "issue_mo" (the imported issue), ERROR with "ERROR" (AppErrorCode).
 */
public class IssueLoadNotificationProcessor implements NotificationProcessor {
    private static final String TAG = IssueLoadNotificationProcessor.class.getSimpleName();

    private static final String STAGE = "stage";

    private SimpleParser simpleParser;
    private NotificationCenter notificationCenter;
    private IssueService issueService;
    private IssueDao issueDao;
    private VirtualIssueService virtualIssueService;
    private VirtualIssueDao virtualIssueDao;
    private JournalDao journalDao;
    /**
     * Both folders are fixed from the cache path in inject, so every folder helper needs inject to
     * have run first.
     */
    private File issuesDir;
    private File articlesDir;

    public void inject(AANHelper aanHelper, SimpleParser simpleParser, NotificationCenter notificationCenter,
                       IssueService issueService, IssueDao issueDao, VirtualIssueService virtualIssueService,
                       VirtualIssueDao virtualIssueDao, JournalDao journalDao, String cachePath) {
        this.simpleParser = simpleParser;
        this.notificationCenter = notificationCenter;
        this.issueService = issueService;
        this.issueDao = issueDao;
        this.virtualIssueService = virtualIssueService;
        this.virtualIssueDao = virtualIssueDao;
        this.journalDao = journalDao;
        this.issuesDir = new File(cachePath, "issues");
        this.articlesDir = new File(cachePath, "articles");
    }

    /** The folder the issue's zip is unpacked into. */
    public File getIssueDir(final DownloadableItemMO issue) {
        return new File(issuesDir, issue.getDOI().getAssetCompatibleValue());
    }

    /** The folder an article zip is unpacked into (ImportManager.loadArticle). */
    public File getArticleDir(final DOI articleDoi) {
        return new File(articlesDir, articleDoi.getArticleZipCompatibleValue());
    }

    /** The unpacked folder holding the article's article.html: its own zip's, or its folder in a downloaded issue; or null. */
    public File findArticleDir(final DOI articleDoi) {
        File dir = getArticleDir(articleDoi);
        // listFiles returns null when the issues folder does not exist, which ends the search
        // after the first miss.
        File[] issues = issuesDir.listFiles();
        // The article's own folder is tried first, then the same-named subfolder of each issue
        // folder in listFiles order, until one holds article.html. For example, with issues X and
        // Y it checks articles/<a>, then X/<a>, then Y/<a>, and returns null after that.
        for (int i = 0; !new File(dir, ARTICLE_HTML).exists(); i++) {
            if (issues == null || i >= issues.length) {
                return null;
            }
            dir = new File(issues[i], articleDoi.getArticleZipCompatibleValue());
        }
        return dir;
    }

    public void removeIssueFiles(final DownloadableItemMO issue) {
        // Removes the whole unpacked folder. deleteQuietly does not throw when the folder is
        // absent.
        FileUtils.deleteQuietly(getIssueDir(issue));
    }

    /** Called on the download thread with each step of the DownloadOperation. */
    @Override
    public void processNotification(final Map<String, Object> step) {
        DownloadableItemMO issue = (DownloadableItemMO) step.get("issue_mo");
        boolean virtual = issue instanceof VirtualIssueMO;
        // Steps in any other state are ignored.
        Object state = step.get(DownloadOperation.STATE);
        if (state == OperationState.STARTED) {
            // CURRENT must be a non-null Long on every STARTED step. A first step at 0 is reported
            // as download_started, and later ones as download_progress.
            long current = (Long) step.get(DownloadOperation.CURRENT);
            Map<String, Object> params = params(issue);
            params.put(STAGE, current == 0 ? "download_started" : "download_progress");
            params.put(DownloadOperation.CURRENT, current);
            params.put(DownloadOperation.TOTAL, step.get(DownloadOperation.TOTAL));
            post(virtual ? EventList.VIRTUAL_ISSUE_DOWNLOAD_PROGRESS : EventList.ISSUE_DOWNLOAD_PROGRESS, params);
        } else if (state == OperationState.FINISHED) {
            Map<String, Object> params = params(issue);
            try {
                // A failed download is rethrown into the catch below, so it is reported through
                // the same path as an import failure.
                if (step.containsKey("ERROR")) {
                    throw (Exception) step.get("ERROR");
                }
                // import_started goes out on its own map, so the success map below carries only
                // the base keys and the imported issue.
                Map<String, Object> importStarted = params(issue);
                importStarted.put(STAGE, "import_started");
                post(virtual ? EventList.VIRTUAL_ISSUE_DOWNLOAD_PROGRESS : EventList.ISSUE_DOWNLOAD_PROGRESS, importStarted);
                params.put("issue_mo", importIssue(issue, (String) step.get(DownloadOperation.FILE_PATH)));
                post(virtual ? EventList.VIRTUAL_ISSUE_DOWNLOAD_SUCCESS : EventList.ISSUE_DOWNLOAD_SUCCESS, params);
            } catch (Exception e) {
                Logger.s(TAG, "loading issue " + issue.getDOI() + " failed", e);
                // Listeners get an AppErrorCode derived from the exception, not the exception
                // itself.
                params.put("ERROR", AppErrorUtils.getAppErrorCode(e));
                post(virtual ? EventList.VIRTUAL_ISSUE_DOWNLOAD_ERROR : EventList.ISSUE_DOWNLOAD_ERROR, params);
            }
        }
    }

    private DownloadableItemMO importIssue(final DownloadableItemMO issue, final String zipPath) throws Exception {
        boolean virtual = issue instanceof VirtualIssueMO;
        DOI doi = issue.getDOI();
        DownloadableItemService service = virtual ? virtualIssueService : issueService;
        // The issue is flagged as updating for the whole import. The finally block clears the flag
        // whether the import succeeds or fails.
        service.setIssueUpdating(doi, true);
        File dir = getIssueDir(issue);
        try {
            // Any earlier unpacked copy is removed first, so files from an older zip cannot mix
            // with the new ones.
            FileUtils.deleteQuietly(dir);
            ZipUtils.unzip(zipPath, dir.getPath());
            Class<? extends DownloadableItemMO> type = virtual ? VirtualIssueMO.class : IssueMO.class;
            DownloadableItemMO imported;
            // Any failure opening or parsing toc.xml, including a zip without one, becomes a
            // ParseException.
            try (InputStream toc = new FileInputStream(new File(dir, "toc.xml"))) {
                imported = simpleParser.parse(toc, type);
            } catch (Exception e) {
                throw new ParseException(e);
            }
            // The stored record must exist. Its uid, cover image and first importing date replace
            // the parsed ones, so the save updates that record.
            DownloadableItemMO stored = service.getIssue(doi);
            JournalMO journal = virtual ? journalDao.getJournalForVirtualIssue(doi) : journalDao.getJournalForIssue(doi);
            imported.setUid(stored.getUid());
            imported.setCoverImageURL(stored.getCoverImageURL());
            imported.setImportingDate(stored.getImportingDate());
            // The imported issue is marked as not new and as locally available, and its TOC date
            // becomes now.
            imported.setNew(false);
            imported.setLocal(true);
            imported.setTocImportingDate(new Date());
            for (SectionMO section : imported.getSections()) {
                for (ArticleMO article : section.getArticles()) {
                    article.setJournal(journal);
                    article.setLocal(true);
                }
            }
            if (virtual) {
                ((VirtualIssueMO) imported).setJournal(journal);
                virtualIssueDao.save((VirtualIssueMO) imported);
            } else {
                ((IssueMO) imported).setJournal(journal);
                issueDao.save((IssueMO) imported);
            }
            return imported;
        } catch (Exception e) {
            // On failure the half-unpacked folder is removed before rethrowing, so no partial
            // issue is left in the cache.
            FileUtils.deleteQuietly(dir);
            throw e;
        } finally {
            // The downloaded zip is deleted in every case, so retrying a failed import needs a new
            // download.
            FileUtils.deleteQuietly(new File(zipPath));
            service.setIssueUpdating(doi, false);
        }
    }

    private static final String ARTICLE_HTML = "article.html";

    /**
     * Base map of every event, holding the issue doi and ISSUE_ZIP as the resource type for both
     * kinds of issue.
     */
    private static Map<String, Object> params(final DownloadableItemMO issue) {
        Map<String, Object> params = new HashMap<>();
        params.put("download_issue", issue.getDOI());
        params.put("RESOURCE_TYPE", ResourceType.ISSUE_ZIP);
        return params;
    }

    private void post(final EventList event, final Map<String, Object> params) {
        notificationCenter.sendNotification(event.getEventName(), params);
    }
}
