#pragma version(1)
#pragma rs java_package_name(com.mellarix.gif.maker)
#pragma rs_fp_relaxed

// Gradient map: 256-entry blocks of alpha, red, green and blue (PhotoFilter.performColorMap),
// looked up by the pixel's luminance.
int colorArray[1024];

uchar4 RS_KERNEL mapColor(uchar4 in) {
    int l = (int) (0.299f * in.r + 0.587f * in.g + 0.114f * in.b + 0.5f);
    l = clamp(l, 0, 255);

    uchar4 out;
    out.r = (uchar) colorArray[256 + l];
    out.g = (uchar) colorArray[512 + l];
    out.b = (uchar) colorArray[768 + l];
    out.a = in.a;
    return out;
}
