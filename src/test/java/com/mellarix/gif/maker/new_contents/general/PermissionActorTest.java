package com.mellarix.gif.maker.new_contents.general;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PermissionActorTest {

  private static final String CAMERA = Manifest.permission.CAMERA;

  /**
   * The permission flow as a user meets it: first a system request, then after a refusal the
   * app's own explanation, after "don't ask again" the way to settings, and once allowed, go.
   */
  @Test
  public void actFollowsTheUsersAnswers() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    ShadowActivity shadowActivity = shadowOf(activity);
    List<String> calls = new ArrayList<>();
    PermissionActor actor = recordingActor(activity, new String[]{CAMERA}, 7, calls);
    shadowOf(activity.getApplication()).denyPermissions(CAMERA);

    actor.act();
    ShadowActivity.PermissionsRequest request = shadowActivity.getLastRequestedPermission();
    assertEquals(7, request.requestCode);
    assertArrayEquals(new String[]{CAMERA}, request.requestedPermissions);
    assertEquals(0, calls.size());

    shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
    actor.act();
    assertEquals("rationale 7", calls.get(0));

    shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, false);
    actor.act();
    assertEquals("settings 7", calls.get(1));
    assertSame(request, shadowActivity.getLastRequestedPermission());

    shadowOf(activity.getApplication()).grantPermissions(CAMERA);
    actor.act();
    assertEquals("granted 7", calls.get(2));
    assertEquals(3, calls.size());
  }

  /**
   * Two permissions refused once; when one is then allowed and the other may still be asked for,
   * the app explains instead of sending the user to settings.
   */
  @Test
  public void aGroupWithOneStillAskableGetsTheRationale() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    String[] permissions = {CAMERA, Manifest.permission.RECORD_AUDIO};
    List<String> calls = new ArrayList<>();
    PermissionActor actor = recordingActor(activity, permissions, 8, calls);
    shadowOf(activity.getApplication()).denyPermissions(permissions);
    for (String permission : permissions) {
      shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
    }
    actor.act();

    shadowOf(activity.getApplication()).grantPermissions(CAMERA);
    shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, false);
    actor.act();
    assertEquals(List.of("rationale 8", "rationale 8"), calls);
  }

  /** An actor whose listener adds each answer, with its request code, to calls. */
  private static PermissionActor recordingActor(Activity activity, String[] permissions, int code, List<String> calls) {
    PermissionActor actor = new PermissionActor(activity, permissions, code);
    actor.setPermissionActionListener(new PermissionActor.PermissionActionListener() {
      @Override public void permissionGranted(String[] permissions, int requestCode) {
        calls.add("granted " + requestCode);
      }

      @Override public void shouldShowRequestPermissionRationale(String[] permissions, int requestCode) {
        calls.add("rationale " + requestCode);
      }

      @Override public void willNotShowPermissionDialog(String[] permissions, int requestCode) {
        calls.add("settings " + requestCode);
      }
    });
    return actor;
  }
}
