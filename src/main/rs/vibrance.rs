#pragma version(1)
#pragma rs java_package_name(com.mellarix.gif.maker)
#pragma rs_fp_relaxed

// Vibrance: raises saturation, more for pixels whose red does not already lead.
float vibrance = 0.f;

static float Vib;

void prepareVibrance() {
    Vib = vibrance / 100.f;
}

uchar4 RS_KERNEL applyVibrance(uchar4 in) {
    float r = in.r;
    float g = in.g;
    float b = in.b;
    float l = 0.299f * r + 0.587f * g + 0.114f * b;

    float s = 1.f + Vib / (1.f + exp(-3.f * (r - fmax(g, b)) / 256.f));

    uchar4 out;
    out.r = (uchar) clamp(l + s * (r - l), 0.f, 255.f);
    out.g = (uchar) clamp(l + s * (g - l), 0.f, 255.f);
    out.b = (uchar) clamp(l + s * (b - l), 0.f, 255.f);
    out.a = in.a;
    return out;
}
