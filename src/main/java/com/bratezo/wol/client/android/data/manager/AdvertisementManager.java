package com.bratezo.wol.client.android.data.manager;

/**
 * The advertisements shown between article pages.
 */
public interface AdvertisementManager {
}
