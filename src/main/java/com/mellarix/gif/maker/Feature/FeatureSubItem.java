package com.mellarix.gif.maker.Feature;

public class FeatureSubItem {
    public final int featureId;
    public final int itemId;
    public final int subItemId;
    public final String name;
    /**
     * FeatureData.nullImageId when the entry has no picture of its own.
     */
    public final int imageId;
    /**
     * Marks an entry added in this release, shown as new until the user picks it.
     */
    public final boolean isNew;
    /**
     * Locked entries need premium or a watched rewarded ad.
     */
    public final boolean isLocked;
    /**
     * Whether a group's styles are shown; only the group's first sub item uses it.
     */
    public boolean opened = false;

    public FeatureSubItem(int featureId, int itemId, int subItemId, String name, int imageId, boolean isNew, boolean isLocked) {
        this.featureId = featureId;
        this.itemId = itemId;
        this.subItemId = subItemId;
        this.name = name;
        this.imageId = imageId;
        this.isNew = isNew;
        this.isLocked = isLocked;
    }
}
