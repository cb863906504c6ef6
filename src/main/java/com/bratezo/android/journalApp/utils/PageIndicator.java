package com.bratezo.android.journalApp.utils;

import android.support.v4.view.ViewPager;

/**
 * A PageIndicator is responsible to show an visual indicator on the total views
 * number and the current visible view.
 *
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {
    /**
     * Bind the indicator to a ViewPager.
     */
    void setViewPager(ViewPager view);

    /**
     * Call when the number of pages changes so the indicator can refresh.
     */
    void notifyDataSetChanged();

    /*
    * Set a page change listener which will receive forwarded events.
    */
    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

}
