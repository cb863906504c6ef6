package com.bratezo.android.journalApp.components;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView showing HTML strings with JavaScript on; relative urls resolve against the app's assets. The custom
 * scroll position is the one reported by the page's script (descriptionscroll:// urls).
 */
public class CustomWebView extends WebView {

    private static final String BASE_URL = "file:///android_asset/";

    private long customScrollPosition;

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setAllowFileAccess(true);
    }

    public void loadData(String html) {
        customScrollPosition = 0;
        loadDataWithBaseURL(BASE_URL, html, "text/html", "UTF-8", null);
    }

    public void setCustomScrollPosition(long customScrollPosition) {
        this.customScrollPosition = customScrollPosition;
    }

    public long getCustomScrollPosition() {
        return customScrollPosition;
    }

    public void executeJavaScript(String script) {
        evaluateJavascript(script, null);
    }
}
