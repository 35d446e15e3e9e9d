package com.mellarix.gif.maker;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;

import org.robolectric.Robolectric;

/**
 * Test fixture: the device's media store as an in-memory table of images, served under
 * MediaStore's authority. Selection, arguments and order are plain SQL, as the real provider
 * takes them.
 */
public final class TestMediaStore {

  /** The provider that install() registers; every images uri reads the one table. */
  public static class Provider extends ContentProvider {
    @Override public boolean onCreate() {
      db = SQLiteDatabase.create(null);
      db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, bucket_id TEXT,"
          + " bucket_display_name TEXT, date_added INTEGER, date_modified INTEGER)");
      return true;
    }

    @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
      return db.query("images", projection, selection, args, null, null, order);
    }

    @Override public String getType(Uri uri) { return null; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
  }

  private static SQLiteDatabase db;
  private static int rows;

  private TestMediaStore() {}

  /** Registers an empty media store for the current test. */
  public static void install() {
    rows = 0;
    Robolectric.setupContentProvider(Provider.class, MediaStore.AUTHORITY);
  }

  /**
   * Writes a solid-colour PNG and adds it to the album bucketName as the newest image; returns
   * its path.
   */
  public static String addPhoto(String bucketId, String bucketName, int color, int width, int height) throws IOException {
    rows++;
    String path = TestPhotos.writePhoto("media" + rows, color, width, height);
    ContentValues values = new ContentValues();
    values.put(MediaStore.Images.Media.DATA, path);
    values.put(MediaStore.Images.Media.BUCKET_ID, bucketId);
    values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, bucketName);
    values.put(MediaStore.Images.Media.DATE_ADDED, rows);
    values.put(MediaStore.Images.Media.DATE_MODIFIED, 1700000000 + rows);
    db.insert("images", null, values);
    return path;
  }

  /** The number of images added since install(). */
  public static int count() {
    return rows;
  }
}
