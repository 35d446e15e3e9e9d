package com.mellarix.android.sticker.sticker_data;

import com.mellarix.android.sticker.Sticker;
import com.mellarix.gif.maker.R;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the sticker library (com.mellarix.android.sticker), which no registry serves: the
 * Shape stickers, placeholder drawables of the app, the last two paid.
 */
public class ShapeStickerData {
    public static List<Sticker> getData() {
        return Arrays.asList(
                new Sticker(R.drawable.sticker_shape_circle, false),
                new Sticker(R.drawable.sticker_shape_square, false),
                new Sticker(R.drawable.sticker_shape_triangle, true),
                new Sticker(R.drawable.sticker_shape_heart, true));
    }
}
