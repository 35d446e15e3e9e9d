/*
 * Follows two pointer ids through the touch stream that the caller passes to onTouchEvent. The
 * first finger down becomes the first pointer and the next finger down becomes the second. While
 * both are set, each move reports the change in angle of the line between them. Other fingers are
 * ignored. Lifting either finger of the pair stops the reports until a new finger goes down to
 * make a new pair.
 */
package com.mellarix.gif.maker.Utils;

import android.view.MotionEvent;

/**
 * Reports the twist of the first two fingers. Each move gives the change in degrees since the
 * previous event, in (-180, 180]; a clockwise twist on screen gives a negative angle.
 */
public class RotationGestureDetector {
    private static final int INVALID_POINTER_ID = -1;

    private final OnRotationGestureListener listener;
    private int firstPointerId = INVALID_POINTER_ID;
    private int secondPointerId = INVALID_POINTER_ID;
    private float previousAngle;

    public RotationGestureDetector(OnRotationGestureListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                firstPointerId = event.getPointerId(0);
                secondPointerId = INVALID_POINTER_ID;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (firstPointerId != INVALID_POINTER_ID && secondPointerId == INVALID_POINTER_ID) {
                    secondPointerId = event.getPointerId(event.getActionIndex());
                    // The baseline is taken when the pair forms, so the first move reports only
                    // the twist since then, not the line's absolute angle.
                    previousAngle = getLineAngle(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (secondPointerId != INVALID_POINTER_ID) {
                    float angle = getLineAngle(event);
                    // Screen y grows downward, so the atan2 angle rises when the fingers turn
                    // clockwise; previous minus current makes that turn negative.
                    float change = previousAngle - angle;
                    // Wraps across the atan2 seam. For example, previous 170 and current -175 give
                    // 345, which wraps to -15.
                    if (change > 180) change -= 360;
                    else if (change <= -180) change += 360;
                    previousAngle = angle;
                    if (listener != null) {
                        listener.OnRotation(this, change);
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting one of the pair ends the twist; the finger left down becomes the first
                // of the next pair.
                int liftedPointerId = event.getPointerId(event.getActionIndex());
                if (liftedPointerId == firstPointerId) {
                    firstPointerId = secondPointerId;
                    secondPointerId = INVALID_POINTER_ID;
                } else if (liftedPointerId == secondPointerId) {
                    secondPointerId = INVALID_POINTER_ID;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Both ids are cleared, so the next gesture starts from a new ACTION_DOWN.
                firstPointerId = INVALID_POINTER_ID;
                secondPointerId = INVALID_POINTER_ID;
                break;
        }
        // Returns true for every event, whatever state the detector is in.
        return true;
    }

    private float getLineAngle(MotionEvent event) {
        int firstIndex = event.findPointerIndex(firstPointerId);
        int secondIndex = event.findPointerIndex(secondPointerId);
        // The angle of the vector from the second finger to the first, in degrees from -180 to
        // 180.
        return (float) Math.toDegrees(Math.atan2(event.getY(firstIndex) - event.getY(secondIndex),
                event.getX(firstIndex) - event.getX(secondIndex)));
    }

    public interface OnRotationGestureListener {
        void OnRotation(RotationGestureDetector rotationDetector, float angle);
    }
}
