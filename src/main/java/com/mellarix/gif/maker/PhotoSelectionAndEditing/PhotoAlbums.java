/*
 * Reads every MediaStore image newest first on a worker thread, groups the rows by bucket into
 * album rows with a cover path and a photo count, and puts an aggregate row in front. The finished
 * list is posted back through a Handler, where the adapter's data is swapped and the listener
 * hears how many rows there are. A tap stores the tapped row's id and name as the selection before
 * telling the listener. show and hide only fade and toggle the ListView, and the hidden flag
 * records the last call rather than the end of the fade.
 */
package com.mellarix.gif.maker.PhotoSelectionAndEditing;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mellarix.gif.maker.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * The device's photo albums (MediaStore buckets) as a ListView that slides over the photo grid.
 * "All Photos" comes first and is selected until the user taps another album. The list is
 * queried on a worker thread and handed to the adapter through a Handler, as in Photos.
 */
public class PhotoAlbums {

    /**
     * Not a BUCKET_ID (those are numbers), so Photos queries every image for it.
     */
    public static final String ALL_PHOTOS_ALBUM_ID = "all_photos";
    /**
     * Used both as the aggregate row's label and as the selection's initial name.
     */
    private static final String ALL_PHOTOS_ALBUM_NAME = "All Photos";

    public interface Listener {
        void onAlbumsLoaded(int totalAlbum);

        void onListItemClick(View listItem, int position, String albumId, String albumName);
    }

    private Context context;
    private ListView listView;
    private Listener listener;
    private AlbumsAdapter albumsAdapter;

    private String selectedAlbumId = ALL_PHOTOS_ALBUM_ID;
    private String selectedAlbumName = ALL_PHOTOS_ALBUM_NAME;

    /**
     * Starts true to match the GONE list set in the constructor; show and hide set it at once,
     * before their fades finish.
     */
    private boolean hidden = true;
    private boolean shouldBeHiddenIfNot = false;

    public PhotoAlbums(Context context, ListView listView, Listener listener) {
        this.context = context;
        this.listView = listView;
        this.listener = listener;

        albumsAdapter = new AlbumsAdapter();
        listView.setAdapter(albumsAdapter);
        listView.setVisibility(View.GONE);
        // Starting at alpha 0 lets the first show fade in from transparent.
        listView.setAlpha(0);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the adapter's data, whose first row is the aggregate row
                // whenever any photo exists.
                HashMap<String, String> album = albumsAdapter.data.get(position);
                selectedAlbumId = album.get(PhotoAlbumFunction.KEY_ALBUM_ID);
                selectedAlbumName = album.get(PhotoAlbumFunction.KEY_ALBUM_NAME);

                if (PhotoAlbums.this.listener != null)
                    PhotoAlbums.this.listener.onListItemClick(view, position, selectedAlbumId, selectedAlbumName);
            }
        });
    }

    public boolean isHidden() {
        return hidden;
    }

    /**
     * Fades the list in over the photo grid.
     */
    public void show() {
        hidden = false;
        // Cancelling stops a running hide fade, whose end action would otherwise set GONE after
        // this call made the list visible.
        listView.animate().cancel();
        listView.setVisibility(View.VISIBLE);
        listView.animate().alpha(1).setDuration(200).start();
    }

    /**
     * Fades the list out and then removes it from the layout.
     */
    public void hide() {
        hidden = true;
        listView.animate().cancel();
        // GONE is set only in the end action, so the list stays drawn while it fades.
        listView.animate().alpha(0).setDuration(200).withEndAction(new Runnable() {
            @Override
            public void run() {
                listView.setVisibility(View.GONE);
            }
        }).start();
    }

    /**
     * Set when an album is tapped, so that the list hides once its photos have loaded.
     */
    public void setShouldBeHiddenIfNot(boolean shouldBeHiddenIfNot) {
        this.shouldBeHiddenIfNot = shouldBeHiddenIfNot;
    }

    public boolean shouldBeHiddenIfNot() {
        return shouldBeHiddenIfNot;
    }

    public String getSelectedAlbumId() {
        return selectedAlbumId;
    }

    public String getSelectedAlbumName() {
        return selectedAlbumName;
    }

    /**
     * Cancels any earlier load first, so an older thread cannot post its list over this one.
     */
    public void load() {
        // The older thread keeps running until it checks its flag, but it then neither finishes
        // its list nor posts it.
        cancelLoading();

        loadInBackground = new LoadInBackground();
        loadInBackground.start();
    }

    public void cancelLoading() {
        if (loadInBackground != null)
            loadInBackground.cancel();
    }

    private LoadInBackground loadInBackground;

    private class LoadInBackground extends Thread {
        private ArrayList<HashMap<String, String>> albumList = new ArrayList<>();
        /**
         * Created by the field initializer on the thread that calls load, so the result is posted
         * back to that thread, which needs a Looper.
         */
        private Handler handler = new Handler();

        private boolean cancelled = false;

        void cancel() {
            cancelled = true;
        }

        @Override
        public void run() {
            Uri allImagesUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

            String[] projection = {MediaStore.Images.Media.BUCKET_ID,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Images.Media.DATA};

            // Newest first, so the first row of each bucket is its cover.
            Cursor cursor = context.getContentResolver().query(allImagesUri, projection, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");

            // Albums keep the order of their newest photo.
            LinkedHashMap<String, HashMap<String, String>> albums = new LinkedHashMap<>();
            HashMap<String, Integer> counts = new HashMap<>();
            String newestPath = null;

            // A null cursor skips the loop, and an empty list is then posted.
            while (cursor != null && cursor.moveToNext()) {
                if (cancelled)
                    break;

                String bucketId = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID));
                String bucketName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));

                // Rows come newest first, so the first path read is the newest photo overall and
                // becomes the aggregate row's cover.
                if (newestPath == null)
                    newestPath = path;

                // The first row of a bucket is its newest photo, so it fixes the cover; later rows
                // only raise the count. For rows A, B, A the albums are A (count 2) then B (count
                // 1).
                if (!albums.containsKey(bucketId)) {
                    albums.put(bucketId, PhotoAlbumFunction.mappingInbox(bucketId, bucketName, path, null, null, null));
                    counts.put(bucketId, 0);
                }
                counts.put(bucketId, counts.get(bucketId) + 1);
            }

            if (cursor != null)
                cursor.close();

            // A cancelled load posts nothing, leaving the adapter's current list in place.
            if (cancelled)
                return;

            // With no photo at all there is no "All Photos" either, so the count stays 0.
            if (newestPath != null) {
                int total = 0;
                // The total is the number of rows read; in the example above it is 2 + 1 = 3.
                for (String bucketId : albums.keySet()) {
                    albums.get(bucketId).put(PhotoAlbumFunction.KEY_COUNT, String.valueOf(counts.get(bucketId)));
                    total += counts.get(bucketId);
                }
                // The aggregate row goes first, followed by the buckets in the order they first
                // appeared.
                albumList.add(PhotoAlbumFunction.mappingInbox(ALL_PHOTOS_ALBUM_ID, ALL_PHOTOS_ALBUM_NAME, newestPath, null, null, String.valueOf(total)));
                albumList.addAll(albums.values());
            }

            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Checked again because a cancel may arrive after the post but before this
                    // runs.
                    if (cancelled)
                        return;

                    // The list is replaced whole, not merged with the old one.
                    albumsAdapter.data = albumList;
                    albumsAdapter.notifyDataSetChanged();

                    // The size counts the aggregate row, so two buckets give 3 and it is 0 only
                    // when there is no photo.
                    if (listener != null)
                        listener.onAlbumsLoaded(albumList.size());
                }
            });
        }
    }

    private class AlbumsAdapter extends BaseAdapter {
        private ArrayList<HashMap<String, String>> data = new ArrayList<>();

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Rows carry no id of their own, so the position serves as one.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused; every field is set below, so no stale album shows through.
            if (convertView == null)
                convertView = LayoutInflater.from(context).inflate(R.layout.photo_album_list_item, parent, false);

            HashMap<String, String> album = data.get(position);

            ((TextView) convertView.findViewById(R.id.album_name_text)).setText(album.get(PhotoAlbumFunction.KEY_ALBUM_NAME));
            ((TextView) convertView.findViewById(R.id.album_count_text)).setText(album.get(PhotoAlbumFunction.KEY_COUNT));
            // The stored path is the newest photo of the album, or of all photos for the aggregate
            // row.
            Photos.loadImageToImageView(album.get(PhotoAlbumFunction.KEY_PATH), (ImageView) convertView.findViewById(R.id.album_cover_image));

            return convertView;
        }
    }
}
