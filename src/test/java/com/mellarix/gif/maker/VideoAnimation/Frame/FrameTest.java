package com.mellarix.gif.maker.VideoAnimation.Frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

import com.mellarix.gif.maker.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

/** The frame overlay as the video maker page and the GIF export draw it, 640 px square. */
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

  private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

  @After
  public void tearDown() {
    Frame.clearUserSavedFrameTexts();
  }

  /** Celebration 1: its art rings the photo, which stays visible inside, and its text is drawn in its box. */
  @Test
  public void drawsArtAndTextOverThePhoto() {
    Bitmap bitmap = draw(frame(1, 1));

    int art = bitmap.getPixel(5, 320);
    assertTrue(Color.red(art) > 220 && Color.green(art) > 150 && Color.blue(art) < 30);
    assertEquals(Color.rgb(120, 160, 200), bitmap.getPixel(320, 320));
    int darkPixels = 0;
    for (int x = 127; x < 509; x++) {
      for (int y = 555; y < 598; y++) {
        if (Color.red(bitmap.getPixel(x, y)) < 60) darkPixels++;
      }
    }
    assertTrue("text pixels: " + darkPixels, darkPixels > 200);
  }

  /**
   * Celebration 3: a tap on the year opens the editor with the current year filled in; a text over
   * the limit is refused; Done writes the new text into the frame, so a second Frame (the GIF's)
   * shows it too, until the project's texts are cleared.
   */
  @Test
  public void tapEditsTextsAndDoneWritesThemBack() {
    Frame preview = frame(1, 3);
    preview.setTextEditable(true);
    tap(preview, 154, 564);

    List<EditText> fields = openedFields();
    String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
    assertEquals(List.of("HAPPY", "NEW YEAR", year), texts(fields));
    assertTrue(fields.get(2).hasFocus());

    fields.get(2).setText("123456789");
    assertEquals(year, fields.get(2).getText().toString());
    fields.get(2).setText("1999");
    ShadowDialog.getLatestDialog().findViewById(R.id.top_nav_bar_next_button).performClick();
    shadowOf(Looper.getMainLooper()).idle();

    tap(preview, 154, 564);
    assertEquals(List.of("HAPPY", "NEW YEAR", "1999"), texts(openedFields()));
    Frame export = frame(1, 3);
    export.setTextEditable(true);
    tap(export, 154, 564);
    assertEquals("1999", openedFields().get(2).getText().toString());

    Frame.clearUserSavedFrameTexts();
    Frame next = frame(1, 3);
    next.setTextEditable(true);
    tap(next, 154, 564);
    assertEquals(year, openedFields().get(2).getText().toString());
  }

  /** Taps land only on editable texts, and only while editing is on. */
  @Test
  public void tapOutsideTextsOrWhileNotEditableIsLeftToTheViewsBelow() {
    Frame frame = frame(1, 3);
    assertEquals(false, tap(frame, 154, 564));
    frame.setTextEditable(true);
    assertEquals(false, tap(frame, 320, 200));
  }

  /** Choosing a travel frame asks for the location once; the saved place then fills its text. */
  @Test
  public void travelFrameFillsThePlaceName() throws Exception {
    List<String> selected = new ArrayList<>();
    final Frame frame = frame(-1, -1);
    frame.setTextEditable(true);
    frame.setFrameListener((id, subId) -> selected.add(id + "/" + subId));
    frame.setFrame(7, 9);
    frame.setFrame(7, 9);
    assertEquals(List.of("7/9"), selected);

    final List<String> events = new ArrayList<>();
    Place place = new Place(activity);
    place.setLocationListener(new Place.LocationListener() {
      @Override public void onRequestFinished() {
        events.add("finished");
      }

      @Override public void onNewLocationSaved() {
        frame.setFrame(7, 9);
      }
    });
    place.requestForNewLocation();
    Location fix = new Location(LocationManager.GPS_PROVIDER);
    fix.setTime(1000);
    shadowOf((LocationManager) activity.getSystemService(LocationManager.class)).simulateLocation(fix);
    long deadline = System.currentTimeMillis() + 10_000;
    while (events.isEmpty() && System.currentTimeMillis() < deadline) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      Thread.sleep(2);
    }

    tap(frame, 320, 601);
    assertEquals(List.of("Denver, Colorado"), texts(openedFields()));
    assertEquals(List.of("7/9"), selected);
  }

  private Frame frame(int id, int subId) {
    Frame frame = new Frame(activity);
    frame.setFrame(id, subId);
    frame.measure(View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
    frame.layout(0, 0, 640, 640);
    return frame;
  }

  private static Bitmap draw(Frame frame) {
    Bitmap bitmap = Bitmap.createBitmap(640, 640, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    canvas.drawColor(Color.rgb(120, 160, 200));
    frame.draw(canvas);
    return bitmap;
  }

  private static boolean tap(Frame frame, float x, float y) {
    long now = SystemClock.uptimeMillis();
    boolean handled = frame.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    frame.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    shadowOf(Looper.getMainLooper()).idle();
    return handled;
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
