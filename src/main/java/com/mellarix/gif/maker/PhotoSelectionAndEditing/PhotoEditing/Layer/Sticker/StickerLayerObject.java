/*
 * Draws one drawable resource, identified by its id, as a layer on the photo canvas. The drawable
 * is loaded on first measure or draw and cached until the id changes. getRect sizes it to 30% of
 * the canvas times scale, keeping its aspect ratio, and draw paints it into that box rotated about
 * its center. Only the id is cloned and serialized.
 */
package com.mellarix.gif.maker.PhotoSelectionAndEditing.PhotoEditing.Layer.Sticker;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.mellarix.gif.maker.PhotoSelectionAndEditing.PhotoEditing.Layer.LayerObject;
import com.mellarix.gif.maker.ThisApplication;

import java.util.HashMap;

public class StickerLayerObject extends LayerObject {

    /**
     * Zero means no image: getRect then returns an empty box and draw paints nothing.
     */
    private int imageResId;
    private Drawable drawable;

    public StickerLayerObject(){
    }

    public StickerLayerObject(int imageResId) {
        this.imageResId = imageResId;
    }

    public void setImageResId(int imageResId) {
        // The cache is cleared only on a real change, so the next checkDrawable loads the new
        // resource.
        if (this.imageResId != imageResId) {
            this.imageResId = imageResId;
            this.drawable = null;
        }
    }

    public int getImageResId() {
        return imageResId;
    }

    private void checkDrawable() {
        if (this.drawable == null && imageResId != 0)
            this.drawable = ThisApplication.getInstance().getResources().getDrawable(imageResId);
    }

    @Override
    public RectF getRect(RectF canvasRect) {
        checkDrawable();

        if (drawable == null)
            return new RectF();

        float originalAspectRatio = (float) drawable.getIntrinsicWidth() /
                (float) drawable.getIntrinsicHeight();

        float canvasAspectRatio = canvasRect.width() / canvasRect.height();

        float newHeight, newWidth;

        // The limiting side gets 30% of the canvas times scale. E.g. a 1000x800 canvas (1.25) with
        // a 200x400 image (0.5) fits by height: 800 * 0.3 = 240 high, 120 wide; a 400x200 image
        // (2.0) fits by width: 300 wide, 150 high.
        if (originalAspectRatio < canvasAspectRatio) {
            // fit by height
            newHeight = canvasRect.height() * scale * 0.3f;
            newWidth = newHeight / (float) drawable.getIntrinsicHeight() * drawable.getIntrinsicWidth();
        } else {
            // fit by width
            newWidth = canvasRect.width() * scale * 0.3f;
            newHeight = newWidth / (float) drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight();
        }

        RectF rect = new RectF();
        // centerXFactor and centerYFactor give the center as fractions of the canvas size.
        rect.left = canvasRect.left + (centerXFactor * canvasRect.width() - newWidth / 2f);
        rect.top = canvasRect.top + (centerYFactor * canvasRect.height() - newHeight / 2f);
        rect.right = rect.left + newWidth;
        rect.bottom = rect.top + newHeight;

        return rect;
    }

    private RectF getActualRect(RectF canvasRect) {
        float width = drawable.getIntrinsicWidth();
        float height = drawable.getIntrinsicHeight();

        RectF rect = new RectF();
        rect.left = canvasRect.left + (centerXFactor * canvasRect.width() - width / 2f);
        rect.top = canvasRect.top + (centerYFactor * canvasRect.height() - height / 2f);
        rect.right = rect.left + width;
        rect.bottom = rect.top + height;

        return rect;
    }

    @Override
    public void draw(Canvas canvas, RectF canvasRect) {
        checkDrawable();

        if (drawable == null)
            return;

        RectF rect = getRect(canvasRect);

        canvas.save();
        // The rotation is applied to the canvas around the box center and undone by restore, so
        // the bounds set on the drawable stay unrotated.
        canvas.rotate(rotation, rect.centerX(), rect.centerY());
        drawable.setBounds((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public LayerObject getCloned() {
        StickerLayerObject clone = new StickerLayerObject(getImageResId());
        setItsPropertiesToObject(clone);

        return clone;
    }

    @Override
    public HashMap<String, String> getHashMapOfValues() {
        HashMap<String, String> hashMap = super.getHashMapOfValues();

        hashMap.put("imageResId", String.valueOf(imageResId));

        return hashMap;
    }

    @Override
    public void setValuesFromHashMap(HashMap<String, String> hashMap) {
        super.setValuesFromHashMap(hashMap);

        // Integer.parseInt throws NumberFormatException if the key is missing or not a number.
        setImageResId(Integer.parseInt(hashMap.get("imageResId")));
    }
}
