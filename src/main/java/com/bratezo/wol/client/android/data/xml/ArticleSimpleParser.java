/*
 * Declares reading one ArticleMO from an XML input stream, with failures thrown to the caller.
 */
package com.bratezo.wol.client.android.data.xml;

import com.bratezo.wol.client.android.domain.entity.ArticleMO;

import java.io.InputStream;

@SuppressWarnings("ALL")
public interface ArticleSimpleParser {

    ArticleMO parse(InputStream inputStream) throws Exception;

}
