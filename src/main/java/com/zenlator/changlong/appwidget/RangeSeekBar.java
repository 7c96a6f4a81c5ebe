/*
 * Keeps the range as currentMin and currentMax in value units and converts between values and
 * pixels along a line inset by one thumb radius at each end. A touch down picks the nearer thumb.
 * Moves clamp that thumb and keep it reserve away from the other without snapping. Up or cancel
 * snaps both thumbs to the cell steps and reports with isFromUser true. setValue clamps and snaps
 * the values it is given and reports with false. During a drag the listener is not called.
 */
package com.zenlator.changlong.appwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.res.CustomViewStyleables;

/**
 * Slider for a range between min_ and max_: two thumbs on a line, the part between them in
 * lineColorSelected and the rest in lineColorEdge. With cells set, the thumbs stop on that many
 * equal steps; reserve keeps them that far apart (seekBarMode 1 has one thumb, the range starting
 * at min_).
 */
public class RangeSeekBar extends View {

    public interface OnRangeChangedListener {
        void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser);
    }

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float minValue;
    private float maxValue;
    private float reserve;
    private int cells;
    private boolean singleThumb;
    private int lineColorSelected;
    private int lineColorEdge;
    private float lineHeight;
    private float thumbRadius;
    private float currentMin;
    private float currentMax;
    private boolean draggingMax;
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, CustomViewStyleables.RangeSeekBar, 0, 0);
        cells = a.getInt(CustomViewStyleables.RangeSeekBar_cells, 0);
        lineColorEdge = a.getColor(CustomViewStyleables.RangeSeekBar_lineColorEdge, 0xFFD7D7D7);
        lineColorSelected = a.getColor(CustomViewStyleables.RangeSeekBar_lineColorSelected, 0xFFFF7A00);
        maxValue = a.getFloat(CustomViewStyleables.RangeSeekBar_max_, 100f);
        minValue = a.getFloat(CustomViewStyleables.RangeSeekBar_min_, 0f);
        reserve = a.getFloat(CustomViewStyleables.RangeSeekBar_reserve, 0f);
        lineHeight = a.getDimension(CustomViewStyleables.RangeSeekBar_seekBarHeight, 2 * density);
        // seekBarMode defaults to 2; only 1 selects a single thumb.
        singleThumb = a.getInt(CustomViewStyleables.RangeSeekBar_seekBarMode, 2) == 1;
        thumbPaint.setColor(a.getColor(CustomViewStyleables.RangeSeekBar_thumbPrimaryColor, 0xFFFFFFFF));
        // thumbSize is a diameter, halved here to a radius.
        thumbRadius = a.getDimension(CustomViewStyleables.RangeSeekBar_thumbSize, 20 * density) / 2f;
        a.recycle();
        // Keeps the span positive so toX and snap never divide by zero: min 5 and max 5 become
        // 5..6.
        if (maxValue <= minValue) {
            maxValue = minValue + 1;
        }
        currentMin = minValue;
        currentMax = maxValue;
        linePaint.setStrokeWidth(lineHeight);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    public void setValue(float min, float max) {
        currentMin = snap(clamp(min));
        // A max below min is raised to min, so the range never inverts; reserve is not applied
        // here.
        currentMax = snap(clamp(Math.max(min, max)));
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, currentMin, currentMax, false);
        }
    }

    private float clamp(float value) {
        return Math.max(minValue, Math.min(maxValue, value));
    }

    private float snap(float value) {
        if (cells <= 0) {
            return value;
        }
        // Example: 0..100 with 4 cells has a step of 25, so 60 snaps to 50 and 63 snaps to 75.
        float step = (maxValue - minValue) / cells;
        return minValue + Math.round((value - minValue) / step) * step;
    }

    private float lineLeft() {
        // Insetting by a thumb radius keeps a thumb at either end fully inside the padding.
        return getPaddingLeft() + thumbRadius;
    }

    private float lineRight() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    private float toX(float value) {
        return lineLeft() + (value - minValue) / (maxValue - minValue) * (lineRight() - lineLeft());
    }

    private float toValue(float x) {
        // Math.max(1f, ...) guards a zero-width line before layout. An x beyond either end gives a
        // fraction outside 0..1, which clamp pulls back into range.
        float fraction = (x - lineLeft()) / Math.max(1f, lineRight() - lineLeft());
        return clamp(minValue + fraction * (maxValue - minValue));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height fits one thumb plus vertical padding; the width takes whatever the parent
        // offers.
        int height = (int) (thumbRadius * 2 + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        linePaint.setColor(lineColorEdge);
        canvas.drawLine(lineLeft(), cy, lineRight(), cy, linePaint);
        // With a single thumb, the selected part always starts at min_, whatever currentMin holds.
        float startX = singleThumb ? toX(minValue) : toX(currentMin);
        linePaint.setColor(lineColorSelected);
        canvas.drawLine(startX, cy, toX(currentMax), cy, linePaint);
        if (!singleThumb) {
            drawThumb(canvas, toX(currentMin), cy);
        }
        drawThumb(canvas, toX(currentMax), cy);
    }

    private void drawThumb(Canvas canvas, float x, float cy) {
        canvas.drawCircle(x, cy, thumbRadius, thumbPaint);
        // The outline borrows linePaint as a 1 px stroke; its style and width are restored
        // afterwards because the track reuses them on the next draw.
        linePaint.setColor(lineColorEdge);
        Paint.Style style = linePaint.getStyle();
        linePaint.setStyle(Paint.Style.STROKE);
        float width = linePaint.getStrokeWidth();
        linePaint.setStrokeWidth(1);
        canvas.drawCircle(x, cy, thumbRadius, linePaint);
        linePaint.setStrokeWidth(width);
        linePaint.setStyle(style);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float value = toValue(event.getX());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A tie selects the max thumb, so when the thumbs overlap, a press drags max.
                draggingMax = singleThumb || Math.abs(value - currentMax) <= Math.abs(value - currentMin);
                // Stops a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through
            case MotionEvent.ACTION_MOVE:
                if (draggingMax) {
                    // The max thumb stays at least reserve above min: with min at 20 and reserve
                    // 10, dragging max to 25 leaves it at 30.
                    currentMax = Math.max(value, currentMin + reserve);
                } else {
                    currentMin = Math.min(value, currentMax - reserve);
                }
                // Clamping comes after reserve is applied, so a thumb pushed past either end stops
                // at that end.
                currentMin = clamp(currentMin);
                currentMax = clamp(currentMax);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snapping only on release keeps the drag smooth and still lands the thumbs on
                // cell values.
                currentMin = snap(currentMin);
                currentMax = snap(currentMax);
                invalidate();
                if (listener != null) {
                    listener.onRangeChanged(this, currentMin, currentMax, true);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
