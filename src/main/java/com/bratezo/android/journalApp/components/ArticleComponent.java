/*
 * Decides what one article's web view shows each time render runs. When an unpacked folder exists
 * it shows the full text; otherwise it shows the stored abstract with a note chosen from
 * restriction, an earlier error, loading or offline. Requests to the import manager for the status
 * or the article are sent at most once, guarded by two flags that only a successful sign-in
 * resets. onStart subscribes to article, error, sign-in and settings events and then renders;
 * onStop unsubscribes, so the host must pair the two calls. Links in the page come back through
 * onLinkClicked, sorted by custom schemes.
 */
package com.bratezo.android.journalApp.components;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bratezo.android.journalApp.MainApplication;
import com.bratezo.android.journalApp.R;
import com.bratezo.android.journalApp.authorization.Authorizer;
import com.bratezo.android.journalApp.controller.ConnectionController;
import com.bratezo.android.journalApp.di.components.JasAppComponent;
import com.bratezo.android.journalApp.utils.FiguresHandler;
import com.bratezo.wol.client.android.data.manager.ImportManager;
import com.bratezo.wol.client.android.data.manager.notification.IssueLoadNotificationProcessor;
import com.bratezo.wol.client.android.data.service.ArticleService;
import com.bratezo.wol.client.android.data.xml.ArticleSimpleParser;
import com.bratezo.wol.client.android.domain.DOI;
import com.bratezo.wol.client.android.domain.entity.ArticleMO;
import com.bratezo.wol.client.android.domain.entity.FigureMO;
import com.bratezo.wol.client.android.error.AccessForbiddenException;
import com.bratezo.wol.client.android.journalApp.theme.Theme;
import com.bratezo.wol.client.android.log.Logger;
import com.bratezo.wol.client.android.notification.EventList;
import com.bratezo.wol.client.android.notification.NotificationCenter;
import com.bratezo.wol.client.android.notification.NotificationProcessor;
import com.bratezo.wol.client.android.notification.ParamsReader;
import com.bratezo.wol.client.android.settings.Settings;

import org.apache.commons.io.FileUtils;
import org.jsoup.Jsoup;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

/**
 * Renders one article into a web view: the full text of its unpacked zip (its own or its downloaded issue's), which
 * it downloads when it can; else the abstract with the reason, and for a restricted article the Get Access request.
 */
public class ArticleComponent {
    private static final String TAG = ArticleComponent.class.getSimpleName();

    @Inject protected Authorizer mAuthorizer;
    @Inject protected ConnectionController mConnectionController;
    @Inject protected Settings mSettings;
    @Inject protected Theme mTheme;
    @Inject protected ArticleService articleService;
    @Inject protected NotificationCenter mNotificationCenter;

    private ArticleComponentHost host;
    private final CustomWebView webView;
    private final DOI doi;
    private final ImportManager importManager;
    private final IssueLoadNotificationProcessor articleFiles;
    private final ArticleSimpleParser articleParser;
    /**
     * Optional; without it, figure anchors fall back to the web view's own in-page scrolling.
     */
    private FiguresHandler figuresHandler;
    private Runnable authorsListener;
    /**
     * Replaced on each render, first by the stored record and then by the parsed info.xml when the
     * full text is shown.
     */
    private ArticleMO article;
    private File articleDir;
    /**
     * Empty until a full text is rendered; a later abstract-only render keeps the last parsed
     * list.
     */
    private List<String> references = new ArrayList<>();
    /**
     * Set by a load error and shown in place of the loading or offline note until a sign-in clears
     * it.
     */
    private String message;
    /**
     * Each flag is set once its request is sent, so repeated renders do not send it again.
     */
    private boolean statusRequested;
    private boolean loadRequested;

    public ArticleComponent(ArticleComponentHost host, CustomWebView webView, DOI doi) {
        this.host = host;
        this.webView = webView;
        this.doi = doi;
        // The annotated services are filled by inject; the three helpers below come from getters
        // on the same component.
        JasAppComponent appComponent = MainApplication.get(host.getContext()).getAppComponent();
        appComponent.inject(this);
        importManager = appComponent.getImportManager();
        articleFiles = appComponent.getIssueLoadNotificationProcessor();
        articleParser = appComponent.getArticleSimpleParser();
        // Every navigation in the page goes through onLinkClicked, whose return value decides
        // whether the web view follows the link itself.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return onLinkClicked(url);
            }
        });
    }

    public void setFiguresHandler(FiguresHandler figuresHandler) {
        this.figuresHandler = figuresHandler;
    }

    /** Called when the authors line is tapped. */
    public void setAuthorsListener(Runnable authorsListener) {
        this.authorsListener = authorsListener;
    }

    /** @return the stored article; with its figures and supporting information once its full text is here */
    public ArticleMO getArticle() {
        return article;
    }

    /** @return the unpacked folder of the full text shown (figure paths are relative to it), or null */
    public File getArticleDir() {
        return articleDir;
    }

    /** @return the texts of the full text's references */
    public List<String> getReferences() {
        return references;
    }

    /**
     * Subscribes before rendering, so an update caused by this render's requests triggers a new
     * render.
     */
    public void onStart() {
        mNotificationCenter.subscribeToNotification(EventList.REFERENCE_ARTICLE_UPDATED.getEventName(), articleProcessor);
        mNotificationCenter.subscribeToNotification(EventList.REFERENCE_ARTICLE_ERROR.getEventName(), articleErrorProcessor);
        mNotificationCenter.subscribeToNotification(EventList.AUTH_SUCCESS.getEventName(), authSuccessProcessor);
        mNotificationCenter.subscribeToNotification(EventList.SETTINGS_CHANGED.getEventName(), settingsProcessor);
        render();
    }

    public void onStop() {
        mNotificationCenter.unSubscribeFromNotification(articleProcessor);
        mNotificationCenter.unSubscribeFromNotification(articleErrorProcessor);
        mNotificationCenter.unSubscribeFromNotification(authSuccessProcessor);
        mNotificationCenter.unSubscribeFromNotification(settingsProcessor);
    }

    /**
     * The branches run in priority order: a found folder wins even for a restricted article, and a
     * stored error message wins over starting a new load. onRenderStarted and onRenderCompleted
     * bracket every path.
     */
    private void render() {
        host.onRenderStarted();
        // May be null; every renderAbstract call below comes only after article has been found
        // non-null.
        article = articleService.getArticleQuietly(doi);
        articleDir = articleFiles.findArticleDir(doi);
        if (articleDir != null) {
            renderFullText(articleDir);
        } else if (article == null) {
            // With no stored record, only the not-found text appears, with no title, and saveLink
            // adds no save link.
            load(host.getContext().getString(R.string.article_not_found), "");
        } else if (article.isRestricted()) {
            // asks once whether a sign-in made since has opened it
            if (!statusRequested && mConnectionController.isOnline()) {
                statusRequested = true;
                importManager.updateRestrictedStatus(doi);
            }
            renderAbstract(host.getContext().getString(R.string.article_restricted)
                    + "<p><a href=\"getaccess://\">" + host.getContext().getString(R.string.get_access) + "</a></p>");
        } else if (message != null) {
            renderAbstract(message);
        } else if (mConnectionController.isOnline()) {
            // Shows the loading note on every render but asks for the article once. The answer
            // arrives as REFERENCE_ARTICLE_UPDATED or REFERENCE_ARTICLE_ERROR, and both render
            // again.
            if (!loadRequested) {
                loadRequested = true;
                importManager.loadArticle(doi);
            }
            renderAbstract(host.getContext().getString(R.string.article_loading));
        } else {
            renderAbstract(host.getContext().getString(R.string.article_offline));
        }
        host.onRenderCompleted();
    }

    private void renderFullText(File dir) {
        // Expects info.xml and article.html in the folder; any failure, a missing file included,
        // ends in the error note.
        try (InputStream info = new FileInputStream(new File(dir, "info.xml"))) {
            article = articleParser.parse(info);
            String body = FileUtils.readFileToString(new File(dir, "article.html"), StandardCharsets.UTF_8);
            // Takes each li of an ol that follows, as a sibling, an h2 containing References. For
            // example, such a heading followed by a three-item list gives three strings, and a
            // body without that heading gives an empty list.
            references = Jsoup.parse(body).select("h2:contains(References) ~ ol > li").eachText();
            // The folder as base URL, with a trailing slash, lets relative image and figure links
            // resolve inside the folder.
            load(body, "file://" + dir.getAbsolutePath() + "/");
        } catch (Exception e) {
            Logger.s(TAG, "reading article " + doi + " failed", e);
            renderAbstract(host.getContext().getString(R.string.article_load_error));
        }
    }

    private void renderAbstract(String note) {
        // Prefers the full-text abstract to the summary; when both are null, the paragraph stays
        // empty.
        String summary = article.getFullTextAbstract() != null ? article.getFullTextAbstract() : article.getSummary();
        // The authors paragraph carries the class that load turns into the authors link.
        load("<h1>" + article.getTitle() + "</h1><p class=\"authors\">" + article.getSimpleAuthorList() + "</p><p>"
                + (summary != null ? summary : "") + "</p><p>" + note + "</p>", "");
    }

    /**
     * Only the first authors paragraph is wrapped; the lazy match stops at its first closing p,
     * and $1 keeps its text. The save link goes before the body, so it shows above the title.
     */
    private void load(String body, String baseUrl) {
        // the authors line opens the authors popup
        body = saveLink() + body.replaceFirst("<p class=\"authors\">(.*?)</p>", "<p class=\"authors\"><a href=\"authors://\">$1</a></p>");
        // Locale.US keeps the size in ASCII digits. %.0f rounds half up, so 16.5 becomes 17, and
        // %% gives a literal percent sign.
        String html = String.format(Locale.US, "<html><head><meta name=\"viewport\" content=\"width=device-width\"/>"
                + "<style>body{font-family:serif;font-size:%.0fpx}img{max-width:100%%}a{color:%s}</style></head>"
                + "<body>%s</body></html>", mSettings.getArticleFontSize(), mTheme.getMainColorHEX(), body);
        // An empty base URL uses CustomWebView's one-argument loadData; full text needs a real
        // base URL so its local files resolve.
        if (baseUrl.isEmpty()) {
            webView.loadData(html);
        } else {
            webView.loadDataWithBaseURL(baseUrl, html, "text/html", "UTF-8", null);
        }
    }

    /**
     * Returning true stops the web view from navigating; only anchors that match no figure, or
     * with no handler set, return false.
     */
    private boolean onLinkClicked(String url) {
        if (url.startsWith("getaccess://")) {
            mAuthorizer.requestAccess(host.getActivity());
        } else if (url.startsWith("authors://")) {
            if (authorsListener != null) {
                authorsListener.run();
            }
        } else if (url.startsWith("save://")) {
            toggleSaved();
        } else if (url.contains("#")) {
            FigureMO figure = findFigure(url.substring(url.indexOf('#') + 1));
            if (figure == null || figuresHandler == null) {
                return false; // a reference or a section: the page scrolls to it
            }
            figuresHandler.showFigure(figure);
        } else if (url.startsWith("openvideo://")) {
            MainApplication.get(host.getContext()).getAppComponent().getVideoController().openVideoUrl(url);
        } else {
            // Every other link, such as an outside web address, goes to the web controller.
            MainApplication.get(host.getContext()).getAppComponent().getWebController().openUrlInternal(url);
        }
        return true;
    }

    private String saveLink() {
        // Read fresh from the service, so the label reflects the latest toggle rather than the
        // article field.
        ArticleMO stored = articleService.getArticleQuietly(doi);
        return stored == null ? "" : "<p><a href=\"save://\">" + host.getContext().getString(
                stored.isFavorite() ? R.string.remove_from_saved : R.string.save_article) + "</a></p>";
    }

    /** Saving needs the full text here or the network to fetch it; a saved article is removed from the saved. */
    private void toggleSaved() {
        ArticleMO stored = articleService.getArticleQuietly(doi);
        // Refused only when the article is not yet saved, has no local folder and the device is
        // offline; removing is always allowed.
        if (!stored.isFavorite() && articleFiles.findArticleDir(doi) == null && !mConnectionController.isOnline()) {
            host.onSaveArticleNoInternetConnection(stored);
        } else {
            articleService.setFavorite(stored, !stored.isFavorite());
            // Rendering again refreshes the save link's label.
            render();
        }
    }

    /**
     * Matches the anchor id exactly against the current article's figures. Returns null when there
     * is no article, no figure list or no match.
     */
    private FigureMO findFigure(String id) {
        if (article != null && article.getFigures() != null) {
            for (FigureMO figure : article.getFigures()) {
                if (id.equals(figure.getId())) {
                    return figure;
                }
            }
        }
        return null;
    }

    private boolean isThisArticle(Map<String, Object> params) {
        // Events carry the DOI in their params; events for other articles are ignored.
        return doi.equals(new ParamsReader(params).getArticleDoi());
    }

    private final NotificationProcessor articleProcessor = params -> {
        if (isThisArticle(params)) {
            render();
        }
    };

    private final NotificationProcessor articleErrorProcessor = params -> {
        if (isThisArticle(params)) {
            Object error = params.get("ERROR");
            // A forbidden reply marks the stored article restricted and saves it, so the next
            // render shows the Get Access note. Any other error, or no article, sets the error
            // message instead.
            if (error instanceof AccessForbiddenException && article != null) {
                article.setRestricted(true);
                articleService.saveRef(article);
            } else {
                message = host.getContext().getString(R.string.article_load_error);
            }
            render();
        }
    };

    /**
     * Any successful sign-in clears both request flags and the error, whichever article it was
     * for, so the next render may ask again.
     */
    private final NotificationProcessor authSuccessProcessor = params -> {
        statusRequested = false;
        loadRequested = false;
        message = null;
        render();
    };

    private final NotificationProcessor settingsProcessor = params -> {
        // Only a font size change renders again, since the size is written into the generated
        // style.
        if ("article_font_size".equals(params.get("setting_name"))) {
            render();
        }
    };
}
