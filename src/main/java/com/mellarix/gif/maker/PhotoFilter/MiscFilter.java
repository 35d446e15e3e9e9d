package com.mellarix.gif.maker.PhotoFilter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Shader;

import java.util.Random;

/**
 * Filter steps drawn with Canvas alone. Each returns a new ARGB_8888 bitmap of the source's size
 * and never recycles its inputs.
 */
public class MiscFilter {

    /**
     * Without a mode the two are mixed, base·(1-opacity) + blend·opacity. With a mode (OVERLAY,
     * SCREEN) the blend is composed onto the base by that mode and the outcome is mixed over the
     * base by opacity. The blend must have the base's size.
     */
    public static Bitmap getBlendedBitmap(Bitmap base, Bitmap blend, PorterDuff.Mode mode, float opacity) {
        Bitmap result = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(base, 0, 0, null);

        // A source drawn at partial alpha lands as dst·(1-a) + mode(src,dst)·a on an opaque base,
        // which is the mix described above.
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setAlpha(Math.round(Math.max(0, Math.min(1, opacity)) * 255));
        if (mode != null) paint.setXfermode(new PorterDuffXfermode(mode));
        canvas.drawBitmap(blend, 0, 0, paint);
        return result;
    }

    /**
     * Darkens toward the edges: clear inside the middle third of the radius, then a black ramp up
     * to the corners, whose alpha is the strength (0..1).
     */
    public static Bitmap getVignettedBitmap(Bitmap src, float strength) {
        int w = src.getWidth();
        int h = src.getHeight();
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(src, 0, 0, null);

        int edgeAlpha = Math.round(Math.max(0, Math.min(1, strength)) * 255);
        float radius = (float) Math.hypot(w / 2f, h / 2f);
        Paint paint = new Paint();
        paint.setShader(new RadialGradient(w / 2f, h / 2f, radius,
                new int[]{Color.TRANSPARENT, Color.TRANSPARENT, Color.argb(edgeAlpha, 0, 0, 0)},
                new float[]{0, 0.35f, 1}, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, w, h, paint);
        return result;
    }

    /**
     * Opaque noise, one random value per channel (or one per pixel when monochrome). The same seed
     * gives the same noise, so previews and the final frames match.
     */
    public static Bitmap getRandomColoredImage(boolean monochrome, int width, int height, long seed) {
        Random random = new Random(seed);
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            if (monochrome) {
                int v = random.nextInt(256);
                pixels[i] = Color.rgb(v, v, v);
            } else {
                pixels[i] = 0xFF000000 | random.nextInt(0x1000000);
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Grey copy by luminance; alpha is kept.
     */
    public static Bitmap getBlackWhiteBitmap(Bitmap src) {
        Bitmap result = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        canvas.drawBitmap(src, 0, 0, paint);
        return result;
    }
}
