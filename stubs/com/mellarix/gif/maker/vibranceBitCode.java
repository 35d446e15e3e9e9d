package com.mellarix.gif.maker;

/**
 * STAND-IN for the bitcode class that the RenderScript compiler (llvm-rs-cc) writes next to
 * ScriptC_vibrance from src/main/rs/vibrance.rs. No RenderScript compiler is to be had here, so it
 * holds no bitcode, and a device cannot load the script from it (ScriptC throws "Loading of
 * ScriptC script failed."). Under Robolectric the RenderScript runtime stand-in
 * (src/test/java/com/mellarix/gif/maker/rs) loads the script without bitcode and passes each
 * kernel's input through to its output.
 */
public class vibranceBitCode {
    private static final byte[] BITCODE = new byte[0];

    public static byte[] getBitCode32() {
        return BITCODE;
    }

    public static byte[] getBitCode64() {
        return BITCODE;
    }
}
