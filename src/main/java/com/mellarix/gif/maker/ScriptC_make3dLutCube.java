/*
 * Java binding for the make3dlutcube RenderScript. It exposes five int globals and one int array
 * global, and invokes the script's make function with an output allocation. Each int setter writes
 * the script global by export index and keeps a Java copy for its getter. set_pixels packs the
 * whole array into the script in one call. invoke_make packs the allocation handle with a size
 * that depends on process bitness, which the static block determines once when the class loads.
 */
package com.mellarix.gif.maker;

import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.FieldPacker;
import android.renderscript.RenderScript;
import android.renderscript.Script;
import android.renderscript.ScriptC;

import java.lang.reflect.Field;

public class ScriptC_make3dLutCube extends ScriptC {
    private static final String __rs_resource_name = "make3dlutcube";
    // Constructor
    public  ScriptC_make3dLutCube(RenderScript rs) {
        super(rs,
              __rs_resource_name,
              make3dLutCubeBitCode.getBitCode32(),
              make3dLutCubeBitCode.getBitCode64());
        __I32 = Element.I32(rs);
        // Java copies start at 64 per colour axis and 512 × 512. Both give the same count, 64 × 64
        // × 64 = 262,144 = 512 × 512, which is the element count set_pixels sends. None of these
        // values is written into the script here.
        redDim = 64;
        greenDim = 64;
        blueDim = 64;
        w = 512;
        h = 512;
    }

    private Element __I32;
    private FieldPacker __rs_fp_I32;
    private static boolean is64Bit;
    static {
        // From API 23 the OS reports bitness directly. Older releases read RenderScript's private
        // pointer size by reflection, where 8 bytes means 64-bit, and any failure falls back to
        // 32-bit.
        if(Build.VERSION.SDK_INT >= 23) is64Bit = android.os.Process.is64Bit();
        else{
            try {
                Field sPointerSize = RenderScript.class.getDeclaredField("sPointerSize");
                sPointerSize.setAccessible(true);
                is64Bit = sPointerSize.getInt(null) == 8;
            } catch (Throwable ignore) {
                is64Bit = false;
            }
        }
    }

    private final static int mExportVarIdx_redDim = 0;
    private int redDim;
    public synchronized void set_RED_DIM(int v) {
        setVar(mExportVarIdx_redDim, v);
        redDim = v;
    }

    public int get_RED_DIM() {
        return redDim;
    }

    public Script.FieldID getFieldID_RED_DIM() {
        return createFieldID(mExportVarIdx_redDim, null);
    }

    private final static int mExportVarIdx_greenDim = 1;
    private int greenDim;
    public synchronized void set_GREEN_DIM(int v) {
        setVar(mExportVarIdx_greenDim, v);
        greenDim = v;
    }

    public int get_GREEN_DIM() {
        return greenDim;
    }

    public Script.FieldID getFieldID_GREEN_DIM() {
        return createFieldID(mExportVarIdx_greenDim, null);
    }

    private final static int mExportVarIdx_blueDim = 2;
    private int blueDim;
    public synchronized void set_BLUE_DIM(int v) {
        setVar(mExportVarIdx_blueDim, v);
        blueDim = v;
    }

    public int get_BLUE_DIM() {
        return blueDim;
    }

    public Script.FieldID getFieldID_BLUE_DIM() {
        return createFieldID(mExportVarIdx_blueDim, null);
    }

    private final static int mExportVarIdx_w = 3;
    private int w;
    public synchronized void set_w(int v) {
        setVar(mExportVarIdx_w, v);
        w = v;
    }

    public int get_w() {
        return w;
    }

    public Script.FieldID getFieldID_w() {
        return createFieldID(mExportVarIdx_w, null);
    }

    private final static int mExportVarIdx_h = 4;
    private int h;
    public synchronized void set_h(int v) {
        setVar(mExportVarIdx_h, v);
        h = v;
    }

    public int get_h() {
        return h;
    }

    public Script.FieldID getFieldID_h() {
        return createFieldID(mExportVarIdx_h, null);
    }

    private final static int mExportVarIdx_pixels = 5;
    private int[] pixels;
    public synchronized void set_pixels(int[] v) {
        // Keeps the caller's array itself, so later edits to it show up in get_pixels but not in
        // the script.
        pixels = v;
        // 1,048,576 bytes = 262,144 ints × 4 bytes. v needs at least 262,144 entries, or indexing
        // throws ArrayIndexOutOfBoundsException, and any extra entries are ignored.
        FieldPacker fp = new FieldPacker(1048576);
        for (int ct = 0; ct < 262144; ct++) {
            fp.addI32(v[ct]);
        }
        int[] __dimArr = new int[1];
        __dimArr[0] = 262144;
        // Sent as a one-dimensional I32 array of 262,144 elements.
        setVar(mExportVarIdx_pixels, fp, __I32, __dimArr);
    }

    public int[] get_pixels() {
        return pixels;
    }

    public Script.FieldID getFieldID_pixels() {
        return createFieldID(mExportVarIdx_pixels, null);
    }

    private final static int mExportFuncIdx_make = 0;
    public void invoke_make(Allocation output) {
        // The allocation handle is packed as 32 bytes in a 64-bit process and as 4 bytes in a
        // 32-bit one.
        FieldPacker make_fp = new FieldPacker(is64Bit ? 32 : 4);
        make_fp.addObj(output);
        invoke(mExportFuncIdx_make, make_fp);
    }

}
