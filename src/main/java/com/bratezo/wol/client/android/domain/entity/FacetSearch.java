package com.bratezo.wol.client.android.domain.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * A facet of an online search result: name (year, author, keyword, type) and bucket key to count.
 */
public class FacetSearch {

    private String name;
    private Map<String, String> data = new HashMap<>();

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public Map<String, String> getData() {
        return data;
    }

    public void setData(final Map<String, String> data) {
        this.data = data;
    }
}
