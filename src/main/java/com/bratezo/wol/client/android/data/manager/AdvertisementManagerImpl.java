/*
 * Turns the stored advertisement entries into an ad and how often to show it.
 */
package com.bratezo.wol.client.android.data.manager;

import com.bratezo.wol.client.android.settings.Settings;

/** Reads the advertisement feed's entries "frequency" and "html" that AdvertisementFeedListener keeps in Settings. */
public class AdvertisementManagerImpl implements AdvertisementManager {

    private Settings settings;

    public void inject(final Settings settings) {
        this.settings = settings;
    }

    @Override
    public int getFrequency() {
        String frequency = settings.getAdvertisementContent("frequency");
        // Frequency is 0 unless both entries exist. A stored " 5 " gives 5, and a non-numeric
        // value throws NumberFormatException.
        return frequency == null || getContent() == null ? 0 : Integer.parseInt(frequency.trim());
    }

    @Override
    public String getContent() {
        return settings.getAdvertisementContent("html");
    }
}
