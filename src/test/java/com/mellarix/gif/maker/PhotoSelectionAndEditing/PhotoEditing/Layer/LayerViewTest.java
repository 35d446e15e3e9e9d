package com.mellarix.gif.maker.PhotoSelectionAndEditing.PhotoEditing.Layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.mellarix.gif.maker.PhotoSelectionAndEditing.PhotoEditing.Layer.Emoji.EmojiLayerObject;
import com.mellarix.gif.maker.PhotoSelectionAndEditing.PhotoEditing.Layer.Text.TextLayerObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** LayerView over a 400x400 photo area (the view is 400x600) with a text and an emoji on it. */
@RunWith(RobolectricTestRunner.class)
public class LayerViewTest {
  private LayerView layerView;
  private TextLayerObject text;
  private EmojiLayerObject emoji;
  private final List<LayerObject> removed = new ArrayList<>();
  private final List<LayerObject> clicked = new ArrayList<>();
  private long time;

  @Before
  public void setUp() {
    layerView = new LayerView(RuntimeEnvironment.getApplication());
    layerView.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
    layerView.layout(0, 0, 400, 600);
    layerView.setActiveRect(0, 0, 400, 400);
    text = new TextLayerObject();
    text.setText("Hello");
    text.centerXFactor = 0.25f;
    emoji = new EmojiLayerObject();
    emoji.setEmojiText("AB");
    emoji.centerXFactor = 0.75f;
    layerView.getLayerObjectList().add(text);
    layerView.getLayerObjectList().add(emoji);
    layerView.setLayerObjectClickListener(clicked::add);
    layerView.setListener(new LayerView.Listener() {
      @Override public void onLayerObjectRemove(LayerObject layerObject) {
        removed.add(layerObject);
      }

      @Override public void onShow(LayerView view) {
      }

      @Override public void onHide(LayerView view) {
      }
    });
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
    layerView.dispatchTouchEvent(event);
    event.recycle();
  }

  private void drag(float x, float y, float toX, float toY) {
    touch(MotionEvent.ACTION_DOWN, 0, x, y);
    for (int i = 1; i <= 10; i++) {
      touch(MotionEvent.ACTION_MOVE, 0, x + (toX - x) * i / 10, y + (toY - y) * i / 10);
    }
    touch(MotionEvent.ACTION_UP, 0, toX, toY);
  }

  /** The first finger lands beside the object, the second opposite it, then both move. */
  private void twoFingers(float x1, float y1, float x2, float y2, float toX1, float toY1, float toX2, float toY2) {
    touch(MotionEvent.ACTION_DOWN, 0, x1, y1);
    touch(MotionEvent.ACTION_POINTER_DOWN, 1, x1, y1, x2, y2);
    for (int i = 1; i <= 10; i++) {
      touch(MotionEvent.ACTION_MOVE, 0, x1 + (toX1 - x1) * i / 10, y1 + (toY1 - y1) * i / 10,
          x2 + (toX2 - x2) * i / 10, y2 + (toY2 - y2) * i / 10);
    }
    touch(MotionEvent.ACTION_POINTER_UP, 1, toX1, toY1, toX2, toY2);
    touch(MotionEvent.ACTION_UP, 0, toX1, toY1);
  }

  @Test
  public void tapClicksAndRaisesAnObjectDragMovesItAndDraggingItOffThePhotoAsksToRemoveIt() {
    drag(100, 200, 100, 200);
    assertEquals(List.of(text), clicked);
    assertEquals(text, layerView.getLayerObjectList().get(1));

    drag(300, 200, 300, 260);
    assertEquals(0.65f, emoji.centerYFactor, 0.01f);
    assertEquals(0.75f, emoji.centerXFactor, 0.01f);
    assertTrue(removed.isEmpty());
    assertEquals(1, clicked.size());

    drag(300, 260, 300, 590);
    assertEquals(List.of(emoji), removed);
  }

  @Test
  public void pinchScalesDownToHalfOrForTextToThreeTenthsAndUpToSeven() {
    text.scale = 0.4f;
    emoji.scale = 0.6f;
    twoFingers(100, 0, 100, 400, 100, 100, 100, 300);
    assertEquals(0.3f, text.scale, 0.001f);
    twoFingers(300, 0, 300, 400, 300, 100, 300, 300);
    assertEquals(0.5f, emoji.scale, 0.001f);
    emoji.scale = 6f;
    twoFingers(300, 100, 300, 300, 300, -200, 300, 600);
    assertEquals(7f, emoji.scale, 0.001f);
  }

  @Test
  public void twistTurnsTheObjectTheSameWayAsTheFingers() {
    // A clockwise quarter turn on screen: one finger goes from the left to the top, the other
    // from the right to the bottom of the emoji.
    twoFingers(200, 200, 400, 200, 300, 100, 300, 300);
    assertEquals(90f, emoji.rotation, 1f);
  }

  /** A rotated emoji stays inside the rotated outline that LayerView draws and hit-tests. */
  @Test
  public void rotatedEmojiStaysInsideItsOutline() {
    emoji.centerXFactor = 0.5f;
    emoji.rotation = 90;
    emoji.setEmojiText("WWWWWW");
    Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
    RectF canvasRect = new RectF(0, 0, 400, 400);
    emoji.draw(new Canvas(bitmap), canvasRect);
    RectF outline = emoji.getRect(canvasRect);
    int inside = 0;
    for (int y = 0; y < 400; y++) {
      for (int x = 0; x < 400; x++) {
        if (Color.alpha(bitmap.getPixel(x, y)) > 0) {
          assertTrue(x + "," + y, outline.contains(x, y) || outline.contains(x - 1, y - 1) || outline.contains(x + 1, y + 1));
          inside++;
        }
      }
    }
    assertTrue(inside > 100);
  }
}
