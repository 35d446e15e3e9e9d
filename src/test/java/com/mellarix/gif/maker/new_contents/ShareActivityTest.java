/*
 * Checks the screen that shows a finished creation and hands it on, opened with the same extras
 * the render screen sends. Each share button must start an ACTION_SEND carrying a content URI from
 * the app's file provider with read permission granted. The Instagram intent is aimed at that
 * app's package and the generic one at no package, while Facebook starts nothing and shows a
 * toast. Save must put exactly one byte-identical memoryN.png in the app's folder under Downloads.
 * On a device where no app receives the share, each button shows a toast.
 */
package com.mellarix.gif.maker.new_contents;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.mellarix.gif.maker.MainLooper;
import com.mellarix.gif.maker.R;
import com.mellarix.gif.maker.TestCreations;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

  @Before
  public void forgetFileProviderRoots() {
    // FileProvider keeps the roots it found in a static cache; each test has its own storage.
    ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
  }

  @Test
  public void showsTheResultAndSendsItToEachApp() throws Exception {
    File result = TestCreations.write("1", Color.RED, System.currentTimeMillis());
    ActivityController<ShareActivity> controller = openAfterRendering(result);
    ShareActivity share = controller.get();
    ImageView image = share.findViewById(R.id.image);
    // The preview may be set after setup returns, so the test waits for its drawable before
    // sharing.
    MainLooper.idleUntil(() -> image.getDrawable() != null);

    share.findViewById(R.id.insta_share_btn).performClick();
    Intent instagram = shadowOf(share).getNextStartedActivity();
    assertSendsTheResult(instagram, result);
    assertEquals("com.instagram.android", instagram.getPackage());
    // Pausing and resuming brings the screen back to the foreground, as coming back from the other
    // app would, before the next button is pressed.
    controller.pause().resume();

    share.findViewById(R.id.more_btn).performClick();
    Intent more = shadowOf(share).getNextStartedActivity();
    assertSendsTheResult(more, result);
    // With no package set, the system is left to pick the receiving app.
    assertNull(more.getPackage());
    controller.pause().resume();

    // No Facebook app id exists for this app, so the Facebook SDK never starts.
    share.findViewById(R.id.fb_share_btn).performClick();
    assertNull(shadowOf(share).getNextStartedActivity());
    assertEquals(share.getString(R.string.share_unable_text), ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void saveCopiesTheResultToTheDevice() throws Exception {
    File result = TestCreations.write("1", Color.RED, System.currentTimeMillis());
    ShareActivity share = openAfterRendering(result).get();

    share.findViewById(R.id.save_btn).performClick();
    // Saving finishes after the click returns, so the test waits for the first toast before
    // checking.
    MainLooper.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
    assertEquals(share.getString(R.string.share_saved_text), ShadowToast.getTextOfLatestToast());
    File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
        share.getString(R.string.app_name)).listFiles();
    assertEquals(1, saved.length);
    // Any number after memory is accepted, for example memory42.png.
    assertTrue(saved[0].getName().matches("memory\\d+\\.png"));
    // Equal bytes show that the saved file is an exact copy of the result, not a re-encoded image.
    assertArrayEquals(Files.readAllBytes(result.toPath()), Files.readAllBytes(saved[0].toPath()));
  }

  @Test
  public void anAppThatIsMissingIsReported() throws Exception {
    File result = TestCreations.write("1", Color.RED, System.currentTimeMillis());
    ActivityController<ShareActivity> controller = openAfterRendering(result);
    ShareActivity share = controller.get();
    // A device where no app takes the share.
    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

    share.findViewById(R.id.insta_share_btn).performClick();
    assertEquals(share.getString(R.string.share_not_available_text), ShadowToast.getTextOfLatestToast());
    controller.pause().resume();
    share.findViewById(R.id.more_btn).performClick();
    // The generic share reports the unable message, which differs from the not-available message
    // the Instagram button shows.
    assertEquals(share.getString(R.string.share_unable_text), ShadowToast.getTextOfLatestToast());
  }

  /** The share screen as the render screen opens it. */
  private static ActivityController<ShareActivity> openAfterRendering(File result) {
    // The screen receives only two extras here: style 1 and the absolute path of the written
    // result under image_path.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class)
        .putExtra("style", 1).putExtra("image_path", result.getAbsolutePath());
    return Robolectric.buildActivity(ShareActivity.class, intent).setup();
  }

  private static void assertSendsTheResult(Intent intent, File result) {
    assertEquals(Intent.ACTION_SEND, intent.getAction());
    assertEquals("image/*", intent.getType());
    Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
    assertEquals(RuntimeEnvironment.getApplication().getString(R.string.sharing_file_provider_authority_name),
        uri.getAuthority());
    // A creation written as "1" is expected in a creation_1 folder, followed by its file name.
    assertTrue(uri.getPath().endsWith("/creation_1/" + result.getName()));
    // Without the read grant, the receiving app could not open the content URI.
    assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
  }
}
