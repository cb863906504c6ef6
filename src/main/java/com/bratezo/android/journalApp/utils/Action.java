package com.bratezo.android.journalApp.utils;

/**
 * Action interface (cmd pattern implementation).
 */
public interface Action<T> {
    /**
     * Applies the command to the given target. Each implementation defines the effect.
     */
    void run(T target);
}
