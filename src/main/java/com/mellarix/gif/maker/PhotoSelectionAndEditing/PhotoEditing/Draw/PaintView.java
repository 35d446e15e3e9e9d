/*
 * Fits a photo into the view and records finger strokes over it as Brush objects.
 * setMainImageBitmap and onSizeChanged both call updateDrawRect, which needs a bitmap and a
 * laid-out size before it creates the layer. Until then touches are refused and nothing is drawn.
 * A stroke is created from kindOfBrush on a finger down, grows as the finger moves, and joins the
 * list when it lifts, which also empties the redo stack. Undo, redo, clear, setBrushes and each
 * finished stroke go through changed, which redraws and notifies the DrawListener.
 */
package com.mellarix.gif.maker.PhotoSelectionAndEditing.PhotoEditing.Draw;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.mellarix.gif.maker.PhotoSelectionAndEditing.PhotoEditing.Draw.Brush.Brush;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the photo fitted into the view and lets the finger draw strokes over it. The strokes live
 * on their own transparent layer the size of the photo's area, so the eraser takes away strokes
 * only. Stroke points are kept relative to that area, whose size getDrawWidth/getDrawHeight give.
 */
public class PaintView extends View {

    public interface DrawListener {
        void onBrushListSizeMightChanged(PaintView paintView);
    }

    private Bitmap mainImageBitmap;
    private final RectF drawRect = new RectF();
    private Bitmap layer;
    private Canvas layerCanvas;
    private final Paint imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    private Brush kindOfBrush;
    private Brush.TYPE brushType = Brush.TYPE.BRUSH;
    private int brushColor = Color.BLACK;
    private float brushSize = 10;
    private float brushOpacity = 1f;

    /**
     * The finished strokes in drawing order, so undo takes from the end. The list is shared with
     * whoever passed it to setBrushes.
     */
    private List<Brush> brushes = new ArrayList<>();
    /**
     * Works as a stack, so the stroke undone last is redone first. It is emptied by a new stroke,
     * setBrushes and clear.
     */
    private final List<Brush> undoneBrushes = new ArrayList<>();
    /**
     * The stroke under the finger. onDraw draws it on top, but it enters brushes only on
     * ACTION_UP.
     */
    private Brush currentBrush;
    private DrawListener drawListener;

    public PaintView(Context context) {
        super(context);
    }

    public void setMainImageBitmap(Bitmap mainImageBitmap) {
        this.mainImageBitmap = mainImageBitmap;
        updateDrawRect();
    }

    /**
     * The tip of the next strokes; each stroke is a new instance of it.
     */
    public void setKindOfBrush(Brush kindOfBrush) {
        this.kindOfBrush = kindOfBrush;
    }

    public void setBrushType(Brush.TYPE brushType) {
        this.brushType = brushType;
    }

    public void setBrushColor(int brushColor) {
        this.brushColor = brushColor;
    }

    public int getBrushColor() {
        return brushColor;
    }

    public void setBrushSize(float brushSize) {
        this.brushSize = brushSize;
    }

    public void setBrushOpacity(float brushOpacity) {
        this.brushOpacity = brushOpacity;
    }

    /**
     * The list is kept and changed in place; null starts an empty one.
     */
    public void setBrushes(List<Brush> brushes) {
        this.brushes = brushes == null ? new ArrayList<>() : brushes;
        // Redo history from the previous list would not belong to the new one.
        undoneBrushes.clear();
        changed();
    }

    public List<Brush> getBrushes() {
        return brushes;
    }

    public void setDrawListener(DrawListener drawListener) {
        this.drawListener = drawListener;
    }

    public int getDrawWidth() {
        // Rounded to whole pixels, for example 1079.6 becomes 1080. It is 0 until the first fit.
        return Math.round(drawRect.width());
    }

    public int getDrawHeight() {
        return Math.round(drawRect.height());
    }

    public boolean canUndo() {
        return !brushes.isEmpty();
    }

    public boolean canRedo() {
        return !undoneBrushes.isEmpty();
    }

    public boolean canClear() {
        // Follows the same rule as canUndo: undone strokes alone do not make clearing possible.
        return !brushes.isEmpty();
    }

    public void unDo() {
        if (canUndo()) {
            // For strokes A, B, C, undo leaves A, B and puts C on the stack. Redo then appends C
            // again.
            undoneBrushes.add(brushes.remove(brushes.size() - 1));
            changed();
        }
    }

    public void redo() {
        if (canRedo()) {
            brushes.add(undoneBrushes.remove(undoneBrushes.size() - 1));
            changed();
        }
    }

    public void clear() {
        brushes.clear();
        undoneBrushes.clear();
        changed();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateDrawRect();
    }

    /**
     * The photo keeps its aspect ratio and is centred; the stroke layer covers exactly that area.
     */
    private void updateDrawRect() {
        if (mainImageBitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // For example, a 1080x1920 view and a 2000x1000 photo give scale = min(0.54, 1.92) = 0.54,
        // w = 1080 and h = 540. The rect is then (0, 690, 1080, 1230).
        float scale = Math.min(getWidth() / (float) mainImageBitmap.getWidth(), getHeight() / (float) mainImageBitmap.getHeight());
        float w = mainImageBitmap.getWidth() * scale;
        float h = mainImageBitmap.getHeight() * scale;
        drawRect.set((getWidth() - w) / 2f, (getHeight() - h) / 2f, (getWidth() + w) / 2f, (getHeight() + h) / 2f);
        // Math.max(1, …) keeps createBitmap from getting a zero size, which it rejects and a very
        // thin photo could round to. Strokes are redrawn every frame, so replacing the layer loses
        // nothing.
        layer = Bitmap.createBitmap(Math.max(1, getDrawWidth()), Math.max(1, getDrawHeight()), Bitmap.Config.ARGB_8888);
        layerCanvas = new Canvas(layer);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on the down event leaves the gesture to other views, so its later events
        // do not come here.
        if (layer == null || kindOfBrush == null) {
            return false;
        }
        // Points are made relative to the photo area's top-left corner, which is the layer's
        // origin.
        float x = event.getX() - drawRect.left;
        float y = event.getY() - drawRect.top;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                currentBrush = kindOfBrush.createNew();
                currentBrush.setType(brushType);
                currentBrush.setColor(brushColor);
                currentBrush.setSize(brushSize);
                currentBrush.setOpacity(brushOpacity);
                currentBrush.addPoint(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentBrush != null) {
                    // The batched samples since the last event are added first, so a fast stroke
                    // keeps its curve instead of jumping between event positions.
                    for (int i = 0; i < event.getHistorySize(); i++) {
                        currentBrush.addPoint(event.getHistoricalX(i) - drawRect.left, event.getHistoricalY(i) - drawRect.top);
                    }
                    currentBrush.addPoint(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (currentBrush != null) {
                    currentBrush.addPoint(x, y);
                    brushes.add(currentBrush);
                    currentBrush = null;
                    // A new stroke ends the redo history.
                    undoneBrushes.clear();
                    changed();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture drops the stroke without recording it. The listener is not
                // called because the list did not change.
                currentBrush = null;
                break;
        }
        invalidate();
        return true;
    }

    private void changed() {
        invalidate();
        if (drawListener != null) {
            drawListener.onBrushListSizeMightChanged(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mainImageBitmap == null || layer == null) {
            return;
        }
        canvas.drawBitmap(mainImageBitmap, null, drawRect, imagePaint);

        // The layer is cleared every frame because all strokes are redrawn from the list. Without
        // this, undone or cleared strokes would stay visible.
        layerCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        for (Brush brush : brushes) {
            brush.draw(layerCanvas);
        }
        if (currentBrush != null) {
            currentBrush.draw(layerCanvas);
        }
        // The layer is drawn unscaled at the rect's corner because it already has the rect's size.
        canvas.drawBitmap(layer, drawRect.left, drawRect.top, null);
    }
}
