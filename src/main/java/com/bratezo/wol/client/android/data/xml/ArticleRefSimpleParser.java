/*
 * Declares readers that build one ArticleMO or lists of ArticleMO from an XML input stream,
 * passing any read failure to the caller as an exception.
 */
package com.bratezo.wol.client.android.data.xml;

import com.bratezo.wol.client.android.domain.entity.ArticleMO;

import java.io.InputStream;
import java.util.List;

@SuppressWarnings("ALL")
public interface ArticleRefSimpleParser {
    ArticleMO parseArticleRef(InputStream inputStream) throws Exception;
    List<ArticleMO> parseEarlyView(InputStream inputStream) throws Exception;
    List<ArticleMO> parseAcceptedArticle(InputStream inputStream) throws Exception;
}
