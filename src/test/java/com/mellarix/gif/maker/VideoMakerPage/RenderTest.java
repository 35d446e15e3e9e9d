/*
 * Drives the video maker's render end to end on Robolectric and checks the files it writes. Each
 * test opens the maker with selected photos, either from the home screen or through TestPhotos,
 * and taps Next. With two or more photos Next opens the options dialog and its render button
 * starts VideoProcessingDialogActivity; with one photo Next starts the render at once. The test
 * builds the render activity from the started intent, idles the main looper until it finishes,
 * then reads back the GIF or PNG named in the share intent. The renderer field links render and
 * decode, so decode can compare the file's frame count with the view's total frames.
 */
package com.mellarix.gif.maker.VideoMakerPage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.GifHeader;
import com.bumptech.glide.gifdecoder.GifHeaderParser;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.mellarix.gif.maker.MainLooper;
import com.mellarix.gif.maker.OutputParams;
import com.mellarix.gif.maker.PhotoSelectionAndEditing.PhotoSelectionActivity;
import com.mellarix.gif.maker.R;
import com.mellarix.gif.maker.TestMediaStore;
import com.mellarix.gif.maker.TestPhotos;
import com.mellarix.gif.maker.Utils.FileOperation;
import com.mellarix.gif.maker.VideoAnimation.AnimationView;
import com.mellarix.gif.maker.new_contents.HomeActivity;
import com.mellarix.gif.maker.new_contents.ShareActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/**
 * Rendering from the video maker's Next: the output options, the frame-by-frame render into a GIF
 * (or a PNG), and the share page it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class RenderTest {

  /** The view that the last render drew its frames from. */
  private AnimationView renderer;

  @Before
  public void pauseFrames() {
    // The preview's animators ask for a frame on every frame: frames come only as the clock moves.
    ShadowChoreographer.setPaused(true);
  }

  /**
   * The photo selection and the output name are static, so both are cleared to keep one test's
   * state out of the next.
   */
  @After
  public void resetSelection() {
    PhotoSelectionActivity.selectedPhotoItems = null;
    OutputParams.INSTANCE.setOutputFileName("");
  }

  /** The whole path from the home screen to a shared GIF, with the default output options. */
  @Test
  public void fromHomeToASharedGifWithTheDefaultOptions() throws Exception {
    TestMediaStore.install();
    TestMediaStore.addPhoto("1", "Camera", Color.GREEN, 800, 600);
    TestMediaStore.addPhoto("1", "Camera", Color.RED, 800, 600);
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    home.findViewById(R.id.create_gif_button).performClick();
    // The test grants the requested permissions and then delivers the result to the activity by
    // hand.
    PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
    shadowOf(home.getApplication()).grantPermissions(request.requestedPermissions);
    home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
        new int[] {PackageManager.PERMISSION_GRANTED});

    Activity selection = Robolectric.buildActivity(PhotoSelectionActivity.class,
        shadowOf(home).getNextStartedActivity()).setup().get();
    // The newest photo first in the grid, and first in the GIF.
    RecyclerView grid = selection.findViewById(R.id.photos_grid_recycler_view);
    // Clicks the first two cells, each only once its thumbnail has loaded; the red photo, added
    // last, is the newest and so comes first.
    for (int i = 0; i < 2; i++) {
      // A copy of i, since the lambda below needs an effectively final value.
      int cell = i;
      MainLooper.idleUntil(() -> grid.findViewHolderForAdapterPosition(cell) != null
          && ((ImageView) grid.findViewHolderForAdapterPosition(cell).itemView.findViewById(R.id.image)).getDrawable() != null);
      grid.findViewHolderForAdapterPosition(cell).itemView.performClick();
    }
    selection.findViewById(R.id.top_nav_bar_next_button).performClick();
    // Next starts the maker only after looper work, so the test waits until the intent is there.
    MainLooper.idleUntil(() -> shadowOf(selection).peekNextStartedActivity() != null);
    Activity maker = Robolectric.buildActivity(VideoMakerActivity.class,
        shadowOf(selection).getNextStartedActivity()).setup().get();

    Dialog options = next(maker);
    // The default options: 320 px square at 30 frames per second.
    assertEquals("Resolution: 320 X 320", optionText(options, 0));
    assertEquals("Frame rate: 30", optionText(options, 1));
    options.findViewById(R.id.render_button).performClick();
    Intent share = render(maker);

    File gif = new File(share.getStringExtra("image_path"));
    // The GIF is saved as gif_memory.gif in the creation folder for the current output name.
    assertEquals(new File(FileOperation.getCreationFolder(maker, OutputParams.INSTANCE.getOutputFileName()),
        "gif_memory.gif"), gif);
    StandardGifDecoder decoder = decode(gif, 320);
    assertEquals(GifHeader.NETSCAPE_LOOP_COUNT_FOREVER, decoder.getNetscapeLoopCount());
    // The decoder reports delays in milliseconds, and GIF stores them in hundredths of a second,
    // so 1000/30 ≈ 33 ms is stored as 3 and read back as 30.
    assertEquals(30, decoder.getDelay(0));
    // The first photo, then the second.
    assertEquals(Color.RED, centreOf(decoder, 0));
    // Halfway through, the animation has moved on to the second, green photo.
    assertEquals(Color.GREEN, centreOf(decoder, decoder.getFrameCount() / 2));

    ShareActivity shareScreen = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
    ImageView shown = shareScreen.findViewById(R.id.image);
    MainLooper.idleUntil(() -> shown.getDrawable() != null);
  }

  @Test
  public void otherOptionsSetTheSizeAndTheFrameRate() throws Exception {
    // Progress 0 on both bars picks the lowest setting of each: 100 px and 15 frames per second.
    Activity maker = openVideoMaker(2);
    Dialog options = next(maker);
    setOption(options, 0, 0);
    setOption(options, 1, 0);
    assertEquals("Resolution: 100 X 100", optionText(options, 0));
    assertEquals("Frame rate: 15", optionText(options, 1));
    options.findViewById(R.id.render_button).performClick();

    Intent share = render(maker);
    StandardGifDecoder decoder = decode(new File(share.getStringExtra("image_path")), 100);
    // 1000/15 ≈ 66.7 ms is stored as 7 hundredths and read back as 70 ms; the next check allows
    // the frame count to be 2 away from duration × 15.
    assertEquals(70, decoder.getDelay(0));
    // 15 frames for each second of the animation.
    assertEquals(renderer.getDuration() * 15, decoder.getFrameCount(), 2);
  }

  @Test
  public void cancelStopsTheRender() throws Exception {
    Activity maker = openVideoMaker(2);
    next(maker).findViewById(R.id.render_button).performClick();
    Activity processing = Robolectric.buildActivity(VideoProcessingDialogActivity.class,
        shadowOf(maker).getNextStartedActivity()).setup().get();
    View cancel = processing.findViewById(R.id.cancel_video_rendering_button);
    TextView progress = processing.findViewById(R.id.progress_text);
    // Waits until cancel is enabled and progress has left "0%", so the cancel lands on a render in
    // progress.
    MainLooper.idleUntil(() -> cancel.isEnabled() && !progress.getText().toString().equals("0%"));

    cancel.performClick();
    assertTrue(processing.isFinishing());
    CharSequence stoppedAt = progress.getText();
    // A further second of clock with unchanged progress text shows the render stopped, not just
    // the screen.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertEquals(stoppedAt, progress.getText());
    assertNull(shadowOf(processing).getNextStartedActivity());
    // After a cancel, neither the temporary GIF cache nor the final output file may remain.
    assertFalse(FileOperation.getTemporaryCreationGifCacheFile(processing).exists());
    assertFalse(new File(FileOperation.getCreationFolder(processing, OutputParams.INSTANCE.getOutputFileName()),
        "gif_memory.gif").exists());
  }

  @Test
  public void aSingleStillPhotoGivesAPng() throws Exception {
    Activity maker = openVideoMaker(1);
    // Nothing to choose for a still picture: Next renders it at once.
    maker.findViewById(R.id.top_nav_bar_next_button).performClick();
    assertNull(ShadowDialog.getLatestDialog());
    Intent share = render(maker);

    File png = new File(share.getStringExtra("image_path"));
    assertEquals("image_memory.png", png.getName());
    Bitmap image = BitmapFactory.decodeFile(png.getAbsolutePath());
    // The still is saved at 640 × 640, with the single red photo at its centre.
    assertEquals(640, image.getWidth());
    assertEquals(640, image.getHeight());
    assertEquals(Color.RED, image.getPixel(320, 320));
  }

  /** When the output can't be written, GIF or still, the render says so and opens no share page. */
  @Test
  public void aFailedSaveShowsTheFailure() throws Exception {
    assertEquals("Unable to process the Gif", failedRender(2));
    assertEquals("Unable to process the photo", failedRender(1));
  }

  /**
   * Renders with a plain file where the creation's folder goes, so nothing can be saved in it;
   * returns the message of the alert shown, after its OK.
   */
  private static String failedRender(int photos) throws Exception {
    Activity maker = openVideoMaker(photos);
    File folder = FileOperation.getCreationFolder(maker, OutputParams.INSTANCE.getOutputFileName());
    // Passes only if the folder exists and is empty, since File.delete refuses a non-empty
    // directory; a plain file of that name is left in its place.
    assertTrue(folder.delete() && folder.createNewFile());
    if (photos > 1) next(maker).findViewById(R.id.render_button).performClick();
    else maker.findViewById(R.id.top_nav_bar_next_button).performClick();
    Activity processing = Robolectric.buildActivity(VideoProcessingDialogActivity.class,
        shadowOf(maker).getNextStartedActivity()).setup().get();
    // Stops on whichever comes first; the next line requires the alert to have come before the
    // activity finished.
    MainLooper.idleUntil(() -> processing.isFinishing()
        || (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
    assertFalse(processing.isFinishing());
    assertNull(shadowOf(processing).getNextStartedActivity());
    AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
    String message = ((TextView) alert.findViewById(android.R.id.message)).getText().toString();
    // Only the alert's OK button finishes the render activity.
    alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    MainLooper.idleUntil(processing::isFinishing);
    return message;
  }

  /** The video maker as photo selection opens it, with an output name from the home screen. */
  private static Activity openVideoMaker(int photos) throws Exception {
    // A new name from the clock for each maker; getCreationFolder receives this name when the
    // output is saved.
    OutputParams.INSTANCE.setOutputFileName(String.valueOf(System.currentTimeMillis()));
    TestPhotos.select(photos);
    return Robolectric.buildActivity(VideoMakerActivity.class).setup().get();
  }

  /** Waits for the photos to be ready, taps Next and returns the output dialog. */
  private static Dialog next(Activity maker) {
    MainLooper.idleUntil(() -> maker.findViewById(R.id.loading_bar).getVisibility() != View.VISIBLE);
    maker.findViewById(R.id.top_nav_bar_next_button).performClick();
    return ShadowDialog.getLatestDialog();
  }

  /** Runs the render screen that the maker started; returns the share page it opens. */
  private Intent render(Activity maker) {
    Activity processing = Robolectric.buildActivity(VideoProcessingDialogActivity.class,
        shadowOf(maker).getNextStartedActivity()).setup().get();
    renderer = processing.findViewById(R.id.animation_view);
    // The render activity finishes itself once the output is saved, after starting the share page.
    MainLooper.idleUntil(processing::isFinishing);
    Intent share = shadowOf(processing).getNextStartedActivity();
    assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
    assertEquals(1, share.getIntExtra("style", 0));
    return share;
  }

  /**
   * Each child of option_controllers_holder is one option's row: index 0 is the resolution, index
   * 1 the frame rate.
   */
  private static SeekBar optionBar(Dialog options, int index) {
    ViewGroup holder = options.findViewById(R.id.option_controllers_holder);
    return holder.getChildAt(index).findViewById(R.id.seek_bar);
  }

  private static void setOption(Dialog options, int index, int progress) {
    optionBar(options, index).setProgress(progress);
  }

  private static String optionText(Dialog options, int index) {
    ViewGroup holder = options.findViewById(R.id.option_controllers_holder);
    return ((TextView) holder.getChildAt(index).findViewById(R.id.text_view)).getText().toString();
  }

  /** Decodes a GIF of size x size that holds every frame of the render. */
  private StandardGifDecoder decode(File gif, int size) throws Exception {
    // The header is parsed first, so status, size and frame count are checked before any frame is
    // decoded.
    byte[] bytes = Files.readAllBytes(gif.toPath());
    GifHeader header = new GifHeaderParser().setData(bytes).parseHeader();
    assertEquals(GifDecoder.STATUS_OK, header.getStatus());
    assertEquals(size, header.getWidth());
    assertEquals(size, header.getHeight());
    // More than one frame, so the file must be an animation, and it must hold exactly as many
    // frames as the renderer drew.
    assertTrue(renderer.getTotalFrames() > 1);
    assertEquals(renderer.getTotalFrames(), header.getNumFrames());
    StandardGifDecoder decoder = new StandardGifDecoder(new NewBitmaps());
    decoder.setData(header, bytes);
    return decoder;
  }

  /** The colour at the centre of a frame, to the nearest of the photos' colours. */
  private static int centreOf(StandardGifDecoder decoder, int frame) {
    // After resetFrameIndex the decoder sits before the first frame, so frame + 1 advances reach
    // the frame asked for; frame 0 takes one advance.
    decoder.resetFrameIndex();
    for (int i = 0; i <= frame; i++) decoder.advance();
    Bitmap bitmap = decoder.getNextFrame();
    int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    int nearest = 0;
    int best = Integer.MAX_VALUE;
    for (int color : TestPhotos.COLORS) {
      // Manhattan distance over the three channels; for example, a pixel of (250, 5, 3) lies 5 + 5
      // + 3 = 13 from pure red.
      int distance = Math.abs(Color.red(color) - Color.red(pixel)) + Math.abs(Color.green(color) - Color.green(pixel))
          + Math.abs(Color.blue(color) - Color.blue(pixel));
      if (distance < best) {
        best = distance;
        nearest = color;
      }
    }
    // A centre more than 47 from every photo colour fails, so a blend or the wrong content can't
    // pass as the nearest colour.
    assertTrue("centre " + Integer.toHexString(pixel), best < 48);
    return nearest;
  }

  /**
   * A bitmap provider with no pooling: each obtain allocates a new bitmap or array, and each
   * release does nothing.
   */
  private static class NewBitmaps implements GifDecoder.BitmapProvider {
    @Override public Bitmap obtain(int width, int height, Bitmap.Config config) {
      return Bitmap.createBitmap(width, height, config);
    }
    @Override public void release(Bitmap bitmap) {}
    @Override public byte[] obtainByteArray(int size) {
      return new byte[size];
    }
    @Override public void release(byte[] bytes) {}
    @Override public int[] obtainIntArray(int size) {
      return new int[size];
    }
    @Override public void release(int[] array) {}
  }
}
