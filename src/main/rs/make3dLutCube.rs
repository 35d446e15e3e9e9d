#pragma version(1)
#pragma rs java_package_name(com.mellarix.gif.maker)

// Builds the 64x64x64 cube of ScriptIntrinsic3DLUT from a 512x512 image laid out as an 8x8 grid
// of 64x64 tiles (the same reading as RenderScriptFilter.get3dLutCube). The exported globals keep
// this order: it is the binding's export index.
int RED_DIM = 64;
int GREEN_DIM = 64;
int BLUE_DIM = 64;
int w = 512;
int h = 512;
int pixels[262144];

void make(rs_allocation output) {
    for (int b = 0; b < BLUE_DIM; b++) {
        for (int g = 0; g < GREEN_DIM; g++) {
            for (int r = 0; r < RED_DIM; r++) {
                int p = pixels[(r + (b % 8) * 64) + (g + (b / 8) * 64) * w];
                uchar4 v;
                v.r = (p >> 16) & 0xFF;
                v.g = (p >> 8) & 0xFF;
                v.b = p & 0xFF;
                v.a = 0xFF;
                rsSetElementAt_uchar4(output, v, r, g, b);
            }
        }
    }
}
