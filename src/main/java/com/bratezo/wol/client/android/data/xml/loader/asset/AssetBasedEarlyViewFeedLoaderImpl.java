/*
 * Serves the early view feed from a file bundled in the app's assets. inject must supply a Context
 * before load runs, or load throws a NullPointerException.
 */
package com.bratezo.wol.client.android.data.xml.loader.asset;

import android.content.Context;

import com.bratezo.wol.client.android.data.xml.loader.EarlyViewFeedLoader;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the early view feed from the asset {@code earlyViewArticleRefs.xml}.
 */
public class AssetBasedEarlyViewFeedLoaderImpl implements EarlyViewFeedLoader {

    private static final String ASSET = "earlyViewArticleRefs.xml";

    private Context context;

    public void inject(final Context context) {
        this.context = context;
    }

    @Override
    public InputStream load() throws IOException {
        // Each call opens a new stream, and the caller has to close it.
        return context.getAssets().open(ASSET);
    }
}
