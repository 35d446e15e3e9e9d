/*
 * Feeds each touch event to a GestureDetector, a ScaleGestureDetector and a
 * RotationGestureDetector, and reports the results to a single Listener. Within one event,
 * first-finger and extra-finger downs are reported before the detectors run, and up or cancel is
 * reported after them. So onDown precedes any gesture callback for the same event, and onUp comes
 * last. The first finger's down point is kept from ACTION_DOWN until up or cancel, so onDownSecond
 * can read it.
 */
package com.mellarix.gif.maker.PhotoSelectionAndEditing.PhotoEditing.Layer;

import android.content.Context;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.mellarix.gif.maker.Utils.RotationGestureDetector;

/**
 * Uses a {@link GestureDetector} , {@link ScaleGestureDetector} and {@link RotationGestureDetector}
 * to detect gestures, and forwards the gestures to the listener as follows:
 * For onDown,onDownSecond,onUp and onScroll forwards the action to listener.
 * For onScale it forwards the scale factor.
 * For onRotate it forwards the negated rotation angle.
 */

public class LayerViewGestureDetector  {
    public interface Listener {
        void onDown(float x,float y);
        void onDownSecond(float x,float y);
        void onUp(float x,float y);
        void onScroll(float scrollX, float scrollY);
        void onScale(float scaleFactor);
        void onRotate(float angle);
    }

    private Listener listener;
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleGestureDetector;
    private RotationGestureDetector rotationGestureDetector;
    /**
     * Non-null only between ACTION_DOWN and the following ACTION_UP or ACTION_CANCEL.
     */
    private PointF firstTouchDownPoint;

    public LayerViewGestureDetector(Context context,Listener listener) {
        this.listener=listener;
        gestureDetector = new GestureDetector(context,new GeneralGestureListener());
        scaleGestureDetector=new ScaleGestureDetector(context,new ScaleListener());
        rotationGestureDetector=new RotationGestureDetector(new RotationListener());
    }

    public PointF getFirstTouchDownPoint() {
        return firstTouchDownPoint;
    }

    public void setListener(Listener listener) {
        this.listener=listener;
    }

    public Listener getListener() {
        return listener;
    }

    public void onTouchEvent(MotionEvent event){
        //up and down events are on first pointer(finger) not all
        if (event.getActionMasked()==MotionEvent.ACTION_DOWN){
            // Stored before onDown runs, so the listener can already read it.
            firstTouchDownPoint=new PointF(event.getX(),event.getY());
            if (listener!=null){
                listener.onDown(event.getX(),event.getY());
            }
        }
        if (event.getActionMasked()==MotionEvent.ACTION_POINTER_DOWN){
            if (listener!=null){
                // The pointer that just went down is resolved through its id to its index in this
                // event. This fires for every extra finger, not only the second.
                int secondPointerIndex=event.getActionIndex();
                int secondPointerId= event.getPointerId(secondPointerIndex);
                int secondPointerIndexNow=event.findPointerIndex(secondPointerId);
                listener.onDownSecond(event.getX(secondPointerIndexNow),event.getY(secondPointerIndexNow));
            }
        }

        gestureDetector.onTouchEvent(event);
        scaleGestureDetector.onTouchEvent(event);
        rotationGestureDetector.onTouchEvent(event);
        // ACTION_UP arrives when the last finger lifts, and a cancel is treated the same way; the
        // stored down point is cleared after onUp.
        if (event.getActionMasked()==MotionEvent.ACTION_UP||event.getActionMasked()==MotionEvent.ACTION_CANCEL){
            if (listener!=null){
                listener.onUp(event.getX(),event.getY());
            }
            firstTouchDownPoint=null;
        }
    }

    private class GeneralGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (listener!=null){
                // GestureDetector reports the previous position minus the current one, so negating
                // gives movement in the finger's direction. A finger moving 10px right yields
                // distanceX -10, which is forwarded as +10.
                listener.onScroll(-distanceX,-distanceY);
            }
            return true;
        }
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            if (listener!=null){
                // The factor is the ratio of the current finger span to the previous one;
                // spreading from 200px to 220px gives 1.1.
                listener.onScale(detector.getScaleFactor());
            }
            return true;
        }
    }

    private class RotationListener implements RotationGestureDetector.OnRotationGestureListener {
        @Override
        public void OnRotation(RotationGestureDetector rotationDetector,float angle) {
            if (listener!=null){
                // LayerView.onRotate adds this negated angle directly to the focused object's
                // rotation.
                listener.onRotate(-angle);
            }
        }
    }
}
