/*
 * Checks the stored preferences through their static getters and setters on the application
 * context. The premium flag, the saved price and the rated app version start at defaults and
 * return what was saved. Permission refusals are kept per permission name.
 */
package com.mellarix.gif.maker.new_contents.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Context;

import com.mellarix.gif.maker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPrefsUtilTest {

  /**
   * Robolectric gives each test a fresh application, so stored values start unset in every test.
   */
  private final Context context = RuntimeEnvironment.getApplication();

  /** Premium, its price and the rated version start unset and keep what was saved. */
  @Test
  public void purchasePriceAndRatingAreKept() {
    assertFalse(SharedPrefsUtil.isAppPurchased(context));
    assertEquals(context.getString(R.string.purchase_premium_default_price), SharedPrefsUtil.getAppPrice(context));
    // -100 is the value returned before any rating version has been saved.
    assertEquals(-100, SharedPrefsUtil.getSavedAppRatingVersion(context));

    SharedPrefsUtil.setAppPurchased(context);
    SharedPrefsUtil.saveAppPrice(context, "4,99 €");
    // Saving takes no version argument; the stored value is the app_rating_version integer
    // resource, as the check below shows.
    SharedPrefsUtil.saveAppRatingVersion(context);

    assertTrue(SharedPrefsUtil.isAppPurchased(context));
    assertEquals("4,99 €", SharedPrefsUtil.getAppPrice(context));
    assertEquals(context.getResources().getInteger(R.integer.app_rating_version),
        SharedPrefsUtil.getSavedAppRatingVersion(context));
  }

  /** A refusal is remembered for that permission only; a group counts as refused if any one was. */
  @Test
  public void permissionDenialIsRememberedPerPermission() {
    String camera = Manifest.permission.CAMERA;
    String location = Manifest.permission.ACCESS_FINE_LOCATION;
    assertFalse(SharedPrefsUtil.isPermissionDeniedAtLeastOnce(context, new String[]{camera}));

    SharedPrefsUtil.setPermissionDeniedAtLeastOnce(context, new String[]{camera});

    assertTrue(SharedPrefsUtil.isPermissionDeniedAtLeastOnce(context, new String[]{camera}));
    assertFalse(SharedPrefsUtil.isPermissionDeniedAtLeastOnce(context, new String[]{location}));
    // Location alone was never refused, yet the pair counts as refused because camera is in it.
    assertTrue(SharedPrefsUtil.isPermissionDeniedAtLeastOnce(context, new String[]{location, camera}));
  }
}
