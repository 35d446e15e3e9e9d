/*
 * Checks the drawing view by rendering it into a bitmap. setUp gives every test a blue photo, a
 * red brush of size 10 and a measured layout. stroke sends synthetic touches straight to
 * onTouchEvent, pixel draws the whole view afresh and reads one pixel, so each check shows the
 * state after the latest stroke, undo, redo or clear. Since the 100x50 photo is scaled to 200x100
 * and centred in a 200-high view, its top edge lands at (200 - 100) / 2 = 50.
 */
package com.mellarix.gif.maker.PhotoSelectionAndEditing.PhotoEditing.Draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.mellarix.gif.maker.PhotoSelectionAndEditing.PhotoEditing.Draw.Brush.Brush;
import com.mellarix.gif.maker.PhotoSelectionAndEditing.PhotoEditing.Draw.Brush.SimplePen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A 200x200 PaintView showing a 100x50 blue photo, fitted to 200x100 from y=50. */
@RunWith(RobolectricTestRunner.class)
public class PaintViewTest {
  private PaintView paintView;
  private int changes;

  @Before
  public void setUp() {
    Bitmap photo = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
    photo.eraseColor(Color.BLUE);
    paintView = new PaintView(RuntimeEnvironment.getApplication());
    paintView.setMainImageBitmap(photo);
    paintView.setKindOfBrush(BrushTipData.getBrush(0));
    paintView.setBrushColor(Color.RED);
    paintView.setBrushSize(10);
    paintView.setBrushes(null);
    // Counts listener calls; the first test checks the total at its end.
    paintView.setDrawListener(view -> changes++);
    paintView.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
    paintView.layout(0, 0, 200, 200);
  }

  /**
   * One down, ten evenly spaced moves and an up, 10 ms apart; from (20,100) to (180,100) the moves
   * land at x = 36, 52, ... 180.
   */
  private void stroke(float x, float y, float toX, float toY) {
    long t = 0;
    paintView.onTouchEvent(MotionEvent.obtain(0, t, MotionEvent.ACTION_DOWN, x, y, 0));
    for (int i = 1; i <= 10; i++) {
      paintView.onTouchEvent(MotionEvent.obtain(0, t += 10, MotionEvent.ACTION_MOVE, x + (toX - x) * i / 10, y + (toY - y) * i / 10, 0));
    }
    paintView.onTouchEvent(MotionEvent.obtain(0, t + 10, MotionEvent.ACTION_UP, toX, toY, 0));
  }

  /**
   * A new 200x200 render for each call, so undo, redo and clear show up without any other refresh.
   */
  private int pixel(int x, int y) {
    Bitmap screen = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
    paintView.draw(new Canvas(screen));
    return screen.getPixel(x, y);
  }

  @Test
  public void strokesDrawOverThePhotoTheEraserTakesOnlyStrokesAndUndoRedoClearWork() {
    stroke(20, 100, 180, 100);
    assertEquals(1, paintView.getBrushes().size());
    assertEquals(200, paintView.getDrawWidth());
    assertEquals(100, paintView.getDrawHeight());
    // The stroke runs along y = 100, so (100,100) is red; (100,60) is inside the photo but 40 px
    // off a size-10 line, so it stays blue.
    assertEquals(Color.RED, pixel(100, 100));
    assertEquals(Color.BLUE, pixel(100, 60));

    paintView.setBrushType(Brush.TYPE.ERASER);
    paintView.setKindOfBrush(new SimplePen());
    paintView.setBrushSize(30);
    // A size-30 eraser drawn down x = 100 from y = 80 to 120 covers (100,100) but not (40,100), so
    // the photo shows again there while the red stroke survives further left.
    stroke(100, 80, 100, 120);
    assertEquals(Color.BLUE, pixel(100, 100));
    assertEquals(Color.RED, pixel(40, 100));

    paintView.unDo();
    assertEquals(Color.RED, pixel(100, 100));
    assertTrue(paintView.canRedo());
    paintView.redo();
    assertEquals(Color.BLUE, pixel(100, 100));
    assertFalse(paintView.canRedo());

    paintView.clear();
    assertFalse(paintView.canUndo() || paintView.canRedo() || paintView.canClear());
    assertEquals(Color.BLUE, pixel(40, 100));
    // Two strokes, undo, redo and clear make five changes; the count expects one listener call for
    // each.
    assertEquals(5, changes);
  }

  @Test
  public void halfOpaqueStrokeBlendsWithThePhoto() {
    paintView.setBrushOpacity(0.5f);
    stroke(20, 100, 180, 100);
    int p = pixel(100, 100);
    // Red at half opacity over blue gives about 255 * 0.5 for both red and blue; the tolerance of
    // 2 absorbs rounding.
    assertEquals(128, Color.red(p), 2);
    assertEquals(127, Color.blue(p), 2);
  }

  /** The confetti magic brush stamps red, green and blue in turn, one brush size apart. */
  @Test
  public void magicBrushStampsItsPicturesInTurnAlongTheStroke() {
    paintView.setKindOfBrush(BrushTipData.getMagicBrush(102, RuntimeEnvironment.getApplication()));
    // With size 20, stamps fall every 20 px along the stroke, so x = 20, 40, 60 and 80 hold the
    // first, second, third and again the first colour.
    paintView.setBrushSize(20);
    stroke(20, 100, 100, 100);
    assertEquals(Color.rgb(0xE5, 0x39, 0x35), pixel(20, 100));
    assertEquals(Color.rgb(0x43, 0xA0, 0x47), pixel(40, 100));
    assertEquals(Color.rgb(0x1E, 0x88, 0xE5), pixel(60, 105));
    assertEquals(Color.rgb(0xE5, 0x39, 0x35), pixel(80, 100));
    // (30,60) is off the stroke, so the photo shows.
    assertEquals(Color.BLUE, pixel(30, 60));
  }
}
