package com.mellarix.gif.maker.VideoMakerPage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellarix.gif.maker.Feature.Feature;
import com.mellarix.gif.maker.R;
import com.mellarix.gif.maker.TestPhotos;
import com.mellarix.gif.maker.PhotoSelectionAndEditing.PhotoEditing.EditPhotoActivity;
import com.mellarix.gif.maker.PhotoSelectionAndEditing.PhotoSelectionActivity;
import com.mellarix.gif.maker.VideoAnimation.AnimationView;
import com.mellarix.gif.maker.new_contents.StoreActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/** The video maker page with two selected photos, red and green. */
@RunWith(RobolectricTestRunner.class)
public class VideoMakerActivityTest {

  private ActivityController<VideoMakerActivity> controller;
  private VideoMakerActivity activity;

  @Before
  public void setUp() throws Exception {
    // Robolectric runs frames back to back while the preview counts wall-clock time, so a playing
    // preview would never let the looper go idle: frames come only as the clock is advanced.
    ShadowChoreographer.setPaused(true);
    TestPhotos.select(2);
    VideoMakerActivity.makeAsFreshStart(RuntimeEnvironment.getApplication());
  }

  /** The preview starts on the first photo, goes on to the second and starts over. */
  @Test
  public void previewPlaysThePhotosInALoop() throws Exception {
    start();
    AnimationView view = activity.findViewById(R.id.animation_view);
    assertEquals("00:04", text(R.id.video_animation_duration_text));
    assertEquals(Color.RED, centre(view));

    List<Integer> shown = new ArrayList<>();
    shown.add(view.getCurrentlyShownImageIndex());
    long deadline = System.currentTimeMillis() + 20_000;
    while (shown.size() < 3 && System.currentTimeMillis() < deadline) {
      frames(1);
      Thread.sleep(10);
      if (view.getCurrentlyShownImageIndex() != shown.get(shown.size() - 1)) {
        shown.add(view.getCurrentlyShownImageIndex());
        if (shown.size() == 2) assertEquals(Color.GREEN, centre(view));
      }
    }
    assertEquals(List.of(0, 1, 0), shown);
  }

  /** Every tab of the feature bar names its choice in the title and opens its own panel. */
  @Test
  public void eachFeatureTabOpensItsPanel() {
    start();
    RelativeLayout container = activity.findViewById(R.id.feature_views_container);
    for (Feature feature : Feature.values()) {
      openTab(feature);
      assertEquals(feature.getSelectionText(), text(R.id.top_nav_bar_title));
      assertEquals(1, container.getChildCount());
      View panel = container.getChildAt(0);
      if (feature == Feature.PHOTO) assertNotNull(panel.findViewById(R.id.item_scroll_view));
      else if (feature == Feature.MOTION) assertNotNull(panel.findViewById(R.id.motion_on_off_controller));
      else if (feature == Feature.SPEED) assertNotNull(panel.findViewById(R.id.speed_controller_seek_bar));
      else assertEquals(feature.name(), featureCount(feature), ((RecyclerView) panel).getAdapter().getItemCount());
    }
  }

  /**
   * A particle draws its sprites over the preview and a frame its art; tapping Random again
   * reshuffles the slides.
   */
  @Test
  public void choosingParticleFrameOrRandomChangesThePreview() {
    start();
    AnimationView view = activity.findViewById(R.id.animation_view);
    assertEquals(0, countStarPixels(draw(view)));

    openTab(Feature.PARTICLE);
    clickItem(1);
    assertTrue(countStarPixels(draw(view)) > 20);

    openTab(Feature.FRAME);
    clickItem(1);
    clickStyle(1, 0);
    Bitmap withFrame = draw(view);
    int art = withFrame.getPixel(2, withFrame.getHeight() / 2);
    assertTrue(Color.red(art) > 220 && Color.green(art) > 150 && Color.blue(art) < 30);

    openTab(Feature.ANIMATION);
    clickItem(recycler().getAdapter().getItemCount() - 2);
    assertTrue(shownText(activity, "Slides reshuffled"));
  }

  /** A double tap on the preview turns motion off, and the switch turns it back on. */
  @Test
  public void motionTurnsOffByDoubleTapAndOnBySwitch() {
    start();
    openTab(Feature.MOTION);
    View view = activity.findViewById(R.id.animation_view);
    view.performClick();
    view.performClick();
    frames(10);
    assertTrue(shownText(activity, "Motion is off"));
    assertEquals(color(R.color.text_color_primary), ((TextView) activity.findViewById(R.id.motion_off_text)).getCurrentTextColor());

    activity.findViewById(R.id.motion_on_off_controller).performClick();
    frames(10);
    assertTrue(shownText(activity, "Motion is on"));
  }

  /** Dragging the speed to its slowest doubles the 4.4 s that Fade gives two photos. */
  @Test
  public void speedChangesTheDuration() {
    start();
    openTab(Feature.ANIMATION);
    clickItem(0);
    openTab(Feature.SPEED);
    SeekBar seekBar = activity.findViewById(R.id.speed_controller_seek_bar);
    touch(seekBar, MotionEvent.ACTION_DOWN, seekBar.getWidth() / 2f);
    touch(seekBar, MotionEvent.ACTION_MOVE, 0);
    touch(seekBar, MotionEvent.ACTION_UP, 0);
    frames(10);
    assertEquals("0.50x", text(R.id.speed_times_value_text));
    assertEquals("00:08", text(R.id.video_animation_duration_text));
  }

  /**
   * Touching the photo strip pauses the preview, dragging it by one photo shows that photo, and
   * tapping a photo opens the photo editor on it.
   */
  @Test
  public void photoStripSeeksAndOpensTheEditor() {
    start();
    View strip = activity.findViewById(R.id.item_scroll_view);
    float slot = activity.getResources().getDimension(R.dimen.photo_feature_item_size)
        + 2 * activity.getResources().getDimension(R.dimen.photo_feature_item_left_right_margin);
    float x = strip.getWidth() / 2f, y = strip.getHeight() / 2f;
    long now = SystemClock.uptimeMillis();
    strip.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    for (int i = 1; i <= 10; i++) {
      strip.dispatchTouchEvent(MotionEvent.obtain(now, now + 30 * i, MotionEvent.ACTION_MOVE, x - slot * Math.min(i, 8) / 6, y, 0));
    }
    strip.dispatchTouchEvent(MotionEvent.obtain(now, now + 330, MotionEvent.ACTION_UP, x - slot * 8 / 6, y, 0));
    frames(30);
    AnimationView view = activity.findViewById(R.id.animation_view);
    assertEquals(View.VISIBLE, activity.findViewById(R.id.video_play_image).getVisibility());
    assertEquals(1, view.getCurrentlyShownImageIndex());
    assertEquals(Color.GREEN, centre(view));

    ViewGroup items = activity.findViewById(R.id.item_holder);
    items.getChildAt(0).performClick();
    Intent intent = shadowOf(activity).getNextStartedActivity();
    assertEquals(EditPhotoActivity.class.getName(), intent.getComponent().getClassName());
    assertEquals(0, intent.getIntExtra(EditPhotoActivity.PHOTO_POSITION_INTENT_KEY, -1));
  }

  /**
   * A long press lifts the first photo and a drag drops it after the second: the selection takes
   * the new order and the preview shows the photo now first.
   */
  @Test
  public void photoStripReordersAndThePreviewFollows() {
    start();
    View strip = activity.findViewById(R.id.item_scroll_view);
    float slot = activity.getResources().getDimension(R.dimen.photo_feature_item_size)
        + 2 * activity.getResources().getDimension(R.dimen.photo_feature_item_left_right_margin);
    float x = strip.getWidth() / 2f;
    touch(strip, MotionEvent.ACTION_DOWN, x);
    frames(40);
    for (int i = 1; i <= 6; i++) touch(strip, MotionEvent.ACTION_MOVE, x + slot * i / 5);
    touch(strip, MotionEvent.ACTION_UP, x + slot * 6 / 5);
    frames(30);
    assertTrue(PhotoSelectionActivity.selectedPhotoItems.get(0).mainImagePath.endsWith("photo1.png"));
    AnimationView view = activity.findViewById(R.id.animation_view);
    assertEquals(0, view.getCurrentlyShownImageIndex());
    assertEquals(Color.GREEN, centre(view));
  }

  /**
   * Vintage's vignette darkens the preview's corners; tapping Vintage again opens its intensity
   * control, where half the intensity shows half the darkening, and Done plays the preview so.
   */
  @Test
  public void choosingAFilterAndItsIntensityChangesThePreview() {
    start();
    openTab(Feature.FILTER);
    clickItem(4);
    waitFor(() -> activity.findViewById(R.id.loading_bar).getVisibility() == View.GONE);
    float vintage = cornerShade();
    assertTrue(vintage < 0.8f);

    clickItem(4);
    SeekBar seekBar = activity.findViewById(R.id.filter_intensity_controller_seek_bar);
    touch(seekBar, MotionEvent.ACTION_DOWN, seekBar.getWidth() / 2f);
    touch(seekBar, MotionEvent.ACTION_UP, seekBar.getWidth() / 2f);
    View filtered = activity.findViewById(R.id.animation_thumbnail_animating_image);
    waitFor(() -> filtered.getAlpha() < 0.9f);
    assertEquals((1 + vintage) / 2, cornerShade(), 0.03f);

    activity.findViewById(R.id.done_button).performClick();
    frames(20);
    waitFor(() -> activity.findViewById(R.id.loading_bar).getVisibility() == View.GONE);
    assertEquals((1 + vintage) / 2, cornerShade(), 0.03f);
  }

  /** A rotation while the intensity control is open brings the page back with it; Done closes it. */
  @Test
  public void intensityControlOutlivesARotation() {
    start();
    openTab(Feature.FILTER);
    clickItem(4);
    waitFor(() -> activity.findViewById(R.id.loading_bar).getVisibility() == View.GONE);
    clickItem(4);
    Bundle state = new Bundle();
    controller.saveInstanceState(state).pause().stop().destroy();

    controller = Robolectric.buildActivity(VideoMakerActivity.class).setup(state);
    activity = controller.get();
    frames(30);
    ViewGroup holder = activity.findViewById(R.id.video_filter_control_fragment_holder);
    assertEquals(1, holder.getChildCount());
    activity.findViewById(R.id.done_button).performClick();
    frames(30);
    assertEquals(0, holder.getChildCount());
  }

  /**
   * A locked particle opens the premium dialog, whose rewarded ad unlocks it; the last item opens
   * the store.
   */
  @Test
  public void lockedItemOpensPremiumAndAnAdUnlocksIt() {
    start();
    openTab(Feature.PARTICLE);
    View star2 = clickItem(2);
    assertEquals(View.VISIBLE, star2.findViewById(R.id.premium_indicator).getVisibility());
    ShadowDialog.getLatestDialog().findViewById(R.id.watch_ad_button).performClick();
    frames(10);
    assertEquals(View.GONE, itemView(2).findViewById(R.id.premium_indicator).getVisibility());

    clickItem(recycler().getAdapter().getItemCount() - 1);
    assertEquals(StoreActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
  }

  /** Choices come back when the page reopens, and not after a fresh start. */
  @Test
  public void choicesAreKeptOnReopenAndResetOnFreshStart() {
    start();
    openTab(Feature.MOTION);
    activity.findViewById(R.id.motion_on_off_controller).performClick();
    controller.pause().stop().destroy();

    start();
    assertEquals(Feature.MOTION.getSelectionText(), text(R.id.top_nav_bar_title));
    assertEquals(color(R.color.text_color_primary), ((TextView) activity.findViewById(R.id.motion_off_text)).getCurrentTextColor());
    controller.pause().stop().destroy();

    VideoMakerActivity.makeAsFreshStart(activity);
    start();
    assertEquals(Feature.PHOTO.getSelectionText(), text(R.id.top_nav_bar_title));
    openTab(Feature.MOTION);
    assertEquals(color(R.color.text_color_primary), ((TextView) activity.findViewById(R.id.motion_on_text)).getCurrentTextColor());
  }

  private void start() {
    controller = Robolectric.buildActivity(VideoMakerActivity.class).setup();
    activity = controller.get();
    frames(30);
  }

  private static void frames(int count) {
    for (int i = 0; i < count; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }
  }

  private void openTab(Feature feature) {
    LinearLayout strip = (LinearLayout) ((ViewGroup) activity.findViewById(R.id.feature_scroller_view)).getChildAt(0);
    strip.getChildAt(feature.ordinal()).performClick();
    frames(40);
  }

  private static int featureCount(Feature feature) {
    return ((com.mellarix.gif.maker.ThisApplication) RuntimeEnvironment.getApplication()).getFeatureData(feature).featureItems.size();
  }

  private RecyclerView recycler() {
    return (RecyclerView) ((ViewGroup) activity.findViewById(R.id.feature_views_container)).getChildAt(0);
  }

  private View itemView(int position) {
    RecyclerView recycler = recycler();
    recycler.scrollToPosition(position);
    frames(10);
    return recycler.findViewHolderForAdapterPosition(position).itemView;
  }

  private View clickItem(int position) {
    View item = itemView(position);
    item.findViewById(R.id.sub_item).performClick();
    frames(30);
    return item;
  }

  private void clickStyle(int position, int style) {
    ((ViewGroup) itemView(position).findViewById(R.id.expandable_sub_items_container)).getChildAt(style).performClick();
    frames(30);
  }

  private String text(int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  private int color(int id) {
    return activity.getResources().getColor(id);
  }

  /** Whether a visible text view straight under the page's root shows the text. */
  public static boolean shownText(Activity activity, String text) {
    ViewGroup root = activity.findViewById(R.id.root);
    for (int i = 0; i < root.getChildCount(); i++) {
      View child = root.getChildAt(i);
      if (child instanceof TextView && text.equals(((TextView) child).getText().toString())
          && child.getVisibility() == View.VISIBLE) return true;
    }
    return false;
  }

  private static void touch(View view, int action, float x) {
    long now = SystemClock.uptimeMillis();
    view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, view.getHeight() / 2f, 0));
  }

  /**
   * The brightest channel at a corner of the preview, as the page shows it with what lies over
   * the animation view, over that at its centre: 1 for a plain photo.
   */
  private float cornerShade() {
    View view = activity.findViewById(R.id.animation_view);
    Bitmap shown = draw((View) view.getParent());
    int corner = shown.getPixel(view.getLeft() + 2, view.getTop() + 2);
    int centre = shown.getPixel(view.getLeft() + view.getWidth() / 2, view.getTop() + view.getHeight() / 2);
    return brightest(corner) / (float) brightest(centre);
  }

  private static int brightest(int color) {
    return Math.max(Color.red(color), Math.max(Color.green(color), Color.blue(color)));
  }

  /** Lets the page's background filtering finish. */
  private static void waitFor(java.util.function.BooleanSupplier done) {
    long deadline = System.currentTimeMillis() + 20_000;
    while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) frames(1);
    assertTrue(done.getAsBoolean());
  }

  private static Bitmap draw(View view) {
    Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
    view.draw(new Canvas(bitmap));
    return bitmap;
  }

  private static int centre(View view) {
    Bitmap bitmap = draw(view);
    return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
  }

  /** Pixels of the yellow of the Star1 sprite. */
  private static int countStarPixels(Bitmap bitmap) {
    int count = 0;
    for (int y = 0; y < bitmap.getHeight(); y++) {
      for (int x = 0; x < bitmap.getWidth(); x++) {
        int p = bitmap.getPixel(x, y);
        if (Color.red(p) > 230 && Color.green(p) > 190 && Color.green(p) < 235 && Color.blue(p) < 40) count++;
      }
    }
    return count;
  }
}
