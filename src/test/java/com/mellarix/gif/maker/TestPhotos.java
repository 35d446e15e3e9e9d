package com.mellarix.gif.maker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.mellarix.gif.maker.PhotoSelectionAndEditing.PhotoSelectionActivity;
import com.mellarix.gif.maker.PhotoSelectionAndEditing.SelectedPhotoItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.robolectric.RuntimeEnvironment;

/**
 * Test fixture: photos on disk, and a selection as PhotoSelectionActivity leaves it for the video
 * maker (each item loaded through its own loading runnable).
 */
public final class TestPhotos {

  /** Distinct solid colours, one a photo. */
  public static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.MAGENTA, Color.CYAN};

  private TestPhotos() {}

  /** Writes a solid-colour PNG of the given size and returns its path. */
  public static String writePhoto(String name, int color, int width, int height) throws IOException {
    Context context = RuntimeEnvironment.getApplication();
    File file = new File(context.getFilesDir(), name + ".png");
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    bitmap.eraseColor(color);
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    return file.getAbsolutePath();
  }

  /** Fills PhotoSelectionActivity.selectedPhotoItems with count loaded photos of COLORS. */
  public static void select(int count) throws IOException {
    Context context = RuntimeEnvironment.getApplication();
    PhotoSelectionActivity.selectedPhotoItems = new ArrayList<>();
    for (int i = 0; i < count; i++) {
      SelectedPhotoItem item = new SelectedPhotoItem(context);
      item.mainImagePath = writePhoto("photo" + i, COLORS[i % COLORS.length], 800, 600);
      item.getPhotoLoadingRunnable().run();
      PhotoSelectionActivity.selectedPhotoItems.add(item);
    }
  }
}
