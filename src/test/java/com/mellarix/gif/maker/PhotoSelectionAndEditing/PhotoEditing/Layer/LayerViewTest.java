/*
 * Tests LayerView's touch handling and the drawing of one emoji. setUp lays the view out at
 * 400x600, with the photo area as its top 400x400. It places a text a quarter of the way across
 * and an emoji three quarters across, and records click and remove callbacks into two lists that
 * the tests then check. Gestures go through Fingers on the view itself, so they take LayerView's
 * own touch path.
 */
package com.mellarix.gif.maker.PhotoSelectionAndEditing.PhotoEditing.Layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.View;

import com.mellarix.gif.maker.Fingers;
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
  /**
   * Objects that LayerView asked the listener to remove, in callback order.
   */
  private final List<LayerObject> removed = new ArrayList<>();
  /**
   * Objects reported as clicked; a drag that moves an object must leave this list unchanged.
   */
  private final List<LayerObject> clicked = new ArrayList<>();
  private Fingers fingers;

  @Before
  public void setUp() {
    layerView = new LayerView(RuntimeEnvironment.getApplication());
    layerView.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
    layerView.layout(0, 0, 400, 600);
    // Only the top 400x400 is photo, so the 200 px band below it is where a drag can leave the
    // photo.
    layerView.setActiveRect(0, 0, 400, 400);
    fingers = new Fingers(layerView);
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

  @Test
  public void tapClicksAndRaisesAnObjectDragMovesItAndDraggingItOffThePhotoAsksToRemoveIt() {
    // A drag with no movement is a tap at the text's centre (0.25 x 400 = 100). It also moves the
    // text to the end of the list, which is the top of the stack.
    fingers.drag(100, 200, 100, 200);
    assertEquals(List.of(text), clicked);
    assertEquals(text, layerView.getLayerObjectList().get(1));

    fingers.drag(300, 200, 300, 260);
    // 260 over the 400 px photo height is 0.65; the horizontal factor must stay 0.75 because x did
    // not change.
    assertEquals(0.65f, emoji.centerYFactor, 0.01f);
    assertEquals(0.75f, emoji.centerXFactor, 0.01f);
    assertTrue(removed.isEmpty());
    assertEquals(1, clicked.size());

    // 590 lies below the 400 px photo, so dropping there asks the listener to remove the emoji.
    fingers.drag(300, 260, 300, 590);
    assertEquals(List.of(emoji), removed);
  }

  @Test
  public void pinchScalesDownToHalfOrForTextToThreeTenthsAndUpToSeven() {
    text.scale = 0.4f;
    emoji.scale = 0.6f;
    // Fingers 400 px apart close to 200 px, a factor of 0.5. The text's 0.4 would become 0.2 and
    // stops at its floor of 0.3.
    fingers.twoFingers(100, 0, 100, 400, 100, 100, 100, 300);
    assertEquals(0.3f, text.scale, 0.001f);
    // The same pinch on the emoji gives 0.6 x 0.5 = 0.3, which stops at the emoji's floor of 0.5.
    fingers.twoFingers(300, 0, 300, 400, 300, 100, 300, 300);
    assertEquals(0.5f, emoji.scale, 0.001f);
    emoji.scale = 6f;
    // Fingers 200 px apart open to 800 px, a factor of 4: 6 x 4 = 24, capped at 7.
    fingers.twoFingers(300, 100, 300, 300, 300, -200, 300, 600);
    assertEquals(7f, emoji.scale, 0.001f);
  }

  @Test
  public void twistTurnsTheObjectTheSameWayAsTheFingers() {
    // A clockwise quarter turn on screen: one finger goes from the left to the top, the other
    // from the right to the bottom of the emoji.
    fingers.twoFingers(200, 200, 400, 200, 300, 100, 300, 300);
    // The finger-to-finger vector turns from (200, 0) to (0, 200); with y growing downward that is
    // +90 degrees.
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
    // Draws straight into a bitmap the size of the canvas rect, so bitmap pixels and outline
    // coordinates share one frame.
    emoji.draw(new Canvas(bitmap), canvasRect);
    RectF outline = emoji.getRect(canvasRect);
    int inside = 0;
    for (int y = 0; y < 400; y++) {
      for (int x = 0; x < 400; x++) {
        if (Color.alpha(bitmap.getPixel(x, y)) > 0) {
          // A diagonal neighbour inside the outline is enough, which leaves one pixel of slack for
          // antialiased edges.
          assertTrue(x + "," + y, outline.contains(x, y) || outline.contains(x - 1, y - 1) || outline.contains(x + 1, y + 1));
          inside++;
        }
      }
    }
    // Without a floor on the painted count, an emoji that drew nothing would pass the loop.
    assertTrue(inside > 100);
  }
}
