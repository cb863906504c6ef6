package com.bratezo.wol.client.android.domain.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * A supporting information file of an article: {@code <supportingInfo>} of the article info feed.
 */
@Root(name = "supportingInfo")
public class SupportingInfoMO {

    @Attribute(name = "title", required = false)
    private String title;

    @Attribute(name = "url")
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
