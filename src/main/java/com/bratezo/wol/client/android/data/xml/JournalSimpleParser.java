/*
 * Declares reading a single JournalMO or a list of JournalMO from an XML input stream.
 */
package com.bratezo.wol.client.android.data.xml;

import com.bratezo.wol.client.android.domain.entity.JournalMO;

import java.io.InputStream;
import java.util.List;

@SuppressWarnings("ALL")
public interface JournalSimpleParser {

    JournalMO parseJournal(InputStream inputStream) throws Exception;

    List<JournalMO> parseList(InputStream inputStream) throws Exception;

}
