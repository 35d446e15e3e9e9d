package com.mellarix.gif.maker;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.startup.InitializationProvider;

import com.mellarix.gif.maker.new_contents.general.SharedPrefsUtil;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = ThisApplication.class)
public class AppOpenManagerTest {

  /**
   * Each time the app comes to the foreground an app open ad is readied for an unpaid user, and
   * never for one who bought premium.
   */
  @Test
  public void appOpenAdsOnlyWithoutPremium() {
    ThisApplication app = ThisApplication.getInstance();
    // The startup provider that tracks the app's foreground, as a device starts it; Robolectric
    // starts no providers.
    Robolectric.setupContentProvider(InitializationProvider.class);
    AppOpenManager unpaid = new AppOpenManager(app);

    openAndLeaveTheApp(() -> assertTrue(unpaid.isAdAvailable()));

    SharedPrefsUtil.setAppPurchased(app);
    AppOpenManager premium = new AppOpenManager(app);
    openAndLeaveTheApp(() -> assertFalse(premium.isAdAvailable()));
  }

  /** Checks while an activity is on screen, then sends the app to the background. */
  private static void openAndLeaveTheApp(Runnable whileOpen) {
    ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
    shadowOf(Looper.getMainLooper()).idle();
    whileOpen.run();
    activity.pause().stop().destroy();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
  }
}
