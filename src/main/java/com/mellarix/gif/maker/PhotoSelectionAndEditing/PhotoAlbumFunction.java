package com.mellarix.gif.maker.PhotoSelectionAndEditing;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * Row helpers for the MediaStore lists of PhotoAlbums and Photos. Each row is a map of strings;
 * the photo path is always under "path".
 */
public class PhotoAlbumFunction {

    public static final String KEY_ALBUM_ID = "album_id";
    public static final String KEY_ALBUM_NAME = "album_name";
    public static final String KEY_PATH = "path";
    private static final String KEY_TIMESTAMP = "timestamp";
    private static final String KEY_TIME = "time";
    public static final String KEY_COUNT = "count";

    public static HashMap<String, String> mappingInbox(String albumId, String albumName, String path, String timestamp, String time, String count) {
        HashMap<String, String> map = new HashMap<>();
        map.put(KEY_ALBUM_ID, albumId);
        map.put(KEY_ALBUM_NAME, albumName);
        map.put(KEY_PATH, path);
        map.put(KEY_TIMESTAMP, timestamp);
        map.put(KEY_TIME, time);
        map.put(KEY_COUNT, count);
        return map;
    }

    /**
     * The timestamp is MediaStore's date in seconds since the epoch. For example "0" gives
     * "01 Jan 1970" in UTC. A null or non-numeric timestamp throws NumberFormatException.
     */
    public static String converToTime(String timestamp) {
        long millis = Long.parseLong(timestamp) * 1000;
        return new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(new Date(millis));
    }
}
