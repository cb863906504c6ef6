/*
 * Initialises the shared universal image loader with default options that cache both in memory and
 * on disk, and serves as the entry point for loading images with it.
 */
package com.bratezo.android.journalApp.controller;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/** Configures the universal image loader singleton (memory and disk cache) and loads images with it. */
public class ImageLoaderHelper {

    public ImageLoaderHelper(Context context) {
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
        // init configures the process-wide ImageLoader singleton. These options apply to every
        // display call that passes no options of its own, not only to calls made here.
        getLoader().init(new ImageLoaderConfiguration.Builder(context).defaultDisplayImageOptions(options).build());
    }

    public ImageLoader getLoader() {
        return ImageLoader.getInstance();
    }

    public void displayImage(String url, ImageView imageView) {
        // Loading is asynchronous; the image shows in the view once it is fetched or read from
        // cache.
        getLoader().displayImage(url, imageView);
    }
}
