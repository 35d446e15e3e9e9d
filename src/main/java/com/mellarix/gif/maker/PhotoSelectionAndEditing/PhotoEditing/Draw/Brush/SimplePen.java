package com.mellarix.gif.maker.PhotoSelectionAndEditing.PhotoEditing.Draw.Brush;

import android.graphics.Canvas;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PointF;

/**
 * A solid line through the points, round by default. The cap, path effect and mask filter make the
 * other plain tips (dashed, glowing, marker).
 */
public class SimplePen extends Brush {

    private final Paint.Cap cap;
    private final PathEffect pathEffect;
    private final MaskFilter maskFilter;

    public SimplePen() {
        this(Paint.Cap.ROUND, null, null);
    }

    public SimplePen(Paint.Cap cap, PathEffect pathEffect, MaskFilter maskFilter) {
        this.cap = cap;
        this.pathEffect = pathEffect;
        this.maskFilter = maskFilter;
    }

    @Override
    public void draw(Canvas canvas) {
        if (points.isEmpty()) {
            return;
        }
        Paint paint = getPaint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(size);
        paint.setStrokeCap(cap);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setPathEffect(pathEffect);
        paint.setMaskFilter(maskFilter);

        // Midpoints joined by quadratic curves smooth the finger's path. A tap (one point) still
        // leaves a dot through the cap of a zero length line.
        Path path = new Path();
        PointF first = points.get(0);
        path.moveTo(first.x, first.y);
        if (points.size() == 1) {
            path.lineTo(first.x + 0.01f, first.y);
        }
        for (int i = 1; i < points.size(); i++) {
            PointF p = points.get(i - 1);
            PointF q = points.get(i);
            path.quadTo(p.x, p.y, (p.x + q.x) / 2f, (p.y + q.y) / 2f);
        }
        if (points.size() > 1) {
            PointF last = points.get(points.size() - 1);
            path.lineTo(last.x, last.y);
        }
        canvas.drawPath(path, paint);
    }

    @Override
    public Brush createNew() {
        return new SimplePen(cap, pathEffect, maskFilter);
    }
}
