/*
 * Maps a palette id and one of two palette types to a packed ARGB color int. getColor forwards to
 * getColorWithAlpha at full opacity. That method picks red, green and blue fractions by switching
 * first on the type and then on the id. colorForFloatValues then scales those fractions and the
 * alpha to 0–255 channels for Color.argb. No state is kept between calls, so each method is a pure
 * lookup.
 */
package com.mellarix.gif.maker.Utils;

import android.graphics.Color;

public class ColorPicker {

    /**
     * Selects the first palette, which has an entry for every id from 1 to 25.
     */
    public static final int COLOR_TYPE_1 = 1;
    /**
     * Selects the second palette, which has entries only for ids 0, 4, 5, 7, 10, 12, 13, 14, 16,
     * 17, 18, 19, 20, 22, 23 and 25.
     */
    public static final int COLOR_TYPE_2 = 2;

    public static final int ID_SPECIAL_2 = -1;
    public static final int ID_SPECIAL_1 = -2;

    /**
     * Passing alpha 1 makes the alpha channel round(1 * 255) = 255, so the result is fully opaque.
     */
    public static int getColor(int id, int type) {
        return getColorWithAlpha(id, type, 1);
    }

    //components are fractions between 0 and 1, unknown ids give white
    public static int getColorWithAlpha(int id, int type, float alpha) {
        // These white values survive whenever the type matches neither constant or the chosen
        // palette has no case for the id, e.g. type 1 with id 0 or type 2 with id 24.
        float r = 1, g = 1, b = 1;
        // Each case sets all three components and breaks, so exactly one entry applies; ids
        // outside 1 to 25 leave the white defaults untouched.
        if (type == COLOR_TYPE_1) {
            switch (id) {
                case 25: {
                    r = 0.808f;
                    g = 0.816f;
                    b = 0.827f;
                }
                break;
                case 24: {
                    r = 0.561f;
                    g = 0.576f;
                    b = 0.608f;
                }
                break;
                case 23: {
                    r = 0.31f;
                    g = 0.337f;
                    b = 0.392f;
                }
                break;
                case 22: {
                    r = 0.404f;
                    g = 0.176f;
                    b = 0.169f;
                }
                break;
                case 21: {
                    r = 0.518f;
                    g = 0.168f;
                    b = 0.671f;
                }
                break;
                case 20: {
                    r = 0.329f;
                    g = 0.235f;
                    b = 0.58f;
                }
                break;
                case 19: {
                    r = 0.189f;
                    g = 0.267f;
                    b = 0.471f;
                }
                break;
                case 18: {
                    r = 0.271f;
                    g = 0.518f;
                    b = 0.667f;
                }
                break;
                case 17: {
                    r = 0.961f;
                    g = 0.89f;
                    b = 0.404f;
                }
                break;
                case 16: {
                    r = 0.922f;
                    g = 0.773f;
                    b = 0.337f;
                }
                break;
                case 15: {
                    r = 0.902f;
                    g = 0.592f;
                    b = 0.302f;
                }
                break;
                case 14: {
                    r = 0.902f;
                    g = 0.478f;
                    b = 0.333f;
                }
                break;
                case 13: {
                    r = 0.82f;
                    g = 0.925f;
                    b = 0.965f;
                }
                break;
                case 12: {
                    r = 0.498f;
                    g = 0.827f;
                    b = 0.98f;
                }
                break;
                case 11: {
                    r = 0.141f;
                    g = 0.647f;
                    b = 0.906f;
                }
                break;
                case 10: {
                    r = 0.78f;
                    g = 0.984f;
                    b = 0.812f;
                }
                break;
                case 9: {
                    r = 0.18f;
                    g = 0.733f;
                    b = 0.667f;
                }
                break;
                case 8: {
                    r = 0.361f;
                    g = 0.655f;
                    b = 0.576f;
                }
                break;
                case 7: {
                    r = 0.82f;
                    g = 0.91f;
                    b = 0.255f;
                }
                break;
                case 6: {
                    r = 0.576f;
                    g = 0.741f;
                    b = 0.357f;
                }
                break;
                case 5: {
                    r = 0.855f;
                    g = 0.827f;
                    b = 0.929f;
                }
                break;
                case 4: {
                    r = 0.949f;
                    g = 0.8f;
                    b = 0.82f;
                }
                break;
                case 3: {
                    r = 0.91f;
                    g = 0.31f;
                    b = 0.616f;
                }
                break;
                case 2: {
                    r = 0.898f;
                    g = 0.306f;
                    b = 0.275f;
                }
                break;
                // These are the same components as id 0 in the second palette, so both palettes
                // share this entry under different ids.
                case 1: {
                    r = 0.075f;
                    g = 0.082f;
                    b = 0.086f;
                }
                break;
            }
        } else if (type == COLOR_TYPE_2) {
            // This palette skips ids 1, 2, 3, 6, 8, 9, 11, 15, 21 and 24, which therefore come
            // back white.
            switch (id) {
                case 25: {
                    r = 0.357f;
                    g = 0.259f;
                    b = 0.388f;
                }
                break;
                case 23: {
                    r = 1.0f;
                    g = 0.953f;
                    b = 0.769f;
                }
                break;
                case 22: {
                    r = 1.0f;
                    g = 0.851f;
                    b = 0.557f;
                }
                break;
                case 20: {
                    r = 0.941f;
                    g = 0.922f;
                    b = 1.0f;
                }
                break;
                case 19: {
                    r = 0.913f;
                    g = 0.996f;
                    b = 1.0f;
                }
                break;
                case 18: {
                    r = 0.898f;
                    g = 0.98f;
                    b = 1.0f;
                }
                break;
                case 17: {
                    r = 0.2f;
                    g = 0.239f;
                    b = 0.047f;
                }
                break;
                case 16: {
                    r = 0.282f;
                    g = 0.212f;
                    b = 0.0f;
                }
                break;
                case 14: {
                    r = 0.0f;
                    g = 0.223f;
                    b = 0.325f;
                }
                break;
                case 13: {
                    r = 0.0f;
                    g = 0.49f;
                    b = 0.675f;
                }
                break;
                case 12: {
                    r = 0.071f;
                    g = 0.353f;
                    b = 0.49f;
                }
                break;
                case 10: {
                    r = 0.133f;
                    g = 0.541f;
                    b = 0.196f;
                }
                break;
                case 7: {
                    r = 0.141f;
                    g = 0.353f;
                    b = 0.0f;
                }
                break;
                case 5: {
                    r = 0.439f;
                    g = 0.255f;
                    b = 0.937f;
                }
                break;
                case 4: {
                    r = 0.898f;
                    g = 0.275f;
                    b = 0.357f;
                }
                break;
                case 0: {
                    r = 0.075f;
                    g = 0.082f;
                    b = 0.086f;
                }
                break;
            }
        }

        // The alpha is applied the same way whichever palette, or the white fallback, supplied the
        // components.
        return colorForFloatValues(alpha, r, g, b);
    }

    /**
     * Each fraction is scaled by 255 and rounded to the nearest int. For example, r = 0.808 gives
     * 206.04, so 206, and alpha 0.5 gives 127.5, which rounds up to 128. Every table value lies
     * between 0 and 1, so the colour channels stay within 0 to 255. Alpha is not clamped here, so
     * callers keep it between 0 and 1.
     */
    private static int colorForFloatValues(float alpha, float r, float g, float b) {
        return Color.argb(Math.round(alpha * 255), Math.round(r * 255), Math.round(g * 255), Math.round(b * 255));
    }

}
