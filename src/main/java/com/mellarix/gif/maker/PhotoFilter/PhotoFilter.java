/*
 * Applies a numbered photo filter to one frame or to an array of frames and returns the filtered
 * bitmaps. getFilteredBitmaps picks a recipe by index in a switch and runs one or more perform
 * steps. Each step reads its input array and writes its outputs into the shared resultBitmaps
 * field, so a later step in the same recipe takes resultBitmaps as its input and replaces the
 * earlier outputs. Lookup tables and blend images come from drawable resources through
 * BitmapOperation, and the pixel work goes to RenderScriptFilter or MiscFilter. getFilteredBitmap
 * wraps this for a single frame and can mix the result back with the original at partial opacity.
 */
package com.mellarix.gif.maker.PhotoFilter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.renderscript.Allocation;

import com.mellarix.gif.maker.R;
import com.mellarix.gif.maker.Utils.BitmapOperation;

public class PhotoFilter {

    /**
     * Output array of the current getFilteredBitmaps call, written by every perform method;
     * because it is an instance field, calls on one PhotoFilter must not overlap.
     */
    private Bitmap resultBitmaps[];
    private RenderScriptFilter renderScriptFilter;
    private BitmapOperation bitmapOperation;

    public PhotoFilter(Context context) {
        // RenderScriptFilter keeps its RenderScript context in a static field, so only the first
        // instance actually creates one.
        renderScriptFilter = new RenderScriptFilter(context);
        bitmapOperation = new BitmapOperation(context);
    }

    public Bitmap getFilteredBitmap(int filterIndex, int filterValueIndex, Bitmap bitmap) {
        // An opacity of 1 means the filtered frame is returned as is, with no blending pass.
        return getFilteredBitmap(filterIndex, filterValueIndex, bitmap, 1);
    }

    public Bitmap getFilteredBitmap(int filterIndex, int filterValueIndex, Bitmap bitmap, float opacity) {
        // Index 0 hands back the caller's own bitmap rather than a copy, so the input and the
        // result are the same object.
        if (filterIndex == 0) return bitmap;
        Bitmap result = getFilteredBitmaps(filterIndex, filterValueIndex, new Bitmap[]{bitmap})[0];
        // At 1 or above the blend is skipped; below 1 the original is the base and the filtered
        // frame the top layer passed to MiscFilter.getBlendedBitmap with that opacity.
        if (opacity >= 1) return result;
        Bitmap blended = MiscFilter.getBlendedBitmap(bitmap, result, null, opacity);
        // Once blended, the filtered frame is only an intermediate, so it is freed unless the
        // blend returned it itself or it is the input bitmap.
        if (result != blended && result != bitmap) result.recycle();
        return blended;
    }

    public Bitmap[] getFilteredBitmaps(int filterIndex, int filterValueIndex, Bitmap[] bitmaps) {
        // A fresh array sized to the input on each call, filled slot by slot by the perform steps
        // of the chosen case.
        resultBitmaps = new Bitmap[bitmaps.length];
        switch (filterIndex) {
            case 0:
                // none
                resultBitmaps = bitmaps;
                break;

            case 1:
                // fuji_etarna_250_kodak_2395
                perform3dLut(bitmaps, R.drawable.lut_fuji_etarna_250_kodak_2395);
                break;

            case 2:
                // fuji_etarna_250_fuji_3510
                perform3dLut(bitmaps, R.drawable.lut_fuji_etarna_250_fuji_3510);
                break;

            case 3:
                // soft_warming_look
                perform3dLut(bitmaps, R.drawable.lut_soft_warming_look);
                break;

            case 4:
                break;

            case 5:
                // vintage
                perform3dLut(bitmaps, R.drawable.lut_vintage);
                // The vignette reads resultBitmaps, so it is applied to the LUT-graded frames
                // rather than to the originals.
                performVignette(resultBitmaps, 0.3f);
                break;

            case 6:
                break;

            case 7:
                break;

            case 8:
                // crisp_winter
                perform3dLut(bitmaps, R.drawable.lut_crisp_winter);
                break;

            case 9:
                break;

            case 10:
                break;

            case 11:
                break;

            case 12:
                // deluts_armchair
                perform3dLut(bitmaps, R.drawable.lut_deluts_armchair);
                break;

            case 13:
                performColorMap(bitmaps, R.drawable.grad_white_ton);
                // performColorMap has just filled resultBitmaps; the blend uses the originals as
                // base and those mapped frames as the top layer at 0.5. Because both arrays hold
                // one entry per frame, slot i is read and then overwritten at the same index,
                // leaving the other frames' inputs untouched.
                performBlend(bitmaps, resultBitmaps, PorterDuff.Mode.SCREEN, 0.5f);
                break;

            case 14:
                // black_white
                performColorMap(bitmaps, R.drawable.grad_black_white);
                break;

            case 15:
                // noise_blur_bw
                performNoise(bitmaps, 15);
                // The order matters: noise is laid over the originals, the 1.2 blur then softens
                // that grain, and the black-and-white pass runs last on the combined result.
                performBlur(resultBitmaps, 1.2f);
                performBlackAndWhite(resultBitmaps);
                break;

            case 16:
                break;

            case 17:
                performColorMap(bitmaps, R.drawable.grad_fashion);
                // Same pattern as case 13: the gradient-mapped frames are overlaid on the
                // originals, here with OVERLAY at 0.6.
                performBlend(bitmaps, resultBitmaps, PorterDuff.Mode.OVERLAY, 0.6f);
                break;

            case 18:
                break;

            case 19:
                break;

            case 20:
                break;

            case 21:
                break;

            case 22:
                // late_sunset
                perform3dLut(bitmaps, R.drawable.lut_late_sunset);
                break;

            case 23:
                break;

            case 24:
                performVibrance(bitmaps, 50);
                break;

            case 25:
                perform3dLut(bitmaps, R.drawable.lut_fuji_neopan_1600);
                // Sharpening reads resultBitmaps, so it acts on the LUT-graded frames.
                performSharpening(resultBitmaps, 0.15f);
                break;

            case 26:
                // face_and_color_correction
                perform3dLut(bitmaps, R.drawable.lut_face_and_color_correction);
                break;

            case 27:
                break;

            case 28:
                break;

            case 29:
                break;

            case 30:
                break;

            case 31:
                break;

            case 32:
                break;

            case 33:
                // light_and_dark
                perform3dLut(bitmaps, R.drawable.lut_light_and_dark);
                break;

            case 34:
                // bright_white
                perform3dLut(bitmaps, R.drawable.lut_bright_white);
                performSharpening(resultBitmaps, 0.15f);
                break;

            case 35:
                break;

            case 36:
                break;

            case 37:
                // splittone
                perform3dLut(bitmaps, R.drawable.lut_splittone);
                break;

            case 38:
                // sepiatone
                perform3dLut(bitmaps, R.drawable.lut_sepiatone);
                break;

            case 39:
                break;

            case 40:
                break;

            case 41:
                // This overload loads one blend image from a resource and applies it to every
                // frame.
                performBlend(bitmaps, R.drawable.blend_mid_gen_color, PorterDuff.Mode.OVERLAY, 0.4f);
                break;

            case 42:
                performBlend(bitmaps, R.drawable.blend_color_spreed, PorterDuff.Mode.SCREEN, 0.5f);
                break;

            case 43:
                break;

            case 44:
                performBlend(bitmaps, R.drawable.blend_huecolor1, PorterDuff.Mode.OVERLAY, 0.5f);
                break;

            case 45:
                performBlend(bitmaps, R.drawable.blend_huecolor2, PorterDuff.Mode.OVERLAY, 0.5f);
                break;

            case 46:
                break;

            case 47:
                break;

            case 48:
                break;

            case 49:
                performColorMap(bitmaps, R.drawable.grad_duotone_3);
                break;

            case 50:
                break;

            case 51:
                break;

            case 52:
                break;

            case 53:
                break;

            case 54:
                break;

            case 55:
                break;

            default:
                // Unknown indices return the input array unchanged, the same as index 0.
                resultBitmaps = bitmaps;
                break;
        }

        return resultBitmaps;
    }

    /**
     * The cube image and its Allocation are built once and shared by every frame, then freed only
     * after the loop, since each per-frame call reads them.
     */
    private void perform3dLut(Bitmap bitmaps[], int cubeResourceId) {
        Bitmap cube = bitmapOperation.getBitmapFromResource(cubeResourceId);
        Allocation cubeAllocation = renderScriptFilter.get3dLutCube(cube);
        for (int i = 0; i < bitmaps.length; i++) {
            resultBitmaps[i] = renderScriptFilter.get3dLutFilteredBitmap(bitmaps[i], cubeAllocation);
        }
        cube.recycle();
        cubeAllocation.destroy();
    }

    private void performVignette(Bitmap bitmaps[], float strength) {
        for (int i = 0; i < bitmaps.length; i++) {
            resultBitmaps[i] = MiscFilter.getVignettedBitmap(bitmaps[i], strength);
        }
    }

    /**
     * The blend image is scaled to the first frame's size, so all frames are expected to share
     * that size; for example, a 1024x1024 image becomes 640x480 for 640x480 frames.
     */
    private void performBlend(Bitmap bitmaps[], int blendResourceId, PorterDuff.Mode mode, float opacity) {
        Bitmap blend[] = new Bitmap[1];

        Bitmap blendBitmap = bitmapOperation.getBitmapFromResource(blendResourceId);
        if (bitmaps[0].getWidth() != blendBitmap.getWidth() || bitmaps[0].getHeight() != blendBitmap.getHeight()) {
            Bitmap adjusted = Bitmap.createScaledBitmap(blendBitmap, bitmaps[0].getWidth(), bitmaps[0].getHeight(), true);
            // createScaledBitmap can return the source itself, so the loaded image is only
            // recycled when a distinct scaled bitmap came back.
            if (adjusted != blendBitmap) blendBitmap.recycle();
            blend[0] = adjusted;
        } else {
            blend[0] = blendBitmap;
        }

        performBlend(bitmaps, blend, mode, opacity);
        // The blend image is freed only after every frame has been blended with it.
        blend[0].recycle();
    }

    /**
     * Blend images are used in turn and wrap around, so j equals i modulo blendBitmaps.length; 3
     * blend images over 5 frames give 0, 1, 2, 0, 1, and a single blend image serves every frame.
     */
    private void performBlend(Bitmap bitmaps[], Bitmap blendBitmaps[], PorterDuff.Mode mode, float opacity) {
        int j = 0;
        for (int i = 0; i < bitmaps.length; i++) {
            resultBitmaps[i] = MiscFilter.getBlendedBitmap(bitmaps[i], blendBitmaps[j], mode, opacity);
            j++;
            if (j == blendBitmaps.length) j = 0;
        }
    }

    /**
     * Noise is made at half size and scaled up, e.g. 320x240 for a 640x480 frame, which enlarges
     * the grain. Every frame gets the same noise pattern, and every call the same one for a seed.
     */
    private void performNoise(Bitmap bitmaps[], int seed) {
        // Integer division rounds the half size down, e.g. a 641-pixel width gives noise 320 wide
        // before it is scaled back to 641.
        Bitmap noise = MiscFilter.getRandomColoredImage(false, bitmaps[0].getWidth() / 2, bitmaps[0].getHeight() / 2, seed);
        Bitmap scaledNoise = Bitmap.createScaledBitmap(noise, bitmaps[0].getWidth(), bitmaps[0].getHeight(), true);
        if (noise != scaledNoise) noise.recycle();

        for (int i = 0; i < bitmaps.length; i++) {
            resultBitmaps[i] = MiscFilter.getBlendedBitmap(bitmaps[i], scaledNoise, PorterDuff.Mode.OVERLAY, 0.2f);
        }
        // The scaled noise layer is freed only after the loop, once every frame has been blended
        // with it.
        scaledNoise.recycle();
    }

    private void performBlur(Bitmap bitmaps[], float radius) {
        for (int i = 0; i < bitmaps.length; i++) {
            resultBitmaps[i] = renderScriptFilter.getBlurredBitmap(bitmaps[i], radius);
        }
    }

    private void performBlackAndWhite(Bitmap bitmaps[]) {
        for (int i = 0; i < bitmaps.length; i++) {
            resultBitmaps[i] = MiscFilter.getBlackWhiteBitmap(bitmaps[i]);
        }
    }

    private void performColorMap(Bitmap bitmaps[], int onedLutResourceId) {
        Bitmap mapBitmap = bitmapOperation.getBitmapFromResource(onedLutResourceId);

        int bitmapWidth = mapBitmap.getWidth();
        int bitmapHeight = mapBitmap.getHeight();
        // The table holds four 256-slot bands: alpha at 0, red at 256, green at 512 and blue at
        // 768. They are filled from the map image's pixels in row order, so pixel 10 sets entries
        // 10, 266, 522 and 778.
        int lutArray[] = new int[256 * 4];

        int pixels[] = new int[bitmapWidth * bitmapHeight];
        mapBitmap.getPixels(pixels, 0, bitmapWidth, 0, 0, bitmapWidth, bitmapHeight);
        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i];
            int a = Color.alpha(pixel);
            int r = Color.red(pixel);
            int g = Color.green(pixel);
            int b = Color.blue(pixel);
            lutArray[i + 0] = a;
            lutArray[i + 256] = r;
            lutArray[i + 512] = g;
            lutArray[i + 768] = b;
        }

        // The same table is passed to the colour-map script for every frame.
        for (int i = 0; i < bitmaps.length; i++) {
            resultBitmaps[i] = renderScriptFilter.getBitmapApplyingColorMap(bitmaps[i], lutArray);
        }
        mapBitmap.recycle();
    }

    private void performVibrance(Bitmap bitmaps[], float level) {
        for (int i = 0; i < bitmaps.length; i++) {
            resultBitmaps[i] = renderScriptFilter.getBitmapApplyingVibrance(bitmaps[i], level);
        }
    }

    private void performSharpening(Bitmap bitmaps[], float amount) {
        for (int i = 0; i < bitmaps.length; i++) {
            resultBitmaps[i] = renderScriptFilter.getSharpBitmap(bitmaps[i], amount);
        }
    }

    /**
     * Delegates to RenderScriptFilter.destroy, whose body is empty, so the static RenderScript
     * context stays in place after this call.
     */
    public void destroy() {
        renderScriptFilter.destroy();
    }
}
