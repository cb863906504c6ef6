/*
 * Tests JournalDaoImpl queries on a fresh SQLite database for each test, with rows built from
 * inline feeds by the app's XML parsers. The first test checks that active journals keep their
 * sort order and leave out hidden ones. The second stores one journal's issues, virtual issue,
 * early view and accepted articles and special section, next to a second journal that has none. It
 * then checks the ordered lists, the per-kind counts and the lookups from an issue or special
 * section back to its journal, including the not-found case.
 */
package com.bratezo.wol.client.android.data.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.content.Context;

import com.bratezo.wol.client.android.data.JournalAppDatabase;
import com.bratezo.wol.client.android.exception.ElementNotFoundException;
import com.bratezo.wol.client.android.data.xml.ArticleRefSimpleParserImpl;
import com.bratezo.wol.client.android.data.xml.IssueSimpleParserImpl;
import com.bratezo.wol.client.android.data.xml.JournalSimpleParserImpl;
import com.bratezo.wol.client.android.data.xml.SpecialSectionSimpleParserImpl;
import com.bratezo.wol.client.android.data.xml.VirtualIssueSimpleParserImpl;
import com.bratezo.wol.client.android.domain.DOI;
import com.bratezo.wol.client.android.domain.entity.ArticleMO;
import com.bratezo.wol.client.android.domain.entity.BaseMO;
import com.bratezo.wol.client.android.domain.entity.IssueMO;
import com.bratezo.wol.client.android.domain.entity.JournalMO;
import com.bratezo.wol.client.android.domain.entity.SpecialSectionMO;
import com.bratezo.wol.client.android.domain.entity.VirtualIssueMO;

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
public class JournalDaoImplTest {

    /**
     * This journal owns every row stored in the second test.
     */
    private static final DOI J = new DOI("10.1/j");

    private JournalAppDatabase db;
    private JournalDaoImpl journalDao;

    private static InputStream xml(String text) {
        return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Accepts any BaseMO subtype, so journal, issue and article lists all go through this one
     * helper.
     */
    private static List<String> dois(List<? extends BaseMO> items) {
        List<String> dois = new ArrayList<>();
        for (BaseMO item : items) {
            dois.add(item.getDoi());
        }
        return dois;
    }

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        // Deleting the file first starts each test from an empty database at a fixed path.
        String path = new File(context.getCacheDir(), "db/journalapp.db").getPath();
        context.deleteDatabase(path);
        db = new JournalAppDatabase(context, path, null, null);
        journalDao = new JournalDaoImpl(db);
    }

    @After
    public void tearDown() {
        db.close();
    }

    @Test
    public void activeJournalsKeepFeedOrderWithoutHiddenOnes() throws Exception {
        List<JournalMO> journals = new JournalSimpleParserImpl().parseList(xml("<journalList>"
                + "<journal doi='10.1/b' title='B' acronym='JB'><description>About B</description></journal>"
                + "<journal doi='10.1/h' title='H'/><journal doi='10.1/a' title='A'/></journalList>"));
        // Indexes follow feed order (B gets 0, H gets 1, A gets 2), so an active result of B then
        // A shows the order is not by title.
        int sortIndex = 0;
        for (JournalMO journal : journals) {
            journal.setSortIndex(sortIndex++);
            // Only H is hidden. It is still stored, so countOf is 3 while the active list has 2
            // entries.
            journal.setHidden(journal.getDoi().equals("10.1/h"));
        }
        journalDao.createOrUpdate(journals);

        List<JournalMO> active = journalDao.findAllActive();
        assertEquals(Arrays.asList("10.1/b", "10.1/a"), dois(active));
        // The nested description element becomes the journal description.
        assertEquals("About B", active.get(0).getJournalDescription());
        assertEquals(3, journalDao.countOf());
    }

    @Test
    public void journalSectionsAndHomeCardCountsComeFromTheFeeds() throws Exception {
        JournalMO journal = new JournalSimpleParserImpl().parseJournal(xml("<journal doi='10.1/j' title='J'/>"));
        journalDao.createOrUpdate(journal);
        JournalMO other = new JournalSimpleParserImpl().parseJournal(xml("<journal doi='10.1/o' title='O'/>"));
        // A second, empty journal checks that the counts are scoped by journal DOI.
        journalDao.createOrUpdate(other);

        IssueDaoImpl issueDao = new IssueDaoImpl(db);
        for (IssueMO issue : new IssueSimpleParserImpl().parseList(xml("<issueList doi='10.1/j'>"
                + "<issue doi='10.1/j.2019' coverYear='2019' issuePosition='4' volume='7' issue='4'/>"
                + "<issue doi='10.1/j.2020' coverYear='2020' issuePosition='1' archiveSizeMb='2.5'/>"
                + "</issueList>"))) {
            issue.setJournal(journal);
            // Only the 2020 issue is flagged as new, so getNumOfNewIssues expects 1.
            issue.setNew(issue.getDoi().endsWith("2020"));
            issueDao.saveRef(issue);
        }
        for (VirtualIssueMO virtualIssue : new VirtualIssueSimpleParserImpl().parseList(xml(
                "<vIssueList doi='10.1/j'><vIssue doi='10.1/v1' title='V'/></vIssueList>")).getVirtualIssueList()) {
            virtualIssue.setJournal(journal);
            // Virtual issues, and the special section below, are created through the database's
            // generic DAO for their class.
            db.getDao(VirtualIssueMO.class).create(virtualIssue);
        }
        ArticleRefSimpleParserImpl refParser = new ArticleRefSimpleParserImpl();
        // Early view and accepted articles go into one list and are saved the same way; the
        // journal queries below tell them apart.
        List<ArticleMO> articles = new ArrayList<>(refParser.parseEarlyView(xml("<earlyViewArticleRefs>"
                + "<article doi='10.1/e1' title='E1' publicationDate='2020-01-02'/>"
                + "<article doi='10.1/e2' title='E2' publicationDate='2020-03-04'/></earlyViewArticleRefs>")));
        articles.addAll(refParser.parseAcceptedArticle(xml("<acceptedArticleRefs>"
                + "<article doi='10.1/a1' title='A1' publicationDate='2020-02-02'><abstract>Abs</abstract></article>"
                + "</acceptedArticleRefs>")));
        ArticleDaoImpl articleDao = new ArticleDaoImpl(db);
        for (ArticleMO article : articles) {
            article.setJournal(journal);
            articleDao.save(article);
        }
        SpecialSectionMO specialSection = new SpecialSectionSimpleParserImpl().parseSpecialSection(
                xml("<specialSection id='s1' title='Special'/>"));
        specialSection.setJournal(journal);
        db.getDao(SpecialSectionMO.class).create(specialSection);

        // Issues come back newest first, 2020 before 2019, which is the reverse of their feed
        // order.
        assertEquals(Arrays.asList("10.1/j.2020", "10.1/j.2019"), dois(journalDao.getIssues(J)));
        // Early view articles come back by publication date, latest first, so e2 comes before e1.
        assertEquals(Arrays.asList("10.1/e2", "10.1/e1"), dois(journalDao.getEarlyViewArticles(J)));
        List<ArticleMO> accepted = journalDao.getAcceptedArticles(J);
        assertEquals(Arrays.asList("10.1/a1"), dois(accepted));
        // An accepted article's abstract element is kept as its full-text abstract.
        assertEquals("Abs", accepted.get(0).getFullTextAbstract());
        assertEquals(2, journalDao.getIssuesCount(J));
        assertEquals(1, journalDao.getNumOfNewIssues(J));
        assertEquals(1, journalDao.getVirtualIssuesCount(J));
        // Counts are kept per kind, so the accepted article a1 is not counted with the two early
        // view articles.
        assertEquals(2, journalDao.getEarlyViewArticlesCount(J));
        assertEquals(1, journalDao.getAcceptedArticlesCount(J));
        assertEquals(1, journalDao.getSpecialSectionsCount(J));
        // The other journal has no issues of its own.
        assertEquals(0, journalDao.getIssuesCount(other.getDOI()));
        assertEquals("10.1/j", journalDao.getJournalForIssue(new DOI("10.1/j.2019")).getDoi());
        assertEquals("10.1/j", journalDao.getJournalForSpecialSection("s1").getDoi());
        // An unknown special section id throws ElementNotFoundException instead of returning null.
        assertThrows(ElementNotFoundException.class, () -> journalDao.getJournalForSpecialSection("s2"));
    }
}
