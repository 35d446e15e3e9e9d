package com.mellarix.gif.maker.Feature;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry of a feature's list. A group with styles holds its entry first, then one sub item
 * per style.
 */
public class FeatureItem {
    public final int itemId;
    public final List<FeatureSubItem> subItems = new ArrayList<>();
    /**
     * How many styles the item offers, which can differ from the number of sub items: a mixed
     * item has one sub item and picks among its styles itself.
     */
    private int numberOfStyles = 1;

    public FeatureItem(int itemId) {
        this.itemId = itemId;
    }

    public int getNumberOfStyles() {
        return numberOfStyles;
    }

    public void setNumberOfStyles(int numberOfStyles) {
        this.numberOfStyles = numberOfStyles;
    }
}
