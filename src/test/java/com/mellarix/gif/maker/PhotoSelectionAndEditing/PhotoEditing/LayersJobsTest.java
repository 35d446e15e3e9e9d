/*
 * Drives the photo editor end to end: each test opens an option screen from the editor's option
 * row and makes strokes or places layers with window-level touches. It then presses Done on that
 * screen and Next on the editor, and reads back the bitmap stored in the shared static selection.
 * Pixel positions on that bitmap come from the photo's window rect inside the screen's view,
 * scaled to the 640 px photo. setUp selects one photo and opens the editor on it. tearDown
 * destroys every editor started and clears the static selection so the next test starts empty.
 */
package com.mellarix.gif.maker.PhotoSelectionAndEditing.PhotoEditing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mellarix.gif.maker.PhotoSelectionAndEditing.PhotoEditing.Draw.PaintView;
import com.mellarix.gif.maker.PhotoSelectionAndEditing.PhotoEditing.Layer.LayerView;
import com.mellarix.gif.maker.PhotoSelectionAndEditing.PhotoSelectionActivity;
import com.mellarix.gif.maker.Fingers;
import com.mellarix.gif.maker.R;
import com.mellarix.gif.maker.TestPhotos;
import com.mellarix.gif.maker.TopNavBar;
import com.mellarix.gif.maker.new_contents.general.PremiumDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Draw, Magic Brush, Emoji and Sticker as the video maker opens them: EditPhotoActivity on the
 * first selected photo (loaded as 640x640, red), its option buttons, touches on the window, Done,
 * and the photo that leaving puts back into the selection.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class LayersJobsTest {
  /**
   * Colour of the test photo; any pixel still equal to it was left untouched by the edit.
   */
  private static final int PHOTO = Color.RED;

  private EditPhotoActivity activity;
  private Fingers fingers;
  /**
   * Every editor a test starts, including reopened ones, so that tearDown can destroy all of them.
   */
  private final List<ActivityController<EditPhotoActivity>> controllers = new ArrayList<>();

  @Before
  public void setUp() throws Exception {
    TestPhotos.select(1);
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditPhotoActivity.class);
    intent.putExtra(EditPhotoActivity.PHOTO_POSITION_INTENT_KEY, 0);
    startEditor(intent);
  }

  private void startEditor(Intent intent) {
    // setup() runs create, start and resume, so the views are laid out before touches are sent.
    controllers.add(Robolectric.buildActivity(EditPhotoActivity.class, intent).setup());
    activity = controllers.get(controllers.size() - 1).get();
    // Touches go to the decor view, so they reach the option screens through the window's normal
    // dispatch.
    fingers = new Fingers(activity.getWindow().getDecorView());
    // Advancing the main looper lets posted layout and loading work run before the test continues.
    idle(100);
  }

  @After
  public void tearDown() {
    // The process's lifecycle counts started activities across tests.
    for (ActivityController<EditPhotoActivity> controller : controllers) {
      controller.pause().stop().destroy();
    }
    // The selection is static and shared with the activity; clearing it keeps one test's edits out
    // of the next.
    PhotoSelectionActivity.selectedPhotoItems = null;
  }

  private void idle(long ms) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
  }

  /** Taps the option button and waits for its screen. */
  private View open(String option) {
    LinearLayout options = activity.findViewById(R.id.edit_photo_options);
    // Matches an option by its label text; a label that matches nothing clicks nothing and leaves
    // the container as it was.
    for (int i = 0; i < options.getChildCount(); i++) {
      if (((TextView) options.getChildAt(i)).getText().toString().equals(option)) {
        options.getChildAt(i).performClick();
      }
    }
    // Half a second of looper time lets the fragment transaction run, so the container holds the
    // new screen.
    idle(500);
    Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.edit_photo_fragment_container);
    return fragment.getView();
  }

  /** Done on the option's screen, then Done on the editor: the photo as the selection now holds it. */
  private Bitmap doneAndLeave(View screen) {
    screen.findViewById(R.id.done_button).performClick();
    idle(500);
    // Next on the editor's top bar ends the edit, and the activity must be finishing before the
    // selection is read.
    new TopNavBar(activity.findViewById(R.id.top_bar)).nextButton.performClick();
    assertTrue(activity.isFinishing());
    return PhotoSelectionActivity.selectedPhotoItems.get(0).imageBitmap;
  }

  @SuppressWarnings("unchecked")
  private static <T extends View> T find(View view, Class<T> type) {
    // Depth-first and pre-order: the view itself wins over its children, the first match in child
    // order is returned, and null means no match.
    if (type.isInstance(view)) return (T) view;
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        T found = find(((ViewGroup) view).getChildAt(i), type);
        if (found != null) return found;
      }
    }
    return null;
  }

  private static void clickItem(View screen, int recyclerId, int position) {
    RecyclerView recycler = screen.findViewById(recyclerId);
    // Throws if the item is not laid out, because findViewHolderForAdapterPosition then returns
    // null.
    recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
  }

  /** The window rect of the (square) photo in a PaintView, which fits it centred. */
  private static RectF photoRect(View view) {
    int[] at = new int[2];
    view.getLocationInWindow(at);
    // Example: a 400x600 view gives a 400 px side, no horizontal offset and 100 px of margin above
    // and below.
    float side = Math.min(view.getWidth(), view.getHeight());
    float left = at[0] + (view.getWidth() - side) / 2f;
    float top = at[1] + (view.getHeight() - side) / 2f;
    return new RectF(left, top, left + side, top + side);
  }

  private void drag(float x, float y, float toX, float toY) {
    fingers.drag(x, y, toX, toY);
    // Idling after the gesture lets the touch-up handling and any redraw it posts finish before
    // assertions.
    idle(300);
  }

  private void twoFingers(float x1, float y1, float x2, float y2, float toX1, float toY1, float toX2, float toY2) {
    fingers.twoFingers(x1, y1, x2, y2, toX1, toY1, toX2, toY2);
    idle(300);
  }

  private static void assertColor(int expected, int actual, int tolerance) {
    String message = Integer.toHexString(expected) + " vs " + Integer.toHexString(actual);
    // Alpha is not compared; each RGB channel may differ by at most the tolerance.
    assertEquals(message, Color.red(expected), Color.red(actual), tolerance);
    assertEquals(message, Color.green(expected), Color.green(actual), tolerance);
    assertEquals(message, Color.blue(expected), Color.blue(actual), tolerance);
  }

  @Test
  public void drawInAColourSizeAndOpacityAndDoneBurnsTheStrokesIntoThePhoto() {
    View screen = open("Draw");
    RectF photo = photoRect(find(screen, PaintView.class));

    // Item 3 of the option row opens a colour dialog. Reading the first swatch's background gives
    // the colour the stroke is expected to have.
    clickItem(screen, R.id.options_recycler, 3);
    View swatch = ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.color_grid)).getChildAt(0);
    int colour = ((GradientDrawable) swatch.getBackground()).getColor().getDefaultColor();
    swatch.performClick();
    // Bar 0 is the size bar; 100 is its top end.
    seekBar(screen, 0).setProgress(100);

    // A thick opaque stroke along the upper quarter, then a half opaque one along the lower quarter.
    drag(photo.left + 10, photo.top + photo.height() / 4, photo.right - 10, photo.top + photo.height() / 4);
    seekBar(screen, 1).setProgress(50);
    drag(photo.left + 10, photo.top + photo.height() * 3 / 4, photo.right - 10, photo.top + photo.height() * 3 / 4);

    Bitmap edited = doneAndLeave(screen);
    // (320, 160) lies on the upper stroke: a quarter of the 640 px photo is 160.
    assertColor(colour, edited.getPixel(320, 160), 2);
    // The largest size is a quarter of the view's mean side, 160 px on the photo: 60 px off the
    // line is still in the stroke.
    assertColor(colour, edited.getPixel(320, 220), 2);
    // Opacity at the middle of its bar, 0.1 to 1: 0.55 of the colour over the photo.
    assertColor(Color.rgb(Math.round(0.55f * Color.red(colour) + 0.45f * 255), Math.round(0.55f * Color.green(colour)),
        Math.round(0.55f * Color.blue(colour))), edited.getPixel(320, 480), 3);
    // The middle row is 160 px from each stroke, past the 80 px half width of the largest size, so
    // it keeps the photo's red.
    assertColor(PHOTO, edited.getPixel(320, 320), 0);
  }

  @Test
  public void eraseUndoRedoAndClearAndTheStrokesComeBackWhenDrawIsOpenedAgain() {
    View screen = open("Draw");
    PaintView paintView = find(screen, PaintView.class);
    RectF photo = photoRect(paintView);
    // A first stroke across the centre row in the default brush, which the assertions below see as
    // gray.
    drag(photo.left + 10, photo.centerY(), photo.right - 10, photo.centerY());
    // Item 1 of the option row is the one this test erases with; it then erases a vertical line
    // through the centre at the largest size.
    clickItem(screen, R.id.options_recycler, 1);
    seekBar(screen, 0).setProgress(100);
    drag(photo.centerX(), photo.top + 5, photo.centerX(), photo.bottom - 5);
    assertColor(PHOTO, pixel(paintView, photo.centerX(), photo.centerY()), 0);

    screen.findViewById(R.id.undo_btn).performClick();
    // Undo brings the gray back where the erase line crossed the first stroke.
    assertColor(Color.GRAY, pixel(paintView, photo.centerX(), photo.centerY()), 0);
    screen.findViewById(R.id.redo_btn).performClick();
    assertColor(PHOTO, pixel(paintView, photo.centerX(), photo.centerY()), 0);
    // After the only undone step is redone, nothing is left to redo.
    assertFalse(screen.findViewById(R.id.redo_btn).isEnabled());

    Bitmap edited = doneAndLeave(screen);
    assertColor(PHOTO, edited.getPixel(320, 320), 0);
    // (100, 320) is on the horizontal stroke but far from the erased vertical line at x 320.
    assertColor(Color.GRAY, edited.getPixel(100, 320), 0);

    // Reopening with the same intent edits the same selection entry, and Draw shows its strokes
    // again.
    startEditor(activity.getIntent());
    screen = open("Draw");
    paintView = find(screen, PaintView.class);
    assertColor(Color.GRAY, pixel(paintView, photo.left + 20, photo.centerY()), 0);
    screen.findViewById(R.id.clear_btn).performClick();
    // Clear leaves nothing to undo, and Done then gives back the plain photo.
    assertFalse(screen.findViewById(R.id.undo_btn).isEnabled());
    edited = doneAndLeave(screen);
    assertColor(PHOTO, edited.getPixel(100, 320), 0);
  }

  @Test
  public void magicBrushStampsItsPicturesAlongTheStrokeAndDoneBurnsThem() {
    View screen = open("Magic Brush");
    RectF photo = photoRect(find(screen, PaintView.class));
    seekBar(screen, 0).setProgress(100);
    drag(photo.left + 10, photo.centerY(), photo.right - 10, photo.centerY());

    Bitmap edited = doneAndLeave(screen);
    // Counts stamp pixels along the stroke's own row.
    int stars = starPixelsAcrossTheMiddle(edited);
    // The largest magic size is 7% of the view's mean side, 45 px on the photo, one star each
    // 45 px along about 550 px.
    assertTrue("star pixels: " + stars, stars > 200);
    // 70 px above the stroke row is beyond half of a 45 px stamp, so it stays photo red.
    assertColor(PHOTO, edited.getPixel(320, 250), 0);
  }

  @Test
  public void lockedBrushTipAndMagicBrushOpenThePremiumDialogAndAreNotTaken() {
    View screen = open("Draw");
    // Item 2 opens the brush tip list; the idle lets it appear before one of its items is clicked.
    clickItem(screen, R.id.options_recycler, 2);
    idle(300);
    clickItem(screen, R.id.brush_tips_recycler, 2);
    assertPremiumDialogShownThenCancel();
    RecyclerView tips = screen.findViewById(R.id.brush_tips_recycler);
    // The locked tip keeps a transparent background while tip 0 keeps a coloured one, so the
    // selection did not move.
    assertEquals(Color.TRANSPARENT, ((ColorDrawable) tips.findViewHolderForAdapterPosition(2).itemView.getBackground()).getColor());
    assertTrue(((ColorDrawable) tips.findViewHolderForAdapterPosition(0).itemView.getBackground()).getColor() != Color.TRANSPARENT);
    // Two cancels, each followed by idle time, leave the Draw screen before Magic Brush is opened.
    screen.findViewById(R.id.cancel_button).performClick();
    idle(300);
    screen.findViewById(R.id.cancel_button).performClick();
    idle(500);

    screen = open("Magic Brush");
    clickItem(screen, R.id.magic_brush_recycler, 1);
    assertPremiumDialogShownThenCancel();
    RectF photo = photoRect(find(screen, PaintView.class));
    drag(photo.left + 10, photo.centerY(), photo.right - 10, photo.centerY());
    Bitmap edited = doneAndLeave(screen);
    int stars = starPixelsAcrossTheMiddle(edited);
    // Stars still appear along the stroke, so the locked pick left a usable brush in place. The
    // bound is lower than in the unlocked test because the size bar was not raised.
    assertTrue("star pixels: " + stars, stars > 100);
  }

  /** The magic brush's star pixels on the photo's middle row. */
  private static int starPixelsAcrossTheMiddle(Bitmap edited) {
    int stars = 0;
    for (int x = 0; x < 640; x++) {
      int p = edited.getPixel(x, 320);
      // The photo's red has no green, so a strong green with little blue can only come from a
      // star.
      if (Color.green(p) > 200 && Color.blue(p) < 30) stars++;
    }
    return stars;
  }

  private void assertPremiumDialogShownThenCancel() {
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog instanceof PremiumDialog);
    assertTrue(dialog.isShowing());
    // Cancelling closes the dialog so that later clicks reach the screen.
    dialog.findViewById(R.id.cancel_button).performClick();
  }

  @Test
  public void anEmojiIsAddedMovedAndDrawnOntoThePhoto() {
    View screen = open("Emoji");
    LayerView layerView = find(screen, LayerView.class);
    // The layer view reports the photo's rect, which the test uses directly as touch positions.
    RectF photo = layerView.getActiveRectOnScreen();
    RecyclerView grid = find(screen.findViewById(R.id.options_holder), RecyclerView.class);
    // Cell 0 of the emoji grid adds one layer object.
    grid.findViewHolderForAdapterPosition(0).itemView.performClick();
    assertEquals(1, layerView.getLayerObjectList().size());

    // A quarter of the photo to the right: on the 640 px photo the emoji's centre moves from 320
    // to 480.
    drag(photo.centerX(), photo.centerY(), photo.centerX() + photo.width() / 4, photo.centerY());

    Bitmap edited = doneAndLeave(screen);
    assertColor(PHOTO, edited.getPixel(320, 320), 0);
    // An emoji box is a fifth of the photo's side.
    int drawn = 0;
    // A 128 px square around (480, 320), that is 480 ± 64 by 320 ± 64; 128 is a fifth of 640.
    for (int x = 416; x < 544; x++) {
      for (int y = 256; y < 384; y++) {
        if (edited.getPixel(x, y) != PHOTO) drawn++;
      }
    }
    assertTrue("emoji pixels: " + drawn, drawn > 1000);
  }

  @Test
  public void stickersAreScaledRotatedOrDraggedToTheTrashAndTheKeptOneIsDrawnOntoThePhoto() {
    View screen = open("Sticker");
    LayerView layerView = find(screen, LayerView.class);
    RectF photo = layerView.getActiveRectOnScreen();
    // The Shape tab supplies the grid used below.
    findText(screen, "Shape").performClick();
    idle(100);
    RecyclerView grid = find(screen.findViewById(R.id.options_holder), RecyclerView.class);
    grid.findViewHolderForAdapterPosition(1).itemView.performClick();
    // Two taps add two stickers at the same spot, so touches at the centre reach the one on top
    // first.
    grid.findViewHolderForAdapterPosition(1).itemView.performClick();
    assertEquals(2, layerView.getLayerObjectList().size());

    // The one on top grows by half, turns 45 degrees clockwise and goes three quarters across.
    float x = photo.centerX();
    float y = photo.centerY();
    // 180 px apart to 270 px: a factor of 1.5.
    twoFingers(x - 90, y, x + 90, y, x - 135, y, x + 135, y);
    // Both finger pairs are 200 px apart (70.7 x 2 x sqrt 2 ≈ 200), so the size holds while the
    // line turns 45 degrees clockwise.
    twoFingers(x - 100, y, x + 100, y, x - 70.7f, y - 70.7f, x + 70.7f, y + 70.7f);
    // A fifth of the photo right and up: on the 640 px photo the centre moves from (320, 320) to
    // (448, 192).
    drag(x, y, x + photo.width() / 5, y - photo.width() / 5);
    // The other one goes below the photo, onto the trash.
    drag(photo.centerX(), y, photo.centerX(), layerView.getActiveRectOnScreen().bottom + 60);
    assertEquals(1, layerView.getLayerObjectList().size());

    Bitmap edited = doneAndLeave(screen);
    int green = Color.rgb(67, 160, 71);
    assertColor(PHOTO, edited.getPixel(320, 320), 0);
    // (448, 192) is the moved sticker's centre.
    assertColor(green, edited.getPixel(448, 192), 2);
    // The pinch makes it 1.25 x 30% of the photo's side, 240 px with 202 px of green inside, and
    // the twist stands it on a corner: 125 px to the right is inside it, 80 px down and right is
    // outside.
    assertColor(green, edited.getPixel(573, 192), 2);
    assertColor(PHOTO, edited.getPixel(528, 272), 0);
  }

  @Test
  public void aLockedStickerOpensThePremiumDialogAndIsNotAdded() {
    View screen = open("Sticker");
    RecyclerView grid = find(screen.findViewById(R.id.options_holder), RecyclerView.class);
    // Cell 2 of the grid is locked.
    grid.findViewHolderForAdapterPosition(2).itemView.performClick();
    assertPremiumDialogShownThenCancel();
    // The locked pick added no layer object.
    assertEquals(0, find(screen, LayerView.class).getLayerObjectList().size());
    Bitmap edited = doneAndLeave(screen);
    assertColor(PHOTO, edited.getPixel(320, 320), 0);
  }

  private static SeekBar seekBar(View screen, int index) {
    ViewGroup seekBars = screen.findViewById(R.id.seek_bars_holder);
    // Each child of the holder wraps one bar; the tests set bars 0 and 1.
    return seekBars.getChildAt(index).findViewById(R.id.seek_bar);
  }

  /** What the view shows at a window point. */
  private static int pixel(View view, float x, float y) {
    int[] at = new int[2];
    view.getLocationInWindow(at);
    Bitmap shown = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
    // Renders the whole view off screen, so the result includes everything it draws.
    view.draw(new Canvas(shown));
    // Window coordinates become view-local ones by subtracting the view's window offset.
    return shown.getPixel(Math.round(x - at[0]), Math.round(y - at[1]));
  }

  private static View findText(View view, String text) {
    // contentEquals compares the label as text, whatever CharSequence type the view holds.
    if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = findText(((ViewGroup) view).getChildAt(i), text);
        if (found != null) return found;
      }
    }
    return null;
  }
}
