/*
 * Builds every transition the animation feature list offers, plus the Random list, and plays them
 * one after another through a single AnimationChooser on one layer view. After each step it draws
 * the layer into a bitmap and compares it pixel by pixel with the photo that should be showing.
 * Two photos take turns as the current and the next image, so every transition runs both ways.
 */
package com.mellarix.gif.maker.VideoAnimation.Animation;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.mellarix.gif.maker.Feature.Feature;
import com.mellarix.gif.maker.Feature.FeatureData;
import com.mellarix.gif.maker.Feature.FeatureItem;
import com.mellarix.gif.maker.Feature.FeatureSubItem;
import com.mellarix.gif.maker.Helper.TwoValues;
import com.mellarix.gif.maker.VideoAnimation.AnimationLayerFrameLayout;
import com.mellarix.gif.maker.VideoMakerPage.VideoMakerPageHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnimationChooserTest {

  /**
   * The photos and the rendered layer share this size, so the two bitmaps compare pixel for pixel.
   */
  private static final int WIDTH = 60, HEIGHT = 48;

  private final AnimationLayerFrameLayout layer =
      new AnimationLayerFrameLayout(RuntimeEnvironment.getApplication());

  /**
   * Every transition the list offers, each style and the mixed entries alike, then a Random list,
   * handed out in turn by one chooser: each builds the class its label names, shows the current
   * photo at progress 0 and the next one at 1.
   */
  @Test
  public void everyOfferedTransitionGoesFromTheCurrentPhotoToTheNext() {
    List<TwoValues> pairs = new ArrayList<>();
    Map<Integer, String> labels = new HashMap<>();
    for (FeatureItem item : new FeatureData(Feature.ANIMATION).featureItems) {
      // The Random entry and the purchase button are skipped here, so they get no label of their
      // own.
      if (item.itemId == FeatureData.randomAnimationId
          || item.itemId == FeatureData.premiumPurchaseButtonId) continue;
      // The first sub-item's name serves as the label for the whole item, and the assertion below
      // expects it to match the simple name of the class the chooser builds.
      labels.put(item.itemId, item.subItems.get(0).name);
      for (FeatureSubItem subItem : item.subItems) {
        pairs.add(new TwoValues(item.itemId, subItem.subItemId));
      }
    }
    // The Random pairs reuse the item ids labelled above, so their expected class names come from
    // the same map.
    pairs.addAll(VideoMakerPageHelper.getRandomAnimationsList(RuntimeEnvironment.getApplication()));
    Bitmap[] photos = {photo(Color.RED, Color.GREEN), photo(Color.BLUE, Color.YELLOW)};
    // Measures and lays out the layer at WIDTH x HEIGHT before the chooser is built on it.
    render();
    AnimationChooser chooser = new AnimationChooser(layer, pairs.size(), pairs);

    for (int i = 0; i < pairs.size(); i++) {
      // With i = 0 the red photo goes to the blue one, and with i = 1 blue goes back to red.
      Bitmap current = photos[i % 2], next = photos[(i + 1) % 2];
      chooser.setReset(current, next, i);
      String name = labels.get((int) pairs.get(i).val1);
      String transition = name + " " + pairs.get(i).val2;
      assertEquals(transition, name, chooser.getCurrentAnimation().getClass().getSimpleName());
      chooser.perform(0);
      assertEquals(transition + " at 0", 0, countDifferentPixels(render(), current));
      // Steps through the middle of the transition before the end, rather than jumping straight
      // from 0 to 1.
      chooser.perform(0.5f);
      chooser.perform(1);
      assertEquals(transition + " at 1", 0, countDifferentPixels(render(), next));
    }
  }

  /** A photo of its own size, with shapes that show where each part lands. */
  private static Bitmap photo(int background, int shapes) {
    Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    canvas.drawColor(background);
    Paint paint = new Paint();
    paint.setColor(shapes);
    canvas.drawRect(0, 0, WIDTH / 2f, HEIGHT / 3f, paint);
    canvas.drawCircle(WIDTH * 0.7f, HEIGHT * 0.7f, 8, paint);
    return bitmap;
  }

  private Bitmap render() {
    layer.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY));
    layer.layout(0, 0, WIDTH, HEIGHT);
    Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
    layer.draw(new Canvas(bitmap));
    return bitmap;
  }

  /** Pixels where a channel differs by more than rounding. */
  private static int countDifferentPixels(Bitmap a, Bitmap b) {
    int count = 0;
    for (int y = 0; y < HEIGHT; y++) {
      for (int x = 0; x < WIDTH; x++) {
        int p = a.getPixel(x, y), q = b.getPixel(x, y);
        for (int shift = 0; shift < 32; shift += 8) {
          // Shifts 0, 8, 16 and 24 cover blue, green, red and alpha. A pixel counts once if any
          // channel differs by more than 3: 200 against 203 passes, 200 against 204 counts.
          if (Math.abs((p >> shift & 255) - (q >> shift & 255)) > 3) {
            count++;
            break;
          }
        }
      }
    }
    return count;
  }
}
