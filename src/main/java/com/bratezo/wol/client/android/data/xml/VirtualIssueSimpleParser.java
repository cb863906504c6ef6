/*
 * Declares reading one VirtualIssueMO, or a vIssueList feed returned as the implementation's
 * wrapper holding its doi and issue list.
 */
package com.bratezo.wol.client.android.data.xml;

import com.bratezo.wol.client.android.domain.entity.VirtualIssueMO;

import java.io.InputStream;

@SuppressWarnings("ALL")
public interface VirtualIssueSimpleParser {

    VirtualIssueMO parseVirtualIssue(InputStream inputStream) throws Exception;

    VirtualIssueSimpleParserImpl.VirtualIssueListFromFeed parseList(InputStream inputStream) throws Exception;

}
