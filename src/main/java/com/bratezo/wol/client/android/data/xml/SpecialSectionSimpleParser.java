/*
 * Declares reading a single SpecialSectionMO from an XML input stream.
 */
package com.bratezo.wol.client.android.data.xml;

import com.bratezo.wol.client.android.domain.entity.SpecialSectionMO;

import java.io.InputStream;

@SuppressWarnings("ALL")
public interface SpecialSectionSimpleParser {

    SpecialSectionMO parseSpecialSection(InputStream inputStream) throws Exception;

}
