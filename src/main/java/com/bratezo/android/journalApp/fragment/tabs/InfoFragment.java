/*
 * Shows the About tab as two web views filled from the cached in-app content feed. Each time the
 * tab is shown, showAbout parses the feed from preferences with SimpleParser and renders the app's
 * entry through the template the feed carries. Below it, it renders the journal entry whose DOI
 * matches the current journal. If no feed is cached, it asks ImportManager for one and leaves the
 * views as they are; a SETTINGS_CHANGED event naming the same preference redraws the tab while it
 * is showing. One WebViewClient on both views turns mail links into feedback e-mails and web links
 * into in-app pages.
 */
package com.bratezo.android.journalApp.fragment.tabs;

import android.content.SharedPreferences;
import android.net.MailTo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bratezo.android.journalApp.R;
import com.bratezo.android.journalApp.activity.JournalSummaryFragment;
import com.bratezo.android.journalApp.components.CustomWebView;
import com.bratezo.android.journalApp.controller.WebController;
import com.bratezo.android.journalApp.di.components.JasAppComponent;
import com.bratezo.android.journalApp.html.Templates;
import com.bratezo.android.journalApp.utils.EmailSender;
import com.bratezo.wol.client.android.data.manager.ImportManager;
import com.bratezo.wol.client.android.data.xml.SimpleParser;
import com.bratezo.wol.client.android.domain.DOI;
import com.bratezo.wol.client.android.journalApp.theme.AboutAppInfo;
import com.bratezo.wol.client.android.journalApp.theme.AboutInfo;
import com.bratezo.wol.client.android.journalApp.theme.AboutJournal;
import com.bratezo.wol.client.android.notification.EventList;
import com.bratezo.wol.client.android.notification.NotificationProcessor;
import com.bratezo.wol.client.android.settings.Environment;

import org.apache.commons.io.IOUtils;

import java.nio.charset.StandardCharsets;

import javax.inject.Inject;

/**
 * The About tab: the app's About page and, below it, the current journal's, each through its template, from the in-app
 * content feed (kept in the preference "in_app_content"). Mail links go to EmailSender, web links to WebController.
 */
public class InfoFragment extends BaseTabFragment {

    private static final String TAG = InfoFragment.class.getSimpleName();
    /**
     * Both the preference key that holds the feed and the setting name that settingsProcessor
     * matches in SETTINGS_CHANGED events.
     */
    private static final String IN_APP_CONTENT = "in_app_content";

    @Inject
    protected Environment mEnvironment;
    @Inject
    protected WebController mWebController;
    @Inject
    protected EmailSender mEmailSender;
    @Inject
    protected SharedPreferences preferences;
    @Inject
    protected Templates templates;
    @Inject
    protected ImportManager importManager;

    /**
     * Taken from the component in injectMembersWithoutViews rather than injected.
     */
    private SimpleParser simpleParser;
    private CustomWebView appWebView;
    private CustomWebView journalWebView;

    @Override
    protected void injectMembersWithoutViews(final JasAppComponent appComponent) {
        appComponent.inject(this);
        simpleParser = appComponent.getSimpleParser();
    }

    @Override
    protected String getTabId() {
        return JournalSummaryFragment.INFO;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_info, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        appWebView = findView(R.id.info_app_web_view);
        journalWebView = findView(R.id.info_journal_web_view);
        // Returning true for every URL keeps both web views from loading any link themselves;
        // links that are neither mailto nor http do nothing.
        WebViewClient linkHandler = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                if (url.startsWith(MailTo.MAILTO_SCHEME)) {
                    // MailTo.parse gives the address of the link, which becomes the feedback
                    // recipient.
                    mEmailSender.sendFeedback(MailTo.parse(url).getTo());
                } else if (url.startsWith("http")) {
                    mWebController.openUrlInternal(url);
                }
                return true;
            }
        };
        appWebView.setWebViewClient(linkHandler);
        journalWebView.setWebViewClient(linkHandler);
        // Subscribed only once the views exist, because the processor redraws them; onDestroyView
        // removes it again.
        mNotificationCenter.subscribeToNotification(EventList.SETTINGS_CHANGED.getEventName(), settingsProcessor);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mNotificationCenter.unSubscribeFromNotification(settingsProcessor);
    }

    @Override
    public void onShow() {
        super.onShow();
        showAbout();
    }

    private void showAbout() {
        // A null feed means none is cached yet: the update is requested and nothing is drawn until
        // a settings event naming this preference arrives.
        String feed = preferences.getString(IN_APP_CONTENT, null);
        if (feed == null) {
            importManager.updateInAppContentFeed();
            return;
        }
        AboutAppInfo about;
        // A feed that cannot be parsed is logged and leaves both views as they were.
        try {
            about = simpleParser.parse(IOUtils.toInputStream(feed, StandardCharsets.UTF_8), AboutAppInfo.class);
        } catch (Exception e) {
            Log.e(TAG, "the in-app content cannot be read", e);
            return;
        }
        show(appWebView, about.getApp().getTemplate(), about.getApp());
        // Hidden before the search, so it shows only when an entry matches the current DOI, and
        // stays hidden with no current journal. If two entries share the DOI, each is loaded in
        // turn and the last one stays.
        journalWebView.setVisibility(View.GONE);
        DOI journalDoi = importManager.getCurrentJournalDoi();
        for (AboutJournal journal : about.getAboutJournals().getJournals()) {
            if (journalDoi != null && journalDoi.getValue().equals(journal.getDoi())) {
                show(journalWebView, about.getAboutJournals().getTemplate(), journal);
                journalWebView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void show(final CustomWebView webView, final String template, final AboutInfo info) {
        // The template HTML comes from the feed itself, not from assets; a null field fills its
        // placeholder with an empty string.
        webView.loadData(templates.useTemplate(getActivity(), template)
                .putParam("description", info.getDescription())
                .putParam("side_links", info.getSideLinks())
                .putParam("feedback_email", info.getFeedbackEmail())
                .putParam("copyright", info.getCopyright())
                .proceed());
    }

    private final NotificationProcessor settingsProcessor = params -> {
        // A hidden tab is not redrawn here; onShow redraws it when it is next shown.
        if (IN_APP_CONTENT.equals(params.get("setting_name")) && isShowing()) {
            showAbout();
        }
    };
}
