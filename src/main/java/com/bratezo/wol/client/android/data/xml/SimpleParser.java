/*
 * Declares generic XML reading into any mapped class and writing a mapped object to a file.
 */
package com.bratezo.wol.client.android.data.xml;

import java.io.File;
import java.io.InputStream;

@SuppressWarnings("ALL")
public interface SimpleParser {

    <T> T parse(InputStream inputStream, Class<T> type) throws Exception;

    <T> void toXmlFile(T object, File file) throws Exception;

}
