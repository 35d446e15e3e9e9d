package com.mellarix.gif.maker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The program's start under Robolectric, the host here (see README): launches the activity that
 * the manifest names as the launcher and prints what its first screen shows. Not one of the tests;
 * run it with -Dtest=Launch.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

  @Test
  public void start() throws Exception {
    Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage(RuntimeEnvironment.getApplication().getPackageName());
    ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
        .queryIntentActivities(main, 0).get(0);
    @SuppressWarnings("unchecked")
    Class<? extends Activity> type =
        (Class<? extends Activity>) Class.forName(launcher.activityInfo.name);
    Activity activity = Robolectric.buildActivity(type, main).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    System.out.println("Started " + type.getSimpleName() + ": " + activity.getTitle());
    print(activity.getWindow().getDecorView(), "");
  }

  private static void print(View view, String indent) {
    if (view.getVisibility() != View.VISIBLE) return;
    // generated ids (View.generateViewId) name no resource
    String name = view.getId() <= 0x00FFFFFF ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
    String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
    if (!name.isEmpty() || !text.isEmpty()) {
      System.out.println(indent + view.getClass().getSimpleName() + name + text);
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
    }
  }
}
