/*
 * Stores special sections through an ORMLite DAO built in the constructor and links their articles
 * through articleSpecialSectionDao. Section lists and counts come from JournalDao for the journal
 * that ImportManager reports as current. create rewrites a section's article links in list order,
 * and getSpecialSectionById attaches them again on read. createOrUpdate saves list-feed entries
 * while keeping the stored toc_importing_date, and getOpenedSpecialSectionsCount counts sections
 * where that date is set. Downloading content is handed to ImportManager.
 */
package com.bratezo.wol.client.android.data.service;

import com.bratezo.wol.client.android.data.dao.ArticleDao;
import com.bratezo.wol.client.android.data.dao.ArticleSpecialSectionDao;
import com.bratezo.wol.client.android.data.dao.JournalDao;
import com.bratezo.wol.client.android.data.dao.filter.FilterFactory;
import com.bratezo.wol.client.android.data.manager.ImportManager;
import com.bratezo.wol.client.android.data.provider.DaoProvider;
import com.bratezo.wol.client.android.domain.DOI;
import com.bratezo.wol.client.android.domain.entity.ArticleMO;
import com.bratezo.wol.client.android.domain.entity.SpecialSectionMO;
import com.bratezo.wol.client.android.exception.ElementNotFoundException;
import com.bratezo.wol.client.android.log.Logger;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

/**
 * Special sections of the journals; their articles are linked through ArticleSpecialSectionDao.
 */
public class SpecialSectionServiceImpl implements SpecialSectionService {
    private static final String TAG = SpecialSectionServiceImpl.class.getSimpleName();

    @Inject
    protected ArticleDao articleDao;
    @Inject
    protected JournalDao journalDao;
    @Inject
    protected ArticleService articleService;
    @Inject
    protected ArticleSpecialSectionDao articleSpecialSectionDao;
    @Inject
    protected ImportManager importManager;
    @Inject
    protected FilterFactory filterFactory;

    /**
     * Keyed by the section's uid string.
     */
    private final Dao<SpecialSectionMO, String> specialSectionDao;

    public SpecialSectionServiceImpl(final OrmLiteSqliteOpenHelper helper) {
        specialSectionDao = new DaoProvider<>(helper, SpecialSectionMO.class, String.class).get();
    }

    public void inject(ArticleDao articleDao, JournalDao journalDao, ArticleService articleService,
                       ArticleSpecialSectionDao articleSpecialSectionDao, ImportManager importManager,
                       FilterFactory filterFactory) {
        this.articleDao = articleDao;
        this.journalDao = journalDao;
        this.articleService = articleService;
        this.articleSpecialSectionDao = articleSpecialSectionDao;
        this.importManager = importManager;
        this.filterFactory = filterFactory;
    }

    @Override
    public void downloadSpecialSectionContent(final String code) {
        // Only starts the import. Nothing is returned or stored here.
        importManager.updateSpecialSection(code);
    }

    /** The current journal's special sections. */
    @Override
    public List<SpecialSectionMO> getSpecialSections() {
        // With no current journal, or on ElementNotFoundException, the result is an empty list.
        DOI journalDoi = importManager.getCurrentJournalDoi();
        if (journalDoi != null) {
            try {
                return journalDao.getSpecialSections(journalDoi);
            } catch (ElementNotFoundException e) {
                Logger.s(TAG, e.getMessage(), e);
            }
        }
        return new ArrayList<>();
    }

    /** @return the special section with its stored articles, or null. */
    @Override
    public SpecialSectionMO getSpecialSectionById(final String id) {
        try {
            // An unknown id gives null, and no article lookup is made.
            SpecialSectionMO specialSection = specialSectionDao.queryForId(id);
            if (specialSection != null) {
                specialSection.setArticles(articleSpecialSectionDao.getArticles(id));
            }
            return specialSection;
        } catch (SQLException e) {
            Logger.s(TAG, e.getMessage(), e);
            return null;
        }
    }

    /** Stores the section with the article refs it holds (their stored state already copied onto them). */
    @Override
    public void create(final SpecialSectionMO specialSection) {
        try {
            specialSectionDao.createOrUpdate(specialSection);
        } catch (SQLException e) {
            Logger.s(TAG, "create() failed for specialSection.uid=" + specialSection.getUid(), e);
            // Returning here leaves the section's existing article links as they were.
            return;
        }
        // Old links are dropped first, so the links end up matching exactly the given article
        // list.
        articleSpecialSectionDao.deleteForSpecialSection(specialSection);
        int index = 0;
        for (ArticleMO article : specialSection.getArticles()) {
            // an article of a TOC keeps its TOC order
            if (article.getSection() == null) {
                article.setSortIndex(index);
            }
            // The index advances for every article, so positions follow the list. For [A in a TOC,
            // B, C], B gets 1 and C gets 2, while A keeps its own index.
            index++;
            // Each article is saved before it is linked to the section.
            articleDao.save(article);
            articleSpecialSectionDao.link(article, specialSection);
        }
    }

    @Override
    public void delete(final SpecialSectionMO specialSection) {
        // Links are removed before the section row. If deleting the section fails, the links are
        // already gone.
        articleSpecialSectionDao.deleteForSpecialSection(specialSection);
        try {
            specialSectionDao.delete(specialSection);
        } catch (SQLException e) {
            Logger.s(TAG, "delete() failed for specialSection.uid=" + specialSection.getUid(), e);
        }
    }

    /** Stores the sections of a list feed, keeping when each was last opened. */
    @Override
    public void createOrUpdate(final Collection<SpecialSectionMO> specialSections) {
        for (SpecialSectionMO specialSection : specialSections) {
            try {
                SpecialSectionMO stored = specialSectionDao.queryForId(specialSection.getUid());
                if (stored != null) {
                    // The incoming date is replaced by the stored one, so a list refresh does not
                    // reset it. A new section keeps the date it arrived with.
                    specialSection.setTocImportingDate(stored.getTocImportingDate());
                }
                specialSectionDao.createOrUpdate(specialSection);
            } catch (SQLException e) {
                // Only logged, so the other sections are still saved.
                Logger.s(TAG, "createOrUpdate() failed for specialSection.uid=" + specialSection.getUid(), e);
            }
        }
    }

    @Override
    public long count() {
        return journalDao.getSpecialSectionsCount(importManager.getCurrentJournalDoi());
    }

    @Override
    public boolean hasSpecialSections() {
        // Uses count(), so it depends on the current journal in the same way.
        return count() > 0;
    }

    @Override
    public long getOpenedSpecialSectionsCount() {
        try {
            // Counts sections whose toc_importing_date is set, through the FilterFactory request.
            // Any failure gives 0.
            return specialSectionDao.countOf(filterFactory.getFor(SpecialSectionMO.class).where()
                    .isNotNull("toc_importing_date").countOf().getOrmSpecificRequest());
        } catch (SQLException | ElementNotFoundException e) {
            Logger.s(TAG, e.getMessage(), e);
            return 0;
        }
    }
}
