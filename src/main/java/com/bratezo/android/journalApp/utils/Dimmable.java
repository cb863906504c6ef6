/*
 * Lets a view be dimmed with a given color and later restored.
 */
package com.bratezo.android.journalApp.utils;

/**
 * Dimming interface.
 */
public interface Dimmable {
    void dim(int dimColor);

    void undim();
}
