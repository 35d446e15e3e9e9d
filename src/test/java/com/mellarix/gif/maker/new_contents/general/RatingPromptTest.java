package com.mellarix.gif.maker.new_contents.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.mellarix.gif.maker.AppOpenManager;
import com.mellarix.gif.maker.R;
import com.mellarix.gif.maker.ThisApplication;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The rating question that AppOpenManager asks as the app comes to the foreground. Its onStart
 * and onStop are called here as ProcessLifecycleOwner calls them: that owner's start-up runs once
 * per test JVM, so its events cannot be had in every test.
 */
@RunWith(RobolectricTestRunner.class)
public class RatingPromptTest {

    private AppOpenManager appOpenManager;

    @Before
    public void createAppOpenManager() {
        appOpenManager = new AppOpenManager(ThisApplication.getInstance());
    }

    /**
     * Asked on the fifth opening after five minutes of use; "Later" asks again after another such
     * round, "Rate Now" opens the store page and the question never comes back.
     */
    @Test
    public void askedAfterEnoughUseAgainAfterLaterAndNeverOnceRated() {
        for (int i = 0; i < 4; i++) {
            assertNull(useTheAppForTwoMinutes(null));
        }
        Dialog dialog = useTheAppForTwoMinutes(activity ->
                ShadowDialog.getLatestDialog().findViewById(R.id.later_button).performClick());
        assertTrue(dialog instanceof RatingDialog);
        assertFalse(dialog.isShowing());

        ShadowDialog.reset();
        for (int i = 0; i < 4; i++) {
            assertNull(useTheAppForTwoMinutes(null));
        }
        Intent[] storeIntent = new Intent[1];
        dialog = useTheAppForTwoMinutes(activity -> {
            ShadowDialog.getLatestDialog().findViewById(R.id.rate_button).performClick();
            storeIntent[0] = shadowOf(activity).getNextStartedActivity();
        });
        assertTrue(dialog instanceof RatingDialog);
        assertEquals("market://details?id=com.mellarix.gif.maker", storeIntent[0].getDataString());

        ShadowDialog.reset();
        for (int i = 0; i < 6; i++) {
            assertNull(useTheAppForTwoMinutes(null));
        }
    }

    private interface WhileOpen {
        void run(Activity activity);
    }

    /**
     * Opens an activity, stays two minutes, then sends the app to the background. Returns the
     * dialog that was showing on opening, if any.
     */
    private Dialog useTheAppForTwoMinutes(WhileOpen whileOpen) {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        appOpenManager.onStart();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Dialog shown = dialog != null && dialog.isShowing() ? dialog : null;
        if (whileOpen != null) {
            whileOpen.run(controller.get());
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        controller.pause().stop();
        appOpenManager.onStop();
        controller.destroy();
        return shown;
    }
}
