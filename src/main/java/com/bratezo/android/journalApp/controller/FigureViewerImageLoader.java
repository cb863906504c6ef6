/*
 * Supplies a lazily created ImageLoader reserved for the figure viewer, reached through
 * getInstance.
 */
package com.bratezo.android.journalApp.controller;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Universal image loader with its own singleton instance, separate from ImageLoader's.
 */
public class FigureViewerImageLoader extends ImageLoader {

    private static volatile FigureViewerImageLoader instance;

    public static FigureViewerImageLoader getInstance() {
        // The outer check avoids locking once the loader exists; the volatile field plus the inner
        // check stop concurrent first calls from making two loaders.
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null)
                    instance = new FigureViewerImageLoader();
            }
        }
        return instance;
    }
}
