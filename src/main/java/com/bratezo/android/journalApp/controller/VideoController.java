package com.bratezo.android.journalApp.controller;

import android.content.Context;
import android.content.Intent;

import com.bratezo.android.journalApp.activity.VideoBrowserActivity;
import com.bratezo.wol.client.android.journalApp.theme.Theme;

public class VideoController {

    protected final Context context;
    protected final Theme theme;

    public VideoController(Context context, Theme theme) {
        this.context = context;
        this.theme = theme;
    }

    /**
     * Starts the video browser activity. Opens Video Player for the provided url.
     *
     * @param url video url; an "openvideo://" scheme is replaced with "http://"
     */
    public void openVideoUrl(String url) {
        url = url.startsWith("openvideo://") ? url.replace("openvideo://", "http://") : url;
        final boolean needModifyHtml = theme.needModifyHtmlForVideo();
        final Intent intent = VideoBrowserActivity.getStartingIntent(context, url, needModifyHtml);
        // Needed because context may not be an Activity. Starting an activity from another context
        // without this flag fails.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
