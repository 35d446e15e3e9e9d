#pragma version(1)
#pragma rs java_package_name(com.mellarix.gif.maker)
#pragma rs_fp_relaxed

// Photo adjustments, in the order of AdjustmentFragment.Option. Every default leaves the pixel as
// it is. The exported globals keep this order: it is the binding's export index.
float exposure;
float brightness = 0;
float contrast = 1;
float saturation = 1;
float temperature = 0;
float highlights = 0;
float shadows = 0;

static const float3 LUMA = {0.299f, 0.587f, 0.114f};

static float smoothStep(float edge0, float edge1, float v) {
    float t = clamp((v - edge0) / (edge1 - edge0), 0.f, 1.f);
    return t * t * (3.f - 2.f * t);
}

uchar4 RS_KERNEL adjust(uchar4 in, uint32_t x, uint32_t y) {
    float3 c = convert_float3(in.rgb) / 255.f;

    // exposure in stops: -1 halves, +1 doubles
    c *= pow(2.f, exposure);
    c += brightness;
    c = (c - 0.5f) * contrast + 0.5f;

    float l = dot(c, LUMA);
    c = mix((float3) l, c, saturation);

    // warmth moves red against blue
    c.r += temperature;
    c.b -= temperature;

    // highlights lift or lower the bright half, shadows the dark half
    l = dot(clamp(c, 0.f, 1.f), LUMA);
    c += highlights * smoothStep(0.5f, 1.f, l) * 0.5f;
    c += shadows * (1.f - smoothStep(0.f, 0.5f, l)) * 0.5f;

    uchar4 out;
    out.rgb = convert_uchar3(clamp(c, 0.f, 1.f) * 255.f + 0.5f);
    out.a = in.a;
    return out;
}
