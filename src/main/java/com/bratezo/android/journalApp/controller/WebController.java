/*
 * Starts the in-app browser activity for a URL from whatever context it was given. An AANHelper
 * can be supplied by field injection or by inject().
 */
package com.bratezo.android.journalApp.controller;

import android.content.Context;
import android.content.Intent;

import com.bratezo.android.journalApp.activity.WebBrowserActivity;
import com.bratezo.wol.client.android.data.utils.AANHelper;

import javax.inject.Inject;

/** Opens links in the in-app browser. */
public class WebController {

    private final Context context;
    @Inject
    protected AANHelper aanHelper;

    public WebController(Context context) {
        this.context = context;
    }

    public void inject(AANHelper aanHelper) {
        this.aanHelper = aanHelper;
    }

    /** Starts WebBrowserActivity with the url in the extra "url". */
    public void openUrlInternal(String url) {
        Intent intent = new Intent(context, WebBrowserActivity.class);
        intent.putExtra("url", url);
        // NEW_TASK lets the activity start from a context that is not an Activity, such as the
        // application context; without it, such a start throws AndroidRuntimeException.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
