/*
 * Draws one string on the photo at a size tied to the canvas height and the object's scale, so the
 * same text lines up on the preview and on the full size photo. getRect sets the paint's size for
 * the given canvas before it measures, and draw calls getRect, so drawing always uses the size for
 * the canvas being drawn on. A clone copies the shared placement fields and the text.
 */
package com.mellarix.gif.maker.PhotoSelectionAndEditing.PhotoEditing.Layer.Text;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;

import com.mellarix.gif.maker.PhotoSelectionAndEditing.PhotoEditing.Layer.LayerObject;

/**
 * A line of text on the photo. At scale 1 the text is a tenth of the canvas height tall.
 */
public class TextLayerObject extends LayerObject {

    private static final float BASE_TEXT_SIZE_FACTOR = 0.1f;

    private String text = "";
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public TextLayerObject() {
        textPaint.setColor(Color.WHITE);
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    private void setTextSize(RectF canvasRect) {
        // For example, a canvas 1000 px high at scale 1.5 gives 1000 * 0.1 * 1.5 = 150 px text.
        textPaint.setTextSize(canvasRect.height() * BASE_TEXT_SIZE_FACTOR * scale);
    }

    @Override
    public RectF getRect(RectF canvasRect) {
        // measureText and the font metrics depend on the paint's size, and the paint keeps
        // whatever size the last canvas gave it, so the size must be set first.
        setTextSize(canvasRect);
        float width = textPaint.measureText(text);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // ascent is negative, so this is the full line height from ascent to descent, not the
        // height of this string's glyphs.
        float height = fm.descent - fm.ascent;
        float cx = canvasRect.left + centerXFactor * canvasRect.width();
        float cy = canvasRect.top + centerYFactor * canvasRect.height();
        // For example, a canvas at left 0 and 800 wide, with centerXFactor 0.5 and text 200 wide,
        // gives left 300 and right 500.
        return new RectF(cx - width / 2f, cy - height / 2f, cx + width / 2f, cy + height / 2f);
    }

    @Override
    public void draw(Canvas canvas, RectF canvasRect) {
        RectF rect = getRect(canvasRect);
        canvas.save();
        // save and restore keep this rotation from turning whatever is drawn on the canvas
        // afterwards.
        canvas.rotate(rotation, rect.centerX(), rect.centerY());
        // drawText takes the baseline as y; subtracting the negative ascent moves it down from
        // rect.top, so the line's ascent meets the top of the box.
        canvas.drawText(text, rect.left, rect.top - textPaint.getFontMetrics().ascent, textPaint);
        canvas.restore();
    }

    @Override
    public LayerObject getCloned() {
        TextLayerObject clone = new TextLayerObject();
        setItsPropertiesToObject(clone);
        clone.setText(text);
        return clone;
    }
}
