package com.mellarix.android.sticker;

/**
 * Stand-in for the sticker library (com.mellarix.android.sticker), which no registry serves: one
 * sticker, a drawable resource, and whether it must be bought or earned.
 */
public class Sticker {
    private final int imageResId;
    private final boolean paid;

    public Sticker(int imageResId, boolean paid) {
        this.imageResId = imageResId;
        this.paid = paid;
    }

    public int getImageResId() {
        return imageResId;
    }

    public boolean isPaid() {
        return paid;
    }
}
