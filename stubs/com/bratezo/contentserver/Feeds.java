// Content-server stand-in (see ContentServer): builds every feed's XML, the issue/article zips, the search answer,
// the blank placeholder PNG and the articles' PDFs from DataSet. Element and attribute names follow the app's entities.
package com.bratezo.contentserver;

import com.bratezo.contentserver.DataSet.Article;
import com.bratezo.contentserver.DataSet.Group;
import com.bratezo.contentserver.DataSet.Issue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import static com.bratezo.contentserver.DataSet.*;

final class Feeds {

    private static final String[] FACETS = {"year", "author", "keyword", "type"};
    private static final String TABLE = "<table><tr><th>Site</th><th>Value</th></tr><tr><td>A</td><td>1.2</td></tr>"
            + "<tr><td>B</td><td>3.4</td></tr></table>";
    private static byte[] png;

    private final String base;

    Feeds(final String base) {
        this.base = base;
    }

    /** A blank (white) PNG: every image URL of the data set. */
    static synchronized byte[] png() {
        if (png == null) {
            BufferedImage image = new BufferedImage(120, 160, BufferedImage.TYPE_INT_RGB);
            image.getGraphics().fillRect(0, 0, 120, 160);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "png", out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            png = out.toByteArray();
        }
        return png;
    }

    /** An article's PDF (its title and abstract, then its text), or its supporting file (one page). */
    static byte[] pdf(final Article a, final boolean supporting) {
        if (supporting) {
            return pdf(new String[]{"Supporting data", a.title});
        }
        String[] lines = html(a).replaceAll("</(h1|h2|p|li|figcaption|tr)>", "\n").replaceAll("</t[hd]>", " ")
                .replaceAll("<[^>]+>", "").split("\n");
        return pdf(Arrays.copyOf(lines, 4), Arrays.copyOfRange(lines, 4, lines.length));
    }

    /** A PDF of A4 pages, each showing its lines in Helvetica. */
    private static byte[] pdf(final String[]... pages) {
        List<String> objects = new ArrayList<>(List.of("<</Type/Catalog/Pages 2 0 R>>", "",
                "<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>"));
        StringBuilder kids = new StringBuilder();
        for (String[] lines : pages) {
            StringBuilder text = new StringBuilder("BT /F1 12 Tf 16 TL 56 800 Td");
            for (String line : lines) {
                text.append(" (").append(line.replaceAll("([\\\\()])", "\\\\$1")).append(") '");
            }
            objects.add("<</Length " + (text.length() + 3) + ">>stream\n" + text + " ET\nendstream");
            kids.append(objects.size() + 1).append(" 0 R ");
            objects.add("<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]/Resources<</Font<</F1 3 0 R>>>>/Contents "
                    + objects.size() + " 0 R>>");
        }
        objects.set(1, "<</Type/Pages/Kids[" + kids + "]/Count " + pages.length + ">>");
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.size(); i++) {
            xref.append(String.format(Locale.US, "%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj").append(objects.get(i)).append("\nendobj\n");
        }
        return (pdf + xref.toString() + "trailer<</Size " + (objects.size() + 1) + "/Root 1 0 R>>\nstartxref\n"
                + pdf.length() + "\n%%EOF\n").getBytes(StandardCharsets.ISO_8859_1);
    }

    static String esc(final String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** {@code <name k="v"...>inner</name>}, or self-closing when inner is null; null values are left out. */
    static String tag(final String name, final String inner, final String... kv) {
        StringBuilder s = new StringBuilder("<").append(name);
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] != null) {
                s.append(' ').append(kv[i]).append("=\"").append(esc(kv[i + 1])).append('"');
            }
        }
        return inner == null ? s + "/>" : s + ">" + inner + "</" + name + ">";
    }

    static String text(final String name, final String value) {
        return tag(name, esc(value));
    }

    private static <T> String each(final List<T> items, final Function<T, String> xml) {
        return items.stream().map(xml).collect(Collectors.joining());
    }

    private String img(final String name) {
        return base + "/img/" + name + ".png";
    }

    /** DOI.getArticleZipCompatibleValue(): the article folder name, also used for image and PDF names. */
    static String fileName(final String doi) {
        return doi.replaceAll("[^A-Za-z0-9]", "_");
    }

    String journalList() {
        return tag("journalList", each(JOURNALS, j -> {
            String a = j.acronym.toLowerCase(Locale.US);
            return tag("journal", text("description", j.description), "doi", j.doi, "title", j.title,
                    "acronym", j.acronym, "shortName", j.shortName, "tags", j.tags,
                    "phonePortraitImg", img(a + "-phone"), "tabletPortraitImg", img(a + "-tablet"),
                    "tabletLandscapeImg", img(a + "-landscape"),
                    "cover", img(a + "-cover"), "lastModified", DATE);
        }));
    }

    private String issue(final Issue i, final boolean withToc) {
        List<Article> articles = articles(i.journal, i.doi);
        return tag("issue", withToc ? toc(articles) : null, "doi", i.doi, "title", "Volume " + i.volume + ", Issue "
                + i.number, "coverYear", i.date.substring(0, 4), "issuePosition", String.valueOf(i.position),
                "publicationDate", i.date, "volume", i.volume, "issue", i.number, "coverDate", i.coverDate,
                "cover", img(fileName(i.doi)), "coverImageURL", img(fileName(i.doi)),
                "archiveSizeMb", sizeMb(articles), "lastModified", DATE);
    }

    private String vIssue(final Group g, final boolean withToc) {
        return tag("vIssue", withToc ? toc(articles(g)) : null, "doi", g.id, "title", g.title,
                "cover", img(fileName(g.id)), "coverImageURL", img(fileName(g.id)),
                "archiveSizeMb", sizeMb(articles(g)), "lastModified", DATE);
    }

    private String sizeMb(final List<Article> articles) {
        return String.format(Locale.US, "%.2f", Math.max(0.01, zip("", articles, false).length / 1048576.0));
    }

    String issueList(final String journal) {
        return journal(journal) == null ? null : tag("issueList", each(ISSUES, i -> i.journal.equals(journal)
                ? issue(i, false) : ""), "doi", journal);
    }

    String issueToc(final String doi) {
        Issue i = find(ISSUES, x -> x.doi.equals(doi));
        return i == null ? null : issue(i, true);
    }

    String vIssueList(final String journal) {
        return journal(journal) == null ? null : tag("vIssueList", each(VIRTUAL_ISSUES, g -> g.journal.equals(journal)
                ? vIssue(g, false) : ""), "doi", journal);
    }

    String vIssueToc(final String id) {
        Group g = find(VIRTUAL_ISSUES, x -> x.id.equals(id));
        return g == null ? null : vIssue(g, true);
    }

    /** {@code <toc><section name><article/>*</section>*</toc>}, sections in order of first appearance. */
    private String toc(final List<Article> articles) {
        Map<String, String> sections = new LinkedHashMap<>();
        for (Article a : articles) {
            sections.merge(a.section, article(a, false), String::concat);
        }
        return tag("toc", each(List.copyOf(sections.keySet()),
                name -> tag("section", sections.get(name), "name", name)));
    }

    /** An article ref; full adds its figures, table and supporting information (article info feed). */
    String article(final Article a, final boolean full) {
        String inner = text("summary", a.abstractText) + text("abstract", a.abstractText) + text("authors", a.authors)
                + text("keywords", a.keywords);
        if (full) {
            inner += tag("figures", tag("figure", text("caption", "Figure 1. Site map."), "id", "f1",
                    "title", "Figure 1", "image", "figures/figure1.png")
                    + tag("figure", text("caption", "Table 1. Measurements.") + text("table", TABLE), "id", "t1",
                    "title", "Table 1"))
                    + tag("supportingInfos", tag("supportingInfo", null, "title", "Supporting data",
                    "url", base + "/doc/" + fileName(a.doi) + "-si.pdf"));
        }
        return tag("article", inner, "doi", a.doi, "title", a.title, "publicationDate", a.date,
                "firstOnlineDate", a.date, "openAccess", String.valueOf(a.openAccess),
                "restricted", String.valueOf(a.restricted),
                "tocHeading1", a.section, "tocHeading2", a.type, "tocHeading3", journal(a.journal).title,
                "pdf", base + "/doc/" + fileName(a.doi) + ".pdf", "pdfSizeMb", "0.01", "lastModified", DATE);
    }

    String refs(final String root, final String journal, final String where) {
        if (journal(journal) == null) {
            return null;
        }
        String refs = each(articles(journal, where), a -> article(a, false));
        // AcceptedArticleFeedListener reads this literal as "no accepted articles"
        return refs.isEmpty() && ACC.equals(where) ? "<acceptedArticleRefs>.</acceptedArticleRefs>" : tag(root, refs);
    }

    String specialSections(final String journal) {
        return journal(journal) == null ? null : tag("specialSections", each(SPECIAL_SECTIONS,
                g -> g.journal.equals(journal) ? tag("specialSection", null, "id", g.id, "title", g.title) : ""),
                "doi", journal);
    }

    String specialSection(final String id) {
        Group g = find(SPECIAL_SECTIONS, x -> x.id.equals(id));
        return g == null ? null : tag("specialSection", each(articles(g), a -> article(a, false)), "id", g.id,
                "title", g.title);
    }

    /** article.html of the zips: the full text as an HTML fragment; its figure is figures/figure1.png. */
    static String html(final Article a) {
        return "<h1>" + esc(a.title) + "</h1><p class=\"authors\">" + esc(a.authors) + "</p><h2>Abstract</h2><p>"
                + esc(a.abstractText) + "</p><h2>Results</h2><p>The measurements are in <a href=\"#t1\">Table 1</a>; "
                + "the sites are shown in <a href=\"#f1\">Figure 1</a> [<a href=\"#r1\">1</a>].</p><figure id=\"f1\">"
                + "<img src=\"figures/figure1.png\" alt=\"Figure 1\"/><figcaption>Figure 1. Site map.</figcaption>"
                + "</figure><div id=\"t1\">" + TABLE + "</div><h2>References</h2><ol><li id=\"r1\">Earlier work, "
                + esc(journal(a.journal).title) + ", 2015.</li></ol>";
    }

    /** Article zip: {@code article.html}, {@code info.xml} (the article info feed's document) and
     * {@code figures/figure1.png} at its root. */
    byte[] articleZip(final Article a) {
        return zip(null, Collections.singletonList(a), true);
    }

    /** Issue zip: {@code toc.xml} (the TOC feed's document) and, in a folder per article the caller may read (named
     * {@link #fileName}), what its article zip holds. */
    byte[] issueZip(final String doi, final boolean granted) {
        Issue i = find(ISSUES, x -> x.doi.equals(doi));
        return i == null ? null : zip(issue(i, true), articles(i.journal, i.doi), granted);
    }

    byte[] vIssueZip(final String id, final boolean granted) {
        Group g = find(VIRTUAL_ISSUES, x -> x.id.equals(id));
        return g == null ? null : zip(vIssue(g, true), articles(g), granted);
    }

    /** With a toc (an issue zip) each article gets its folder; without, the one article is at the root. */
    private byte[] zip(final String toc, final List<Article> articles, final boolean granted) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            if (toc != null) {
                zip.putNextEntry(new ZipEntry("toc.xml"));
                zip.write(toc.getBytes(StandardCharsets.UTF_8));
            }
            for (Article a : articles) {
                if (granted || !a.restricted) {
                    String folder = toc == null ? "" : fileName(a.doi) + "/";
                    zip.putNextEntry(new ZipEntry(folder + "article.html"));
                    zip.write(html(a).getBytes(StandardCharsets.UTF_8));
                    zip.putNextEntry(new ZipEntry(folder + "info.xml"));
                    zip.write(article(a, true).getBytes(StandardCharsets.UTF_8));
                    zip.putNextEntry(new ZipEntry(folder + "figures/figure1.png"));
                    zip.write(png());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** Search in title, abstract, authors, keywords; parameters as SearchRequestFormFragment/SearchResultFragment
     * send them (q, startDate, endDate, doi*, p, facet filters); 10 articles a page. */
    String search(final Map<String, List<String>> p) {
        String[] words = first(p, "q", "").replace("\"", "").trim().toLowerCase(Locale.US).split("\\s+");
        String from = first(p, "startDate", ""), to = first(p, "endDate", "9999");
        List<String> journals = p.getOrDefault("doi", Collections.emptyList());
        List<Article> matches = ARTICLES.stream().filter(a -> {
            String all = (a.title + " " + a.abstractText + " " + a.authors + " " + a.keywords).toLowerCase(Locale.US);
            boolean ok = (journals.isEmpty() || journals.contains(a.journal)) && a.date.compareTo(from) >= 0
                    && a.date.compareTo(to) <= 0;
            for (String word : words) {
                ok &= all.contains(word);
            }
            for (String facet : FACETS) {
                String wanted = first(p, facet, null);
                ok &= wanted == null || facetValues(a, facet).contains(wanted);
            }
            return ok;
        }).sorted((x, y) -> y.date.compareTo(x.date)).collect(Collectors.toList());
        StringBuilder facets = new StringBuilder();
        for (String facet : FACETS) {
            Map<String, Integer> buckets = new TreeMap<>();
            for (Article a : matches) {
                facetValues(a, facet).forEach(value -> buckets.merge(value, 1, Integer::sum));
            }
            facets.append(tag("facet", each(List.copyOf(buckets.keySet()), key -> tag("bucket", text("key", key)
                    + text("count", String.valueOf(buckets.get(key))))), "name", facet));
        }
        int page = Math.max(1, Integer.parseInt(first(p, "p", "1")));
        List<Article> shown = matches.subList(Math.min(matches.size(), (page - 1) * 10),
                Math.min(matches.size(), page * 10));
        return tag("searchResult", tag("facets", facets.toString()) + tag("articles", each(shown, a -> tag("article",
                text("title", a.title) + text("text", a.abstractText) + text("simpleAithorList", a.authors)
                        + text("keywords", a.keywords) + text("publicationDate", a.date), "doi", a.doi,
                "openAccess", String.valueOf(a.openAccess), "tocHeading1", a.section, "tocHeading2", a.type,
                "tocHeading3", journal(a.journal).title))), "total", String.valueOf(matches.size()));
    }

    private static List<String> facetValues(final Article a, final String facet) {
        switch (facet) {
            case "year":
                return List.of(a.date.substring(0, 4));
            case "author":
                return List.of(a.authors.split(",\\s*"));
            case "keyword":
                return List.of(a.keywords.split(",\\s*"));
            default:
                return List.of(a.type);
        }
    }

    static String first(final Map<String, List<String>> p, final String name, final String fallback) {
        List<String> values = p.get(name);
        return values == null || values.isEmpty() ? fallback : values.get(0);
    }

    String subscriptions() {
        return tag("subscriptions", each(List.of(SUBSCRIPTIONS), sub -> tag("subscription",
                each(List.of(sub).subList(5, sub.length), doi -> text("doi", doi)), "uid", sub[0], "type", sub[1],
                "displayName", sub[2], "subDescription", sub[3], "price", sub[4])));
    }

    String homeScreen() {
        return tag("feeds", each(List.of(RSS), feed -> tag("feed", null, "uid", feed[0], "title", feed[1],
                "url", base + "/rss/" + feed[0] + ".xml")), "phonePortraitImg", img("society-phone"),
                "tabletPortraitImg", img("society-tablet"), "tabletLandscapeImg", img("society-landscape"),
                "footerLogo", img("society-footer"));
    }

    /** RSS 2.0 document of one society feed. */
    String rss(final String uid) {
        String[] feed = find(List.of(RSS), f -> f[0].equals(uid));
        if (feed == null) {
            return null;
        }
        StringBuilder s = new StringBuilder(text("title", feed[1]) + text("link", base + "/rss/" + uid + ".xml"));
        for (int i = 2; i < feed.length; i += 3) {
            s.append(tag("item", text("title", feed[i + 1]) + text("description", feed[i + 2])
                    + text("link", base + "/rss/item/" + feed[i]) + text("guid", feed[i])
                    + text("pubDate", (i == 2 ? "Mon, 02" : "Sun, 01") + " Mar 2020 09:00:00 +0000")));
        }
        return tag("rss", tag("channel", s.toString()), "version", "2.0");
    }

    /** HTML page of one RSS item: its link, and the rssContent feed for that link. */
    String rssItem(final String link) {
        for (String[] feed : RSS) {
            for (int i = 2; i < feed.length; i += 3) {
                if (link.equals(base + "/rss/item/" + feed[i])) {
                    return "<html><body><h1>" + esc(feed[i + 1]) + "</h1><p>" + esc(feed[i + 2]) + "</p></body></html>";
                }
            }
        }
        return null;
    }

    String announcements() {
        return tag("announcements", tag("announcement", text("title", "Annual meeting 2020")
                        + text("text", "Register now for the society's annual meeting in Lisbon."),
                "id", "ann-2020", "link", base + "/rss/item/events-1", "imagePhone", img("announcement-phone"),
                "imageTablet", img("announcement-tablet"), "startDate", "2020-01-01", "endDate", "2099-12-31"));
    }

    String society() {
        return tag("society", null, "active", "true", "contentEnabled", "true", "alternateTabLabel", "News");
    }

    String advertisement() {
        String html = "<html><body><h2>Stand-in Society</h2><p>Join the society: members read every journal.</p>"
                + "</body></html>";
        return tag("advertisement", tag("inAppContent", tag("content", "<![CDATA[2]]>"), "key", "frequency")
                + tag("inAppContent", tag("content", "<![CDATA[" + html + "]]>"), "key", "html"));
    }

    /** The about texts (AboutAppInfo). */
    String about() {
        String template = text("template", "<html><body><div class=\"about\">{{description}}</div>"
                + "<div class=\"links\">{{side_links}}</div><p><a href=\"mailto:{{feedback_email}}\">Send feedback</a></p>"
                + "<p>{{copyright}}</p></body></html>");
        String links = text("side-links", "<a href=\"" + base + "/rss/news.xml\">News</a>");
        String copyright = text("copyright", "(c) 2020 Stand-in Society");
        return tag("about", tag("app", template + links + text("description", "The journals of the Stand-in Society.")
                + text("feedback-email", "feedback@example.org") + copyright)
                + tag("journals", template + each(JOURNALS, j -> tag("journal", links
                + text("description", j.description)
                + text("feedback-email", "editor@" + j.acronym.toLowerCase(Locale.US) + ".example.org") + copyright,
                "doi", j.doi))));
    }

    String tps() {
        return tag("tpsSites", each(List.of(TPS_SITES), site -> tag("tpsSite", text("journal", site[2]), "id", site[0],
                "name", site[1], "url", base + "/tps/" + site[0] + "/login")));
    }

    String dynamicTheme() {
        String[] colors = {"1B6F8A", "7A5C2E", "2E2E5C"};
        return tag("theme", text("color", "25709A") + text("themeTone", "light")
                + text("homePageLandscapeTitleColor", "FFFFFF") + text("homePageLandscapeDescrColor", "EEEEEE")
                + tag("society", text("logo", img("society-logo")))
                + each(JOURNALS, j -> {
                    int i = JOURNALS.indexOf(j);
                    return tag("journal", null, "color", colors[i], "acronym", j.acronym, "doi", j.doi,
                            "logo", img(j.acronym.toLowerCase(Locale.US) + "-logo"),
                            "themeTone", i == 1 ? "dark" : "light", "hideReferenceNumbers", String.valueOf(i == 2));
                }));
    }
}
