/*
 * Fills a photo grid from the device's MediaStore image table and reports loads and taps to a
 * Listener. load cancels any running query, records the album, and starts a LoadInBackground
 * thread. That thread reads the path, bucket name and modified date of each image, optionally
 * filtered to one bucket, and builds one map per photo. It hands the finished list to the grid
 * adapter through a Handler on the thread that called load, then clears photoLoading; while that
 * flag is set, taps on grid cells are ignored. Thumbnails are drawn with Glide and cleared when
 * cells are recycled.
 */
package com.mellarix.gif.maker.PhotoSelectionAndEditing;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.mellarix.gif.maker.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class Photos {

    private PhotosGridAdapter photosGridAdapter;

    private Context context;

    /**
     * onGridItemClicked also receives a half-size snapshot of the tapped cell along with its path
     * and position.
     */
    public interface Listener {
        void onPhotosLoaded();

        void onGridItemClicked(View view, int position, String photoPath, Bitmap thumbnail);
    }

    private Listener listener;

    public Photos(Context context, RecyclerView recyclerView, Listener listener) {
        this.context = context;
        this.listener = listener;

        photosGridAdapter = new PhotosGridAdapter();

        recyclerView.setAdapter(photosGridAdapter);
    }

    /**
     * Read by the loader thread when it builds its query; null or ALL_PHOTOS_ALBUM_ID means no
     * bucket filter.
     */
    private String currentAlbumId;

    public void load(String albumId) {
        // Flags any earlier loader first so its pending result is dropped instead of posted over
        // this album's list.
        cancelLoading();

        currentAlbumId = albumId;

        // Each call gets a new thread object, since a Thread can be started only once.
        loadInBackground = new LoadInBackground();
        loadInBackground.execute();
        photoLoading = true;
    }

    /**
     * Cancellation is a flag checked between steps, so a cancelled loader stops at its next check
     * rather than immediately.
     */
    private class LoadInBackground extends Thread {
        private ArrayList<HashMap<String, String>> contentList = new ArrayList<>();
        /**
         * Created in load, so results are posted to the Looper of the thread that called load,
         * which must have one.
         */
        private Handler handler = new Handler();

        private boolean cancelled = false;

        void cancel() {
            cancelled = true;
        }

        void execute() {
            start();
        }

        private boolean isCancelled() {
            return cancelled;
        }

        @Override
        public void run() {
            Uri allImagesUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

            String[] projection = {MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Images.Media.DATE_MODIFIED};

            String selection = null;
            String[] selectionArgs = null;

            // With a specific album, rows are limited to that MediaStore bucket through a bound
            // parameter.
            if (currentAlbumId != null && !currentAlbumId.equals(PhotoAlbums.ALL_PHOTOS_ALBUM_ID)) {
                selection = MediaStore.Images.Media.BUCKET_ID + " = ?";
                selectionArgs = new String[]{currentAlbumId};
            }

            Cursor cursor;

            if (isCancelled())
                return;

            // Rows come back in ascending DATE_ADDED order, and the list is reversed later to put
            // the newest first. Photos added at 100, 200 and 300 end up ordered 300, 200, 100.
            cursor = context.getContentResolver().query(allImagesUri, projection, selection, selectionArgs,
                    MediaStore.Images.Media.DATE_ADDED);

            // A null cursor leaves the list empty, and the empty list is still delivered to the
            // adapter.
            while (cursor != null && cursor.moveToNext()) {
                if (isCancelled())
                    break;

                String absolutePathOfImage = cursor.getString(cursor
                        .getColumnIndexOrThrow(MediaStore.Images.Media.DATA));

                String name = cursor
                        .getString(cursor
                                .getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));

                String photoDate = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_MODIFIED));

                try {
                    // Any exception while building one entry drops just that photo, and the loop
                    // moves on.
                    HashMap<String, String> imageData = PhotoAlbumFunction.mappingInbox(
                            currentAlbumId,
                            name,
                            absolutePathOfImage,
                            photoDate,
                            PhotoAlbumFunction.converToTime(photoDate),
                            null);

                    contentList.add(imageData);
                } catch (Exception e) {
                }
            }

            // Closed even when cancellation broke out of the loop.
            if (cursor != null)
                cursor.close();

            if (isCancelled())
                return;

            Collections.reverse(contentList);

            if (isCancelled())
                return;

            // The posted block checks for cancellation again, so a loader cancelled after its
            // query finished still never replaces the grid's data.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (isCancelled())
                        return;

                    photosGridAdapter.setData(contentList);
                    photosGridAdapter.notifyDataSetChanged();

                    if (listener != null)
                        listener.onPhotosLoaded();

                    // Cleared only once the new data is in the adapter, so cells stay untappable
                    // until then.
                    photoLoading = false;
                }
            });
        }
    }

    /**
     * True from load until results are posted or loading is cancelled; the click handler reads it.
     */
    private boolean photoLoading = false;
    private LoadInBackground loadInBackground;


    /**
     * Also clears photoLoading, which re-enables taps on the grid as it stands.
     */
    public void cancelLoading() {
        if (loadInBackground != null)
            loadInBackground.cancel();

        photoLoading = false;
    }

    private class PhotosGridAdapter extends RecyclerView.Adapter<PhotosGridAdapter.ViewHolder> {
        /**
         * One map per photo in display order, with keys from PhotoAlbumFunction; KEY_PATH holds
         * the file path.
         */
        private ArrayList<HashMap<String, String>> data = new ArrayList<>();

        private LayoutInflater mInflater;

        private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            ImageView imageView;

            ViewHolder(View itemView) {
                super(itemView);

                imageView = itemView.findViewById(R.id.image);

                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                // Taps during a load are ignored, and so are taps on a cell whose image has not
                // arrived yet.
                if (photoLoading)
                    return;

                ImageView cellImageView = view.findViewById(R.id.image);

                if (cellImageView.getDrawable() == null)
                    return;

                // Renders the cell as currently displayed into a bitmap of its on-screen size,
                // then halves it, so a 360x360 cell yields a 180x180 thumbnail.
                Bitmap snapshot = Bitmap.createBitmap(cellImageView.getWidth(), cellImageView.getHeight(), Bitmap.Config.ARGB_8888);

                Canvas canvas = new Canvas(snapshot);
                cellImageView.draw(canvas);

                Bitmap thumbnail = Bitmap.createScaledBitmap(snapshot, snapshot.getWidth() / 2, snapshot.getHeight() / 2, true);

                // createScaledBitmap can return its input unchanged, so the snapshot is recycled
                // only when a new bitmap was made.
                if (snapshot != thumbnail)
                    snapshot.recycle();

                // The path is looked up at click time from the adapter position, so it matches the
                // data currently bound.
                String photoPath = data.get(getAdapterPosition()).get(PhotoAlbumFunction.KEY_PATH);

                if (listener != null) {
                    listener.onGridItemClicked(view, getAdapterPosition(), photoPath, thumbnail);
                }
            }
        }

        PhotosGridAdapter() {
            this.mInflater = LayoutInflater.from(context);
        }

        /**
         * Swaps the list reference without notifying; the caller must call notifyDataSetChanged,
         * as the loader does.
         */
        public void setData(ArrayList<HashMap<String, String>> data) {
            this.data = data;
        }

        // inflates the row layout from xml when needed
        @Override
        @NonNull
        public PhotosGridAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.photos_gallery_photos_gird_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        // binds the photo at the given position to its image view
        @Override
        public void onBindViewHolder(@NonNull PhotosGridAdapter.ViewHolder holder, int position) {
            HashMap<String, String> item = data.get(position);
            String photoPath = item.get(PhotoAlbumFunction.KEY_PATH);

            loadImageToImageView(photoPath, holder.imageView);
        }

        @Override
        public void onViewRecycled(@NonNull ViewHolder holder) {
            super.onViewRecycled(holder);

            // Cancels any pending Glide load so it cannot land in the reused view, then undoes the
            // image and the white background set on success.
            Glide.with(holder.imageView)
                    .clear(holder.imageView);

            holder.imageView.setImageDrawable(null);
            holder.imageView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * Loads a square, centre-cropped preview sized by
     * PhotoSelectionActivity.selectedSmallPreviewImageSize and caches both source and resized data
     * on disk. Any exception is swallowed, and the view is left as it was.
     */
    public static void loadImageToImageView(String imagePath, final ImageView imageView) {
        try {
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.override(PhotoSelectionActivity.selectedSmallPreviewImageSize);
            requestOptions.centerCrop();
            requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);

            Glide.with(imageView)
                    .load(new File(imagePath))
                    .apply(requestOptions)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            imageView.setBackgroundColor(Color.WHITE);

                            return false;
                        }
                    })
                    .into(imageView);
        } catch (Exception e) {
        }
    }

}
