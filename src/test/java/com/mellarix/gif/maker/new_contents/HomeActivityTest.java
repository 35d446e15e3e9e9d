/*
 * Robolectric tests of the home screen: the slider and product grid it shows, the photo permission
 * flow behind the create button, the buttons that open other screens, and the app open ad and
 * rating prompt over several starts. Each test builds its own HomeActivity. Permission answers go
 * through answer, which takes the request intent Robolectric recorded and plays a result back to
 * the activity as the system dialog would. A granted create writes the output file name into
 * OutputParams.INSTANCE, which outlives a test, so the @After resets it after every test.
 */
package com.mellarix.gif.maker.new_contents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.mellarix.gif.maker.AppOpenManager;
import com.mellarix.gif.maker.OutputParams;
import com.mellarix.gif.maker.PhotoSelectionAndEditing.PhotoSelectionActivity;
import com.mellarix.gif.maker.R;
import com.mellarix.gif.maker.new_contents.general.RatingDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

  /**
   * The one permission the create button is expected to ask for; tests compare the whole request
   * with this array and use its first entry for the rationale flag.
   */
  private static final String[] PHOTOS = {Manifest.permission.READ_MEDIA_IMAGES};

  @After
  public void resetOutputName() {
    // Without this, a name written by one test's granted create would still be there when the next
    // test starts.
    OutputParams.INSTANCE.setOutputFileName("");
  }

  @Test
  public void showsTheSliderAndTheProducts() {
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    // Runs the work posted during setup, so the slider and grid have laid out their items before
    // they are read.
    shadowOf(Looper.getMainLooper()).idle();

    ViewPager2 slider = home.findViewById(R.id.slider_pager);
    // ViewPager2 holds its pages in a RecyclerView as its first child, so the shown page is found
    // through that list's layout manager at the pager's current item.
    RecyclerView slides = (RecyclerView) slider.getChildAt(0);
    ImageView slide = (ImageView) slides.getLayoutManager()
        .findViewByPosition(slider.getCurrentItem()).findViewById(R.id.image_view);
    assertNotNull(slide.getDrawable());

    RecyclerView products = home.findViewById(R.id.product_grid_recycler);
    String[] names = home.getResources().getStringArray(R.array.product_names);
    // One card per entry of the product_names array, and the first laid-out card carries the first
    // name.
    assertEquals(names.length, products.getAdapter().getItemCount());
    TextView name = products.getChildAt(0).findViewById(R.id.name);
    assertEquals(names[0], name.getText().toString());
  }

  @Test
  public void createGifAsksForPhotosThenOpensPhotoSelectionWithANewName() {
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    home.findViewById(R.id.create_gif_button).performClick();

    PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
    assertEquals(List.of(PHOTOS), List.of(request.requestedPermissions));

    // Taken before the grant as a lower bound: the name is expected to be a millisecond time, so a
    // grant at time t must give a name that parses to at least t.
    long before = System.currentTimeMillis();
    answer(home, request, true);
    Intent selection = shadowOf(home).getNextStartedActivity();
    assertEquals(PhotoSelectionActivity.class.getName(), selection.getComponent().getClassName());
    assertTrue(Long.parseLong(OutputParams.INSTANCE.getOutputFileName()) >= before);
  }

  @Test
  public void aRefusalShowsTheReasonAndAllowAsksAgain() {
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    home.findViewById(R.id.create_gif_button).performClick();
    PermissionsRequest first = shadowOf(home).getLastRequestedPermission();

    // With a rationale wanted, the denial below is expected to bring up the explanation dialog.
    shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(PHOTOS[0], true);
    answer(home, first, false);
    AlertDialog reason = (AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals(home.getString(R.string.storage_permission_message_to_create_gif), messageOf(reason));

    reason.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // An identity check: Allow must have sent a new request object, not left the first one as the
    // last request.
    assertNotSame(first, shadowOf(home).getLastRequestedPermission());
  }

  @Test
  public void aPermanentRefusalPointsToTheAppSettings() {
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    home.findViewById(R.id.create_gif_button).performClick();
    shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(PHOTOS[0], true);
    answer(home, shadowOf(home).getLastRequestedPermission(), false);
    ShadowDialog.getLatestDialog().dismiss();

    // "Don't ask again": no rationale any more, and no system dialog either.
    shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(PHOTOS[0], false);
    PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
    home.findViewById(R.id.create_gif_button).performClick();
    assertSame(asked, shadowOf(home).getLastRequestedPermission());

    AlertDialog settings = (AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals(home.getString(R.string.storage_permission_message_to_create_gif), messageOf(settings));
    assertEquals(home.getString(R.string.permission_allow_from_settings_button_text),
        settings.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    settings.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    Intent intent = shadowOf(home).getNextStartedActivity();
    // The settings button must open this app's details screen, named by a package: URI built from
    // the package name.
    assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
    assertEquals(Uri.parse("package:" + home.getPackageName()), intent.getData());
  }

  @Test
  public void memoriesPremiumAndSettingsOpenTheirScreens() {
    ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
    HomeActivity home = controller.get();
    // Buttons and screens are paired by index; getNextStartedActivity removes the intent it
    // returns, so each pass sees only the screen its own click started.
    int[] buttons = {R.id.memories_button, R.id.premium_button, R.id.settings_button};
    Class<?>[] screens = {MemoryActivity.class, StoreActivity.class, SettingsActivity.class};
    for (int i = 0; i < buttons.length; i++) {
      home.findViewById(buttons[i]).performClick();
      assertEquals(screens[i].getName(),
          shadowOf(home).getNextStartedActivity().getComponent().getClassName());
      // back from that screen
      controller.pause().resume();
    }
  }

  /**
   * From the app's start, each time it comes to the foreground: the app open ad is shown and the
   * next one loaded through the ads stand-in, and after enough use the rating question comes up.
   */
  @Test
  public void appOpenAdAndRatingPromptAtStart() {
    // Needed before any activity starts, so the app's lifecycle owner exists as it would on a
    // device.
    Application app = RuntimeEnvironment.getApplication();
    // What the startup provider does on a device; Robolectric starts no providers.
    ReflectionHelpers.callStaticMethod(ProcessLifecycleOwner.class, "init", ClassParameter.from(Context.class, app));
    AppOpenManager appOpenManager = null;
    // AppOpenManager is found among the lifecycle callbacks registered on the application; if none
    // is there, appOpenManager stays null and the next line throws.
    for (Object callbacks : ReflectionHelpers.<List<?>>getField(app, "mActivityLifecycleCallbacks")) {
      if (callbacks instanceof AppOpenManager) appOpenManager = (AppOpenManager) callbacks;
    }
    // No ad is loaded before any activity has come to the foreground.
    assertFalse(appOpenManager.isAdAvailable());

    // Four visits of 80 s; the fifth start asks.
    for (int visit = 1; visit <= 5; visit++) {
      ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
      shadowOf(Looper.getMainLooper()).idle();
      // Every start, the first included, must leave an ad loaded, so each foreground both shows
      // one and loads the next.
      assertTrue(appOpenManager.isAdAvailable());
      Dialog latest = ShadowDialog.getLatestDialog();
      // True only on the fifth start: by then four visits of 80 s each, 320 s in all, have run on
      // the paused clock, and the rating dialog must be the latest dialog and showing.
      assertEquals(visit == 5, latest instanceof RatingDialog && latest.isShowing());
      // Paused, so that the slider rests while the clock runs.
      home.pause();
      // Advances the main looper's clock by 80 s of use while the activity is paused.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(80));
      home.stop().destroy();
      // One more second after destroy lets work posted by stop and destroy run before the next
      // visit starts.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
  }

  /** Answers the system's permission dialog, which the request started. */
  private static void answer(HomeActivity home, PermissionsRequest request, boolean grant) {
    // Robolectric records a permission request as a started activity with this action; the same
    // intent is handed back in receiveResult so the result matches the request.
    Intent dialog = shadowOf(home).getNextStartedActivity();
    assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", dialog.getAction());
    // The grant is made before the result arrives, so a permission check in the activity's
    // callback already sees it.
    if (grant) shadowOf(home.getApplication()).grantPermissions(request.requestedPermissions);
    // One result code per requested name, all granted or all denied: for one denied permission the
    // array is {PERMISSION_DENIED}.
    int[] results = new int[request.requestedPermissions.length];
    Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
    shadowOf(home).receiveResult(dialog, Activity.RESULT_OK, new Intent()
        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
  }

  private static String messageOf(AlertDialog dialog) {
    // android.R.id.message is the TextView that holds an AlertDialog's message.
    return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
  }
}
