package com.bratezo.android.journalApp.activity;

import android.content.Context;
import android.content.Intent;

/** The video player page: the browser on the video's url. */
public class VideoBrowserActivity extends WebBrowserActivity {

    /** @param needModifyHtml whether the theme wants the page's HTML adapted for video; not used yet */
    public static Intent getStartingIntent(Context context, String url, boolean needModifyHtml) {
        return new Intent(context, VideoBrowserActivity.class).putExtra("url", url);
    }
}
