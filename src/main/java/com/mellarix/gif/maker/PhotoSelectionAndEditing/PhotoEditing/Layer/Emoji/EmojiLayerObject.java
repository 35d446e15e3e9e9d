/*
 * Renders one emoji string as a layer on the photo canvas. setEmojiText rebuilds a StaticLayout at
 * the text's natural width. draw rasterizes that layout into a fresh bitmap on each call, scales
 * it about its center to the canvas size times scale times 0.2, and rotates it. getRect reports
 * that same box, and the text round-trips through the inherited hash map under the key emojiText.
 */
package com.mellarix.gif.maker.PhotoSelectionAndEditing.PhotoEditing.Layer.Emoji;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import androidx.emoji2.text.EmojiCompat;

import com.mellarix.gif.maker.PhotoSelectionAndEditing.PhotoEditing.Layer.LayerObject;

import java.util.HashMap;

public class EmojiLayerObject extends LayerObject {

    /**
     * Fraction of the canvas the emoji spans at scale 1; e.g. scale 1 on a 1000 px wide canvas
     * gives a 200 px wide emoji.
     */
    private final float BASE_TEXT_SIZE_FACTOR = 0.2f;

    private CharSequence emojiText;
    private TextPaint textPaint;
    private StaticLayout textLayout;

    public EmojiLayerObject() {
        super();

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        // Sets only the layout and bitmap resolution; the painted size comes from getTotalScale.
        textPaint.setTextSize(200);
        textPaint.setColor(Color.WHITE);

        // Starts with empty text so textLayout is never null; draw skips empty text.
        setEmojiText("");
    }

    public void setEmojiText(CharSequence emojiText) {
        this.emojiText = emojiText;

        setupTextLayout();
    }

    public CharSequence getEmojiText() {
        return emojiText;
    }

    @Override
    public LayerObject getCloned() {
        EmojiLayerObject clone = new EmojiLayerObject();
        setItsPropertiesToObject(clone);

        clone.setEmojiText(getEmojiText());

        return clone;
    }

    @Override
    public HashMap<String, String> getHashMapOfValues() {
        HashMap<String, String> hashMap = super.getHashMapOfValues();

        // toString drops any EmojiCompat spans, which setValuesFromHashMap restores by processing
        // the text again.
        hashMap.put("emojiText", emojiText.toString());

        return hashMap;
    }

    @Override
    public void setValuesFromHashMap(HashMap<String, String> hashMap) {
        super.setValuesFromHashMap(hashMap);

        CharSequence text = hashMap.get("emojiText");

        if (EmojiCompat.get().getLoadState() ==  EmojiCompat.LOAD_STATE_SUCCEEDED)
            text = EmojiCompat.get().process(text);

        setEmojiText(text);
    }

    @Override
    public RectF getRect(RectF canvasRect) {
        // Matches the box draw paints before rotation: centered on the text's center and sized
        // from the canvas dimensions times getTotalScale.
        RectF rect = getActualRect(canvasRect);

        RectF retRect = new RectF();

        float width = canvasRect.width() * getTotalScale();
        float height = canvasRect.height() * getTotalScale();

        retRect.left = rect.centerX() - width / 2f;
        retRect.top = rect.centerY() - height / 2f;
        retRect.right = retRect.left + width;
        retRect.bottom = retRect.top + height;

        return retRect;
    }

    @Override
    public void draw(Canvas canvas, RectF canvasRect) {

        if (emojiText.length() > 0) {

            RectF actualRect = getActualRect(canvasRect);

            // Stretches the text box to the canvas size times getTotalScale; e.g. a 1000 px wide
            // canvas, scale 1 and a 240 px text bound give 200 / 240 ≈ 0.83. X and Y are computed
            // separately, so the box takes the canvas's aspect ratio.
            float scaleXFactor = canvasRect.width()  * getTotalScale() / actualRect.width();
            float scaleYFactor = canvasRect.height() * getTotalScale() / actualRect.height();

            canvas.save();

            canvas.rotate(rotation, actualRect.centerX(), actualRect.centerY());

            canvas.scale(scaleXFactor, scaleYFactor, actualRect.centerX(), actualRect.centerY());

            Bitmap bitmap = getBitmapOfTextLayout();

            canvas.drawBitmap(bitmap, actualRect.left, actualRect.top, textPaint);

            // Each draw makes its own bitmap and frees it right after painting.
            bitmap.recycle();

            canvas.restore();
        }
    }

    private float getTotalScale() {
        return scale * BASE_TEXT_SIZE_FACTOR;
    }

    private RectF getActualRect(RectF canvasRect) {
        Rect textBound = getTextBound(); // rect around text-layout
        RectF rect = new RectF();

        // centerXFactor and centerYFactor give the center as fractions of the canvas size; the
        // unscaled text bound is centered there.
        rect.left = canvasRect.left + (centerXFactor * canvasRect.width() - (float) textBound.width() / 2f);
        rect.top = canvasRect.top + (centerYFactor * canvasRect.height() - (float) textBound.height() / 2f);
        rect.right = rect.left + textBound.width();
        rect.bottom = rect.top + textBound.height();

        return rect;
    }

    private Rect getTextBound() {
        Rect bound = new Rect();

        if (textLayout.getLineCount() > 0) {
            // Only the first line's bounds are used; with no lines the Rect stays all zeros.
            textLayout.getLineBounds(0, bound);
        }

        return bound;
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    private void setupTextLayout() {

        // The width is the text's natural width, so a single emoji fits on one line.
        int desiredWidth = Math.round(StaticLayout.getDesiredWidth(emojiText, textPaint));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            textLayout =  StaticLayout.Builder.obtain(emojiText, 0, emojiText.length(), textPaint, desiredWidth)
                    .setAlignment(Layout.Alignment.ALIGN_CENTER)
                    .setLineSpacing(0, 0)
                    .setIncludePad(false)
                    .build();
        } else {
            textLayout =  new StaticLayout(emojiText, textPaint, desiredWidth, Layout.Alignment.ALIGN_CENTER, 0, 0, false);
        }
    }

    private Bitmap getBitmapOfTextLayout() {

        // Bitmap.createBitmap rejects zero sizes, which empty text would give, so each side is at
        // least 1.
        int width = Math.max(1, textLayout.getWidth());
        int height = Math.max(1, textLayout.getHeight());

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);

        textLayout.draw(canvas);

        return bitmap;
    }
}
