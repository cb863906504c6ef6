package com.bratezo.wol.client.android.data.manager;

import com.bratezo.wol.client.android.settings.Settings;

public class AdvertisementManagerImpl implements AdvertisementManager {

    private Settings settings;

    public void inject(final Settings settings) {
        this.settings = settings;
    }
}
