/*
 * Keeps the link rows that tie articles to special sections, reading both tables through DAOs
 * taken from the helper; getDao errors escape the constructor. Linking counts the existing rows
 * for the pair first, so repeated calls store one link. Reading a section's articles uses its link
 * rows as an IN subquery, and deleting removes every link for one article or for one section.
 * Failures are logged and give an empty list or no change.
 */
package com.bratezo.wol.client.android.data.dao;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.bratezo.wol.client.android.domain.entity.ArticleMO;
import com.bratezo.wol.client.android.domain.entity.ArticleSpecialSectionMO;
import com.bratezo.wol.client.android.domain.entity.SpecialSectionMO;
import com.bratezo.wol.client.android.log.Logger;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ArticleSpecialSectionDaoImpl implements ArticleSpecialSectionDao {
    private static final String TAG = ArticleSpecialSectionDaoImpl.class.getSimpleName();

    private static final String ARTICLE_ID = "article_id";
    private static final String SPECIAL_SECTION_ID = "special_section_id";

    private final Dao<ArticleSpecialSectionMO, Integer> linkDao;
    private final Dao<ArticleMO, Integer> articleDao;

    public ArticleSpecialSectionDaoImpl(final OrmLiteSqliteOpenHelper helper) throws SQLException {
        linkDao = helper.getDao(ArticleSpecialSectionMO.class);
        articleDao = helper.getDao(ArticleMO.class);
    }

    @Override
    public void link(final ArticleMO article, final SpecialSectionMO specialSection) {
        try {
            // Linking the same article and section twice finds count 1 on the second call and
            // creates nothing.
            final long count = linkDao.queryBuilder().where()
                    .eq(ARTICLE_ID, article.getUid())
                    .and().eq(SPECIAL_SECTION_ID, specialSection.getUid())
                    .countOf();
            if (count == 0) {
                linkDao.create(new ArticleSpecialSectionMO(article, specialSection));
            }
        } catch (SQLException e) {
            Logger.s(TAG, "link() failed for article.doi=" + article.getDOI(), e);
        }
    }

    @Override
    public List<ArticleMO> getArticles(final String specialSectionId) {
        try {
            final QueryBuilder<ArticleSpecialSectionMO, Integer> linkQb = linkDao.queryBuilder();
            // Only article_id is selected so the subquery fits the IN on uid. Results follow the
            // articles' own sort_index, not the order the links were made, and duplicate links
            // would not repeat an article.
            linkQb.selectColumns(ARTICLE_ID).where().eq(SPECIAL_SECTION_ID, specialSectionId);
            return articleDao.queryBuilder().orderBy("sort_index", true).where().in("uid", linkQb).query();
        } catch (SQLException e) {
            Logger.s(TAG, "getArticles() failed for specialSection.uid=" + specialSectionId, e);
            return new ArrayList<>();
        }
    }

    @Override
    public void deleteForArticle(final ArticleMO article) {
        delete(ARTICLE_ID, article.getUid());
    }

    @Override
    public void deleteForSpecialSection(final SpecialSectionMO specialSection) {
        delete(SPECIAL_SECTION_ID, specialSection.getUid());
    }

    /**
     * Shared by both deletes: the column picks which side of the link is matched, and the where on
     * the DeleteBuilder limits the delete to those rows.
     */
    private void delete(final String column, final Object id) {
        try {
            final DeleteBuilder<ArticleSpecialSectionMO, Integer> delete = linkDao.deleteBuilder();
            delete.where().eq(column, id);
            delete.delete();
        } catch (SQLException e) {
            Logger.s(TAG, "delete() failed for " + column + "=" + id, e);
        }
    }
}
