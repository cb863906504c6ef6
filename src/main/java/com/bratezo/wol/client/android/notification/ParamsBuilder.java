/*
 * Collects the key/value pairs of one notification into a HashMap. Each with-method stores its
 * value under a fixed key and returns the same builder, so calls chain. The keys are
 * package-private so the reader class in this package uses identical strings.
 */
package com.bratezo.wol.client.android.notification;

import com.bratezo.wol.client.android.domain.DOI;
import com.bratezo.wol.client.android.domain.entity.VirtualIssueMO;

import java.util.HashMap;
import java.util.Map;

/** Fluent builder of an event's param map; the keys are those ParamsReader reads. */
public class ParamsBuilder {
    static final String JOURNAL_DOI = "journal_doi";
    static final String ISSUE_DOI = "issue_doi";
    static final String VIRTUAL_ISSUE_DOI = "virtual_issue_doi";
    static final String ARTICLE_DOI = "article_doi";
    static final String SPECIAL_SECTION_ID = "special_section_id";
    static final String DOI_KEY = "doi";
    static final String ISSUE_MO = "issue_mo";
    static final String JOURNAL_HIDDEN_STATUS = "journal_hidden_status";

    private final Map<String, Object> params = new HashMap<>();

    /**
     * A repeated key overwrites the earlier value. Values are stored as passed, null included.
     */
    public ParamsBuilder withParam(final String key, final Object value) {
        params.put(key, value);
        return this;
    }

    public ParamsBuilder withJournalDoi(final String journalDoi) {
        return withParam(JOURNAL_DOI, journalDoi);
    }

    public ParamsBuilder withIssueDoi(final DOI issueDoi) {
        return withParam(ISSUE_DOI, issueDoi);
    }

    public ParamsBuilder withVirtualIssueDoi(final DOI virtualIssueDoi) {
        return withParam(VIRTUAL_ISSUE_DOI, virtualIssueDoi);
    }

    public ParamsBuilder withArticleDoi(final DOI articleDoi) {
        return withParam(ARTICLE_DOI, articleDoi);
    }

    public ParamsBuilder withSpecialSectionId(final String specialSectionId) {
        return withParam(SPECIAL_SECTION_ID, specialSectionId);
    }

    public ParamsBuilder withDoi(final DOI doi) {
        return withParam(DOI_KEY, doi);
    }

    public ParamsBuilder withVirtualIssue(final VirtualIssueMO virtualIssue) {
        // The virtual issue object is stored under the ISSUE_MO key.
        return withParam(ISSUE_MO, virtualIssue);
    }

    /**
     * Autoboxed to Boolean, so readers must compare against Boolean values.
     */
    public ParamsBuilder withJournalHiddenStatus(final boolean hidden) {
        return withParam(JOURNAL_HIDDEN_STATUS, hidden);
    }

    /**
     * Hands back the builder's own map, so with-calls made after get still change it.
     */
    public Map<String, Object> get() {
        return params;
    }
}
