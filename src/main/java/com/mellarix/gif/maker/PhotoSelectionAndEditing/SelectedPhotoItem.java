/*
 * Holds one selected photo with its edit parameters and a Runnable that prepares its 640x640
 * bitmap. The Runnable decodes the file, crops it square from the centre, scales it to exactly
 * 640x640 and flattens it onto white, then publishes imageBitmap and sets photoLoaded. The
 * volatile flags let another thread stop a load through disablePhotoLoading and poll for
 * completion through isPhotoLoaded.
 */
package com.mellarix.gif.maker.PhotoSelectionAndEditing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.mellarix.gif.maker.PhotoSelectionAndEditing.PhotoEditing.Draw.DrawParams;
import com.mellarix.gif.maker.PhotoSelectionAndEditing.PhotoEditing.Perspective.PerspectiveParams;
import com.mellarix.gif.maker.Utils.BitmapOperation;

import java.io.File;

public class SelectedPhotoItem {
    public static final int IMAGE_WIDTH = 640;
    public static final int IMAGE_HEIGHT = 640;

    public String mainImagePath;
    public Bitmap imageBitmap;
    public View selectionView;
    public PerspectiveParams perspectiveParams;

    public DrawParams magicBrushParams;
    public DrawParams drawParams;

    public File folder;

    private volatile boolean photoLoadingDisabled = false;
    private volatile boolean photoLoaded = false;

    public SelectedPhotoItem(final Context context) {
        photoLoadingRunnable = new Runnable() {
            @Override
            public void run() {
                if (mainImagePath == null)
                    return;

                // The disable flag is checked between stages so a stopped load quits early;
                // imageBitmap then stays unassigned and photoLoaded stays false.
                if (photoLoadingDisabled)
                    return;

                BitmapOperation bitmapOperation = new BitmapOperation(context);

                Bitmap decodedBitmap = bitmapOperation.getBitmapFromPath(mainImagePath, IMAGE_WIDTH, IMAGE_HEIGHT);

                Bitmap croppedBitmap = BitmapOperation.getCenterCroppedBitmap(decodedBitmap);

                // Each intermediate bitmap is recycled only when the step returned a new object,
                // since a step may hand back its input.
                if (decodedBitmap != croppedBitmap)
                    decodedBitmap.recycle();

                if (photoLoadingDisabled)
                    return;

                Bitmap scaledBitmap = Bitmap.createScaledBitmap(croppedBitmap, IMAGE_WIDTH,
                        IMAGE_HEIGHT, true);

                if (croppedBitmap != scaledBitmap)
                    croppedBitmap.recycle();

                if (photoLoadingDisabled)
                    return;

                Bitmap whiteBackedBitmap = BitmapOperation.getBitmapWithBackgroundColor(scaledBitmap, Color.WHITE);

                if (scaledBitmap != whiteBackedBitmap)
                    scaledBitmap.recycle();

                if (photoLoadingDisabled)
                    return;

                // imageBitmap is written before the volatile photoLoaded, so a thread that sees
                // photoLoaded true also sees the bitmap.
                imageBitmap = whiteBackedBitmap;

                photoLoaded = true;
            }
        };
    }

    public boolean isPhotoLoaded() {
        return photoLoaded;
    }

    public void disablePhotoLoading() {
        photoLoadingDisabled = true;
    }

    private Runnable photoLoadingRunnable;

    public Runnable getPhotoLoadingRunnable() {
        return photoLoadingRunnable;
    }
}
