package com.mellarix.gif.maker.VideoAnimation.Frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.mellarix.gif.maker.Feature.Feature;
import com.mellarix.gif.maker.MainLooper;
import com.mellarix.gif.maker.PhotoSelectionAndEditing.PhotoSelectionActivity;
import com.mellarix.gif.maker.R;
import com.mellarix.gif.maker.TestPhotos;
import com.mellarix.gif.maker.VideoMakerPage.VideoMakerActivity;
import com.mellarix.gif.maker.VideoMakerPage.VideoMakerActivityTest;
import com.mellarix.gif.maker.VideoMakerPage.VideoProcessingDialogActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/**
 * Frames on the video maker page with two selected photos, red and green: the chosen art over the
 * preview and in the GIF, its texts edited by a tap, and the place a travel frame fills in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FrameTest.DenverGeocoder.class)
public class FrameTest {

  @Implements(Geocoder.class)
  public static class DenverGeocoder {
    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
      Address address = new Address(Locale.US);
      address.setLocality("Denver");
      address.setAdminArea("Colorado");
      return Collections.singletonList(address);
    }
  }

  private final Application app = RuntimeEnvironment.getApplication();
  private VideoMakerActivity activity;
  private View preview;

  @Before
  public void setUp() throws Exception {
    // A playing preview never lets the looper go idle: frames come only as the clock is advanced.
    ShadowChoreographer.setPaused(true);
    TestPhotos.select(2);
    VideoMakerActivity.makeAsFreshStart(app);
    activity = Robolectric.buildActivity(VideoMakerActivity.class).setup().get();
    preview = activity.findViewById(R.id.animation_view);
    frames(30);
  }

  @After
  public void tearDown() {
    Frame.clearUserSavedFrameTexts();
    PhotoSelectionActivity.selectedPhotoItems = null;
  }

  /**
   * Celebration 1 rings the photo, which stays visible inside, and writes its text in its box, over
   * the preview (with the editing border) and in the GIF that Next renders (without it).
   */
  @Test
  public void chosenFrameShowsOverThePreviewAndInTheGif() {
    chooseFrame(1, 0);
    Bitmap shown = draw(preview);
    assertArtAndText(shown);
    assertTrue(countWhitish(shown) > 0);

    activity.findViewById(R.id.top_nav_bar_next_button).performClick();
    frames(5);
    ShadowDialog.getLatestDialog().findViewById(R.id.render_button).performClick();
    frames(5);
    Activity render = Robolectric.buildActivity(VideoProcessingDialogActivity.class,
        shadowOf(activity).getNextStartedActivity()).setup().get();
    frames(5);
    Bitmap gif = draw(render.findViewById(R.id.animation_view));
    assertArtAndText(gif);
    assertEquals(0, countWhitish(gif));
    render.finish();
  }

  /**
   * A tap on the text opens the editor on it; a text over the limit is refused; Done writes the new
   * text into the frame. A tap beside the text is left to the preview, whose double tap turns
   * motion off.
   */
  @Test
  public void tappedTextIsEditedAndDoneWritesItBack() {
    chooseFrame(1, 0);
    tap(320, 576);
    Dialog editor = ShadowDialog.getLatestDialog();
    List<EditText> fields = openedFields();
    assertEquals(List.of("Beautiful moment with Friend"), texts(fields));

    fields.get(0).setText("This text is longer than forty characters");
    assertEquals("Beautiful moment with Friend", fields.get(0).getText().toString());
    fields.get(0).setText("Happy days");
    editor.findViewById(R.id.top_nav_bar_next_button).performClick();
    frames(5);
    assertFalse(editor.isShowing());

    tap(320, 576);
    assertNotSame(editor, ShadowDialog.getLatestDialog());
    assertEquals(List.of("Happy days"), texts(openedFields()));
    ShadowDialog.getLatestDialog().dismiss();

    editor = ShadowDialog.getLatestDialog();
    tap(320, 320);
    tap(320, 320);
    frames(10);
    assertSame(editor, ShadowDialog.getLatestDialog());
    assertTrue(VideoMakerActivityTest.shownText(activity, "Motion is off"));
  }

  /**
   * Choosing Travel 9 asks for the location; once granted, the device's place replaces the sample
   * name, as city and state, also when another request saved the same place a moment before.
   */
  @Test
  public void travelFrameFillsInThePlaceName() throws Exception {
    chooseFrame(6, 10);
    ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
    assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
    tap(320, 601);
    assertEquals(List.of("Miami Beach, Florida"), texts(openedFields()));
    ShadowDialog.getLatestDialog().dismiss();

    shadowOf(app).grantPermissions(request.requestedPermissions);
    // Another page's request, as the photo selection page's underneath, saves the place first.
    new Place(app).requestForNewLocation();
    Location earlier = new Location(LocationManager.GPS_PROVIDER);
    earlier.setTime(500);
    shadowOf(activity.getSystemService(LocationManager.class)).simulateLocation(earlier);
    MainLooper.idleUntil(() -> !Place.getPlaceName(app, "place_city").isEmpty());
    activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
        new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
    Dialog progress = ShadowDialog.getLatestDialog();
    Location fix = new Location(LocationManager.GPS_PROVIDER);
    fix.setTime(1000);
    shadowOf(activity.getSystemService(LocationManager.class)).simulateLocation(fix);
    MainLooper.idleUntil(() -> !progress.isShowing());
    frames(10);

    tap(320, 601);
    assertEquals(List.of("Denver, Colorado"), texts(openedFields()));
  }

  /**
   * Celebration 3 fills in the year; a text typed over it wins in every Frame, so the GIF's shows
   * it too, until the project's texts are cleared.
   */
  @Test
  public void typedTextWinsOverTheAutoTextUntilCleared() {
    String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
    tap(celebration3(), 154, 564);
    List<EditText> fields = openedFields();
    assertEquals(List.of("HAPPY", "NEW YEAR", year), texts(fields));
    assertTrue(fields.get(2).hasFocus());
    fields.get(2).setText("1999");
    ShadowDialog.getLatestDialog().findViewById(R.id.top_nav_bar_next_button).performClick();
    frames(2);

    tap(celebration3(), 154, 564);
    assertEquals("1999", openedFields().get(2).getText().toString());
    Frame.clearUserSavedFrameTexts();
    tap(celebration3(), 154, 564);
    assertEquals(year, openedFields().get(2).getText().toString());
  }

  /** A new editable Frame of Celebration 3, 640 px square, as the GIF's is built. */
  private Frame celebration3() {
    Frame frame = new Frame(activity);
    frame.setTextEditable(true);
    frame.setFrame(1, 3);
    frame.measure(View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
    frame.layout(0, 0, 640, 640);
    return frame;
  }

  private static void assertArtAndText(Bitmap bitmap) {
    int w = bitmap.getWidth(), h = bitmap.getHeight();
    int art = bitmap.getPixel(w / 160, h / 2);
    assertTrue(Color.red(art) > 220 && Color.green(art) > 150 && Color.blue(art) < 30);
    assertEquals(Color.RED, bitmap.getPixel(w / 2, h / 2));
    int dark = 0;
    for (int x = 127 * w / 640; x < 509 * w / 640; x++) {
      for (int y = 555 * h / 640; y < 598 * h / 640; y++) {
        if (Color.red(bitmap.getPixel(x, y)) < 150) dark++;
      }
    }
    assertTrue("text pixels: " + dark, dark > w / 5);
  }

  /** Pixels of the dashed border of editable texts: neither photo, art nor text is whitish. */
  private static int countWhitish(Bitmap bitmap) {
    int count = 0;
    for (int y = 0; y < bitmap.getHeight(); y++) {
      for (int x = 0; x < bitmap.getWidth(); x++) {
        int p = bitmap.getPixel(x, y);
        if (Color.green(p) > 180 && Color.blue(p) > 180) count++;
      }
    }
    return count;
  }

  /** Opens the Frame tab, then the category at position, then its style. */
  private void chooseFrame(int position, int style) {
    LinearLayout strip = (LinearLayout) ((ViewGroup) activity.findViewById(R.id.feature_scroller_view)).getChildAt(0);
    strip.getChildAt(Feature.FRAME.ordinal()).performClick();
    frames(40);
    RecyclerView recycler = (RecyclerView) ((ViewGroup) activity.findViewById(R.id.feature_views_container)).getChildAt(0);
    recycler.scrollToPosition(position);
    frames(10);
    recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.sub_item).performClick();
    frames(30);
    ViewGroup styles = recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.expandable_sub_items_container);
    styles.getChildAt(style).performClick();
    frames(30);
  }

  private void tap(float x, float y) {
    tap(preview, x, y);
  }

  /** A tap on the view at a point of the 640 design space. */
  private static void tap(View view, float x, float y) {
    x = x * view.getWidth() / 640;
    y = y * view.getHeight() / 640;
    long now = SystemClock.uptimeMillis();
    view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    frames(2);
  }

  private static void frames(int count) {
    for (int i = 0; i < count; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }
  }

  private static Bitmap draw(View view) {
    Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
    view.draw(new Canvas(bitmap));
    return bitmap;
  }

  private static List<EditText> openedFields() {
    List<EditText> fields = new ArrayList<>();
    findFields(ShadowDialog.getLatestDialog().findViewById(R.id.editing_contents_scroller), fields);
    return fields;
  }

  private static void findFields(View view, List<EditText> fields) {
    if (view.getId() == R.id.main_edit_text_field) fields.add((EditText) view);
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        findFields(((ViewGroup) view).getChildAt(i), fields);
      }
    }
  }

  private static List<String> texts(List<EditText> fields) {
    List<String> texts = new ArrayList<>();
    for (EditText field : fields) texts.add(field.getText().toString());
    return texts;
  }
}
