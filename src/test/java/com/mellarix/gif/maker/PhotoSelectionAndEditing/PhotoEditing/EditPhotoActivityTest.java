/*
 * Drives the real editor and video maker under Robolectric through their views. Each test opens an
 * option by its button label, moves its controls, then polls the main looper until the option's
 * preview ImageView holds a different Bitmap object. Done or Cancel then closes the option's
 * fragment. Results are read back through the static PhotoSelectionActivity.selectedPhotoItems;
 * comparing its bitmap by identity tells whether the editor replaced the photo. tearDown clears
 * that list and the editor's static rewarded filter ids, so one test's selection and unlocks do
 * not carry into the next.
 */
package com.mellarix.gif.maker.PhotoSelectionAndEditing.PhotoEditing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellarix.gif.maker.PhotoSelectionAndEditing.PhotoSelectionActivity;
import com.mellarix.gif.maker.R;
import com.mellarix.gif.maker.TestPhotos;
import com.mellarix.gif.maker.VideoMakerPage.VideoMakerActivity;
import com.mellarix.gif.maker.new_contents.general.PremiumDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/**
 * The photo editor as the video maker opens it for a photo of the selection (two solid photos,
 * red and green, 800x600). RenderScript passes its input through here (see README), so the
 * options that run only on it (Adjust, Focus, Sharpen) leave the pixels as they were.
 */
@RunWith(RobolectricTestRunner.class)
public class EditPhotoActivityTest {

  /**
   * Runs before each test, so every test starts from two fresh unedited photos.
   */
  @Before
  public void setUp() throws Exception {
    TestPhotos.select(2);
  }

  @After
  public void tearDown() throws Exception {
    // Both fields are static, so they stay set after a test until cleared here.
    PhotoSelectionActivity.selectedPhotoItems = null;
    // The field is private, so it is reached by reflection; a rename makes getDeclaredField throw
    // and tearDown fail.
    Field rewarded = EditPhotoActivity.class.getDeclaredField("rewardedFilterIds");
    rewarded.setAccessible(true);
    ((List<?>) rewarded.get(null)).clear();
  }

  /** Vignette from the video maker's photo strip: the strip shows the darkened photo after Done. */
  @Test
  public void vignetteFromVideoMakerStripDarkensTheStripPhoto() {
    // The video maker's preview plays on without end; frames come only as the clock moves.
    ShadowChoreographer.setPaused(true);
    // setup() takes the maker through create, start and resume.
    ActivityController<VideoMakerActivity> makerController = Robolectric.buildActivity(VideoMakerActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), VideoMakerActivity.class)).setup();
    VideoMakerActivity maker = makerController.get();
    View loadingBar = maker.findViewById(R.id.loading_bar);
    // The strip is looked up only after loading ends and it exists, since it may not be there at
    // first.
    idleUntil(() -> loadingBar.getVisibility() == View.GONE && maker.findViewById(R.id.item_holder) != null);
    ViewGroup strip = maker.findViewById(R.id.item_holder);
    // Child 1 is the green photo; the click only records the editor intent, which Robolectric does
    // not start.
    strip.getChildAt(1).performClick();
    Intent editIntent = shadowOf(maker).getNextStartedActivity();
    assertEquals(EditPhotoActivity.class.getName(), editIntent.getComponent().getClassName());
    // Pausing and stopping the maker puts it where it would be while the editor covers it.
    makerController.pause().stop();

    // The same intent is used, so the editor gets the position extra the maker put in it.
    EditPhotoActivity editor = start(editIntent);
    BaseEditFragment vignette = open(editor, "Vignette");
    SeekBar seekBar = vignette.optionsHolderFL.findViewById(R.id.seek_bar);
    // Full progress is the strongest vignette, so the corners go near black.
    seekBar.setProgress(seekBar.getMax());
    Bitmap preview = awaitPreview(vignette, photo(1));
    assertDarkCornersOf(Color.GREEN, preview);

    close(editor, vignette.doneButtonTV);
    editor.findViewById(R.id.top_nav_bar_next_button).performClick();
    assertTrue(editor.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
    Intent result = shadowOf(editor).getResultIntent();
    // The result carries back position 1, the photo that was edited.
    assertEquals(1, result.getIntExtra(EditPhotoActivity.PHOTO_POSITION_INTENT_KEY, -1));

    // Restart, result delivery, then resume follows the order in which the maker sees the editor
    // return.
    makerController.restart();
    shadowOf(maker).receiveResult(editIntent, Activity.RESULT_OK, result);
    makerController.resume();
    ImageView stripImage = strip.getChildAt(1).findViewById(R.id.image);
    // Waits until the strip image is the selection's own bitmap object for position 1, meaning the
    // strip took the replaced photo.
    idleUntil(() -> bitmapOf(stripImage) == photo(1));
    assertDarkCornersOf(Color.GREEN, bitmapOf(stripImage));
    // The red photo at position 0 was not touched.
    assertEquals(Color.RED, bitmapOf((ImageView) strip.getChildAt(0).findViewById(R.id.image)).getPixel(0, 0));
  }

  /** Cancel, and Back while an option is open, drop the option's change; the photo stays. */
  @Test
  public void cancelAndBackLeaveThePhoto() {
    // Held so later checks can compare by identity.
    Bitmap original = photo(0);
    EditPhotoActivity editor = start(0);
    BaseEditFragment vignette = open(editor, "Vignette");
    SeekBar seekBar = vignette.optionsHolderFL.findViewById(R.id.seek_bar);
    seekBar.setProgress(seekBar.getMax());
    // Waiting first means Cancel discards an edit that was already computed, not one still
    // pending.
    awaitPreview(vignette, original);
    close(editor, vignette.cancelButtonTV);
    // The same Bitmap object, not an equal copy, so nothing was written back.
    assertSame(original, bitmapOf((ImageView) editor.findViewById(R.id.edit_photo_preview)));

    BaseEditFragment sharpen = open(editor, "Sharpen");
    seekBar = sharpen.optionsHolderFL.findViewById(R.id.seek_bar);
    seekBar.setProgress(seekBar.getMax());
    awaitPreview(sharpen, original);
    // With an option open, Back closes only the option; the editor stays open.
    editor.onBackPressed();
    idleUntil(() -> opened(editor) == null);
    assertFalse(editor.isFinishing());

    // With no option open, Back finishes the editor.
    editor.onBackPressed();
    assertTrue(editor.isFinishing());
    assertSame(original, photo(0));
  }

  /** Pressing the preview shows the photo as it was before any kept edit until it is let go. */
  @Test
  public void pressingThePreviewShowsTheOriginal() {
    EditPhotoActivity editor = start(0);
    BaseEditFragment vignette = open(editor, "Vignette");
    SeekBar seekBar = vignette.optionsHolderFL.findViewById(R.id.seek_bar);
    seekBar.setProgress(seekBar.getMax());
    done(editor, vignette);

    vignette = open(editor, "Vignette");
    // Pressing at (100,100) hides the edited preview and shows the inactive one.
    vignette.preview.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN));
    assertEquals(View.INVISIBLE, vignette.previewImageView.getVisibility());
    // A red corner shows the photo before the kept vignette, which darkened the corners.
    assertEquals(Color.RED, bitmapOf(vignette.inactivePreviewImageView).getPixel(0, 0));
    vignette.preview.dispatchTouchEvent(touch(MotionEvent.ACTION_UP));
    assertEquals(View.VISIBLE, vignette.previewImageView.getVisibility());
  }

  /** Reset puts every slider back at its middle and the values back at their defaults exactly. */
  @Test
  public void adjustResetReturnsToDefaults() {
    Bitmap original = photo(0);
    EditPhotoActivity editor = start(0);
    AdjustmentFragment adjust = (AdjustmentFragment) open(editor, "Adjust");
    // The sliders sit two levels inside the option's holder, one row per option.
    ViewGroup sliders = (ViewGroup) ((ViewGroup) adjust.optionsHolderFL.getChildAt(0)).getChildAt(0);
    for (int i = 0; i < sliders.getChildCount(); i++) {
      SeekBar seekBar = sliders.getChildAt(i).findViewById(R.id.seek_bar);
      // Alternate rows go to one fifth and four fifths of max; with a max of 100 that is 20, 80,
      // 20 and so on.
      seekBar.setProgress(seekBar.getMax() / 5 * (i % 2 == 0 ? 1 : 4));
    }
    awaitPreview(adjust, original);

    // Here the top bar's next button acts as Reset.
    adjust.topNavBar.nextButton.performClick();
    // Lets the reset's posted work run before the sliders are read.
    idle(300);
    for (int i = 0; i < sliders.getChildCount(); i++) {
      SeekBar seekBar = sliders.getChildAt(i).findViewById(R.id.seek_bar);
      assertEquals(seekBar.getMax() / 2, seekBar.getProgress());
      // A delta of 0 requires the exact default, not a value near it.
      assertEquals(AdjustmentFragment.Option.values()[i].defaultValue, adjust.getOptionValues()[i], 0f);
    }
    // Reset brings back the original bitmap object itself, not a recomputed copy.
    idleUntil(() -> bitmapOf(adjust.previewImageView) == original);

    close(editor, adjust.doneButtonTV);
    editor.onBackPressed();
    // Done after a reset and leaving keeps the photo object, so no edit was saved.
    assertSame(original, photo(0));
  }

  /**
   * Tapping the chosen filter again opens its intensity slider; the intensity confirmed there is
   * used for the photo and comes back when the filter is chosen again.
   */
  @Test
  public void filterIntensitySliderIsStoredAndUsed() {
    EditPhotoActivity editor = start(0);
    FilterFragment filter = (FilterFragment) open(editor, "Filter");
    RecyclerView list = filter.optionsHolderFL.findViewById(R.id.filter_recycler_view);
    tapFilter(list, 4); // Vintage: a vignette of 0.3
    int full = Color.red(awaitPreview(filter, photo(0)).getPixel(0, 0));
    // A vignette of 0.3 takes the corner's red from 255 to about 255 * 0.7 = 178.5, within 3.
    assertEquals(255 * 0.7f, full, 3);

    // Tapping the filter already chosen opens the intensity panel instead of choosing it again.
    tapFilter(list, 4);
    idle(200);
    SeekBar intensity = filter.optionsHolderFL.findViewById(R.id.filter_intensity_controller_seek_bar);
    assertEquals(View.VISIBLE, filter.optionsHolderFL.findViewById(R.id.filter_intensity_controller_view).getVisibility());
    // The slider starts at full intensity.
    assertEquals(intensity.getMax(), intensity.getProgress());
    Bitmap fullPreview = bitmapOf(filter.previewImageView);
    intensity.setProgress(intensity.getMax() / 2);
    int half = Color.red(awaitPreview(filter, fullPreview).getPixel(0, 0));
    // Half intensity mixes the filtered red with the original 255: about (255 + 178) / 2 = 216.5.
    assertEquals((255 + full) / 2f, half, 3);

    filter.doneButtonTV.performClick();
    idle(200);
    // The confirmed intensity is kept as the string "0.5" under the key "4".
    assertEquals("0.5", editor.filterIntensityHashMap.get("4"));
    // This second Done closes the Filter option itself; the first only confirmed the intensity.
    close(editor, filter.doneButtonTV);
    assertEquals(half, Color.red(bitmapOf((ImageView) editor.findViewById(R.id.edit_photo_preview)).getPixel(0, 0)));

    FilterFragment again = (FilterFragment) open(editor, "Filter");
    list = again.optionsHolderFL.findViewById(R.id.filter_recycler_view);
    tapFilter(list, 0);
    // Choosing position 0 puts the photo object itself back in the preview.
    idleUntil(() -> bitmapOf(again.previewImageView) == photo(0));
    tapFilter(list, 4);
    // Choosing position 4 again reproduces the half-intensity red, so the stored intensity is
    // applied.
    assertEquals(half, Color.red(awaitPreview(again, photo(0)).getPixel(0, 0)));
  }

  /** A locked filter offers the premium dialog; a watched rewarded ad unlocks it. */
  @Test
  public void lockedFilterIsUnlockedByRewardedAd() {
    EditPhotoActivity editor = start(0);
    FilterFragment filter = (FilterFragment) open(editor, "Filter");
    RecyclerView list = filter.optionsHolderFL.findViewById(R.id.filter_recycler_view);
    tapFilter(list, 12); // 1914, locked: grey grain
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog instanceof PremiumDialog && dialog.isShowing());
    // The type value stays "0", so the locked filter was not chosen.
    assertEquals("0", filter.getValues()[FilterFragment.Value.TYPE.ordinal()]);

    dialog.findViewById(R.id.watch_ad_button).performClick();
    // Runs the posted work of the ad button, after which the dialog is gone.
    idle(0);
    assertFalse(dialog.isShowing());
    tapFilter(list, 12);
    Bitmap preview = awaitPreview(filter, photo(0));
    int pixel = preview.getPixel(400, 300);
    // (400,300) is the centre of the 800x600 photo; equal channels mean the grey filter ran.
    assertTrue(Color.red(pixel) == Color.green(pixel) && Color.green(pixel) == Color.blue(pixel));
  }

  /**
   * Options that run on RenderScript alone: each one's change replaces the photo on Done, and the
   * photo opened again shows each option at its kept value.
   */
  @Test
  public void adjustFocusAndSharpenKeepTheirValuesOnDone() {
    Bitmap original = photo(0);
    EditPhotoActivity editor = start(0);
    AdjustmentFragment adjust = (AdjustmentFragment) open(editor, "Adjust");
    ViewGroup sliders = (ViewGroup) ((ViewGroup) adjust.optionsHolderFL.getChildAt(0)).getChildAt(0);
    SeekBar exposure = sliders.getChildAt(0).findViewById(R.id.seek_bar);
    // The first slider is exposure, set to a quarter of max; reopening expects -0.65.
    exposure.setProgress(exposure.getMax() / 4);
    done(editor, adjust);

    FocusFragment focus = (FocusFragment) open(editor, "Focus");
    // The radial choice comes back as type "1" after reopening.
    focus.optionsHolderFL.findViewById(R.id.option_radial_button).performClick();
    done(editor, focus);

    SharpenFragment sharpen = (SharpenFragment) open(editor, "Sharpen");
    SeekBar seekBar = sharpen.optionsHolderFL.findViewById(R.id.seek_bar);
    seekBar.setProgress(seekBar.getMax());
    done(editor, sharpen);
    editor.onBackPressed();
    // After Done and Back the selection holds a new bitmap object for position 0.
    assertNotSame(original, photo(0));

    // A new editor on the same position must read the values kept by the first one.
    editor = start(0);
    adjust = (AdjustmentFragment) open(editor, "Adjust");
    assertEquals(-0.65f, adjust.getOptionValues()[0], 0.001f);
    // Cancel closes each option without changing what was kept.
    close(editor, adjust.cancelButtonTV);
    focus = (FocusFragment) open(editor, "Focus");
    assertEquals("1", focus.getValues()[FocusFragment.Value.TYPE.ordinal()]);
    close(editor, focus.cancelButtonTV);
    assertEquals(SharpenFragment.MAXVALUE, ((SharpenFragment) open(editor, "Sharpen")).getValue(), 0.001f);
  }

  /** A photo opened again starts from its kept edits: Done without a change darkens nothing more. */
  @Test
  public void reopenedPhotoIsNotEditedTwice() {
    EditPhotoActivity editor = start(0);
    BaseEditFragment vignette = open(editor, "Vignette");
    SeekBar seekBar = vignette.optionsHolderFL.findViewById(R.id.seek_bar);
    // Half vignette, so the slider position can be checked after reopening.
    seekBar.setProgress(seekBar.getMax() / 2);
    done(editor, vignette);
    editor.onBackPressed();
    Bitmap edited = photo(0);
    int corner = edited.getPixel(0, 0);

    editor = start(0);
    // The reopened editor shows the edited bitmap object itself as its starting photo.
    assertSame(edited, bitmapOf((ImageView) editor.findViewById(R.id.edit_photo_preview)));
    vignette = open(editor, "Vignette");
    seekBar = vignette.optionsHolderFL.findViewById(R.id.seek_bar);
    assertEquals(seekBar.getMax() / 2, seekBar.getProgress());
    close(editor, vignette.doneButtonTV);
    editor.onBackPressed();
    // An unchanged corner means Done did not apply the kept vignette again on top of the already
    // darkened photo.
    assertEquals(corner, photo(0).getPixel(0, 0));
  }

  // ---- helpers ----

  private static Bitmap photo(int position) {
    // Reads the static selection each time, so after a Done it returns the replacement bitmap.
    return PhotoSelectionActivity.selectedPhotoItems.get(position).imageBitmap;
  }

  /** The editor as the video maker starts it for the photo at the position. */
  private static EditPhotoActivity start(int position) {
    return start(new Intent(RuntimeEnvironment.getApplication(), EditPhotoActivity.class)
        .putExtra(EditPhotoActivity.PHOTO_POSITION_INTENT_KEY, position));
  }

  private static EditPhotoActivity start(Intent intent) {
    return Robolectric.buildActivity(EditPhotoActivity.class, intent).setup().get();
  }

  /** Taps the option's button and waits until its screen is in place. */
  private static BaseEditFragment open(EditPhotoActivity editor, String name) {
    // Clicks every button whose label equals the name; with no match nothing opens and the result
    // is null.
    ViewGroup options = editor.findViewById(R.id.edit_photo_options);
    for (int i = 0; i < options.getChildCount(); i++) {
      TextView button = (TextView) options.getChildAt(i);
      if (button.getText().toString().equals(name)) button.performClick();
    }
    // Gives the fragment transaction 350 ms of looper time to put the option's screen in place.
    idle(350);
    return opened(editor);
  }

  private static BaseEditFragment opened(EditPhotoActivity editor) {
    // Null when no option fragment is in the container.
    return (BaseEditFragment) editor.getSupportFragmentManager().findFragmentById(R.id.edit_photo_fragment_container);
  }

  /** Waits for the option's preview to show a new edit, then Done; the editor shows that edit. */
  private static void done(EditPhotoActivity editor, BaseEditFragment fragment) {
    Bitmap before = bitmapOf((ImageView) editor.findViewById(R.id.edit_photo_preview));
    Bitmap preview = awaitPreview(fragment, before);
    close(editor, fragment.doneButtonTV);
    Bitmap shown = bitmapOf((ImageView) editor.findViewById(R.id.edit_photo_preview));
    // Done must put a new bitmap object in the editor, and its corner must match the preview's.
    assertNotSame(before, shown);
    assertEquals(preview.getPixel(0, 0), shown.getPixel(0, 0));
  }

  /** Taps Done or Cancel of the open option and waits until its screen is gone. */
  private static void close(EditPhotoActivity editor, View button) {
    button.performClick();
    // Waits until the fragment is removed, not just for the click.
    idleUntil(() -> opened(editor) == null);
  }

  private static void tapFilter(RecyclerView list, int position) {
    list.scrollToPosition(position);
    idle(0);
    // A fresh measure and layout at the list's current size binds the item scrolled to, so a view
    // holder exists for the position.
    list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
    list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
    list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.sub_item).performClick();
    idle(0);
  }

  /** Polls the main looper until the option's preview shows a bitmap other than before. */
  private static Bitmap awaitPreview(BaseEditFragment fragment, Bitmap before) {
    // Compares objects with !=, so any new Bitmap counts, even one with the same pixels.
    idleUntil(() -> bitmapOf(fragment.previewImageView) != before);
    return bitmapOf(fragment.previewImageView);
  }

  private static Bitmap bitmapOf(ImageView view) {
    // Returns null for a missing drawable or one that is not a BitmapDrawable, since instanceof is
    // false for null.
    return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
  }

  private static void assertDarkCornersOf(int color, Bitmap bitmap) {
    assertEquals(color, bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));
    int corner = bitmap.getPixel(bitmap.getWidth() - 1, 0);
    // The top-right corner's channels must add up to under 60, close to black.
    assertTrue(Color.red(corner) + Color.green(corner) + Color.blue(corner) < 60);
  }

  private static MotionEvent touch(int action) {
    long now = SystemClock.uptimeMillis();
    // Down time and event time are both now; (100,100) lies inside the preview.
    return MotionEvent.obtain(now, now, action, 100, 100, 0);
  }

  private static void idle(long millis) {
    // Moves the looper's clock forward by the given time and runs the tasks that fall due.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
  }

  private static void idleUntil(BooleanSupplier condition) {
    // A 20-second wall-clock limit; each round gives the looper 10 ms of its own clock.
    long deadline = System.currentTimeMillis() + 20000;
    while (!condition.getAsBoolean()) {
      assertTrue("timed out", System.currentTimeMillis() < deadline);
      idle(10);
    }
  }
}
