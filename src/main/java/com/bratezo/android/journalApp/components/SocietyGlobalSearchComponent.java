package com.bratezo.android.journalApp.components;

import com.bratezo.android.journalApp.MainApplication;
import com.bratezo.android.journalApp.controller.WebController;
import com.bratezo.wol.client.android.data.service.HomePageService;
import com.bratezo.wol.client.android.data.utils.AANHelper;
import com.bratezo.wol.client.android.journalApp.theme.Theme;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.settings.Settings;

import javax.inject.Inject;

/** The society news search of SearchResultFragment. Not written yet: a search finds nothing. */
public class SocietyGlobalSearchComponent {

    public interface SocietyGlobalSearchComponentListener {
        void onSortStarted();

        void onSortCompleted();

        void onSearchStarted();

        void onSearchCompleted(boolean hasMatch);
    }

    @Inject protected Theme theme;
    @Inject protected Settings mSettings;
    @Inject protected Settings settings;
    @Inject protected HomePageService mHomePageService;
    @Inject protected WebController webController;
    @Inject protected NotificationCenter notificationCenter;
    @Inject protected AANHelper aanHelper;

    private final SocietyGlobalSearchComponentListener listener;
    private final CustomWebView webView;

    public <H extends ArticleComponentHost & SocietyGlobalSearchComponentListener> SocietyGlobalSearchComponent(H host,
            CustomWebView webView) {
        listener = host;
        this.webView = webView;
        MainApplication.get(host.getContext()).getAppComponent().inject(this);
    }

    public void init() {
        webView.loadData("");
    }

    /** The search runs on the caller's thread: nothing to cancel. */
    public void onSearchCancel() {
    }

    public void scrollToTop() {
        webView.scrollTo(0, 0);
    }

    public void onSearch(String term, int mode, boolean asc) {
        listener.onSearchStarted();
        webView.loadData("");
        listener.onSearchCompleted(false);
        listener.onSortCompleted();
    }

    public void onSort(int mode, boolean asc) {
        listener.onSortStarted();
        listener.onSortCompleted();
    }
}
