/*
 * Sets up the FigureViewerImageLoader singleton, which is separate from the main image loader. Its
 * default options cache on disk only, and figure images are displayed through it.
 */
package com.bratezo.android.journalApp.controller;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/** Configures the figure viewer's own image loader (disk cache only: figures are large). */
public class FigureViewerImageLoaderHelper {

    public FigureViewerImageLoaderHelper(Context context) {
        // cacheInMemory is not set, so memory caching stays at the builder's default of off.
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheOnDisk(true).build();
        FigureViewerImageLoader.getInstance()
                .init(new ImageLoaderConfiguration.Builder(context).defaultDisplayImageOptions(options).build());
    }

    /**
     * The constructor must have run first, because loading relies on the configuration it
     * installs.
     */
    public void displayImage(String uri, ImageView imageView) {
        FigureViewerImageLoader.getInstance().displayImage(uri, imageView);
    }
}
