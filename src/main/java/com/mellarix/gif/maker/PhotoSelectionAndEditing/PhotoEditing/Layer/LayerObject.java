package com.mellarix.gif.maker.PhotoSelectionAndEditing.PhotoEditing.Layer;

import android.graphics.Canvas;
import android.graphics.RectF;

import java.util.HashMap;

/**
 * One object placed on the photo. Its place and size are fractions of the canvas rect it is drawn
 * in, so the same object draws on the preview and on the full size photo.
 */
public abstract class LayerObject {
    /**
     * The centre as a fraction of the canvas rect; a new object sits in the middle.
     */
    public float centerXFactor = 0.5f;
    public float centerYFactor = 0.5f;
    public float scale = 1f;
    /**
     * Degrees, clockwise, about the centre of getRect.
     */
    public float rotation = 0f;

    /**
     * The bounds before rotation, in the canvas' coordinates.
     */
    public abstract RectF getRect(RectF canvasRect);

    public abstract void draw(Canvas canvas, RectF canvasRect);

    public abstract LayerObject getCloned();

    public HashMap<String, String> getHashMapOfValues() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("centerXFactor", String.valueOf(centerXFactor));
        hashMap.put("centerYFactor", String.valueOf(centerYFactor));
        hashMap.put("scale", String.valueOf(scale));
        hashMap.put("rotation", String.valueOf(rotation));
        return hashMap;
    }

    public void setValuesFromHashMap(HashMap<String, String> hashMap) {
        centerXFactor = Float.parseFloat(hashMap.get("centerXFactor"));
        centerYFactor = Float.parseFloat(hashMap.get("centerYFactor"));
        scale = Float.parseFloat(hashMap.get("scale"));
        rotation = Float.parseFloat(hashMap.get("rotation"));
    }

    protected void setItsPropertiesToObject(LayerObject layerObject) {
        layerObject.centerXFactor = centerXFactor;
        layerObject.centerYFactor = centerYFactor;
        layerObject.scale = scale;
        layerObject.rotation = rotation;
    }
}
