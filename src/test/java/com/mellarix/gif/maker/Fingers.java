package com.mellarix.gif.maker;

import android.view.MotionEvent;
import android.view.View;

/**
 * Test helper: finger gestures dispatched to a view. Given a window's decor view, each event goes
 * where the screen would send it.
 */
public final class Fingers {
  private final View target;
  private long time;

  public Fingers(View target) {
    this.target = target;
  }

  /** One event; xy holds x,y per finger, the finger at pointerIndex being the one that acts. */
  private void touch(int action, int pointerIndex, float... xy) {
    int n = xy.length / 2;
    MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[n];
    MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
    for (int i = 0; i < n; i++) {
      properties[i] = new MotionEvent.PointerProperties();
      properties[i].id = i;
      properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
      coords[i] = new MotionEvent.PointerCoords();
      coords[i].x = xy[2 * i];
      coords[i].y = xy[2 * i + 1];
      coords[i].pressure = 1;
      coords[i].size = 1;
    }
    time += 10;
    MotionEvent event = MotionEvent.obtain(0, time, action | (pointerIndex << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
        n, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    target.dispatchTouchEvent(event);
    event.recycle();
  }

  /** One finger down, ten moves, up. */
  public void drag(float x, float y, float toX, float toY) {
    touch(MotionEvent.ACTION_DOWN, 0, x, y);
    for (int i = 1; i <= 10; i++) {
      touch(MotionEvent.ACTION_MOVE, 0, x + (toX - x) * i / 10, y + (toY - y) * i / 10);
    }
    touch(MotionEvent.ACTION_UP, 0, toX, toY);
  }

  /** Two fingers down one after the other, ten moves of both, then up in turn. */
  public void twoFingers(float x1, float y1, float x2, float y2, float toX1, float toY1, float toX2, float toY2) {
    touch(MotionEvent.ACTION_DOWN, 0, x1, y1);
    touch(MotionEvent.ACTION_POINTER_DOWN, 1, x1, y1, x2, y2);
    for (int i = 1; i <= 10; i++) {
      touch(MotionEvent.ACTION_MOVE, 0, x1 + (toX1 - x1) * i / 10, y1 + (toY1 - y1) * i / 10,
          x2 + (toX2 - x2) * i / 10, y2 + (toY2 - y2) * i / 10);
    }
    touch(MotionEvent.ACTION_POINTER_UP, 1, toX1, toY1, toX2, toY2);
    touch(MotionEvent.ACTION_UP, 0, toX1, toY1);
  }
}
