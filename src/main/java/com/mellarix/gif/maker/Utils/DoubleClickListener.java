/*
 * Splits taps on a view into single and double clicks by comparing each click's time with the one
 * before.
 */
package com.mellarix.gif.maker.Utils;

import android.view.View;

public abstract class DoubleClickListener implements View.OnClickListener {
    private static final long DOUBLE_CLICK_TIME_DELTA = 300;//milliseconds

    long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long clickTime = System.currentTimeMillis();
        // A gap under 300 ms counts as a double. The first tap of the pair has already gone to
        // onSingleClick, and a third quick tap also reads as a double.
        if (clickTime - lastClickTime < DOUBLE_CLICK_TIME_DELTA){
            onDoubleClick(v);
        } else {
            onSingleClick(v);
        }
        lastClickTime = clickTime;
    }

    public abstract void onSingleClick(View v);

    public abstract void onDoubleClick(View v);
}
