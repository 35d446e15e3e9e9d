package com.mellarix.gif.maker.rs;

import android.renderscript.Allocation;
import android.renderscript.BaseObj;
import android.renderscript.FieldPacker;
import android.renderscript.Script;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

/**
 * STAND-IN, part of the RenderScript runtime under Robolectric (see ShadowAllocation). Every
 * kernel launch, of a compiled script (ScriptC_*) or of an intrinsic (3D LUT, blur, 3x3
 * convolution), passes its input allocation through to its output unchanged: the kernels
 * themselves are not run. An intrinsic's input is the allocation last set on it with setVar
 * (setInput) when the launch names none.
 */
@Implements(Script.class)
public class ShadowScript {
    private Allocation input;

    @Implementation
    protected void setVar(int index, BaseObj o) {
        if (o instanceof Allocation) input = (Allocation) o;
    }

    @Implementation
    protected void forEach(int slot, Allocation ain, Allocation aout, FieldPacker v, Script.LaunchOptions sc) {
        Allocation source = ain != null ? ain : input;
        if (source != null && aout != null) {
            ShadowAllocation out = Shadow.extract(aout);
            out.takeContentOf(source);
        }
    }
}
