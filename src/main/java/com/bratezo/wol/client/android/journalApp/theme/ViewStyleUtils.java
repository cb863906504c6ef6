package com.bratezo.wol.client.android.journalApp.theme;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;

/**
 * View style utils. Provide helper methods for configure view.
 *
 * 
 */
public class ViewStyleUtils {

    // Rounded
    /**
     * Not rounded flag.
     */
    public static final int ROUNDED_NO = 0;

    /**
     * Left rounded flag.
     */
    public static final int ROUNDED_LEFT = 1;

    /**
     * Right rounded flag.
     */
    public static final int ROUNDED_RIGHT = 2;

    /**
     * Top rounded flag.
     */
    public static final int ROUNDED_UP = 3;

    /**
     * Bottom rounded flag.
     */
    public static final int ROUNDED_DOWN = 4;

    /**
     * Whole rounded flag.
     */
    public static final int ROUNDED_ALL = 5;

    /**
     * Return Gradient drawable with configure borders
     * 
     * @param bordersColor Bodres color
     * @param width Width borders stroke
     * @param radius Borders radius
     * @return GradientDrawable
     */
    public static GradientDrawable getGradientDrawableBorders(int bordersColor, int width, float radius) {
        GradientDrawable gd = new GradientDrawable();
        // Width and radius are in pixels. All four corners get the same radius, and the ROUNDED_
        // flags are not used here.
        gd.setCornerRadius(radius);
        gd.setStroke(width, bordersColor);
        return gd;
    }

    /**
     * Return Gradient drawable with configure borders and color
     * 
     * @param bordersColor Bodres color
     * @param colorBackground Background color
     * @param width Width borders stroke
     * @param radius Borders radius
     * @return GradientDrawable
     */
    public static GradientDrawable getGradientDrawable(int bordersColor, int colorBackground, int width, float radius) {
        GradientDrawable gd = new GradientDrawable();
        // Changes this drawable to use a single color instead of a gradient
        gd.setColor(colorBackground);
        // Same radius and stroke as getGradientDrawableBorders, plus a single background fill.
        gd.setCornerRadius(radius);
        gd.setStroke(width, bordersColor);
        return gd;
    }

    /**
     * View Set background for v >= 16
     */
    @SuppressWarnings("deprecation")
    public static void setBackground(View view, Drawable drawable) {
        // View.setBackground exists only from API 16, so older devices fall back to the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }
}
