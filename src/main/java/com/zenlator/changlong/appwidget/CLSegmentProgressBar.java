/*
 * Draws a row of at least one rounded segment, one per max, filling the first progress of them
 * with the progress colour and the rest with the default colour. The constructor reads max,
 * progress and both colours from the SegmentProgressBar attributes once. setProgress changes only
 * the filled count and requests a redraw. onDraw recomputes every segment's size from the current
 * width, height and padding on each pass.
 */
package com.zenlator.changlong.appwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.res.CustomViewStyleables;

/**
 * Step bar: segMax rounded segments side by side, the first segProgress of them in
 * segProgressBarColor and the rest in segDefaultProgressBarColor.
 */
public class CLSegmentProgressBar extends View {

    /**
     * The paint and rect are reused across draws, so onDraw allocates nothing per frame.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF segment = new RectF();
    private int max;
    private int progress;
    private int progressColor;
    private int defaultColor;

    public CLSegmentProgressBar(Context context) {
        this(context, null);
    }

    public CLSegmentProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, CustomViewStyleables.SegmentProgressBar, 0, 0);
        // Defaults to 1 when segMax is absent; onDraw also raises a zero or negative max to one
        // segment.
        max = a.getInt(CustomViewStyleables.SegmentProgressBar_segMax, 1);
        progress = a.getInt(CustomViewStyleables.SegmentProgressBar_segProgress, 0);
        progressColor = a.getColor(CustomViewStyleables.SegmentProgressBar_segProgressBarColor, 0xFFFF7A00);
        defaultColor = a.getColor(CustomViewStyleables.SegmentProgressBar_segDefaultProgressBarColor, 0xFFE5E5E5);
        a.recycle();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = Math.max(max, 1);
        // The gap between segments equals the view height, so gaps scale with the bar's thickness.
        float gap = getHeight();
        // Example: width 300, no padding, height 10 and max 3 give (300 - 10 * 2) / 3 ≈ 93.3 px
        // per segment.
        float width = (getWidth() - getPaddingLeft() - getPaddingRight() - gap * (count - 1)) / count;
        // A radius of half the height gives each segment fully rounded ends.
        float radius = getHeight() / 2f;
        float left = getPaddingLeft();
        for (int i = 0; i < count; i++) {
            // A progress at or above count fills every segment, and zero or a negative progress
            // fills none.
            paint.setColor(i < progress ? progressColor : defaultColor);
            segment.set(left, 0, left + width, getHeight());
            canvas.drawRoundRect(segment, radius, radius, paint);
            left += width + gap;
        }
    }
}
