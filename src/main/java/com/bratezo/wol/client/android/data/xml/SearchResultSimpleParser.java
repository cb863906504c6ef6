/*
 * Declares reading search results from an XML input stream as a list.
 */
package com.bratezo.wol.client.android.data.xml;

import com.bratezo.wol.client.android.domain.entity.ArticleMO;

import java.io.InputStream;
import java.util.List;

@SuppressWarnings("ALL")
public interface SearchResultSimpleParser {
    List<ArticleMO> parseSearchResult(InputStream inputStream) throws Exception;

}
