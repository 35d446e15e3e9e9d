/*
 * Walks the photo selection flow: HomeActivity's Create GIF button, the grid, the album list, the
 * selection strip, the camera return and the hand-off to the video maker. Photos are added to
 * TestMediaStore before the screen opens. open() and follow() then start the activity from the
 * intent home fired and wait until the grid reflects the store. Each test reads and changes the
 * static selectedPhotoItems list directly, so tearDown clears it along with the output file name
 * and FileProvider's root cache. waitFor polls against a wall-clock deadline, because the loading
 * it waits on also needs real time to pass.
 */
package com.mellarix.gif.maker.PhotoSelectionAndEditing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.mellarix.gif.maker.Camera.CameraActivity;
import com.mellarix.gif.maker.OutputParams;
import com.mellarix.gif.maker.R;
import com.mellarix.gif.maker.TestMediaStore;
import com.mellarix.gif.maker.VideoMakerPage.VideoMakerActivity;
import com.mellarix.gif.maker.new_contents.HomeActivity;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The photo selection screen as HomeActivity's "Create GIF" opens it, over the media store of
 * TestMediaStore.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoSelectionActivityTest {

  private final Application app = RuntimeEnvironment.getApplication();
  /**
   * Newest first: start() inserts at index 0, so get(0) is the last activity started and tearDown
   * destroys them in reverse start order.
   */
  private final List<ActivityController<?>> controllers = new ArrayList<>();

  @Before
  public void setUp() {
    // Storage read access is granted by default; tests that need it refused deny it themselves.
    shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
    TestMediaStore.install();
  }

  @After
  public void tearDown() throws Exception {
    for (ActivityController<?> controller : controllers) controller.pause().stop().destroy();
    PhotoSelectionActivity.selectedPhotoItems = null;
    // The output name lives on a shared singleton, so it is reset here as well.
    OutputParams.INSTANCE.setOutputFileName("");
    // FileProvider keeps the roots it found in a static cache, which outlives this test's folders.
    Field roots = FileProvider.class.getDeclaredField("sCache");
    roots.setAccessible(true);
    ((Map<?, ?>) roots.get(null)).clear();
  }

  private static String addPhoto(String bucketId, String bucketName, int color) throws Exception {
    // Every photo is 40x30 unless a test calls TestMediaStore.addPhoto itself with other sizes.
    return TestMediaStore.addPhoto(bucketId, bucketName, color, 40, 30);
  }

  /** Taps "Create GIF" on the home screen and starts the screen it opens. */
  private PhotoSelectionActivity open() {
    HomeActivity home = start(HomeActivity.class, new Intent(app, HomeActivity.class));
    home.findViewById(R.id.create_gif_button).performClick();
    return follow(home);
  }

  /** Starts the screen that home opened, once the media store's photos are in the grid. */
  private PhotoSelectionActivity follow(HomeActivity home) {
    // Robolectric records the intent home fired instead of starting it, so the test starts it
    // here.
    Intent intent = shadowOf(home).getNextStartedActivity();
    assertEquals(PhotoSelectionActivity.class.getName(), intent.getComponent().getClassName());
    PhotoSelectionActivity activity = start(PhotoSelectionActivity.class, intent);
    // Waits until the adapter holds every store photo and, unless the store is empty, the grid has
    // laid out at least one cell.
    waitFor(() -> grid(activity).getAdapter().getItemCount() == TestMediaStore.count()
        && (TestMediaStore.count() == 0 || grid(activity).getChildCount() > 0));
    return activity;
  }

  private <T extends Activity> T start(Class<T> type, Intent intent) {
    ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
    controllers.add(0, controller);
    return controller.get();
  }

  private static RecyclerView grid(Activity activity) {
    return activity.findViewById(R.id.photos_grid_recycler_view);
  }

  private static LinearLayout strip(Activity activity) {
    return activity.findViewById(R.id.selected_photos_holder);
  }

  private static String title(Activity activity) {
    return ((TextView) activity.findViewById(R.id.top_nav_bar_title)).getText().toString();
  }

  /** Taps grid cell i once its thumbnail has loaded. */
  private static void tapCell(Activity activity, int i) {
    RecyclerView grid = grid(activity);
    // Scrolling first gives a far position a holder; positions past the first screen otherwise
    // have none.
    grid.scrollToPosition(i);
    waitFor(() -> {
      RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(i);
      // The click waits for the thumbnail so it lands on a cell that is fully bound.
      return holder != null && ((ImageView) holder.itemView.findViewById(R.id.image)).getDrawable() != null;
    });
    grid.findViewHolderForAdapterPosition(i).itemView.performClick();
    // Runs the work the click posted, such as strip updates, before assertions.
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static void waitFor(BooleanSupplier condition) {
    // The ten-second deadline is wall-clock time, so a condition that never holds fails instead of
    // hanging.
    long deadline = System.currentTimeMillis() + 10_000;
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
      // Each round moves looper time by 10 ms and sleeps 2 ms of real time, so both posted tasks
      // and work off the main thread can progress.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
      try { Thread.sleep(2); } catch (InterruptedException e) { throw new RuntimeException(e); }
    }
  }

  private static AlertDialog latestAlert() {
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertNotNull(dialog);
    assertTrue(dialog.isShowing());
    // The cast fails if the latest dialog is some other kind.
    return (AlertDialog) dialog;
  }

  private static String message(AlertDialog dialog) {
    return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
  }

  /** "Create GIF" asks for storage and opens the screen once granted; an empty store says so. */
  @Test
  public void createGifOpensTheScreenOnceStorageIsGranted() {
    // Starts with storage refused so that Create GIF has to ask.
    shadowOf(app).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES);
    HomeActivity home = start(HomeActivity.class, new Intent(app, HomeActivity.class));
    home.findViewById(R.id.create_gif_button).performClick();
    ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
    assertEquals(Manifest.permission.READ_MEDIA_IMAGES, request.requestedPermissions[0]);
    // Drops the permission-request activity that the ask started, so follow() sees the selection
    // screen's intent next.
    shadowOf(home).clearNextStartedActivities();
    shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
    // Replays the grant as the system would deliver it.
    home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
        new int[] {PackageManager.PERMISSION_GRANTED});
    PhotoSelectionActivity activity = follow(home);

    assertEquals("Add Photos", title(activity));
    assertFalse(activity.isFinishing());
    View noPhotos = activity.findViewById(R.id.no_photos_message);
    // The store is still empty, so the empty message appears and the album button stays hidden.
    waitFor(() -> noPhotos.getVisibility() == View.VISIBLE);
    assertEquals(View.GONE, activity.findViewById(R.id.album_button).getVisibility());
  }

  /** Albums are grouped by bucket with "All Photos" first; picking one shows only its photos. */
  @Test
  public void listsAlbumsAndTheirPhotos() throws Exception {
    addPhoto("11", "Camera", Color.RED);
    String screenshot = addPhoto("22", "Screenshots", Color.GREEN);
    addPhoto("11", "Camera", Color.BLUE);
    PhotoSelectionActivity activity = open();

    ListView albums = activity.findViewById(R.id.photo_album_list);
    // All Photos plus one row per bucket: 3 rows for two buckets.
    waitFor(() -> albums.getAdapter().getCount() == 3);
    assertEquals(View.VISIBLE, activity.findViewById(R.id.album_button).getVisibility());
    assertEquals("All Photos", ((TextView) activity.findViewById(R.id.album_name)).getText().toString());
    // Counts are strings in the row maps; All Photos counts all three photos, Camera its two.
    assertEquals("3", ((HashMap<?, ?>) albums.getAdapter().getItem(0)).get("count"));
    assertEquals("Camera", ((HashMap<?, ?>) albums.getAdapter().getItem(1)).get("album_name"));
    assertEquals("2", ((HashMap<?, ?>) albums.getAdapter().getItem(1)).get("count"));

    activity.findViewById(R.id.album_button).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(View.VISIBLE, albums.getVisibility());
    // Position 2 is Screenshots, the row after All Photos and Camera.
    albums.performItemClick(null, 2, 2);
    waitFor(() -> grid(activity).getAdapter().getItemCount() == 1);
    // Extra looper time lets the album list finish hiding.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    assertEquals("Screenshots", ((TextView) activity.findViewById(R.id.album_name)).getText().toString());
    assertEquals(View.GONE, albums.getVisibility());
    tapCell(activity, 0);
    assertEquals(screenshot, PhotoSelectionActivity.selectedPhotoItems.get(0).mainImagePath);
  }

  /** Each tapped photo joins the strip and the title counts them. */
  @Test
  public void addedPhotosAreCountedInTheTitle() throws Exception {
    addPhoto("11", "Camera", Color.RED);
    addPhoto("11", "Camera", Color.GREEN);
    String newest = addPhoto("11", "Camera", Color.BLUE);
    PhotoSelectionActivity activity = open();

    // Cell 0 holds the newest photo, and the first tap puts it first in the list.
    tapCell(activity, 0);
    tapCell(activity, 1);
    tapCell(activity, 2);
    assertEquals("Add Photos (3)", title(activity));
    assertEquals(3, strip(activity).getChildCount());
    assertEquals(newest, PhotoSelectionActivity.selectedPhotoItems.get(0).mainImagePath);
  }

  /** The remove button takes that photo out of the strip, the list and the count. */
  @Test
  public void removeButtonTakesOnePhotoOut() throws Exception {
    String oldest = addPhoto("11", "Camera", Color.RED);
    addPhoto("11", "Camera", Color.GREEN);
    addPhoto("11", "Camera", Color.BLUE);
    PhotoSelectionActivity activity = open();
    // The selection is now newest, middle, oldest.
    for (int i = 0; i < 3; i++) tapCell(activity, i);

    // Removing index 1, the middle photo, leaves newest and then oldest.
    strip(activity).getChildAt(1).findViewById(R.id.remove_button).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("Add Photos (2)", title(activity));
    assertEquals(2, strip(activity).getChildCount());
    assertEquals(oldest, PhotoSelectionActivity.selectedPhotoItems.get(1).mainImagePath);
    // Strip children and list items stay paired by index.
    assertEquals(PhotoSelectionActivity.selectedPhotoItems.get(1).selectionView, strip(activity).getChildAt(1));
  }

  /** A long press and a drag past the neighbour moves the photo in the strip and in the list. */
  @Test
  public void longPressDragReorders() throws Exception {
    addPhoto("11", "Camera", Color.RED);
    addPhoto("11", "Camera", Color.GREEN);
    PhotoSelectionActivity activity = open();
    tapCell(activity, 0);
    tapCell(activity, 1);
    SelectedPhotoItem firstItem = PhotoSelectionActivity.selectedPhotoItems.get(0);
    // Lets the strip lay out so the child's window position is final.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

    LinearLayout strip = strip(activity);
    View child = strip.getChildAt(0);
    int[] at = new int[2];
    child.getLocationInWindow(at);
    float x = at[0] + child.getWidth() / 2f, y = at[1] + child.getHeight() / 2f;
    View root = activity.getWindow().getDecorView();
    // All events share one down time, so they form one gesture.
    long down = SystemClock.uptimeMillis();
    root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
    // Holding still for a second passes the long-press timeout before any move.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    // Ten 16 ms steps of 0.15 width each end 1.5 widths to the right, past the centre of the
    // neighbour.
    for (int step = 1; step <= 10; step++) {
      root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
          x + step * child.getWidth() * 0.15f, y, 0));
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }
    // Releases at the last move's position.
    root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP,
        x + child.getWidth() * 1.5f, y, 0));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

    // The first item now sits second in both the list and the strip.
    assertEquals(firstItem, PhotoSelectionActivity.selectedPhotoItems.get(1));
    assertEquals(firstItem.selectionView, strip.getChildAt(1));
  }

  /** "Next" with no photo shows the minimum alert and opens nothing. */
  @Test
  public void nextWithNoPhotoShowsMinimumAlert() {
    PhotoSelectionActivity activity = open();

    activity.findViewById(R.id.top_nav_bar_next_button).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("You have to add at least 1 photo", message(latestAlert()));
    // Nothing was started, so the video maker did not open.
    assertNull(shadowOf(activity).getNextStartedActivity());
  }

  /** At 30 photos a further photo shows the maximum alert and is not added. */
  @Test
  public void thirtyPhotosShowMaximumAlert() throws Exception {
    // 31 photos in distinct reds, i x 8 running from 0 to 240.
    for (int i = 0; i < 31; i++) addPhoto("11", "Camera", Color.rgb(i * 8, 0, 0));
    PhotoSelectionActivity activity = open();

    for (int i = 0; i < 30; i++) tapCell(activity, i);
    assertEquals("Add Photos (30)", title(activity));
    // No dialog shows up to the limit.
    assertNull(ShadowDialog.getLatestDialog());
    // The 31st tap goes past the cap of 30.
    tapCell(activity, 30);
    assertEquals("You can add maximum 30 photos", message(latestAlert()));
    assertEquals(30, PhotoSelectionActivity.selectedPhotoItems.size());
    assertEquals(30, strip(activity).getChildCount());
  }

  /** "Next" opens the video maker once every photo has loaded, and it shows them. */
  @Test
  public void nextOpensVideoMakerWithLoadedPhotos() throws Exception {
    addPhoto("11", "Camera", Color.RED);
    addPhoto("11", "Camera", Color.GREEN);
    PhotoSelectionActivity activity = open();
    tapCell(activity, 0);
    tapCell(activity, 1);

    activity.findViewById(R.id.top_nav_bar_next_button).performClick();
    Intent[] next = new Intent[1];
    // A one-slot array lets the lambda keep the intent it found, since getNextStartedActivity
    // removes the intent it returns.
    waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
    assertEquals(VideoMakerActivity.class.getName(), next[0].getComponent().getClassName());
    // Green was added last, so it is cell 0 and first in the selection.
    assertEquals(Color.GREEN, PhotoSelectionActivity.selectedPhotoItems.get(0).imageBitmap.getPixel(320, 320));
    assertEquals(Color.RED, PhotoSelectionActivity.selectedPhotoItems.get(1).imageBitmap.getPixel(320, 320));
    // Its preview plays on without end; frames come only as the clock moves, as on a device.
    ShadowChoreographer.setPaused(true);
    VideoMakerActivity videoMaker = start(VideoMakerActivity.class, next[0]);
    View loadingBar = videoMaker.findViewById(R.id.loading_bar);
    // Waits for the loading bar to hide before checking that the video maker stayed open.
    waitFor(() -> loadingBar.getVisibility() == View.GONE);
    assertFalse(videoMaker.isFinishing());
  }

  /** The camera button opens CameraActivity, and the photo it returns joins the selection. */
  @Test
  public void cameraPhotoJoinsSelection() throws Exception {
    // With the camera already granted, the button opens CameraActivity straight away.
    shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    PhotoSelectionActivity activity = open();

    activity.findViewById(R.id.camera_button).performClick();
    Intent cameraIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
    assertEquals(CameraActivity.class.getName(), cameraIntent.getComponent().getClassName());

    CameraActivity camera = start(CameraActivity.class, cameraIntent);
    // CameraActivity hands off to the system capture intent; no camera app runs, so the test fills
    // that part.
    Intent capture = shadowOf(camera).getNextStartedActivityForResult().intent;
    assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
    // The camera app writes the shot through the FileProvider uri it was given.
    Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri.class);
    Bitmap shot = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
    shot.eraseColor(Color.YELLOW);
    // Writing through the content resolver lands in the file behind the FileProvider uri, as a
    // camera app would.
    try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
      shot.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    // Delivers the capture result, after which CameraActivity must be finishing with OK and a
    // result intent.
    shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
    assertTrue(camera.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
    Intent result = shadowOf(camera).getResultIntent();

    // Forwards CameraActivity's result to the selection screen.
    shadowOf(activity).receiveResult(cameraIntent, Activity.RESULT_OK, result);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("Add Photos (1)", title(activity));
    // The selected path is the path of the uri CameraActivity returned.
    assertEquals(result.getData().getPath(), PhotoSelectionActivity.selectedPhotoItems.get(0).mainImagePath);
    // The bitmap loads after the item joins, so the test waits for it.
    waitFor(() -> PhotoSelectionActivity.selectedPhotoItems.get(0).isPhotoLoaded());
    assertEquals(Color.YELLOW, PhotoSelectionActivity.selectedPhotoItems.get(0).imageBitmap.getPixel(320, 320));
  }

  /** Back with a selection asks before discarding; DISCARD closes the screen. */
  @Test
  public void backWithSelectionAsksToDiscard() throws Exception {
    addPhoto("11", "Camera", Color.RED);
    PhotoSelectionActivity activity = open();
    tapCell(activity, 0);

    activity.onBackPressed();
    shadowOf(Looper.getMainLooper()).idle();
    AlertDialog alert = latestAlert();
    assertEquals("Are you sure you want to discard your current changes?", message(alert));
    assertFalse(activity.isFinishing());
    // The positive button discards: it closes the screen and the static selection becomes null.
    alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(activity.isFinishing());
    assertNull(PhotoSelectionActivity.selectedPhotoItems);
  }

  /** A photo with a side under 3 px is refused with a toast and does not join. */
  @Test
  public void unusablePhotoIsRefused() throws Exception {
    // 2 px wide is under the 3 px minimum.
    TestMediaStore.addPhoto("11", "Camera", Color.RED, 2, 40);
    PhotoSelectionActivity activity = open();

    tapCell(activity, 0);
    assertEquals("This file is unusable, please try with another one", ShadowToast.getTextOfLatestToast());
    assertEquals(0, PhotoSelectionActivity.selectedPhotoItems.size());
    assertEquals("Add Photos", title(activity));
  }

  /** The screen closes when it comes back without storage access. */
  @Test
  public void revokedStoragePermissionClosesOnResume() {
    PhotoSelectionActivity activity = open();
    ActivityController<?> controller = controllers.get(0);

    // Stops the screen, takes storage away, then brings it back; the resume must notice and
    // finish.
    controller.pause().stop();
    shadowOf(app).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES);
    controller.restart().start().resume();
    assertTrue(activity.isFinishing());
  }

  /**
   * The camera asks for its permission first: a grant opens it, a refusal for good offers the app
   * settings. A shot the camera app cancels adds nothing.
   */
  @Test
  public void cameraPermissionAndCancelledShot() throws Exception {
    PhotoSelectionActivity activity = open();

    // Camera is not granted in this test, so the tap asks for it.
    activity.findViewById(R.id.camera_button).performClick();
    assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
    ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
    assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
    // Reports a denial as the system would deliver it.
    activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
        new int[] {PackageManager.PERMISSION_DENIED});
    shadowOf(Looper.getMainLooper()).idle();
    AlertDialog alert = latestAlert();
    assertTrue(message(alert).endsWith("to take pictures and record video from Settings"));
    // The positive button opens the app's details page in Settings.
    alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
        shadowOf(activity).getNextStartedActivity().getAction());

    controllers.get(0).pause().stop().restart().start().resume(); // back from the settings

    activity.findViewById(R.id.camera_button).performClick();
    request = shadowOf(activity).getLastRequestedPermission();
    // Grants first, so the app's state matches the granted result delivered below.
    shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    // Drops the permission-request activity so the camera intent is read next.
    shadowOf(activity).clearNextStartedActivities();
    activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
        new int[] {PackageManager.PERMISSION_GRANTED});
    Intent cameraIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
    CameraActivity camera = start(CameraActivity.class, cameraIntent);
    Intent capture = shadowOf(camera).getNextStartedActivityForResult().intent;
    // The capture app cancels, and CameraActivity must be finishing with CANCELED.
    shadowOf(camera).receiveResult(capture, Activity.RESULT_CANCELED, null);
    assertTrue(camera.isFinishing());
    assertEquals(Activity.RESULT_CANCELED, shadowOf(camera).getResultCode());
    shadowOf(activity).receiveResult(cameraIntent, Activity.RESULT_CANCELED, shadowOf(camera).getResultIntent());
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(0, PhotoSelectionActivity.selectedPhotoItems.size());
    assertEquals("Add Photos", title(activity));
  }

  /**
   * Back closes at once while nothing is selected and the video maker was never opened; once it
   * was, back asks even with no photo left, and NO keeps the screen.
   */
  @Test
  public void backAsksOnlyAfterWorkWasDone() throws Exception {
    addPhoto("11", "Camera", Color.RED);
    PhotoSelectionActivity activity = open();
    tapCell(activity, 0);
    // Next with one photo opens the video maker; the wait confirms it was started.
    activity.findViewById(R.id.top_nav_bar_next_button).performClick();
    waitFor(() -> shadowOf(activity).getNextStartedActivity() != null);
    // Removing the only photo leaves the selection empty.
    strip(activity).getChildAt(0).findViewById(R.id.remove_button).performClick();

    activity.findViewById(R.id.top_nav_bar_back_button).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    AlertDialog alert = latestAlert();
    // NO keeps the screen open.
    alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(activity.isFinishing());

    // A second selection screen, opened from a fresh home screen with nothing selected, must close
    // on back without asking.
    PhotoSelectionActivity fresh = open();
    fresh.findViewById(R.id.top_nav_bar_back_button).performClick();
    assertTrue(fresh.isFinishing());
  }

  /** Back from the video maker, the strip shows the photos in the order the video maker left. */
  @Test
  public void resumeShowsTheVideoMakersOrder() throws Exception {
    addPhoto("11", "Camera", Color.RED);
    addPhoto("11", "Camera", Color.GREEN);
    addPhoto("11", "Camera", Color.BLUE);
    PhotoSelectionActivity activity = open();
    ActivityController<?> controller = controllers.get(0);
    for (int i = 0; i < 3; i++) tapCell(activity, i);
    // A copy, because the static list is reordered below.
    List<SelectedPhotoItem> items = new ArrayList<>(PhotoSelectionActivity.selectedPhotoItems);

    controller.pause().stop();
    PhotoSelectionActivity.moveSelectedPhoto(0, 2); // as the video maker's strip does
    // The resume rebuilds the strip from the list's new order.
    controller.restart().start().resume();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(3, strip(activity).getChildCount());
    // Moving index 0 to 2 shifts the others up, so the strip shows items 1, 2, 0 of the copy.
    assertEquals(items.get(1).selectionView, strip(activity).getChildAt(0));
    assertEquals(items.get(2).selectionView, strip(activity).getChildAt(1));
    assertEquals(items.get(0).selectionView, strip(activity).getChildAt(2));
  }
}
