package com.mellarix.gif.maker.PhotoSelectionAndEditing.PhotoEditing.Draw;

/**
 * One entry of a brush tip list: the id that BrushTipData makes the brush from, its icon and
 * whether it must be bought or earned.
 */
public class BrushTipItem {
    private final int id;
    private final int iconResId;
    private final boolean paid;

    public BrushTipItem(int id, int iconResId, boolean paid) {
        this.id = id;
        this.iconResId = iconResId;
        this.paid = paid;
    }

    public int getId() {
        return id;
    }

    public int getIconResId() {
        return iconResId;
    }

    public boolean isPaid() {
        return paid;
    }
}
