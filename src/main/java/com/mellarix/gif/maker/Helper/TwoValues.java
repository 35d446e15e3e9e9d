package com.mellarix.gif.maker.Helper;

/**
 * A pair of floats, e.g. an animation id with its style id, or an x/y position.
 */
public class TwoValues {
    public float val1, val2;

    public TwoValues(float val1, float val2) {
        this.val1 = val1;
        this.val2 = val2;
    }
}
