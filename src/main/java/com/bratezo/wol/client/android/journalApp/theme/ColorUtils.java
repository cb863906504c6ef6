package com.bratezo.wol.client.android.journalApp.theme;

/**
 * Colour helpers: hex strings ("RRGGBB" or "AARRGGBB", with or without '#') to ARGB ints and back.
 */
public final class ColorUtils {

    /**
     * @return ARGB colour (6 digits are opaque), or 0 (no colour) for null or empty.
     */
    public static int parseHexColor(String hex) {
        String digits = hex == null ? "" : hex.trim();
        if (digits.startsWith("#")) {
            digits = digits.substring(1);
        }
        if (digits.isEmpty()) {
            return 0;
        }
        int color = (int) Long.parseLong(digits, 16);
        return digits.length() <= 6 ? color | 0xFF000000 : color;
    }

    /** @return "#RRGGBB" (alpha dropped), as the HTML templates use it. */
    public static String colorToHex(int color) {
        return String.format("#%06X", color & 0xFFFFFF);
    }

    /** True for a dark colour: callers then use the light page background and black text. */
    public static boolean isDarkBackgroundNeeded(int color) {
        int r = (color >> 16) & 0xFF, g = (color >> 8) & 0xFF, b = color & 0xFF;
        return (r * 299 + g * 587 + b * 114) / 1000 < 128;
    }
}
