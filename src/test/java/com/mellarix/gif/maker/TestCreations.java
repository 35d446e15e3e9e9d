package com.mellarix.gif.maker;

import com.mellarix.gif.maker.Utils.FileOperation;

import java.io.File;
import java.io.IOException;

import org.robolectric.RuntimeEnvironment;

/**
 * Test fixture: creations as the render screen leaves them, a folder each under the creations
 * folder.
 */
public final class TestCreations {

  private TestCreations() {}

  /** A still creation of a solid-colour photo, last changed at the given time; returns the image. */
  public static File write(String id, int color, long lastModified) throws IOException {
    File folder = FileOperation.getCreationFolder(RuntimeEnvironment.getApplication(), id);
    File image = FileOperation.getCreationImageFile(folder);
    FileOperation.copyFile(new File(TestPhotos.writePhoto("creation" + id, color, 120, 120)), image);
    folder.setLastModified(lastModified);
    return image;
  }
}
