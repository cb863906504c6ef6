/*
 * Parses article-ref XML with Simple XML, using a new Persister on each call whose registry
 * converts every String field through StringConverter. A single ref maps directly onto ArticleMO.
 * List feeds are read into ArticleRefsContainer, and then each article gets the early-view or
 * accepted flag.
 */
package com.bratezo.wol.client.android.data.xml;

import com.bratezo.wol.client.android.data.xml.transformer.StringConverter;
import com.bratezo.wol.client.android.domain.entity.ArticleMO;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.convert.Registry;
import org.simpleframework.xml.convert.RegistryStrategy;
import org.simpleframework.xml.core.Persister;

/**
 * Reads article refs: one {@code <article>} (articleRef.feed), or the {@code <article>} entries of
 * {@code <earlyViewArticleRefs>} / {@code <acceptedArticleRefs>}, flagged early-view / accepted.
 */
public class ArticleRefSimpleParserImpl implements ArticleRefSimpleParser {

    @Override
    public ArticleMO parseArticleRef(final InputStream inputStream) throws Exception {
        // Read with strict set to false, so elements and attributes that have no mapped field are
        // skipped instead of failing the parse.
        return serializer().read(ArticleMO.class, inputStream, false);
    }

    @Override
    public List<ArticleMO> parseEarlyView(final InputStream inputStream) throws Exception {
        final List<ArticleMO> articles = parseRefs(inputStream);
        for (ArticleMO article : articles) {
            article.setEarlyView(true);
        }
        return articles;
    }

    @Override
    public List<ArticleMO> parseAcceptedArticle(final InputStream inputStream) throws Exception {
        final List<ArticleMO> articles = parseRefs(inputStream);
        for (ArticleMO article : articles) {
            article.setAccepted(true);
        }
        return articles;
    }

    private static List<ArticleMO> parseRefs(final InputStream inputStream) throws Exception {
        final ArticleRefsContainer container = serializer().read(ArticleRefsContainer.class, inputStream, false);
        // A root with no article entries gives an empty list, never null, so the flagging loops
        // are safe to run.
        return container.articles != null ? container.articles : new ArrayList<ArticleMO>();
    }

    private static Serializer serializer() throws Exception {
        // Built fresh on every call, so no converter state is shared between parses.
        final Registry registry = new Registry();
        registry.bind(String.class, StringConverter.class);
        return new Persister(new RegistryStrategy(registry));
    }

    /** Root {@code earlyViewArticleRefs} or {@code acceptedArticleRefs} (the root name is not checked on read). */
    @Root
    private static class ArticleRefsContainer {

        /**
         * The inline list collects the repeated article children directly under the root. Because
         * it is optional, an empty root still parses.
         */
        @ElementList(inline = true, required = false)
        private List<ArticleMO> articles;
    }
}
