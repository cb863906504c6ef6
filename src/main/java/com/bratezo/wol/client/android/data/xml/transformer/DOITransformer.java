package com.bratezo.wol.client.android.data.xml.transformer;

import com.bratezo.wol.client.android.domain.DOI;

import org.simpleframework.xml.transform.Transform;

/**
 * Reads and writes a {@link DOI} as its plain value.
 */
public class DOITransformer implements Transform<DOI> {

    @Override
    public DOI read(final String value) throws Exception {
        return new DOI(value);
    }

    @Override
    public String write(final DOI value) throws Exception {
        return value.getValue();
    }
}
