/*
 * Sets up a SwipeRefreshLayout with a refresh listener, an optional scroll-up callback and four
 * app colors that the progress spinner cycles through. The same layout is returned for chaining.
 */
package com.bratezo.android.journalApp.utils;

import android.support.v4.widget.SwipeRefreshLayout;

import com.bratezo.android.journalApp.R;

public final class SwipeRefreshLayoutUtils {

    private SwipeRefreshLayoutUtils() {

    }

    /**
     * method inits swipe refresh layout.
     */
    public static SwipeRefreshLayout initSwipeRefreshLayout(SwipeRefreshLayout swipeLayout,
                                                            SwipeRefreshLayout.OnRefreshListener onRefreshListener) {
        // Passes null, so no scroll-up callback is installed.
        return initSwipeRefreshLayout(swipeLayout, onRefreshListener, null);
    }

    /**
     * method inits swipe refresh layout.
     */
    public static SwipeRefreshLayout initSwipeRefreshLayout(SwipeRefreshLayout swipeLayout,
                                                            SwipeRefreshLayout.OnRefreshListener onRefreshListener,
                                                            SwipeRefreshLayout.OnChildScrollUpCallback onChildScrollUpCallback) {
        swipeLayout.setOnRefreshListener(onRefreshListener);

        // With null, the layout keeps whatever scroll-up callback it already had.
        if (onChildScrollUpCallback != null) {
            swipeLayout.setOnChildScrollUpCallback(onChildScrollUpCallback);
        }
        // adds circle of colors
        swipeLayout.setColorSchemeResources(
                R.color.green_swipe,
                R.color.red_swipe,
                R.color.blue_swipe,
                R.color.orange_swipe);
        // This is the same instance that was passed in, now configured.
        return swipeLayout;
    }
}
