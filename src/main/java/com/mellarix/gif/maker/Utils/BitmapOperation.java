package com.mellarix.gif.maker.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;

/**
 * Decodes bitmaps and makes new ones from them. Every method returns a bitmap that the caller
 * owns and may recycle.
 */
public class BitmapOperation {
    private final Context context;

    public BitmapOperation(Context context) {
        this.context = context;
    }

    /**
     * Decodes a raster drawable at its pixel size, with no density scaling, so that masks, colour
     * cubes and gradient maps keep their exact pixels.
     */
    public Bitmap getBitmapFromResource(int drawableResId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return BitmapFactory.decodeResource(context.getResources(), drawableResId, options);
    }

    /**
     * Decodes an image file at the largest power-of-two reduction that still covers
     * reqWidth x reqHeight, turned upright as its EXIF orientation says.
     */
    public Bitmap getBitmapFromPath(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);

        int degrees = 0;
        try {
            degrees = new ExifInterface(path).getRotationDegrees();
        } catch (IOException ignored) {
        }
        if (bitmap == null || degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }

    /**
     * The centred square of side min(width, height). A square bitmap is returned as it is.
     */
    public static Bitmap getCenterCroppedBitmap(Bitmap bitmap) {
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        if (bitmap.getWidth() == bitmap.getHeight()) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
    }

    /**
     * A new bitmap filled with color, with bitmap drawn over it.
     */
    public static Bitmap getBitmapWithBackgroundColor(Bitmap bitmap, int color) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        canvas.drawColor(color);
        canvas.drawBitmap(bitmap, 0, 0, null);
        return output;
    }

    /**
     * A new bitmap of source's size that keeps source where the mask, stretched to that size, is
     * opaque.
     */
    public static Bitmap getMaskedBitmap(Bitmap source, Bitmap mask) {
        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        canvas.drawBitmap(source, 0, 0, null);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(mask, null, new Rect(0, 0, source.getWidth(), source.getHeight()), paint);
        return output;
    }
}
