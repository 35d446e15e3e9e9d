/*
 * Java binding for the adjust_image RenderScript. It loads the script's bitcode for 32- and 64-bit
 * processes, exposes seven float globals and launches the adjust kernel over pixel allocations.
 * Each setter writes its value into the script by export index and keeps a Java copy for the
 * matching getter. Getters therefore report the last value set from Java, not a value read back
 * from the script. A kernel launch uses whatever globals have been written to the script by that
 * point.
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

public class ScriptC_adjust_image extends ScriptC {
    private static final String __rs_resource_name = "adjust_image";
    // Constructor
    public  ScriptC_adjust_image(RenderScript rs) {
        super(rs,
              __rs_resource_name,
              adjust_imageBitCode.getBitCode32(),
              adjust_imageBitCode.getBitCode64());
        __F32 = Element.F32(rs);
        // These assignments set only the Java copies. Nothing is written into the script here, so
        // the script keeps its own initial values until a setter runs.
        brightness = (float) 0;
        contrast = (float) 1;
        saturation = (float) 1;
        temperature = (float) 0;
        highlights = (float) 0;
        shadows = (float) 0;
        __U8_4 = Element.U8_4(rs);
    }

    private Element __F32;
    private FieldPacker __rs_fp_F32;
    private final static int mExportVarIdx_exposure = 0;
    /**
     * exposure is not assigned in the constructor, so get_exposure returns 0 until set_exposure is
     * called.
     */
    private float exposure;
    /**
     * synchronized, so concurrent setter calls on this object run one at a time and the script
     * write and the cached copy change together.
     */
    public synchronized void set_exposure(float v) {
        setVar(mExportVarIdx_exposure, v);
        exposure = v;
    }

    public float get_exposure() {
        return exposure;
    }

    public Script.FieldID getFieldID_exposure() {
        // Field handle for export slot 0, for APIs that take a Script.FieldID.
        return createFieldID(mExportVarIdx_exposure, null);
    }

    private final static int mExportVarIdx_brightness = 1;
    private float brightness;
    public synchronized void set_brightness(float v) {
        setVar(mExportVarIdx_brightness, v);
        brightness = v;
    }

    public float get_brightness() {
        return brightness;
    }

    public Script.FieldID getFieldID_brightness() {
        return createFieldID(mExportVarIdx_brightness, null);
    }

    private final static int mExportVarIdx_contrast = 2;
    private float contrast;
    public synchronized void set_contrast(float v) {
        setVar(mExportVarIdx_contrast, v);
        contrast = v;
    }

    public float get_contrast() {
        return contrast;
    }

    public Script.FieldID getFieldID_contrast() {
        return createFieldID(mExportVarIdx_contrast, null);
    }

    private final static int mExportVarIdx_saturation = 3;
    private float saturation;
    public synchronized void set_saturation(float v) {
        setVar(mExportVarIdx_saturation, v);
        saturation = v;
    }

    public float get_saturation() {
        return saturation;
    }

    public Script.FieldID getFieldID_saturation() {
        return createFieldID(mExportVarIdx_saturation, null);
    }

    private final static int mExportVarIdx_temperature = 4;
    private float temperature;
    public synchronized void set_temperature(float v) {
        setVar(mExportVarIdx_temperature, v);
        temperature = v;
    }

    public float get_temperature() {
        return temperature;
    }

    public Script.FieldID getFieldID_temperature() {
        return createFieldID(mExportVarIdx_temperature, null);
    }

    private final static int mExportVarIdx_highlights = 5;
    private float highlights;
    public synchronized void set_highlights(float v) {
        setVar(mExportVarIdx_highlights, v);
        highlights = v;
    }

    public float get_highlights() {
        return highlights;
    }

    public Script.FieldID getFieldID_highlights() {
        return createFieldID(mExportVarIdx_highlights, null);
    }

    private final static int mExportVarIdx_shadows = 6;
    private float shadows;
    public synchronized void set_shadows(float v) {
        setVar(mExportVarIdx_shadows, v);
        shadows = v;
    }

    public float get_shadows() {
        return shadows;
    }

    public Script.FieldID getFieldID_shadows() {
        return createFieldID(mExportVarIdx_shadows, null);
    }

    public Script.KernelID getKernelID_adjust() {
        // Uses export index 1, the same slot that forEach_adjust launches.
        return createKernelID(mExportForEachIdx_adjust, 59, null, null);
    }

    private Element __U8_4;
    private final static int mExportForEachIdx_adjust = 1;
    public void forEach_adjust(Allocation ain, Allocation aout) {
        // Convenience form with no launch options.
        forEach_adjust(ain, aout, null);
    }

    /**
     * Both allocations must use elements of four unsigned 8-bit values and have an identical
     * shape: count, x, y, z, faces and mipmaps. Otherwise RSRuntimeException is thrown before the
     * kernel runs.
     */
    public void forEach_adjust(Allocation ain, Allocation aout, Script.LaunchOptions sc) {
        // check ain
        if (!ain.getType().getElement().isCompatible(__U8_4)) {
            throw new RSRuntimeException("Type mismatch with U8_4!");
        }
        // check aout
        if (!aout.getType().getElement().isCompatible(__U8_4)) {
            throw new RSRuntimeException("Type mismatch with U8_4!");
        }
        // Verify dimensions
        Type tIn = ain.getType();
        Type tOut = aout.getType();
        if ((tIn.getCount() != tOut.getCount()) ||
            (tIn.getX() != tOut.getX()) ||
            (tIn.getY() != tOut.getY()) ||
            (tIn.getZ() != tOut.getZ()) ||
            (tIn.hasFaces() != tOut.hasFaces()) ||
            (tIn.hasMipmaps() != tOut.hasMipmaps())) {
            throw new RSRuntimeException("Dimension mismatch between parameters ain and aout!");
        }

        // Null user data. A null sc runs the kernel over the whole allocation.
        forEach(mExportForEachIdx_adjust, ain, aout, null, sc);
    }

}
