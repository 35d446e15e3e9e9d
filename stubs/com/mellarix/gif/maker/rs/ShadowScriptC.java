package com.mellarix.gif.maker.rs;

import android.renderscript.RenderScript;
import android.renderscript.ScriptC;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * STAND-IN, part of the RenderScript runtime under Robolectric (see ShadowAllocation). Loads a
 * compiled script's binding without its bitcode (the *BitCode stand-ins hold none): the script gets
 * an id of its own, its globals and invokables go nowhere, and its kernels pass through (ShadowScript).
 */
@Implements(ScriptC.class)
public class ShadowScriptC extends ShadowScript {
    private static long lastId = 0x5C000000L;

    @Implementation
    protected static synchronized long internalStringCreate(RenderScript rs, String resName, byte[] bitcode) {
        return ++lastId;
    }
}
