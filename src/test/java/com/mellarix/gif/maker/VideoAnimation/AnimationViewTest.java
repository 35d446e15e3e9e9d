package com.mellarix.gif.maker.VideoAnimation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.widget.FrameLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The animation view as the video maker page plays it and as the render steps it. */
@RunWith(RobolectricTestRunner.class)
public class AnimationViewTest {

  private static final int SIZE = 160;
  private static final int[] PHOTO_COLORS = {Color.rgb(200, 0, 0), Color.rgb(0, 160, 0), Color.rgb(0, 0, 200)};
  private static final int COSMIC = 30, CELEBRATION = 1, HEART = 7;

  private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

  /**
   * Rendering as VideoProcessingDialogActivity does it: set up before layout, then one capture per
   * frame while updates are held. Each photo opens its turn, the cosmic particles drift over the
   * photos and the frame art lies on top, in every one of the frames the view announced.
   */
  @Test
  public void renderedFramesShowEachPhotoWithParticlesUnderTheFrameArt() throws Exception {
    AnimationModel model = new AnimationModel();
    model.animationId = 0;
    model.particleId = COSMIC;
    model.frameId = CELEBRATION;
    model.frameSubId = 1;
    AnimationView view = new AnimationView(activity);
    view.setForVideo(true);
    view.setFrameRate(10);
    view.setAnimatingBitmaps(photos(3));
    view.setAnimationModel(model);
    view.configure();
    attach(view);
    List<Bitmap> frames = render(view);

    // Fade holds 1.4 s and blends 0.8 s, shortened a little for 3 photos: 13 + 7 frames each.
    assertTrue(view.isAnimatable());
    assertEquals(60, view.getTotalFrames());
    assertEquals(60, frames.size());
    for (int i = 0; i < 3; i++) {
      assertTrue("photo " + i, centreShare(frames.get(20 * i), PHOTO_COLORS[i]) > 0.6f);
    }
    for (Bitmap frame : frames) {
      assertTrue(countCosmic(frame) > 20);
      int art = frame.getPixel(3, SIZE / 2);
      assertTrue(Color.red(art) > 220 && Color.green(art) > 150 && Color.blue(art) < 30);
    }
    assertNotEquals(cosmicPixels(frames.get(0)), cosmicPixels(frames.get(30)));
    // The first frame's copies are scattered over the view, not lined up on a diagonal.
    assertTrue(Math.abs(correlation(cosmicPixels(frames.get(0)))) < 0.5);
  }

  /**
   * With motion on, a transition drawn on a canvas (Heart) lets the picture zoom through the hold
   * and on through the transition and the next photo without a jump, as the views of Fade do.
   */
  @Test
  public void motionRunsThroughTheHoldOfADrawnTransition() throws Exception {
    AnimationModel model = new AnimationModel();
    model.animationId = HEART;
    // At a quarter of the speed the zoom reaches 10 %, which moves the band's edge at 40 px by 4.
    model.speed = 4;
    AnimationView view = new AnimationView(activity);
    view.setForVideo(true);
    view.setFrameRate(2.5f);
    Bitmap[] photos = photos(2);
    for (Bitmap photo : photos) {
      Canvas band = new Canvas(photo);
      band.clipRect(0, 0, 160, 640);
      band.drawColor(Color.BLACK);
    }
    view.setAnimatingBitmaps(photos);
    view.setAnimationModel(model);
    view.configure();
    attach(view);

    List<Integer> edges = new ArrayList<>();
    for (Bitmap frame : render(view)) {
      int edge = 0;
      while (edge < SIZE && Color.red(frame.getPixel(edge, SIZE / 2)) + Color.green(frame.getPixel(edge, SIZE / 2)) < 100) edge++;
      edges.add(edge);
    }
    assertEquals(40, (int) edges.get(0));
    // Frame 12 lies in the first photo's hold of 5.6 s.
    assertTrue(edges.toString(), edges.get(12) < 40);
    for (int i = 1; i < edges.size(); i++) {
      assertTrue(edges.toString(), Math.abs(edges.get(i) - edges.get(i - 1)) <= 1);
    }
  }

  /**
   * One photo with nothing moving over it is a still picture: no frames, the render completes at
   * once and a draw gives the photo. Particles make it a clip of 6.8 s.
   */
  @Test
  public void aSinglePhotoIsStillUnlessParticlesMove() throws Exception {
    AnimationModel model = new AnimationModel();
    AnimationView view = new AnimationView(activity);
    view.setForVideo(true);
    view.setFrameRate(10);
    view.setAnimatingBitmaps(photos(1));
    view.setAnimationModel(model);
    attach(view);
    view.configure();
    assertFalse(view.isAnimatable());
    assertEquals(0, view.getTotalFrames());

    final List<String> events = new ArrayList<>();
    view.setVideoListener(new AnimationView.VideoListener() {
      @Override public void onProgress() {
        events.add("frame");
      }

      @Override public void onCompleted() {
        events.add("completed");
      }
    });
    view.play();
    long deadline = System.currentTimeMillis() + 10_000;
    while (events.isEmpty() && System.currentTimeMillis() < deadline) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(1);
    }
    assertEquals(List.of("completed"), events);
    Bitmap still = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
    view.draw(new Canvas(still));
    assertEquals(PHOTO_COLORS[0], still.getPixel(SIZE / 2, SIZE / 2));

    model.particleId = COSMIC;
    view.configure();
    assertTrue(view.isAnimatable());
    assertEquals(68, view.getTotalFrames());
  }

  /**
   * The preview on the wall clock: the photos take their turns and the run starts over after its
   * duration; nothing moves while paused; seekTo shows a photo's turn and the run goes on from
   * there. (Under Robolectric frames come back to back, so the
   * listener pauses the view at each new run for idle() to return.)
   */
  @Test
  public void previewLoopsPausesAndSeeks() {
    AnimationModel model = new AnimationModel();
    model.animationId = 0;
    model.speed = 0.05f;
    AnimationView view = new AnimationView(activity);
    view.setAnimatingBitmaps(photos(3));
    view.setAnimationModel(model);
    view.configure();
    final List<String> events = new ArrayList<>();
    final float[] progress = {0};
    view.setAnimationListener(new AnimationView.AnimationListener() {
      int starts;

      @Override public void onAnimationStarted(AnimationView sender) {
        events.add("started");
        if (++starts > 1) sender.pause();
      }

      @Override public void onNewTransitionStart(AnimationView sender, int newIndex) {
        events.add("photo " + newIndex);
      }

      @Override public void onAnimationProgress(AnimationView sender, float value) {
        progress[0] = value;
      }
    });
    view.play();
    attach(view);
    assertEquals(List.of("photo 0", "started", "photo 1", "photo 2", "photo 0", "started"), events);

    events.clear();
    idle(500);
    assertEquals(List.of(), events);

    view.seekTo(1);
    assertEquals(List.of("photo 1"), events);
    assertEquals(1, view.getCurrentlyShownImageIndex());
    assertEquals(1f / 3, progress[0], 0.001f);
    Bitmap shown = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
    view.draw(new Canvas(shown));
    assertTrue(centreShare(shown, PHOTO_COLORS[1]) > 0.9f);

    events.clear();
    view.resume();
    idle(100);
    assertEquals(List.of("photo 2", "photo 0", "started"), events);
  }

  /**
   * Renders as VideoProcessingDialogActivity does: one capture per frame while updates are held,
   * until the view tells that the video is complete.
   */
  private static List<Bitmap> render(final AnimationView view) throws InterruptedException {
    final List<Bitmap> frames = new ArrayList<>();
    final int[] completed = {0};
    final Bitmap capture = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
    final Canvas canvas = new Canvas(capture);
    view.setVideoListener(new AnimationView.VideoListener() {
      @Override public void onProgress() {
        view.setVideoUpdateHeld(true);
        view.post(() -> {
          view.setUseAnimationLayerBitmapDrawing(true);
          view.draw(canvas);
          view.setUseAnimationLayerBitmapDrawing(false);
          frames.add(capture.copy(Bitmap.Config.ARGB_8888, false));
          view.setVideoUpdateHeld(false);
        });
      }

      @Override public void onCompleted() {
        completed[0]++;
      }
    });
    view.play();
    long deadline = System.currentTimeMillis() + 60_000;
    while (completed[0] == 0 && System.currentTimeMillis() < deadline) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(1);
    }
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, completed[0]);
    return frames;
  }

  private void attach(AnimationView view) {
    FrameLayout root = new FrameLayout(activity);
    root.addView(view, new FrameLayout.LayoutParams(SIZE, SIZE));
    activity.setContentView(root);
    idle(100);
  }

  private static void idle(long millis) {
    for (long t = 0; t < millis; t += 16) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }
  }

  private static Bitmap[] photos(int count) {
    Bitmap[] photos = new Bitmap[count];
    for (int i = 0; i < count; i++) {
      photos[i] = Bitmap.createBitmap(640, 640, Bitmap.Config.ARGB_8888);
      photos[i].eraseColor(PHOTO_COLORS[i]);
    }
    return photos;
  }

  /** The share of the middle 40 x 40 pixels that have the colour. */
  private static float centreShare(Bitmap bitmap, int color) {
    int count = 0;
    for (int x = SIZE / 2 - 20; x < SIZE / 2 + 20; x++) {
      for (int y = SIZE / 2 - 20; y < SIZE / 2 + 20; y++) {
        if (close(bitmap.getPixel(x, y), color)) count++;
      }
    }
    return count / 1600f;
  }

  private static boolean close(int a, int b) {
    return Math.abs(Color.red(a) - Color.red(b)) < 12 && Math.abs(Color.green(a) - Color.green(b)) < 12
        && Math.abs(Color.blue(a) - Color.blue(b)) < 12;
  }

  private static int countCosmic(Bitmap bitmap) {
    return cosmicPixels(bitmap).size();
  }

  /** The correlation of the x and y of pixels given as y * SIZE + x: near 1 or -1 on a diagonal. */
  private static double correlation(List<Integer> pixels) {
    double sx = 0, sy = 0, sxx = 0, syy = 0, sxy = 0, n = pixels.size();
    for (int p : pixels) {
      int x = p % SIZE, y = p / SIZE;
      sx += x;
      sy += y;
      sxx += x * x;
      syy += y * y;
      sxy += x * y;
    }
    return (sxy - sx * sy / n) / Math.sqrt((sxx - sx * sx / n) * (syy - sy * sy / n));
  }

  /** Pixels of the cosmic sprite's violet, which no photo and no frame art has. */
  private static List<Integer> cosmicPixels(Bitmap bitmap) {
    List<Integer> pixels = new ArrayList<>();
    for (int y = 0; y < SIZE; y++) {
      for (int x = 0; x < SIZE; x++) {
        int p = bitmap.getPixel(x, y);
        if (Color.red(p) > 100 && Color.green(p) > 60 && Color.blue(p) > 230) pixels.add(y * SIZE + x);
      }
    }
    return pixels;
  }
}
