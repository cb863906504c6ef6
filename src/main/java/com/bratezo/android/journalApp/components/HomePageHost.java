/*
 * Exposes a Context and an Activity and receives notices about web view page loads, missing
 * content and invalid feed content.
 */
package com.bratezo.android.journalApp.components;

import android.app.Activity;
import android.content.Context;

public interface HomePageHost {

    Context getContext();
    Activity getActivity();

    void onWebViewStartedPageLoad();
    void onWebViewFinishedPageLoad();

    void showNoContentAvailableMessage();
    void showInvalidContentForFeed(String feedID);
}
