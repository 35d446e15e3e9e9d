package com.mellarix.gif.maker.CustomView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.mellarix.gif.maker.Utils.RotationGestureDetector;

/**
 * Overlay on the preview that shows the focus area and lets the user place it: one finger moves
 * it, a pinch scales it and a two-finger twist rotates it. Every change is reported as a rect
 * normalized to the view (the view has the image's aspect ratio) and a rotation in degrees,
 * clockwise, around the rect centre.
 */
public class FocusView extends View {
    private static final int TYPE_OFF = 0;
    private static final int TYPE_RADIAL = 1;
    private static final int TYPE_LINEAR = 2;

    //half size of the default area, as a fraction of the view
    private static final float DEFAULT_HALF_SIZE = 0.25f;
    private static final float MIN_HALF_SIZE = 0.03f;
    private static final float MAX_HALF_SIZE = 1.0f;
    private static final float LINE_WIDTH_DP = 2;

    private int focusType = TYPE_OFF;
    //centre and half sizes of the area, as fractions of the view's width and height
    private float centerX = 0.5f, centerY = 0.5f;
    private float halfWidth = DEFAULT_HALF_SIZE, halfHeight = DEFAULT_HALF_SIZE;
    private float rotation;

    private FocusListener focusListener;
    private ScaleGestureDetector scaleGestureDetector;
    private RotationGestureDetector rotationGestureDetector;
    private float lastFocalX, lastFocalY;

    private Paint linePaint;
    private Paint fadeLinePaint;
    private RectF ovalRect = new RectF();

    public FocusView(Context context) {
        super(context);

        float lineWidth = LINE_WIDTH_DP * context.getResources().getDisplayMetrics().density;
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setColor(Color.WHITE);
        fadeLinePaint = new Paint(linePaint);
        fadeLinePaint.setAlpha(100);

        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                halfWidth = clampHalfSize(halfWidth * factor);
                halfHeight = clampHalfSize(halfHeight * factor);
                return true;
            }
        });
        rotationGestureDetector = new RotationGestureDetector(new RotationGestureDetector.OnRotationGestureListener() {
            @Override
            public void OnRotation(RotationGestureDetector rotationDetector, float angle) {
                // The detector's angle is negative for a clockwise twist.
                rotation -= angle;
            }
        });
    }

    /**
     * 0 off, 1 radial, 2 linear. Redraws and reports the area, since the type is part of it.
     */
    public void setFocusType(int type) {
        focusType = type;
        invalidate();
        notifyFocus();
    }

    /**
     * rect is a fraction of the view; an empty rect keeps the centred default area.
     */
    public void setDefaultNormalizedFocusRect(RectF rect) {
        if (rect.width() <= 0 || rect.height() <= 0) return;

        centerX = rect.centerX();
        centerY = rect.centerY();
        halfHeight = rect.height() / 2.0f;
        // A linear area is reported as long as the view is wide, so its width is not the area's.
        if (focusType != TYPE_LINEAR) {
            halfWidth = rect.width() / 2.0f;
        }
        invalidate();
    }

    public void setDefaultRotation(float rotation) {
        this.rotation = rotation;
        invalidate();
    }

    public void setFocusListener(FocusListener focusListener) {
        this.focusListener = focusListener;
    }

    private float clampHalfSize(float value) {
        return Math.max(MIN_HALF_SIZE, Math.min(MAX_HALF_SIZE, value));
    }

    /**
     * A linear area is a band across the view: its rect reaches a view diagonal to each side of
     * the centre, so the rotated band still crosses the whole image.
     */
    private RectF getNormalizedFocusRect() {
        float halfLength = halfWidth;
        if (focusType == TYPE_LINEAR) {
            halfLength = getWidth() > 0 ? (float) Math.hypot(getWidth(), getHeight()) / getWidth() : 1.5f;
        }
        return new RectF(centerX - halfLength, centerY - halfHeight, centerX + halfLength, centerY + halfHeight);
    }

    private void notifyFocus() {
        if (focusListener != null) {
            RectF rect = getNormalizedFocusRect();
            focusListener.onFocus(focusType, rect.left, rect.top, rect.right, rect.bottom, rotation, this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (focusType == TYPE_OFF) return false;

        scaleGestureDetector.onTouchEvent(event);
        rotationGestureDetector.onTouchEvent(event);

        // The area follows the average of the fingers; a finger that is lifting is left out.
        int action = event.getActionMasked();
        int skipIndex = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        float sumX = 0, sumY = 0;
        int count = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i == skipIndex) continue;
            sumX += event.getX(i);
            sumY += event.getY(i);
            count++;
        }
        float focalX = sumX / count;
        float focalY = sumY / count;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                lastFocalX = focalX;
                lastFocalY = focalY;
                break;
            case MotionEvent.ACTION_MOVE:
                if (getWidth() > 0 && getHeight() > 0) {
                    centerX = Math.max(0, Math.min(1, centerX + (focalX - lastFocalX) / getWidth()));
                    centerY = Math.max(0, Math.min(1, centerY + (focalY - lastFocalY) / getHeight()));
                }
                lastFocalX = focalX;
                lastFocalY = focalY;
                invalidate();
                notifyFocus();
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (focusType == TYPE_OFF) return;

        float w = getWidth(), h = getHeight();
        float cx = centerX * w, cy = centerY * h;

        canvas.save();
        canvas.rotate(rotation, cx, cy);
        // The solid line marks the sharp area, the faint one where the blur is complete (the
        // mask spans twice the area).
        if (focusType == TYPE_RADIAL) {
            ovalRect.set(cx - halfWidth * w, cy - halfHeight * h, cx + halfWidth * w, cy + halfHeight * h);
            canvas.drawOval(ovalRect, linePaint);
            ovalRect.set(cx - 2 * halfWidth * w, cy - 2 * halfHeight * h, cx + 2 * halfWidth * w, cy + 2 * halfHeight * h);
            canvas.drawOval(ovalRect, fadeLinePaint);
        } else if (focusType == TYPE_LINEAR) {
            float length = (float) Math.hypot(w, h);
            float band = halfHeight * h;
            canvas.drawLine(cx - length, cy - band, cx + length, cy - band, linePaint);
            canvas.drawLine(cx - length, cy + band, cx + length, cy + band, linePaint);
            canvas.drawLine(cx - length, cy - 2 * band, cx + length, cy - 2 * band, fadeLinePaint);
            canvas.drawLine(cx - length, cy + 2 * band, cx + length, cy + 2 * band, fadeLinePaint);
        }
        canvas.restore();
    }

    public interface FocusListener {
        void onFocus(int type, float rectL, float rectT, float rectR, float rectB, float rotation, FocusView focusView);
    }
}
