package com.mellarix.gif.maker.PhotoSelectionAndEditing.PhotoEditing.Draw.Brush;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

/**
 * A magic brush: its pictures are stamped in turn along the path, one every brush size, each as
 * wide as the brush. The colour is the pictures' own.
 */
public class StampBrush extends Brush {

    private final Bitmap[] stamps;

    public StampBrush(Bitmap[] stamps) {
        this.stamps = stamps;
    }

    @Override
    public void draw(Canvas canvas) {
        if (points.isEmpty() || size <= 0) {
            return;
        }
        Paint paint = getPaint();
        RectF dst = new RectF();
        int count = 0;
        PointF last = points.get(0);
        stamp(canvas, paint, dst, last, count++);

        // The distance left over from one segment is carried into the next, so the gap between
        // stamps stays one brush size however fast the finger moved.
        float carried = 0;
        for (int i = 1; i < points.size(); i++) {
            PointF p = points.get(i);
            float dx = p.x - last.x;
            float dy = p.y - last.y;
            float length = (float) Math.hypot(dx, dy);
            float d = size - carried;
            while (d <= length) {
                stamp(canvas, paint, dst, new PointF(last.x + dx * d / length, last.y + dy * d / length), count++);
                d += size;
            }
            carried = length - (d - size);
            last = p;
        }
    }

    private void stamp(Canvas canvas, Paint paint, RectF dst, PointF center, int index) {
        Bitmap stamp = stamps[index % stamps.length];
        float half = size / 2f;
        float halfHeight = half * stamp.getHeight() / stamp.getWidth();
        dst.set(center.x - half, center.y - halfHeight, center.x + half, center.y + halfHeight);
        canvas.drawBitmap(stamp, null, dst, paint);
    }

    @Override
    public Brush createNew() {
        return new StampBrush(stamps);
    }
}
