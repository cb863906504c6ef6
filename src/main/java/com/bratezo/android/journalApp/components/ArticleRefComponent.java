/*
 * Builds one HTML page from a list of articles, loads it into the CustomWebView and sends taps on
 * its links back into Java. render keeps a copy of the list, and onLinkClicked and openArticle
 * later read that copy: article links carry an index into it, and PDF links carry a uid that is
 * matched against it. Links are only intercepted after onCreateHost has installed the
 * WebViewClient. Subclasses supply openArticles and can add per-article PDF markup or date headers
 * through the two hook methods. The host hears when each render starts and when it completes.
 */
package com.bratezo.android.journalApp.components;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bratezo.android.journalApp.MainApplication;
import com.bratezo.android.journalApp.authorization.Authorizer;
import com.bratezo.android.journalApp.controller.ArticleController;
import com.bratezo.android.journalApp.controller.VideoController;
import com.bratezo.android.journalApp.controller.WebController;
import com.bratezo.android.journalApp.error.ErrorManager;
import com.bratezo.android.journalApp.html.Templates;
import com.bratezo.wol.client.android.data.dao.JournalDao;
import com.bratezo.wol.client.android.data.http.DocumentsDownloader;
import com.bratezo.wol.client.android.data.http.ResourceManager;
import com.bratezo.wol.client.android.data.service.ArticleService;
import com.bratezo.wol.client.android.data.utils.AANHelper;
import com.bratezo.wol.client.android.domain.DOI;
import com.bratezo.wol.client.android.domain.entity.ArticleMO;
import com.bratezo.wol.client.android.journalApp.theme.Theme;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.settings.Settings;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Renders a list of article refs as HTML into a web view: "article://<index>" links open an article,
 * "getpdf://<uid>" links download its PDF, other links open in the browser or the video player.
 */
public abstract class ArticleRefComponent implements SwipeRefreshLayout.OnChildScrollUpCallback {

    /**
     * These fields are filled by the app component's inject call in the constructor.
     */
    @Inject protected AANHelper aanHelper;
    @Inject protected Settings settings;
    @Inject protected Theme theme;
    @Inject protected Authorizer authorizer;
    @Inject protected ArticleController articleController;
    @Inject protected WebController webController;
    @Inject protected VideoController videoController;
    @Inject protected ImageLoader imageLoader;
    @Inject protected ResourceManager resourceManager;
    @Inject protected NotificationCenter notificationCenter;
    @Inject protected ArticleService articleService;
    @Inject protected JournalDao journalDao;
    @Inject protected ErrorManager errorManager;
    @Inject protected DocumentsDownloader mDocumentDownloader;
    /**
     * This is bound by name, so it receives the string the component provides under
     * "InjectCachePath".
     */
    @Inject @Named("InjectCachePath") protected String cachePath;

    protected final ArticleComponentHost componentHost;
    protected final Context context;
    protected final Templates templates;
    protected final CustomWebView webView;
    /**
     * This is an ARGB colour. render drops the alpha byte, so the default 0xFFDDDDDD becomes the
     * CSS background "#DDDDDD".
     */
    protected int stickyHeaderColor = 0xFFDDDDDD;
    /**
     * Holds the list from the last render. It is empty until the first render, and link indexes
     * and uids are resolved against it.
     */
    private List<ArticleMO> articles = new ArrayList<>();

    public ArticleRefComponent(ArticleComponentHost componentHost, CustomWebView webView) {
        this.componentHost = componentHost;
        this.webView = webView;
        context = componentHost.getContext();
        // The context is taken from the host first because the application, and through it the
        // injector, is looked up from that context.
        MainApplication.get(context).getAppComponent().inject(this);
        templates = MainApplication.get(context).getAppComponent().getTemplates();
    }

    /**
     * dois is the list the article viewer can page through, and currentDoi is the one to show
     * first.
     */
    protected abstract void openArticles(List<DOI> dois, DOI currentDoi);

    /**
     * This hook returns markup that is appended inside each article's block, after its authors. By
     * default it adds nothing.
     */
    protected String htmlCodeForPdf(ArticleMO article) {
        return "";
    }

    /**
     * When a subclass returns true, render inserts a date heading each time the publication date
     * changes.
     */
    protected boolean isDivideByDate() {
        return false;
    }

    public void onCreateHost() {
        // Every URL the page tries to load goes to onLinkClicked. Returning true stops the WebView
        // from navigating by itself.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                onLinkClicked(url);
                return true;
            }
        });
    }

    public void onDestroyHost() {
        webView.stopLoading();
    }

    public void onStart() {
    }

    public void onStop() {
    }

    /** Renders are never postponed here: nothing waits. */
    public void executePostponedTasks() {
    }

    /** The date headers are part of the page: nothing to refresh. */
    public void refreshStickyHeaders() {
    }

    /** The page reflows by itself. */
    public void onOrientationChanged() {
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void getArticlePdf(ArticleMO article) {
        mDocumentDownloader.getArticlePdf(article);
    }

    public DocumentsDownloader getDocumentDownloader() {
        return mDocumentDownloader;
    }

    @Override
    public boolean canChildScrollUp(SwipeRefreshLayout parent, @Nullable View child) {
        // Pull-to-refresh may start only when the page is scrolled to the top: a scrollY of 0
        // gives false.
        return webView.getScrollY() > 0;
    }

    protected void openArticle(DOI doi) {
        List<DOI> dois = new ArrayList<>();
        for (ArticleMO article : articles) {
            dois.add(article.getDOI());
        }
        // If the tapped DOI is among the rendered articles, the whole list goes to the viewer so
        // the user can page through it. Otherwise the viewer gets a one-item list.
        openArticles(dois.contains(doi) ? dois : Collections.singletonList(doi), doi);
    }

    protected void render(List<ArticleMO> articles) {
        componentHost.onRenderStarted();
        // The list is copied so that later changes to the caller's list cannot shift the indexes
        // baked into the links.
        this.articles = new ArrayList<>(articles);
        // Locale.US keeps the full month names in English whatever the device language is.
        SimpleDateFormat dateFormat = new SimpleDateFormat("d MMMM yyyy", Locale.US);
        StringBuilder html = new StringBuilder("<html><head><meta name=\"viewport\" content=\"width=device-width\"/>"
                + "</head><body style=\"font-family:sans-serif\">");
        // Remembers the last heading written. Consecutive articles with the same formatted date
        // share one heading, and an article without a date neither adds a heading nor resets this
        // one.
        String header = null;
        for (int i = 0; i < articles.size(); i++) {
            ArticleMO article = articles.get(i);
            if (isDivideByDate() && article.getPublicationDate() != null) {
                String date = dateFormat.format(article.getPublicationDate());
                if (!date.equals(header)) {
                    header = date;
                    html.append(String.format("<h4 style=\"background:#%06X\">%s</h4>", stickyHeaderColor & 0xFFFFFF, date));
                }
            }
            // Each link carries the article's position i, which onLinkClicked later turns back
            // into an entry of the stored list.
            html.append("<div class=\"article\"><a href=\"article://").append(i).append("\">").append(article.getTitle())
                    .append("</a><div class=\"authors\">")
                    .append(article.getSimpleAuthorList() == null ? "" : article.getSimpleAuthorList())
                    .append("</div>").append(htmlCodeForPdf(article)).append("</div>");
        }
        webView.loadData(html.append("</body></html>").toString());
        componentHost.onRenderCompleted();
    }

    private void onLinkClicked(String url) {
        String id = url.substring(url.indexOf("://") + 3).replace("/", "");
        if (url.startsWith("article://")) {
            openArticle(articles.get(Integer.parseInt(id)).getDOI());
        } else if (url.startsWith("getpdf://")) {
            // Every stored article whose uid matches is downloaded, not only the first.
            for (ArticleMO article : articles) {
                if (id.equals(String.valueOf(article.getUid()))) {
                    getArticlePdf(article);
                }
            }
        } else if (url.startsWith("openvideo://")) {
            // Video links go to the video controller whole, scheme included. Any other scheme goes
            // to the web controller.
            videoController.openVideoUrl(url);
        } else {
            webController.openUrlInternal(url);
        }
    }
}
