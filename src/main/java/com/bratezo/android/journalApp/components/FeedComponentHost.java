/*
 * Callbacks a feed component's host supplies: context, activity, and render start and finish
 * signals.
 */
package com.bratezo.android.journalApp.components;

import android.app.Activity;
import android.content.Context;

public interface FeedComponentHost {
    Context getContext();

    Activity getActivity();

    void onRenderStarted();

    void onRenderCompleted();
}
