/*
 * Builds the app's file locations and runs file utilities on them. Persistent creations live in
 * per-id folders under a Creations folder in the app's external files dir. Temporary picks, camera
 * shots and sharing files go under the external cache dir, which deleteAllTempFileAndFolders
 * removes as a whole. The folder getters create their directories on demand, so callers can write
 * straight into the returned path; the file getters only build paths. The other helpers copy,
 * move, delete and measure files, write bitmaps, and classify names by extension and MIME type.
 */
package com.mellarix.gif.maker.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.Random;

public class FileOperation {
    public static File getTemporaryCreationGifCacheFile(Context context) {
        return new File(getExternalCacheDir(context), "temp_gif_memory.gif");
    }

    public static File getCreationGifFile(File creation_folder) {
        return new File(creation_folder, getCreationGifName());
    }

    public static File getCreationImageFile(File creation_folder) {
        return new File(creation_folder, getCreationImageName());
    }

    /**
     * Repeat calls with the same id reuse one folder. The gif and image getters use fixed names
     * inside it, so a creation holds at most one gif and one image under those names.
     */
    public static File getCreationFolder(Context context, String creation_id) {
        File cf = new File(getCreationsFolder(context), "creation_" + creation_id);
        if (!cf.exists()) {
            cf.mkdirs();
        }
        return cf;
    }

    public static File getCreationsFolder(Context context) {
        File cf = new File(getNonVisiblePersistentRootDir(context), "Creations");
        if (!cf.exists()) {
            cf.mkdirs();
        }
        return cf;
    }

    public static File getNonVisiblePersistentRootDir(Context context) {
        return context.getExternalFilesDir(null);
    }

    public static long getCreationsFolderSize(Context context) {
        return getFolderOrFileSize(getCreationsFolder(context));
    }

    public static File getSelectedPhotoCacheInfoTextFile(File selected_folder) {
        return new File(selected_folder, "info.txt");
    }

    public static File getSelectedPhotoCacheCropInfoFile(File selected_folder) {
        return new File(selected_folder, "crop_info.ser");
    }

    public static File getSelectedPhotoCacheLayerInfoFile(File selected_folder) {
        return new File(selected_folder, "layer_info.ser");
    }

    public static File getNewSelectedPhotoCacheFolder(Context context) {
        // The folder is named by the current millisecond, so calls in different milliseconds get
        // separate folders. Two calls within the same millisecond get the same folder back,
        // because mkdirs is skipped when it already exists.
        File cf = new File(getSelectedPhotosParentCacheFolder(context), "selected_photo_" + System.currentTimeMillis());
        if (!cf.exists()) {
            cf.mkdirs();
        }
        return cf;
    }

    private static File getSelectedPhotosParentCacheFolder(Context context) {
        File cf = new File(getExternalCacheDir(context), "Temp_Selected_Photos");
        if (!cf.exists()) {
            cf.mkdirs();
        }
        return cf;
    }

    public static File getNewCameraCachePhotoFile(Context context) {
        return new File(getCameraCacheFolder(context), "temp_camera_photo_" + System.currentTimeMillis() + ".png");
    }

    private static File getCameraCacheFolder(Context context) {
        File cf = new File(getExternalCacheDir(context), "Temp_Camera");
        if (!cf.exists()) {
            cf.mkdirs();
        }
        return cf;
    }

    public static File getExternalCacheDir(Context context) {
        return context.getExternalCacheDir();
    }

    /**
     * Removes the cache dir itself along with everything beneath it: the creation gif cache,
     * camera shots, the sharing file and the selected-photo folders. The folder getters here
     * recreate their own subfolders when next asked.
     */
    public static void deleteAllTempFileAndFolders(Context context) {
        deleteFileOrDirectory(getExternalCacheDir(context));
    }

    public static String getCreationGifName() {
        return "gif_memory" + ".gif";
    }

    public static String getCreationImageName() {
        return "image_memory" + ".png";
    }

    //gallery dir
    public static File getSavingFolder(Context context) {
        File cf;
        // On the newer-SDK branch the folder sits under the public Downloads directory; otherwise
        // it sits directly under the external storage root. Either way it is named after the app.
        if (Utility.checkLatestSdk()) {
            cf = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), Utility.getAppName(context));
        } else {
            cf = new File(Environment.getExternalStorageDirectory(), Utility.getAppName(context));
        }
        if (!cf.exists()) {
            cf.mkdirs();
        }
        return cf;
    }

    //temporary file in the cache dir, used for sharing
    public static File getTempEditedPhotoFileForSharing(Context context) {
        return new File(getExternalCacheDir(context), "temp_edited_photo_for_sharing.png");
    }

    public static File getNewSavingEditedImageFile(Context context) {
        Random gen = new Random();
        // The name is the millisecond time followed by one random digit from 0 to 9. For example,
        // time 123456 and digit 7 give edited_image_1234567.png.
        return new File(FileOperation.getSavingFolder(context), "edited_image_" + System.currentTimeMillis() + gen.nextInt(10) + ".png");
    }

    public static void copyFile(String sourcePath, String destinationPath) throws IOException {
        copyFile(new File(sourcePath), new File(destinationPath));
    }

    /**
     * If the source is missing, this returns silently and destination is not created. An existing
     * destination is truncated and then overwritten with all src.size() bytes from position 0.
     */
    public static void copyFile(File source, File destination) throws IOException {
        if (!source.exists()) {
            return;
        }
        // The source channel is opened before the try, but the finally still closes it if opening
        // the destination throws.
        FileChannel src = new FileInputStream(source).getChannel();
        FileChannel dst = null;
        try {
            dst = new FileOutputStream(destination).getChannel();
            if (dst != null && src != null) {
                dst.transferFrom(src, 0, src.size());
            }
        } finally {
            if (src != null) {
                src.close();
            }
            if (dst != null) {
                dst.close();
            }
        }
    }

    /**
     * Copies the bytes with the same channel transfer as copyFile and then deletes the source. A
     * missing source makes the call a no-op, and the destination is not created.
     */
    public static void moveFile(File source, File destination) throws IOException {
        if (!source.exists()) {
            return;
        }

        FileChannel src = new FileInputStream(source).getChannel();
        FileChannel dst = null;
        try {
            dst = new FileOutputStream(destination).getChannel();

            if (dst != null && src != null) {
                dst.transferFrom(src, 0, src.size());
            }
        } finally {
            if (src != null) {
                src.close();
            }
            if (dst != null) {
                dst.close();
            }
        }
        // Runs only after both channels are closed and the copy has not thrown, so a failed copy
        // leaves the source in place. The result of delete is ignored.
        source.delete();
    }

    /**
     * Recurses depth-first so each directory is emptied before its own delete, since a non-empty
     * directory cannot be deleted.
     */
    public static void deleteFileOrDirectory(File f) {
        if (f.isDirectory()) {
            for (File child : f.listFiles()) {
                deleteFileOrDirectory(child);
            }
        }
        f.delete();
    }

    /**
     * Unlike deleteFileOrDirectory, this keeps f itself and only clears what is inside it; a plain
     * file or a missing path is left alone.
     */
    public static void deleteAllContentsOfDirectory(File f) {
        if (!f.isDirectory()) {
            return;
        }
        for (File child : f.listFiles()) {
            deleteFileOrDirectory(child);
        }
    }

    /**
     * Sums file lengths recursively. Null, a missing path or an empty directory gives 0.
     */
    public static long getFolderOrFileSize(File file) {
        long size = 0;
        if (file != null) {
            if (file.isFile()) {
                size = file.length();
            } else {
                if (file.isDirectory()) {
                    for (File f : file.listFiles()) {
                        size += getFolderOrFileSize(f);
                    }
                }
            }
        }
        return size;
    }

    /**
     * PNG is lossless, so that branch ignores quality and passes 100. The stream is closed even if
     * compressing or flushing throws.
     */
    public static void saveImageToFile(Bitmap bitmap, File file, boolean isPng, int quality) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        try {
            if (isPng) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } else {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            }
            out.flush();
        } finally {
            out.close();
        }
    }

    //return "." appended extension. eg. ".png"
    public static String getFileExtension(String fileName) {
        // Uses the last dot, e.g. "clip.final.gif" gives ".gif"; a name with no dot gives null.
        if (fileName != null && fileName.lastIndexOf('.') != -1) {
            return fileName.substring(fileName.lastIndexOf('.'));
        } else {
            return null;
        }
    }

    /**
     * Cuts at the last dot, e.g. "clip.final.gif" becomes "clip.final"; a name with no dot comes
     * back unchanged.
     */
    public static String stripExtensionFromFileName(String filename) {
        if (filename == null) {
            return null;
        }
        int index = filename.lastIndexOf(".");
        if (index == -1) {
            return filename;
        } else {
            return filename.substring(0, index);
        }
    }

    /**
     * True for any MIME type starting with image, e.g. image/png. An unknown extension yields a
     * null type and so false.
     */
    public static boolean isImageFile(String fileUri) {
        String mime = getMimeType(fileUri);
        return mime != null && mime.startsWith("image");
    }

    public static boolean isVideoFile(String fileUri) {
        String mime = getMimeType(fileUri);
        return mime != null && mime.startsWith("video");
    }

    public static String getMimeType(String fileUri) {
        // The extension is taken from the URL form of the path and then looked up in the
        // platform's MIME table.
        String extension = MimeTypeMap.getFileExtensionFromUrl(fileUri);
        return extension != null ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) : null;
    }
}
