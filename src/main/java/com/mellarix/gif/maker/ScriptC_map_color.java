/*
 * Runs a RenderScript kernel that maps every U8_4 pixel of one allocation into another allocation
 * of the same shape, using a table of 1024 ints held in the script. The constructor loads the
 * script's 32-bit and 64-bit bitcode and creates the element types that forEach_mapColor checks
 * both allocations against. set_colorArray packs the table into the script, and forEach_mapColor
 * checks its arguments and then launches the kernel. The Java field keeps only the array reference
 * for get_colorArray.
 */
package com.mellarix.gif.maker;

import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.FieldPacker;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.Script;
import android.renderscript.ScriptC;
import android.renderscript.Type;

/**
 * Binding for the map_color script (src/main/rs/map_color.rs).
 */
public class ScriptC_map_color extends ScriptC {
    private static final String __rs_resource_name = "map_color";
    // Constructor
    public  ScriptC_map_color(RenderScript rs) {
        super(rs,
              __rs_resource_name,
              map_colorBitCode.getBitCode32(),
              map_colorBitCode.getBitCode64());
        __I32 = Element.I32(rs);
        __U8_4 = Element.U8_4(rs);
    }

    private Element __I32;
    private Element __U8_4;
    private FieldPacker __rs_fp_I32;
    private final static int mExportVarIdx_colorArray = 0;
    private int[] colorArray;
    /**
     * Packs exactly 1024 ints (4 blocks of 256: alpha, red, green, blue); v needs at least that
     * many.
     */
    public synchronized void set_colorArray(int[] v) {
        // Only the reference is kept, so later writes to v show in get_colorArray but reach the
        // script only when set_colorArray is called again.
        colorArray = v;
        // 4096 bytes is 1024 ints at 4 bytes each.
        FieldPacker fp = new FieldPacker(4096);
        for (int ct1 = 0; ct1 < 1024; ct1++) {
            fp.addI32(v[ct1]);
        }

        int []__dimArr = new int[1];
        __dimArr[0] = 1024;
        // The dimension of 1024 tells the runtime that the script variable is an array of that
        // many ints.
        setVar(mExportVarIdx_colorArray, fp, __I32, __dimArr);
    }

    public int[] get_colorArray() {
        return colorArray;
    }

    public Script.FieldID getFieldID_colorArray() {
        return createFieldID(mExportVarIdx_colorArray, null);
    }

    //private final static int mExportForEachIdx_root = 0;
    private final static int mExportForEachIdx_mapColor = 1;
    public Script.KernelID getKernelID_mapColor() {
        return createKernelID(mExportForEachIdx_mapColor, 35, null, null);
    }

    public void forEach_mapColor(Allocation ain, Allocation aout) {
        forEach_mapColor(ain, aout, null);
    }

    public void forEach_mapColor(Allocation ain, Allocation aout, Script.LaunchOptions sc) {
        // check ain
        if (!ain.getType().getElement().isCompatible(__U8_4)) {
            throw new RSRuntimeException("Type mismatch with U8_4!");
        }
        // check aout
        if (!aout.getType().getElement().isCompatible(__U8_4)) {
            throw new RSRuntimeException("Type mismatch with U8_4!");
        }
        Type tIn = ain.getType();
        Type tOut = aout.getType();
        // Every one of these must match. For example, a 100x100 input with a 100x50 output throws
        // here, before anything runs.
        if ((tIn.getCount() != tOut.getCount()) ||
            (tIn.getX() != tOut.getX()) ||
            (tIn.getY() != tOut.getY()) ||
            (tIn.getZ() != tOut.getZ()) ||
            (tIn.hasFaces() != tOut.hasFaces()) ||
            (tIn.hasMipmaps() != tOut.hasMipmaps())) {
            throw new RSRuntimeException("Dimension mismatch between parameters ain and aout!");
        }

        // Launches the kernel over the allocations, with the optional launch options; passing null
        // to the two-argument overload covers the whole allocation.
        forEach(mExportForEachIdx_mapColor, ain, aout, null, sc);
    }

}
