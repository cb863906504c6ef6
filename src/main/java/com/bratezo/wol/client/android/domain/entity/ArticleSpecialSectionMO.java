/*
 * Join row linking articles and special sections in a many-to-many relation, stored by ORMLite
 * under a generated uid. uniqueCombo on both foreign columns puts a unique constraint on the pair.
 * Inserting the same article and section twice therefore fails.
 */
package com.bratezo.wol.client.android.domain.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Link between an article and a special section that lists it.
 */
@DatabaseTable(tableName = "article_special_section")
public class ArticleSpecialSectionMO {

    @DatabaseField(generatedId = true, columnName = "uid")
    private Integer uid;

    @DatabaseField(columnName = "article_id", foreign = true, uniqueCombo = true)
    private ArticleMO article;

    @DatabaseField(columnName = "special_section_id", foreign = true, uniqueCombo = true)
    private SpecialSectionMO specialSection;

    ArticleSpecialSectionMO() {
        // for ORMLite
    }

    /**
     * Only the ids of both objects are written to the foreign columns, so each needs its id set
     * before the row is saved.
     */
    public ArticleSpecialSectionMO(final ArticleMO article, final SpecialSectionMO specialSection) {
        this.article = article;
        this.specialSection = specialSection;
    }
}
