package com.bratezo.android.journalApp.utils;

import android.view.MotionEvent;
import android.view.View;

/**
 * The OnTouchListener implementation which reports a short touch when the finger
 * keeps its x position between ACTION_DOWN and ACTION_UP events and they are less
 * than 100 milliseconds apart.
 */
public abstract class OnShortTouchListener implements View.OnTouchListener {

    public float sliderDownXValue;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                sliderDownXValue = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                float sliderUpXValue = event.getX();
                // Exact float equality, so any x movement, even sub-pixel, prevents the short
                // touch.
                if ((sliderDownXValue == sliderUpXValue)) {
                    // Strictly under 100 ms: 99 ms counts, 100 ms does not.
                    if (event.getEventTime() - event.getDownTime() < 100) {
                        onShortTouch();
                    }
                }
                break;
            default:
                break;
        }
        // Returns false so the touch is not consumed and other handlers still get it.
        return false;
    }

    /**
     * The method will be called when short touch occurs
     */
    public abstract void onShortTouch();
}
