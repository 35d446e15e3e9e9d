package com.mellarix.gif.maker.rs;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.RenderScript;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/**
 * STAND-IN, part of the RenderScript runtime under Robolectric (with ShadowScript and
 * ShadowScriptC; listed in robolectric.properties). Robolectric has no RenderScript driver: its
 * allocations hold nothing, so every copy back to a bitmap leaves it blank. Here an allocation made
 * from a bitmap holds a copy of that bitmap's pixels, copyFromUnchecked stores the given ints, and
 * copyTo writes the held pixels into the bitmap. The real Allocation code runs around it.
 */
@Implements(Allocation.class)
public class ShadowAllocation {
    private int[] data;
    private int width;
    private int height;

    @Implementation
    protected static Allocation createFromBitmap(RenderScript rs, Bitmap b, Allocation.MipmapControl mips,
                                                 int usage) {
        Allocation allocation = reflector(AllocationReflector.class).createFromBitmap(rs, b, mips, usage);
        ShadowAllocation shadow = Shadow.extract(allocation);
        shadow.width = b.getWidth();
        shadow.height = b.getHeight();
        shadow.data = new int[shadow.width * shadow.height];
        b.getPixels(shadow.data, 0, shadow.width, 0, 0, shadow.width, shadow.height);
        return allocation;
    }

    @Implementation
    protected void copyFromUnchecked(int[] d) {
        data = d.clone();
    }

    @Implementation
    protected void copyTo(Bitmap b) {
        if (data != null && b.getWidth() == width && b.getHeight() == height) {
            b.setPixels(data, 0, width, 0, 0, width, height);
        }
    }

    /** What a kernel that passes its input through writes into its output allocation. */
    void takeContentOf(Allocation source) {
        ShadowAllocation from = Shadow.extract(source);
        if (from.data == null) return;
        data = from.data.clone();
        width = from.width;
        height = from.height;
    }

    @ForType(Allocation.class)
    interface AllocationReflector {
        @Static
        @Direct
        Allocation createFromBitmap(RenderScript rs, Bitmap b, Allocation.MipmapControl mips, int usage);
    }
}
