/*
 * Declares reading either a list of IssueMO or a single IssueMO from an XML input stream.
 */
package com.bratezo.wol.client.android.data.xml;

import com.bratezo.wol.client.android.domain.entity.IssueMO;

import java.io.InputStream;
import java.util.List;

@SuppressWarnings("ALL")
public interface IssueSimpleParser {
    List<IssueMO> parseList(InputStream inputStream) throws Exception;

    IssueMO parseIssue(InputStream inputStream) throws Exception;
}
