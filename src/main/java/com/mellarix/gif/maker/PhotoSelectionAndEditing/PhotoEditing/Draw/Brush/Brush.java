package com.mellarix.gif.maker.PhotoSelectionAndEditing.PhotoEditing.Draw.Brush;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import java.util.ArrayList;
import java.util.List;

/**
 * One stroke: the kind of tip, its settings and the points the finger went through, relative to
 * the top-left of the drawing area. A stroke redraws itself with draw(canvas) alone.
 */
public abstract class Brush {

    public enum TYPE {
        BRUSH,
        ERASER
    }

    protected final List<PointF> points = new ArrayList<>();

    protected TYPE type = TYPE.BRUSH;
    protected int color;
    protected float size;
    protected float opacity = 1f;

    public void setType(TYPE type) {
        this.type = type;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    public void addPoint(float x, float y) {
        points.add(new PointF(x, y));
    }

    /**
     * A paint with the stroke's colour and opacity (a bitmap drawn with it takes only the
     * opacity). An eraser takes the drawn pixels out of the stroke layer
     * (DST_OUT keeps the opacity, so a half opaque eraser half erases).
     */
    protected Paint getPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setColor(color);
        paint.setAlpha(Math.round(opacity * 255));
        if (type == TYPE.ERASER) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        }
        return paint;
    }

    public abstract void draw(Canvas canvas);

    /**
     * A new, empty stroke of the same tip.
     */
    public abstract Brush createNew();
}
