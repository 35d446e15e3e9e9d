package com.mellarix.gif.maker.CustomView;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.mellarix.gif.maker.R;

/**
 * SeekBar that draws its own track. Both-sided (the default), the progress is filled from the
 * centre of the track to the thumb, so the midpoint stands for "no change"; otherwise it is
 * filled from the start.
 */
public class BothSidedSeekBar extends AppCompatSeekBar {
    private static final float TRACK_WIDTH_DP = 2;
    private static final float PROGRESS_WIDTH_DP = 3;

    private boolean useBothSideType = true;
    private Paint trackPaint;
    private Paint progressPaint;

    public BothSidedSeekBar(Context context) {
        super(context);
        setup();
    }

    public BothSidedSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public BothSidedSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    private void setup() {
        float density = getResources().getDisplayMetrics().density;

        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setColor(getResources().getColor(R.color.seek_bar_track_color));
        trackPaint.setStrokeWidth(TRACK_WIDTH_DP * density);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStrokeWidth(PROGRESS_WIDTH_DP * density);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        // The track is drawn in onDraw; the SeekBar itself draws only the thumb.
        setProgressDrawable(new ColorDrawable(Color.TRANSPARENT));
        setProgressColor(getResources().getColor(R.color.colorAccent));
    }

    /**
     * Colours the filled part of the track and the thumb.
     */
    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        setThumbTintList(ColorStateList.valueOf(color));
        invalidate();
    }

    /**
     * true fills from the centre to the thumb, false from the start to the thumb.
     */
    public void setUseBothSideType(boolean useBothSideType) {
        this.useBothSideType = useBothSideType;
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float start = getPaddingLeft();
        float end = getWidth() - getPaddingRight();
        float y = (getPaddingTop() + getHeight() - getPaddingBottom()) / 2.0f;

        // The thumb centre runs from the left padding to the right padding, as in SeekBar.
        float fraction = getMax() > 0 ? (float) getProgress() / getMax() : 0;
        float thumbX = start + (end - start) * fraction;
        float fillStart = useBothSideType ? (start + end) / 2.0f : start;

        canvas.drawLine(start, y, end, y, trackPaint);
        canvas.drawLine(fillStart, y, thumbX, y, progressPaint);

        super.onDraw(canvas);
    }
}
