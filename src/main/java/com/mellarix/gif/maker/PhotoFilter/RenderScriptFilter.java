/*
 * Runs image operations through Android RenderScript on a single context held in a static field,
 * created by the first constructor call and shared by every instance. Each per-image method
 * allocates a result bitmap with the input's size and config and wraps input and result in
 * Allocations. It then configures and runs one script, copies the output back into the result and
 * destroys the script and Allocations before returning. get3dLutCube turns a tiled lookup image
 * into a 64x64x64 Allocation, which the caller passes to get3dLutFilteredBitmap and destroys
 * itself. loadAll separately creates and then destroys a context and one instance of each script
 * kind.
 */
package com.mellarix.gif.maker.PhotoFilter;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsic3DLUT;
import android.renderscript.ScriptIntrinsicBlur;
import android.renderscript.ScriptIntrinsicConvolve3x3;
import android.renderscript.Type;

import com.mellarix.gif.maker.ScriptC_adjust_image;
import com.mellarix.gif.maker.ScriptC_map_color;
import com.mellarix.gif.maker.ScriptC_vibrance;

public class RenderScriptFilter {
    /**
     * Shared by all instances; set once by the first constructor and not released by this class's
     * destroy().
     */
    private static RenderScript renderScript;

    public RenderScriptFilter(Context context) {
        // The null check means later constructors reuse the first context and do not use their own
        // Context argument.
        if (renderScript == null) {
            renderScript = RenderScript.create(context);
        }
    }

    public Bitmap get3dLutFilteredBitmap(Bitmap bitmap, Allocation cubeAllocation) {
        // The intrinsic below is created with an RGBA_8888 element, so it works on four 8-bit
        // channels per pixel.
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());

        ScriptIntrinsic3DLUT lut = ScriptIntrinsic3DLUT.create(renderScript, Element.RGBA_8888(renderScript));
        Allocation ain = Allocation.createFromBitmap(renderScript, bitmap);
        Allocation aout = Allocation.createFromBitmap(renderScript, result);

        // cubeAllocation belongs to the caller and is not destroyed here, so one cube can serve
        // many frames.
        lut.setLUT(cubeAllocation);
        lut.forEach(ain, aout);
        // copyTo moves the processed pixels from the output Allocation into result before the
        // Allocations are destroyed.
        aout.copyTo(result);

        lut.destroy();
        ain.destroy();
        aout.destroy();
        return result;
    }

    /**
     * Reads the lookup image as an 8x8 grid of 64x64 tiles, one tile per blue level, so the image
     * needs to be at least 512x512 to fill the whole cube.
     */
    synchronized public Allocation get3dLutCube(Bitmap bitmap) {
        Type.Builder builder = new Type.Builder(renderScript, Element.U8_4(renderScript));
        builder.setX(64);
        builder.setY(64);
        builder.setZ(64);
        Allocation lut3d = Allocation.createTyped(renderScript, builder.create());

        int[] pixels;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] px = new int[width * height];
        pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int b = 0; b < 64; b++) {
            for (int g = 0; g < 64; g++) {
                for (int r = 0; r < 64; r++) {
                    try {
                        // Tile b sits at column b%8 and row b/8; e.g. b=10, g=3, r=5 reads x = 5 +
                        // 2*64 = 133, y = 3 + 1*64 = 67. An index outside the pixel array throws,
                        // the exception is ignored, and that cube entry stays 0.
                        int p = pixels[r + (b % 8) * 64 + g * width + (b / 8) * 64 * width];
                        int rr = (p >> 16) & 0xFF;
                        int gg = (p >> 8) & 0xFF;
                        int bb = p & 0xFF;
                        // The colour is repacked with red in the low byte, blue in bits 16 to 23
                        // and alpha forced to 255, which gives R, G, B, A byte order for the U8_4
                        // element on little-endian memory; entries run with red fastest, then
                        // green, then blue.
                        px[b * 64 * 64 + g * 64 + r] = 0xff000000 | rr | (gg << 8) | (bb << 16);
                    } catch (Exception ignored) {
                    }
                }
            }
        }

        try {
            // copyFromUnchecked copies the int array into the U8_4 cube without matching element
            // types; any failure is swallowed and the cube is still returned.
            lut3d.copyFromUnchecked(px);
        } catch (Exception ignored) {
        }
        return lut3d;
    }

    public Bitmap getBitmapApplyingColorMap(Bitmap bitmap, int[] lutArray) {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        ScriptC_map_color colorMapScript = new ScriptC_map_color(renderScript);
        Allocation aIn, aOut;
        aIn = Allocation.createFromBitmap(renderScript, bitmap);
        aOut = Allocation.createFromBitmap(renderScript, result);

        // The table is set before the kernel runs so that mapColor reads these entries for every
        // pixel.
        colorMapScript.set_colorArray(lutArray);
        colorMapScript.forEach_mapColor(aIn, aOut);

        aOut.copyTo(result);
        colorMapScript.destroy();
        aIn.destroy();
        aOut.destroy();
        return result;
    }

    public Bitmap getBlurredBitmap(Bitmap bitmap, float amount) {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        Allocation aIn, aOut;
        aIn = Allocation.createFromBitmap(renderScript, bitmap);
        aOut = Allocation.createFromBitmap(renderScript, result);

        // Radius and input are set on the script before forEach, which writes the blurred pixels
        // into aOut.
        script.setRadius(amount);
        script.setInput(aIn);
        script.forEach(aOut);

        aOut.copyTo(result);
        script.destroy();
        aIn.destroy();
        aOut.destroy();
        return result;
    }

    public Bitmap getBitmapApplyingVibrance(Bitmap bitmap, float vibrance) {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        ScriptC_vibrance vibranceScript = new ScriptC_vibrance(renderScript);
        Allocation aIn, aOut;
        aIn = Allocation.createFromBitmap(renderScript, bitmap);
        aOut = Allocation.createFromBitmap(renderScript, result);

        vibranceScript.set_vibrance(vibrance);
        // prepareVibrance runs after set_vibrance and before the kernel, keeping that order of
        // calls.
        vibranceScript.invoke_prepareVibrance();
        vibranceScript.forEach_applyVibrance(aIn, aOut);

        aOut.copyTo(result);
        vibranceScript.destroy();
        aIn.destroy();
        aOut.destroy();
        return result;
    }

    public Bitmap getSharpBitmap(Bitmap bitmap, float amount) {
        // The weights sum to 1 (eight times -amount plus 1 + 8*amount), so flat areas keep their
        // value while differences from the neighbours are amplified; amount 0.15 gives a centre of
        // 2.2 and neighbours of -0.15.
        float[] coefficients = {
                -amount, -amount, -amount,
                -amount, 1 + 8 * amount, -amount,
                -amount, -amount, -amount
        };

        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        ScriptIntrinsicConvolve3x3 script = ScriptIntrinsicConvolve3x3.create(renderScript, Element.U8_4(renderScript));
        Allocation aIn, aOut;
        aIn = Allocation.createFromBitmap(renderScript, bitmap);
        aOut = Allocation.createFromBitmap(renderScript, result);

        script.setCoefficients(coefficients);
        script.setInput(aIn);
        script.forEach(aOut);

        aOut.copyTo(result);
        script.destroy();
        aIn.destroy();
        aOut.destroy();
        return result;
    }

    /**
     * All seven values are passed to the script unchanged, and all of them are set before the
     * single adjust kernel runs.
     */
    public Bitmap adjustImage(Bitmap bitmap, float exposure, float brightness, float contrast, float saturation,
                              float temperature, float highlights, float shadows) {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        ScriptC_adjust_image adjustScript = new ScriptC_adjust_image(renderScript);
        Allocation aIn, aOut;
        aIn = Allocation.createFromBitmap(renderScript, bitmap);
        aOut = Allocation.createFromBitmap(renderScript, result);

        adjustScript.set_exposure(exposure);
        adjustScript.set_brightness(brightness);
        adjustScript.set_contrast(contrast);
        adjustScript.set_saturation(saturation);
        adjustScript.set_temperature(temperature);
        adjustScript.set_highlights(highlights);
        adjustScript.set_shadows(shadows);
        adjustScript.forEach_adjust(aIn, aOut);

        aOut.copyTo(result);
        adjustScript.destroy();
        aIn.destroy();
        aOut.destroy();
        return result;
    }

    /**
     * Uses a local context separate from the static one, creates one instance of each script kind
     * and then destroys them all. Each step has its own try, so a failure in one leaves the rest
     * to run. If the context cannot be created it stays null, and the later create and destroy
     * calls throw and are ignored.
     */
    public static void loadAll(Context context) {
        RenderScript renderScript = null;
        try {
            renderScript = RenderScript.create(context);
        } catch (Exception ignored) {
        }
        ScriptIntrinsic3DLUT script3DLut = null;
        try {
            script3DLut = ScriptIntrinsic3DLUT.create(renderScript, Element.RGBA_8888(renderScript));
        } catch (Exception ignored) {
        }
        ScriptC_map_color scriptColorMap = null;
        try {
            scriptColorMap = new ScriptC_map_color(renderScript);
        } catch (Exception ignored) {
        }
        ScriptIntrinsicBlur scriptBlur = null;
        try {
            scriptBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        } catch (Exception ignored) {
        }
        ScriptC_vibrance vibranceScript = null;
        try {
            vibranceScript = new ScriptC_vibrance(renderScript);
        } catch (Exception ignored) {
        }
        ScriptIntrinsicConvolve3x3 sharpScript = null;
        try {
            sharpScript = ScriptIntrinsicConvolve3x3.create(renderScript, Element.U8_4(renderScript));
        } catch (Exception ignored) {
        }
        ScriptC_adjust_image adjustScript = null;
        try {
            adjustScript = new ScriptC_adjust_image(renderScript);
        } catch (Exception ignored) {
        }
        try {
            script3DLut.destroy();
        } catch (Exception ignored) {
        }
        try {
            scriptColorMap.destroy();
        } catch (Exception ignored) {
        }
        try {
            scriptBlur.destroy();
        } catch (Exception ignored) {
        }
        try {
            vibranceScript.destroy();
        } catch (Exception ignored) {
        }
        try {
            sharpScript.destroy();
        } catch (Exception ignored) {
        }
        try {
            adjustScript.destroy();
        } catch (Exception ignored) {
        }
        try {
            renderScript.destroy();
        } catch (Exception ignored) {
        }
    }

    /**
     * Releases nothing, so the static context remains available to later instances.
     */
    public void destroy() {
    }
}
