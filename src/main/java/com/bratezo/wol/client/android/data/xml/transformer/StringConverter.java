/*
 * Simple XML converter that passes string values through unchanged in both directions. On read it
 * replaces a missing value with the empty string.
 */
package com.bratezo.wol.client.android.data.xml.transformer;

import org.simpleframework.xml.convert.Converter;
import org.simpleframework.xml.stream.InputNode;
import org.simpleframework.xml.stream.OutputNode;

/**
 * Reads a string value as it stands, an empty one as "".
 */
public class StringConverter implements Converter<String> {

    @Override
    public String read(final InputNode node) throws Exception {
        final String value = node.getValue();
        // getValue gives null for an element with no text, so <title/> reads as "" here.
        return value != null ? value : "";
    }

    @Override
    public void write(final OutputNode node, final String value) throws Exception {
        node.setValue(value);
    }
}
