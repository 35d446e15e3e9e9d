package com.mellarix.gif.maker.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * HorizontalScrollView that reports every scroll step and the states of a user's scroll. A scroll
 * made by code (smoothScrollBy, setScrollX) while no finger is down reports no state, so a caller
 * that scrolls on SCROLL_STATE_IDLE does not call itself again.
 */
public class ResponsiveHorizontalScrollView extends HorizontalScrollView {
    public static final int SCROLL_STATE_TOUCH_SCROLL = 0;
    public static final int SCROLL_STATE_FLING = 1;
    /**
     * Reported once, when a user's scroll (drag plus any fling) has come to rest.
     */
    public static final int SCROLL_STATE_IDLE = 2;

    //interval of the rest checks after the finger is lifted, in milliseconds
    private static final long IDLE_CHECK_INTERVAL = 50;

    private ScrollListener scrollListener;
    private boolean touching;
    //true from the first step of a user's scroll until it is reported idle
    private boolean userScrolling;
    private boolean flinging;
    private int lastCheckedScrollX;

    private final Runnable idleCheck = new Runnable() {
        @Override
        public void run() {
            if (touching || !userScrolling) return;

            if (getScrollX() == lastCheckedScrollX) {
                userScrolling = false;
                flinging = false;
                notifyScrollState(SCROLL_STATE_IDLE);
            } else {
                if (!flinging) {
                    flinging = true;
                    notifyScrollState(SCROLL_STATE_FLING);
                }
                lastCheckedScrollX = getScrollX();
                postDelayed(this, IDLE_CHECK_INTERVAL);
            }
        }
    };

    public ResponsiveHorizontalScrollView(Context context) {
        super(context);
    }

    public ResponsiveHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResponsiveHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * Watches the touches here rather than with an OnTouchListener, because the callers set their
     * own OnTouchListener on this view.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            touching = true;
            // A finger that stops a fling continues the same user's scroll.
            removeCallbacks(idleCheck);
        }

        boolean handled = super.dispatchTouchEvent(ev);

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touching = false;
            // A tap without movement reports nothing.
            if (userScrolling) {
                // Read after super, so a fling started by this UP is already moving.
                lastCheckedScrollX = getScrollX();
                flinging = false;
                postDelayed(idleCheck, IDLE_CHECK_INTERVAL);
            }
        }
        return handled;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (touching && !userScrolling) {
            userScrolling = true;
            notifyScrollState(SCROLL_STATE_TOUCH_SCROLL);
        }

        if (scrollListener != null) {
            scrollListener.onScrollChanged(this, l, oldl);
        }
    }

    private void notifyScrollState(int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(this, scrollState);
        }
    }

    public interface ScrollListener {
        /**
         * scrollState is SCROLL_STATE_TOUCH_SCROLL, SCROLL_STATE_FLING or SCROLL_STATE_IDLE (2).
         */
        void onScrollStateChanged(ResponsiveHorizontalScrollView responsiveHorizontalScrollView, int scrollState);

        void onScrollChanged(ResponsiveHorizontalScrollView responsiveHorizontalScrollView, int x, int oldX);
    }
}
