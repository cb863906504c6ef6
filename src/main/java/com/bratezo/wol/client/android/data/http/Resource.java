package com.bratezo.wol.client.android.data.http;

/**
 * A remote file to download: its URL and the local path to store it at.
 */
public class Resource {
    private final String url;
    private final String path;

    public Resource(final String url, final String path) {
        this.url = url;
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }
}
