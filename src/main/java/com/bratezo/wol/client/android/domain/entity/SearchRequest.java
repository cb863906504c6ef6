/*
 * Immutable holder of search parameters. The constructor stores each argument as given, and the
 * public final fields expose them directly, with no validation or defaults.
 */
package com.bratezo.wol.client.android.domain.entity;

import java.util.List;

/**
 * The parameters of a search, sent with SEARCH_STARTED.
 */
public class SearchRequest {

    public final String term;
    public final boolean isSociety;
    public final String onlineQuery;
    public final List<String> journalDois;
    public final String dateFrom;
    public final String dateTo;

    public SearchRequest(final String term, final boolean isSociety, final String onlineQuery,
                         final List<String> journalDois, final String dateFrom, final String dateTo) {
        this.term = term;
        this.isSociety = isSociety;
        this.onlineQuery = onlineQuery;
        // The list reference is kept exactly as passed, so later changes the caller makes to that
        // list show through this field.
        this.journalDois = journalDois;
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
    }
}
