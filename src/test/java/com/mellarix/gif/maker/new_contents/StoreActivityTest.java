/*
 * Exercises the premium store screen as opened from the home screen's Premium button. When billing
 * is unavailable, buying shows the billing-unavailable toast, keeps the purchase view visible and
 * keeps the purchased view invisible. With no active network, buying shows a no-internet alert
 * instead and raises no toast. Neither path sets the purchased flag.
 */
package com.mellarix.gif.maker.new_contents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mellarix.gif.maker.MainLooper;
import com.mellarix.gif.maker.R;
import com.mellarix.gif.maker.new_contents.general.SharedPrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoreActivityTest {

  /** Play Billing is the real library; here, as on a device without Play, it is unavailable. */
  @Test
  public void buyReportsBillingUnavailableWithoutUnlocking() {
    StoreActivity store = openStore();
    assertEquals(View.VISIBLE, store.findViewById(R.id.view_for_purchasing).getVisibility());
    // Clears toasts raised while opening, so the wait below stops only on a toast raised by the
    // purchase click.
    ShadowToast.reset();

    store.findViewById(R.id.purchase_btn).performClick();
    MainLooper.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
    assertEquals(store.getString(R.string.billing_unavailable_message), ShadowToast.getTextOfLatestToast());
    assertFalse(SharedPrefsUtil.isAppPurchased(store));
    assertEquals(View.VISIBLE, store.findViewById(R.id.view_for_purchasing).getVisibility());
    assertEquals(View.INVISIBLE, store.findViewById(R.id.view_for_purchased).getVisibility());
  }

  @Test
  public void offlineBuyAsksForAConnection() {
    StoreActivity store = openStore();
    ConnectivityManager connectivity = store.getSystemService(ConnectivityManager.class);
    // A null active network is what makes the store see the device as offline.
    shadowOf(connectivity).setActiveNetworkInfo(null);
    ShadowToast.reset();

    store.findViewById(R.id.purchase_btn).performClick();
    AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals(store.getString(R.string.no_internet_message),
        ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
    // Running the queued main-looper work after the alert shows that nothing else raises a toast
    // on this path.
    shadowOf(Looper.getMainLooper()).idle();
    assertNull(ShadowToast.getTextOfLatestToast());
    assertFalse(SharedPrefsUtil.isAppPurchased(store));
  }

  /** The store as the home screen's Premium button opens it. */
  private static StoreActivity openStore() {
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    home.findViewById(R.id.premium_button).performClick();
    // Built from the intent the home screen started, so the store receives what a real tap on the
    // Premium button sends.
    return Robolectric.buildActivity(StoreActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
  }
}
