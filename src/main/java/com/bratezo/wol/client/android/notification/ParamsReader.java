package com.bratezo.wol.client.android.notification;

import com.bratezo.wol.client.android.domain.DOI;

import java.util.Map;

/**
 * Reads an event's param map. Tolerant: a DOI may have been put as a DOI or a String, and the issue DOI falls back
 * to the virtual issue DOI (virtual-issue TOC events are read with getIssueDoi()).
 */
public class ParamsReader {
    private final Map<String, Object> params;

    public ParamsReader(final Map<String, Object> params) {
        this.params = params;
    }

    public Object getParam(final String key) {
        return params.get(key);
    }

    public String getJournalDoi() {
        Object value = params.get(ParamsBuilder.JOURNAL_DOI);
        return value instanceof DOI ? ((DOI) value).getValue() : getString(ParamsBuilder.JOURNAL_DOI);
    }

    public DOI getIssueDoi() {
        DOI doi = getDoi(ParamsBuilder.ISSUE_DOI);
        return doi != null ? doi : getDoi(ParamsBuilder.VIRTUAL_ISSUE_DOI);
    }

    public DOI getVirtualIssueDoi() {
        DOI doi = getDoi(ParamsBuilder.VIRTUAL_ISSUE_DOI);
        return doi != null ? doi : getDoi(ParamsBuilder.ISSUE_DOI);
    }

    public DOI getArticleDoi() {
        return getDoi(ParamsBuilder.ARTICLE_DOI);
    }

    public String getSpecialSectionId() {
        return getString(ParamsBuilder.SPECIAL_SECTION_ID);
    }

    public String getMode() {
        return getString("mode");
    }

    public String getUid() {
        return getString("uid");
    }

    public boolean succeed() {
        return Boolean.TRUE.equals(params.get("success"));
    }

    /** true unless "need_update" is put as false (GO_TO_SOCIETY_HOME is posted without it). */
    public boolean isNeedUpdate() {
        return !Boolean.FALSE.equals(params.get("need_update"));
    }

    /** The "ERROR" param as an int code: -1 when there is none, 0 when it is not a number. */
    public int getError() {
        Object error = params.get("ERROR");
        return error instanceof Number ? ((Number) error).intValue() : (error == null ? -1 : 0);
    }

    private String getString(final String key) {
        Object value = params.get(key);
        return value != null ? value.toString() : null;
    }

    private DOI getDoi(final String key) {
        Object value = params.get(key);
        return value instanceof DOI ? (DOI) value : (value != null ? new DOI(value.toString()) : null);
    }
}
