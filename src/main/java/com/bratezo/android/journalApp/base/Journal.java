package com.bratezo.android.journalApp.base;

/**
 * A journal's section host (JournalSummaryFragment).
 */
public interface Journal {
}
