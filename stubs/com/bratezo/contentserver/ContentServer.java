// Content-server stand-in (the real content server is not part of this project): a small HTTP server of the JDK
// (com.sun.net.httpserver) on a free loopback port, started in-process by the tests and the start command; the app is
// pointed at it with Settings.setCurrentServer(server.getHost()). Every feed and zip is computed from DataSet (Feeds).
// Its sign-in service ships no account: it accepts only what a test registers here. The shapes are those the app's
// parsers and listeners read.
package com.bratezo.contentserver;

import com.bratezo.contentserver.DataSet.Article;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class ContentServer {

    private static final ZonedDateTime MODIFIED =
            ZonedDateTime.parse(DataSet.LAST_MODIFIED, DateTimeFormatter.RFC_1123_DATE_TIME);
    /** Answers that depend on the caller: always sent in full, never 304. */
    private static final Set<String> UNCONDITIONAL = Set.of("license.feed", "registerNewUser.feed", "mcsIdentity.feed",
            "affiliation.feed", "login", "restrictedStatus.feed", "issue.zip", "vIssue.zip", "article.zip");

    private final HttpServer http;
    private final Feeds feeds;
    private final Map<String, String> accounts = new ConcurrentHashMap<>();
    private final Map<String, String> tpsAccounts = new ConcurrentHashMap<>();
    private final Set<String> registrable = ConcurrentHashMap.newKeySet();
    private final Map<String, String> accessCodes = new ConcurrentHashMap<>();
    private final Map<String, String> affiliations = new ConcurrentHashMap<>();
    /** userIds handed out by accepted sign-ins; a request naming one in X-Access-Ids may read restricted content. */
    private final Set<String> granted = ConcurrentHashMap.newKeySet();

    private ContentServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        feeds = new Feeds("http://" + getHost());
        http.createContext("/", this::handle);
        http.start();
    }

    public static ContentServer start() throws IOException {
        return new ContentServer();
    }

    /** "localhost:PORT", the value for Settings.setCurrentServer. */
    public String getHost() {
        return "localhost:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** An account that log in (license.feed?login=&password=) accepts. */
    public void registerAccount(final String login, final String password) {
        accounts.put(login, password);
    }

    /** An e-mail that registerNewUser.feed may register (once); the account then logs in. */
    public void allowRegistration(final String email) {
        registrable.add(email);
    }

    /** An access code; expires yyyy-MM-dd, or null for never. */
    public void registerAccessCode(final String code, final String expires) {
        accessCodes.put(code, expires == null ? "" : expires);
    }

    /** A login of a third-party society site (a tps.feed id). */
    public void registerTpsAccount(final String siteId, final String login, final String password) {
        tpsAccounts.put(siteId + ":" + login, password);
    }

    /** An institution the device's network belongs to (affiliation.feed); validTo as yyyy-MM-dd'T'HH:mm:ss.SSS'Z'. */
    public void registerAffiliation(final String organisation, final String validTo) {
        affiliations.put(organisation, validTo);
    }

    private void handle(final HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String name = path.substring(path.lastIndexOf('/') + 1);
            Object answer;
            try {
                answer = answer(ex, path, name, params(ex));
            } catch (IllegalArgumentException e) {
                answer = 400;
            }
            if (answer == null || answer instanceof Integer) {
                ex.sendResponseHeaders(answer == null ? 404 : (Integer) answer, -1);
                return;
            }
            ex.getResponseHeaders().set("Last-Modified", DataSet.LAST_MODIFIED);
            if (!UNCONDITIONAL.contains(name) && notModified(ex.getRequestHeaders().getFirst("If-Modified-Since"))) {
                ex.sendResponseHeaders(304, -1);
                return;
            }
            String text = answer instanceof String ? (String) answer : "";
            byte[] body = answer instanceof byte[] ? (byte[]) answer : text.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", name.endsWith(".zip") ? "application/zip"
                    : path.startsWith("/img/") ? "image/png" : path.startsWith("/doc/") ? "application/pdf"
                    : text.startsWith("{") ? "application/json" : text.startsWith("<html") ? "text/html; charset=utf-8"
                    : "text/xml; charset=utf-8");
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        } finally {
            ex.close();
        }
    }

    private static boolean notModified(final String since) {
        try {
            return since != null
                    && !ZonedDateTime.parse(since, DateTimeFormatter.RFC_1123_DATE_TIME).isBefore(MODIFIED);
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Query and form-body parameters, URL-decoded. */
    private static Map<String, List<String>> params(final HttpExchange ex) throws IOException {
        String query = ex.getRequestURI().getRawQuery();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, List<String>> params = new HashMap<>();
        for (String pair : ((query == null ? "" : query) + "&" + body).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.computeIfAbsent(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        k -> new ArrayList<>()).add(URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    /** The body (String or byte[]), a status code (Integer), or null for 404. */
    private Object answer(final HttpExchange ex, final String path, final String name,
                          final Map<String, List<String>> p) {
        String doi = Feeds.first(p, "doi", ""), id = Feeds.first(p, "id", "");
        boolean granted = granted(ex.getRequestHeaders().getFirst("X-Access-Ids"));
        if (path.startsWith("/img/")) {
            return Feeds.png();
        }
        if (path.startsWith("/doc/")) {
            String file = name.replaceFirst("(-si)?\\.pdf$", "");
            Article a = DataSet.find(DataSet.ARTICLES, x -> Feeds.fileName(x.doi).equals(file));
            return a == null ? null : a.restricted && !granted ? (Object) 403
                    : Feeds.pdf(a, name.endsWith("-si.pdf"));
        }
        if (path.startsWith("/rss/item/")) {
            return feeds.rssItem("http://" + getHost() + path);
        }
        if (path.startsWith("/rss/")) {
            return feeds.rss(name.replaceFirst("\\.xml$", ""));
        }
        if (path.matches("/tps/[^/]+/login")) {
            String userId = path.split("/")[2] + ":" + Feeds.first(p, "login", "");
            return signIn(check(tpsAccounts, userId, p), userId, "");
        }
        Article article = DataSet.article(doi);
        switch (name) {
            case "journalList.feed": return feeds.journalList();
            case "issueList.feed": return feeds.issueList(doi);
            case "issueToc.feed": return feeds.issueToc(doi);
            case "vIssueList.feed": return feeds.vIssueList(doi);
            case "vIssueToc.feed": return feeds.vIssueToc(id);
            case "earlyViewArticleRefs.feed": return feeds.refs("earlyViewArticleRefs", doi, DataSet.EV);
            case "acceptedArticleRefs.feed": return feeds.refs("acceptedArticleRefs", doi, DataSet.ACC);
            case "specialSections.feed": return feeds.specialSections(doi);
            case "specialSectionArticles.feed": return feeds.specialSection(id);
            case "articleRef.feed": return article == null ? null : feeds.article(article, false);
            case "articleInfo.feed": return article == null ? null : feeds.article(article, true);
            case "restrictedStatus.feed": return article == null ? null : Feeds.tag("restrictedStatus", null,
                    "doi", doi, "restricted", String.valueOf(article.restricted && !granted));
            case "article.zip": return article == null ? null : article.restricted && !granted ? (Object) 403
                    : feeds.articleZip(article);
            case "issue.zip": return feeds.issueZip(doi, granted);
            case "vIssue.zip": return feeds.vIssueZip(doi, granted);
            case "search.feed": return feeds.search(p);
            case "subscriptionList.feed": return feeds.subscriptions();
            case "homeScreen.feed": return feeds.homeScreen();
            case "rssContent.feed": return feeds.rssItem(Feeds.first(p, "url", ""));
            case "announcements.feed": return feeds.announcements();
            case "society.feed": return feeds.society();
            case "inAppContent.feed": return feeds.about();
            case "advertisement.feed": return feeds.advertisement();
            case "tps.feed": return feeds.tps();
            case "dynamicTheme.feed": return feeds.dynamicTheme();
            default: return signInFeed(name, p);
        }
    }

    private Object signInFeed(final String name, final Map<String, List<String>> p) {
        String login = Feeds.first(p, "login", ""), code = Feeds.first(p, "code", null);
        switch (name) {
            case "license.feed":
                if (code == null) {
                    return signIn(check(accounts, login, p), login, ",\"organisations\":[]");
                }
                String expires = accessCodes.getOrDefault(code, "0"); // unknown: "0", expired before any day
                return signIn(expires.isEmpty() || expires.compareTo(LocalDate.now().toString()) >= 0, code,
                        expires.isEmpty() ? "" : ",\"expires\":" + json(expires));
            case "registerNewUser.feed":
                String email = Feeds.first(p, "email", "");
                boolean filled = !email.isEmpty() && !Feeds.first(p, "password", "").isEmpty()
                        && !Feeds.first(p, "firstName", "").isEmpty() && !Feeds.first(p, "lastName", "").isEmpty();
                if (filled && !accounts.containsKey(email) && registrable.remove(email)) {
                    accounts.put(email, Feeds.first(p, "password", ""));
                    return "{\"userId\":" + json(email) + "}";
                }
                return 403;
            case "mcsIdentity.feed":
                String order = Feeds.first(p, "orderId", "");
                boolean product = false;
                for (String[] sub : DataSet.SUBSCRIPTIONS) {
                    product |= sub[0].equals(Feeds.first(p, "productId", ""));
                }
                return signIn(product && !order.isEmpty(), order, "");
            case "affiliation.feed":
                StringBuilder s = new StringBuilder();
                for (Map.Entry<String, String> e : affiliations.entrySet()) {
                    s.append(s.length() == 0 ? "" : ",").append("{\"name\":").append(json(e.getKey()))
                            .append(",\"validTo\":").append(json(e.getValue())).append('}');
                }
                if (s.length() > 0) {
                    granted.add("affiliation");
                }
                return "{\"organisations\":[" + s + "]}";
            default:
                return null;
        }
    }

    private static boolean check(final Map<String, String> accounts, final String account,
                                 final Map<String, List<String>> p) {
        String password = accounts.get(account);
        return password != null && password.equals(Feeds.first(p, "password", null));
    }

    /** 403, or the accepted answer {"userId":..more}; the userId then grants access. */
    private Object signIn(final boolean accepted, final String userId, final String more) {
        if (!accepted) {
            return 403;
        }
        granted.add(userId);
        return "{\"userId\":" + json(userId) + more + "}";
    }

    private boolean granted(final String accessIds) {
        if (accessIds != null) {
            for (String accessId : accessIds.split(",")) {
                if (granted.contains(URLDecoder.decode(accessId.trim(), StandardCharsets.UTF_8))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String json(final String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
