package com.mellarix.gif.maker.new_contents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.mellarix.gif.maker.MainLooper;
import com.mellarix.gif.maker.R;
import com.mellarix.gif.maker.new_contents.general.SharedPrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoreActivityTest {

  /** Play Billing is the real library; here, as on a device without Play, it is unavailable. */
  @Test
  public void buyReportsBillingUnavailableWithoutUnlocking() {
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    home.findViewById(R.id.premium_button).performClick();
    StoreActivity store =
        Robolectric.buildActivity(StoreActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    assertEquals(View.VISIBLE, store.findViewById(R.id.view_for_purchasing).getVisibility());
    ShadowToast.reset();

    store.findViewById(R.id.purchase_btn).performClick();
    MainLooper.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
    assertEquals(store.getString(R.string.billing_unavailable_message), ShadowToast.getTextOfLatestToast());
    assertFalse(SharedPrefsUtil.isAppPurchased(store));
    assertEquals(View.VISIBLE, store.findViewById(R.id.view_for_purchasing).getVisibility());
    assertEquals(View.INVISIBLE, store.findViewById(R.id.view_for_purchased).getVisibility());
  }
}
