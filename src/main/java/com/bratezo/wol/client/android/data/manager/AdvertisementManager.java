package com.bratezo.wol.client.android.data.manager;

/**
 * The advertisements shown between article pages, as the advertisement feed gives them.
 */
public interface AdvertisementManager {

    /** @return the number of articles between two advertisement pages; 0 for none */
    int getFrequency();

    /** @return the advertisement page's HTML, or null */
    String getContent();
}
