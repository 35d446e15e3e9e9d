package com.mellarix.gif.maker.Utils;

import android.view.MotionEvent;
import android.view.View;

/**
 * Dims a view while it is pressed. It never consumes the touch, so the view's click listener
 * still fires.
 */
public class PressedStateOnTouchListener implements View.OnTouchListener {
    private static final float PRESSED_ALPHA = 0.5f;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                view.setAlpha(PRESSED_ALPHA);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                view.setAlpha(1f);
                break;
        }
        return false;
    }
}
