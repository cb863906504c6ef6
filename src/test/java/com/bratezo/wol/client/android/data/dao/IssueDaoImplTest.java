/*
 * Tests IssueDaoImpl together with ArticleDaoImpl and ArticleServiceImpl on a real SQLite database
 * file that is deleted before each test. setUp stores one journal and saves the issue as a
 * reference from an issue list. It then parses a full TOC and saves it over that same row, copying
 * the stored uid and journal and giving each article the journal. The tests read sections and
 * articles in feed order, counts and saved articles, and check that truncated TOC XML fails to
 * parse.
 */
package com.bratezo.wol.client.android.data.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;

import com.bratezo.wol.client.android.data.JournalAppDatabase;
import com.bratezo.wol.client.android.data.service.ArticleServiceImpl;
import com.bratezo.wol.client.android.data.xml.IssueSimpleParserImpl;
import com.bratezo.wol.client.android.data.xml.JournalSimpleParserImpl;
import com.bratezo.wol.client.android.domain.DOI;
import com.bratezo.wol.client.android.domain.entity.ArticleMO;
import com.bratezo.wol.client.android.domain.entity.IssueMO;
import com.bratezo.wol.client.android.domain.entity.JournalMO;
import com.bratezo.wol.client.android.domain.entity.SectionMO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A plain Application: the DAOs need no app graph. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IssueDaoImplTest {

    /**
     * This is the single issue used throughout; its DOI matches the issue element in TOC and the
     * issue list in setUp.
     */
    private static final DOI ISSUE = new DOI("10.1/j.7.4");
    /**
     * Two sections with three articles in all. r1 is restricted and has an author list, which
     * checks that those fields survive storage.
     */
    private static final String TOC = "<issue doi='10.1/j.7.4' title='Vol 7 Issue 4' coverYear='2019'><toc>"
            + "<section name='Editorial'><article doi='10.1/ed' title='Welcome'/></section>"
            + "<section name='Research'><article doi='10.1/r1' title='First' restricted='true'>"
            + "<authors>A. Author</authors></article><article doi='10.1/r2' title='Second'/></section>"
            + "</toc></issue>";

    private JournalAppDatabase db;
    private IssueDaoImpl issueDao;
    private ArticleDaoImpl articleDao;
    private ArticleServiceImpl articleService;

    private static InputStream xml(String text) {
        return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
    }

    private static List<String> dois(List<ArticleMO> articles) {
        List<String> dois = new ArrayList<>();
        for (ArticleMO article : articles) {
            dois.add(article.getDoi());
        }
        return dois;
    }

    /** The issue list stores the issue first; its TOC then updates the stored row (as the TOC listener does). */
    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Every test uses the same path, so the file is deleted first to give each test an empty
        // database.
        String path = new File(context.getCacheDir(), "db/journalapp.db").getPath();
        context.deleteDatabase(path);
        db = new JournalAppDatabase(context, path, null, null);
        issueDao = new IssueDaoImpl(db);
        articleDao = new ArticleDaoImpl(db);
        // The article DAO gets its special-section DAO injected before any use.
        articleDao.inject(new ArticleSpecialSectionDaoImpl(db));
        // Only the article DAO, the issue DAO and the context are passed to the service; every
        // other collaborator is null.
        articleService = new ArticleServiceImpl(null, db);
        articleService.inject(null, null, articleDao, issueDao, null, null, null, null, null, null, null, null, null,
                context);
        // The issue DAO and the article service refer to each other, so they are joined once both
        // exist.
        issueDao.inject(articleService);

        JournalMO journal = new JournalSimpleParserImpl().parseJournal(xml("<journal doi='10.1/j' title='J'/>"));
        new JournalDaoImpl(db).createOrUpdate(journal);
        for (IssueMO ref : new IssueSimpleParserImpl().parseList(
                xml("<issueList doi='10.1/j'><issue doi='10.1/j.7.4' title='Vol 7 Issue 4'/></issueList>"))) {
            ref.setJournal(journal);
            // saveRef stores the issue's list entry, and the TOC save below reuses the uid it
            // receives.
            issueDao.saveRef(ref);
        }

        IssueMO issue = new IssueSimpleParserImpl().parseIssue(xml(TOC));
        IssueMO stored = issueDao.findOne(ISSUE);
        // Copying the stored uid lets save write over the existing row instead of adding a second
        // issue; countOf() == 1 checks this.
        issue.setUid(stored.getUid());
        issue.setJournal(stored.getJournal());
        for (SectionMO section : issue.getSections()) {
            for (ArticleMO article : section.getArticles()) {
                // Each article is given the stored journal before the issue is saved.
                article.setJournal(journal);
            }
        }
        issueDao.save(issue);
    }

    @After
    public void tearDown() {
        db.close();
    }

    @Test
    public void issueTocGivesSectionsWithTheirArticlesInFeedOrder() throws Exception {
        // Sections keep their XML order, with Editorial at 0 and Research at 1.
        List<SectionMO> sections = issueDao.getSectionsForTOC(ISSUE);
        assertEquals(2, sections.size());
        assertEquals("Research", sections.get(1).getName());
        List<ArticleMO> research = articleDao.getArticlesForSection(sections.get(1));
        assertEquals(Arrays.asList("10.1/r1", "10.1/r2"), dois(research));
        assertTrue(research.get(0).isRestricted());
        assertEquals("A. Author", research.get(0).getSimpleAuthorList());
        // The issue-wide list runs across sections in feed order: the editorial article, then r1,
        // then r2.
        assertEquals(Arrays.asList("10.1/ed", "10.1/r1", "10.1/r2"), dois(articleDao.getArticlesForIssueTOC(ISSUE)));
        assertEquals(1, issueDao.countOf());
        assertEquals("10.1/j", issueDao.getJournal(ISSUE).getDoi());
    }

    @Test
    public void savedArticlesAreListedAndCountedForTheirIssue() throws Exception {
        // The article is read back through the service, then marked as a favourite and saved.
        ArticleMO article = articleService.getArticle(new DOI("10.1/r2"));
        article.setFavorite(true);
        articleDao.save(article);
        // The favourite count is recomputed after the save, so getNumOfSavedArticles reads 1.
        issueDao.updateIssueFavoriteArticlesCount(issueDao.findOne(ISSUE));

        // Only r2 is saved, so it is the only article listed.
        assertEquals(Arrays.asList("10.1/r2"), dois(articleService.getSavedAndDownloadedArticles()));
        assertEquals(1, issueDao.getNumOfSavedArticles(ISSUE));
    }

    @Test
    public void malformedTocIsAParseError() {
        try {
            // The first 60 characters end inside the issue's start tag, so the parser must throw;
            // fail() is reached only if it does not.
            new IssueSimpleParserImpl().parseIssue(xml(TOC.substring(0, 60)));
            fail();
        } catch (Exception expected) {
            // the TOC listener wraps it in wol.error.ParseException
        }
    }
}
