/*
 * Runs a RenderScript vibrance kernel over U8_4 pixels. set_vibrance writes a float into the
 * script and keeps a Java copy for get_vibrance. invoke_prepareVibrance runs a function in the
 * script, and forEach_applyVibrance checks that the input and output allocations agree and then
 * runs the kernel from one into the other. Calls go in the order set, prepare, then apply.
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
 * Binding for the vibrance script (src/main/rs/vibrance.rs). set_vibrance takes effect in the
 * kernel only after invoke_prepareVibrance.
 */
public class ScriptC_vibrance extends ScriptC {
    private static final String __rs_resource_name = "vibrance";
    // Constructor
    public  ScriptC_vibrance(RenderScript rs) {
        super(rs,
              __rs_resource_name,
              vibranceBitCode.getBitCode32(),
              vibranceBitCode.getBitCode64());
        __F32 = Element.F32(rs);
        // get_vibrance returns 0 until set_vibrance is first called.
        vibrance = 0.f;
        __U8_4 = Element.U8_4(rs);
    }

    private Element __F32;
    private Element __U8_4;
    private FieldPacker __rs_fp_F32;
    private final static int mExportVarIdx_vibrance = 0;
    private float vibrance;
    public synchronized void set_vibrance(float v) {
        // The script is written first, so if setVar throws, the Java copy keeps the old value.
        setVar(mExportVarIdx_vibrance, v);
        vibrance = v;
    }

    public float get_vibrance() {
        return vibrance;
    }

    public Script.FieldID getFieldID_vibrance() {
        return createFieldID(mExportVarIdx_vibrance, null);
    }

    //private final static int mExportForEachIdx_root = 0;
    private final static int mExportForEachIdx_applyVibrance = 1;
    public Script.KernelID getKernelID_applyVibrance() {
        return createKernelID(mExportForEachIdx_applyVibrance, 35, null, null);
    }

    public void forEach_applyVibrance(Allocation ain, Allocation aout) {
        forEach_applyVibrance(ain, aout, null);
    }

    public void forEach_applyVibrance(Allocation ain, Allocation aout, Script.LaunchOptions sc) {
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
        // Both allocations need the same count, x, y and z sizes, faces and mipmaps; any
        // difference throws before the launch.
        if ((tIn.getCount() != tOut.getCount()) ||
            (tIn.getX() != tOut.getX()) ||
            (tIn.getY() != tOut.getY()) ||
            (tIn.getZ() != tOut.getZ()) ||
            (tIn.hasFaces() != tOut.hasFaces()) ||
            (tIn.hasMipmaps() != tOut.hasMipmaps())) {
            throw new RSRuntimeException("Dimension mismatch between parameters ain and aout!");
        }

        // The kernel runs over the allocations with the given launch options; null options cover
        // the whole allocation.
        forEach(mExportForEachIdx_applyVibrance, ain, aout, null, sc);
    }

    private final static int mExportFuncIdx_prepareVibrance = 0;
    public void invoke_prepareVibrance() {
        // Function indices are numbered apart from the variable and kernel indices, so index 0
        // here names prepareVibrance and not the vibrance variable.
        invoke(mExportFuncIdx_prepareVibrance);
    }

}
