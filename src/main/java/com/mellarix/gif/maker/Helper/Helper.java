package com.mellarix.gif.maker.Helper;

import android.view.View;
import android.view.ViewGroup;


/**
 * Static value and view helpers.
 */
public class Helper {

    /**
     * Maps value linearly from fromMin..fromMax onto toMin..toMax, without clamping. Either range
     * may run high to low.
     */
    public static float mapValueToNewRange(float value, float fromMin, float fromMax, float toMin, float toMax) {
        return toMin + (value - fromMin) * (toMax - toMin) / (fromMax - fromMin);
    }

    /**
     * The value at factor between start (0) and end (1).
     */
    public static float getCurrentValue(float start, float end, float factor) {
        return start + (end - start) * factor;
    }

    /**
     * Text sizes in px from maxTextSize down to 1, one px apart.
     */
    public static int[] getFlexibleTextSizeArray(int maxTextSize) {
        int[] sizes = new int[Math.max(maxTextSize, 0)];
        for (int i = 0; i < sizes.length; i++) {
            sizes[i] = maxTextSize - i;
        }
        return sizes;
    }

    public static void setViewsWidthHeight(View view, float width, float height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = (int) width;
        layoutParams.height = (int) height;
        view.setLayoutParams(layoutParams);
    }

    public static void setViewsXY(View view, float x, float y) {
        view.setX(x);
        view.setY(y);
    }

    /**
     * Places the view's centre at (centerX, centerY). The size is taken from the layout params, as
     * a view just added has not been measured yet.
     */
    public static void setViewsCenterXY(View view, float centerX, float centerY) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        view.setX(centerX - layoutParams.width / 2f);
        view.setY(centerY - layoutParams.height / 2f);
    }
}
