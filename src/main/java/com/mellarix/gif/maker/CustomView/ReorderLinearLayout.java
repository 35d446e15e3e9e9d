package com.mellarix.gif.maker.CustomView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * Horizontal LinearLayout whose children are reordered by a long press and a drag. The pressed
 * child leaves an empty slot and a floating copy follows the finger; the children are moved live
 * as the copy crosses the centre of a neighbour. Taps and plain scrolls pass through to the
 * children and the parent when no long press happens.
 */
public class ReorderLinearLayout extends LinearLayout {
    private static final long DROP_ANIMATION_DURATION = 150;//in millisecond
    //auto scroll step of the parent scrollable view per frame, in dp
    private static final float AUTO_SCROLL_STEP_DP = 8;

    private DragStateListener dragStateListener;
    private MoveListener moveListener;
    private boolean dragItemDrawingEnabled = true;
    private HorizontalScrollView parentScrollableView;

    private final int touchSlop;
    private final int autoScrollStep;

    private float downRawX, downRawY;
    private float lastRawX;
    private int pressedIndex = -1;
    private boolean longPressPending;

    //true while the finger drags a child
    private boolean dragging;
    //the dragged child, kept until the drop animation has ended
    private View dragChild;
    private int dragInitialIndex;
    private Bitmap dragBitmap;
    //left of the floating copy in this layout's coordinates
    private float dragLeft;
    //finger x minus the floating copy's left, on screen
    private float touchOffsetX;
    private ValueAnimator dropAnimator;
    private boolean autoScrolling;

    private final Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            longPressPending = false;
            startDrag();
        }
    };

    private final Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            int step = getAutoScrollStep();
            if (!dragging || step == 0) {
                autoScrolling = false;
                return;
            }
            parentScrollableView.scrollBy(step, 0);
            updateDragPosition();
            postOnAnimation(this);
        }
    };

    public ReorderLinearLayout(Context context) {
        this(context, null);
    }

    public ReorderLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReorderLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        autoScrollStep = Math.round(AUTO_SCROLL_STEP_DP * context.getResources().getDisplayMetrics().density);
    }

    public void setDragStateListener(DragStateListener dragStateListener) {
        this.dragStateListener = dragStateListener;
    }

    public void setMoveListener(MoveListener moveListener) {
        this.moveListener = moveListener;
    }

    /**
     * With false the floating copy is not drawn here; the listener draws it from
     * listenDragRectOnScreen.
     */
    public void setDragItemDrawingEnabled(boolean dragItemDrawingEnabled) {
        this.dragItemDrawingEnabled = dragItemDrawingEnabled;
    }

    /**
     * This view is scrolled while the finger drags near one of its edges.
     */
    public void setParentScrollableView(HorizontalScrollView parentScrollableView) {
        this.parentScrollableView = parentScrollableView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (dragging) {
            // Once intercepted the UP would not reach onTouchEvent, so a drag that never moved
            // ends here.
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                endDrag();
            }
            // Taking the events over sends CANCEL to the pressed child, so it does not click.
            return true;
        }
        trackLongPress(ev);
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            // Reached when no child took the press; the layout keeps the gesture while a long
            // press is pending.
            if (ev.getActionMasked() != MotionEvent.ACTION_DOWN) {
                trackLongPress(ev);
            }
            return longPressPending || super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                lastRawX = ev.getRawX();
                updateDragPosition();
                if (!autoScrolling && getAutoScrollStep() != 0) {
                    autoScrolling = true;
                    postOnAnimation(autoScrollRunnable);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                endDrag();
                break;
        }
        return true;
    }

    /**
     * Starts the long press timer on a child and cancels it when the finger moves or lifts.
     */
    private void trackLongPress(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new press during the drop animation does not start another drag.
                if (dragChild == null) {
                    downRawX = ev.getRawX();
                    downRawY = ev.getRawY();
                    lastRawX = downRawX;
                    pressedIndex = indexOfChildAt(ev.getX(), ev.getY());
                    if (pressedIndex != -1) {
                        longPressPending = true;
                        postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (longPressPending) {
                    lastRawX = ev.getRawX();
                    if (Math.hypot(ev.getRawX() - downRawX, ev.getRawY() - downRawY) > touchSlop) {
                        cancelDragLongPress();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                cancelDragLongPress();
                break;
        }
    }

    private void cancelDragLongPress() {
        longPressPending = false;
        removeCallbacks(longPressRunnable);
    }

    private int indexOfChildAt(float x, float y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE && x >= child.getLeft() && x < child.getRight()
                    && y >= child.getTop() && y < child.getBottom()) {
                return i;
            }
        }
        return -1;
    }

    private void startDrag() {
        if (pressedIndex < 0 || pressedIndex >= getChildCount()) return;

        dragging = true;
        dragChild = getChildAt(pressedIndex);
        dragInitialIndex = pressedIndex;
        dragLeft = dragChild.getLeft();

        int[] location = new int[2];
        getLocationOnScreen(location);
        touchOffsetX = lastRawX - (location[0] + dragLeft);

        // Stops the parent scroll view from taking the drag over.
        getParent().requestDisallowInterceptTouchEvent(true);
        performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);

        if (dragItemDrawingEnabled && dragChild.getWidth() > 0 && dragChild.getHeight() > 0) {
            dragBitmap = Bitmap.createBitmap(dragChild.getWidth(), dragChild.getHeight(), Bitmap.Config.ARGB_8888);
            dragChild.draw(new Canvas(dragBitmap));
        }

        // Told before the child is hidden, so the listener can still take its picture.
        if (dragStateListener != null) {
            dragStateListener.onDragBegin(dragInitialIndex);
        }
        dragChild.setVisibility(INVISIBLE);

        reportDragRect();
        invalidate();
    }

    /**
     * Places the floating copy under the finger, moves the children it crosses and reports the
     * copy's rect.
     */
    private void updateDragPosition() {
        int[] location = new int[2];
        getLocationOnScreen(location);
        dragLeft = lastRawX - touchOffsetX - location[0];
        dragLeft = Math.max(0, Math.min(dragLeft, getWidth() - dragChild.getWidth()));

        float dragCenter = dragLeft + dragChild.getWidth() / 2.0f;
        while (true) {
            int index = indexOfChild(dragChild);
            int newIndex = index;
            if (index < getChildCount() - 1 && dragCenter > getSlotCenter(index + 1)) {
                newIndex = index + 1;
            } else if (index > 0 && dragCenter < getSlotCenter(index - 1)) {
                newIndex = index - 1;
            }
            if (newIndex == index) break;

            removeViewAt(index);
            addView(dragChild, newIndex);
            if (moveListener != null) {
                moveListener.onChildMoved(index, newIndex);
            }
        }

        reportDragRect();
        invalidate();
    }

    /**
     * Centre of the slot at index, from the children's sizes and margins in their current order,
     * so it is right before a move has been laid out.
     */
    private float getSlotCenter(int index) {
        float x = getPaddingLeft();
        for (int i = 0; i <= index; i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (i == index) {
                return x + lp.leftMargin + child.getWidth() / 2.0f;
            }
            x += lp.leftMargin + child.getWidth() + lp.rightMargin;
        }
        return x;
    }

    /**
     * Scroll step toward the edge of the parent scrollable view that the finger is near, or 0.
     */
    private int getAutoScrollStep() {
        if (parentScrollableView == null || dragChild == null) return 0;

        int[] location = new int[2];
        parentScrollableView.getLocationOnScreen(location);
        float edge = dragChild.getWidth() / 2.0f;
        if (lastRawX < location[0] + edge && parentScrollableView.canScrollHorizontally(-1)) {
            return -autoScrollStep;
        }
        if (lastRawX > location[0] + parentScrollableView.getWidth() - edge && parentScrollableView.canScrollHorizontally(1)) {
            return autoScrollStep;
        }
        return 0;
    }

    private void endDrag() {
        dragging = false;
        removeCallbacks(autoScrollRunnable);
        autoScrolling = false;

        if (dragStateListener != null) {
            dragStateListener.onDragEnd();
        }

        // The floating copy slides into the slot where the child now is.
        float targetLeft = getSlotCenter(indexOfChild(dragChild)) - dragChild.getWidth() / 2.0f;
        dropAnimator = ValueAnimator.ofFloat(dragLeft, targetLeft);
        dropAnimator.setDuration(DROP_ANIMATION_DURATION);
        dropAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                dragLeft = (float) animation.getAnimatedValue();
                reportDragRect();
                invalidate();
            }
        });
        dropAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                finishDrop();
            }
        });
        dropAnimator.start();
    }

    private void finishDrop() {
        dragChild.setVisibility(VISIBLE);
        dragChild = null;
        dropAnimator = null;
        if (dragBitmap != null) {
            dragBitmap.recycle();
            dragBitmap = null;
        }
        invalidate();

        if (dragStateListener != null) {
            dragStateListener.onDragItemHide(dragInitialIndex);
        }
    }

    private void reportDragRect() {
        if (dragStateListener == null) return;

        int[] location = new int[2];
        getLocationOnScreen(location);
        float left = location[0] + dragLeft;
        float top = location[1] + dragChild.getTop();
        dragStateListener.listenDragRectOnScreen(left, top, left + dragChild.getWidth(), top + dragChild.getHeight());
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (dragItemDrawingEnabled && dragBitmap != null && dragChild != null) {
            canvas.drawBitmap(dragBitmap, dragLeft, dragChild.getTop(), null);
        }
    }

    public interface DragStateListener {
        /**
         * A long press lifted the child at index; its slot stays empty until onDragItemHide.
         */
        void onDragBegin(int index);

        /**
         * The floating copy's rect on screen, on every move and during the drop animation.
         */
        void listenDragRectOnScreen(float left, float top, float right, float bottom);

        /**
         * The finger is up; the drop animation follows.
         */
        void onDragEnd();

        /**
         * The drop animation has ended and the child is shown again. initialIndex is the index at
         * onDragBegin.
         */
        void onDragItemHide(int initialIndex);
    }

    public interface MoveListener {
        /**
         * Called for each step of a reorder: the child at formerIndex was removed and inserted at
         * newIndex.
         */
        void onChildMoved(int formerIndex, int newIndex);
    }
}
