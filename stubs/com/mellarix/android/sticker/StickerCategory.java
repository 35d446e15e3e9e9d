package com.mellarix.android.sticker;

import java.util.List;

/**
 * Stand-in for the sticker library (com.mellarix.android.sticker), which no registry serves: one
 * tab of the picker, its name and stickers.
 */
public class StickerCategory {
    private final String name;
    private final List<Sticker> stickers;

    public StickerCategory(String name, List<Sticker> stickers) {
        this.name = name;
        this.stickers = stickers;
    }

    public String getName() {
        return name;
    }

    public List<Sticker> getStickers() {
        return stickers;
    }
}
