/*
 * Maps an inAppContent XML element onto a key, read from a required attribute, and optional CDATA
 * content, which getContent reports as an empty string when absent.
 */
package com.bratezo.wol.client.android.data.xml;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@SuppressWarnings("ALL")
@Root(name = "inAppContent")
class AdvertisementConfigEntry {

    @Attribute(name = "key")
    private String key;

    @Element(name = "content", required = false, data = true)
    private String content;

    public String getKey() {
        return key;
    }

    public String getContent() {
        return (content == null) ? "" : content;
    }

}
