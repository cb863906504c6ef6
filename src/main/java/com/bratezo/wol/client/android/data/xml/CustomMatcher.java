/*
 * Supplies Simple's transform lookup: a DOI type gets a new DOITransformer on each call, and every
 * other type gets null, leaving it to the serializer's built-in transforms.
 */
package com.bratezo.wol.client.android.data.xml;

import com.bratezo.wol.client.android.data.xml.transformer.DOITransformer;
import com.bratezo.wol.client.android.domain.DOI;

import org.simpleframework.xml.transform.Matcher;
import org.simpleframework.xml.transform.Transform;

@SuppressWarnings("ALL")
public class CustomMatcher implements Matcher {

    @Override
    public Transform match(Class type) throws Exception {
        if (type.equals(DOI.class)) {
            return new DOITransformer();
        }
        return null;
    }
}
