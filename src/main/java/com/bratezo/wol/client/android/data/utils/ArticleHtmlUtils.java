package com.bratezo.wol.client.android.data.utils;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringEscapeUtils;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * HTML helpers for articles.
 */
public final class ArticleHtmlUtils {

    private static final Pattern ENTITY = Pattern.compile("&(#[0-9]+|#[xX][0-9a-fA-F]+|[a-zA-Z][a-zA-Z0-9]*);");
    /** Entities that must stay escaped for the text to remain HTML. */
    private static final Pattern MARKUP_ENTITY = Pattern.compile("&(lt|gt|amp|quot|apos|#0*(34|38|39|60|62)|#[xX]0*(22|26|27|3[cCeE]));");
    /** The full text at the root of an unpacked article zip, its figures in figures/. */
    private static final String ARTICLE_HTML = "article.html";

    private ArticleHtmlUtils() {
        // hidden constructor
    }

    /**
     * Turns the HTML entities of a title, summary or abstract into their characters (keeping those of the markup
     * characters), and collapses white space.
     *
     * @return the normalised text; null for null
     */
    public static String processSymbols(final String text) {
        if (text == null) {
            return null;
        }
        Matcher matcher = ENTITY.matcher(text);
        StringBuffer result = new StringBuffer();
        while (matcher.find()) {
            String entity = matcher.group();
            String replacement = MARKUP_ENTITY.matcher(entity).matches() ? entity : StringEscapeUtils.unescapeHtml4(entity);
            matcher.appendReplacement(result, Matcher.quoteReplacement(replacement));
        }
        matcher.appendTail(result);
        return result.toString().replace('\u00A0', ' ').replaceAll("\\s+", " ").trim();
    }

    /**
     * Reads the full text of an unpacked article zip; its relative {@code src} and {@code href} then point at the
     * files of the folder.
     */
    public static String getArticleHtml(final File articleDir) throws IOException {
        String html = FileUtils.readFileToString(new File(articleDir, ARTICLE_HTML), StandardCharsets.UTF_8);
        String base = articleDir.toURI().toString();
        Document document = Jsoup.parseBodyFragment(html, base);
        for (Element element : document.select("[src], [href]")) {
            String attribute = element.hasAttr("src") ? "src" : "href";
            String value = element.attr(attribute);
            if (!value.isEmpty() && !value.startsWith("#") && !value.matches("^[a-zA-Z][a-zA-Z0-9+.-]*:.*")) {
                element.attr(attribute, element.absUrl(attribute));
            }
        }
        return document.body().html();
    }
}
