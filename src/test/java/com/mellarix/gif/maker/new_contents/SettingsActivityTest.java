/*
 * Drives the settings screen the way a user reaches it, from the home screen's settings button,
 * with two creations written to storage beforehand. Restore purchase runs while billing is
 * unavailable, so the test waits for its dialog to close, then expects the billing-unavailable
 * toast and no premium flag. Delete all is confirmed through its dialog and must remove the
 * Creations folder under the app's external files directory.
 */
package com.mellarix.gif.maker.new_contents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;

import androidx.appcompat.app.AlertDialog;

import java.io.File;

import com.mellarix.gif.maker.MainLooper;
import com.mellarix.gif.maker.R;
import com.mellarix.gif.maker.TestCreations;
import com.mellarix.gif.maker.new_contents.general.SharedPrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

  @Test
  public void restoreReportsBillingUnavailableAndDeleteAllEmptiesMemories() throws Exception {
    // Two creations give delete all something to remove.
    TestCreations.write("1", Color.RED, System.currentTimeMillis());
    TestCreations.write("2", Color.GREEN, System.currentTimeMillis());
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    home.findViewById(R.id.settings_button).performClick();
    // The settings screen is built from the intent the home screen started, so it receives what a
    // real tap on the settings button sends.
    SettingsActivity settings =
        Robolectric.buildActivity(SettingsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();

    settings.findViewById(R.id.restore_purchase_row).performClick();
    Dialog restoring = ShadowDialog.getLatestDialog();
    // The toast is read only after the restore dialog has closed, so the check follows the end of
    // the restore attempt.
    MainLooper.idleUntil(() -> !restoring.isShowing());
    assertEquals(settings.getString(R.string.billing_unavailable_message), ShadowToast.getTextOfLatestToast());
    assertFalse(SharedPrefsUtil.isAppPurchased(settings));

    settings.findViewById(R.id.delete_all_memories_row).performClick();
    AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals(settings.getString(R.string.memory_delete_all_memories_yes_button_text),
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    File creations = new File(settings.getExternalFilesDir(null), "Creations");
    // No assertion follows; waiting for the folder to be removed is itself the check.
    MainLooper.idleUntil(() -> !creations.exists());
  }
}
