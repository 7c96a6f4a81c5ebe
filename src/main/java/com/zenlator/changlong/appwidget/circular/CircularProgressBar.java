/*
 * Reads the cpb attributes in the constructor and hands them to a new CircularProgressDrawable.
 * That drawable becomes the indeterminate drawable of a ProgressBar fixed in indeterminate mode.
 * Nothing is kept in fields, so the settings cannot change after construction except by replacing
 * the drawable.
 */
package com.zenlator.changlong.appwidget.circular;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import app.res.CustomViewStyleables;

/**
 * Indeterminate round progress bar drawn by a CircularProgressDrawable, set up from the cpb_*
 * attributes: one colour or a colour array, stroke width, sweep and rotation speeds and the sweep
 * angle limits.
 */
public class CircularProgressBar extends ProgressBar {

    public CircularProgressBar(Context context) {
        this(context, null);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        // The default style attribute is taken from the styleable array at the cpbStyle index, so
        // a theme can supply cpb values for every bar.
        this(context, attrs, CustomViewStyleables.CircularProgressBar[CustomViewStyleables.CircularProgressBar_cpbStyle]);
    }

    public CircularProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, CustomViewStyleables.CircularProgressBar, defStyle, 0);
        float density = context.getResources().getDisplayMetrics().density;
        int color = a.getColor(CustomViewStyleables.CircularProgressBar_cpb_color, 0xFF33B5E5);
        // Defaults: a 4 dp stroke, speed 1 for both animations, and a sweep from 20 to 300
        // degrees.
        float strokeWidth = a.getDimension(CustomViewStyleables.CircularProgressBar_cpb_stroke_width, 4 * density);
        float sweepSpeed = a.getFloat(CustomViewStyleables.CircularProgressBar_cpb_sweep_speed, 1f);
        float rotationSpeed = a.getFloat(CustomViewStyleables.CircularProgressBar_cpb_rotation_speed, 1f);
        int colorsId = a.getResourceId(CustomViewStyleables.CircularProgressBar_cpb_colors, 0);
        int minSweepAngle = a.getInteger(CustomViewStyleables.CircularProgressBar_cpb_min_sweep_angle, 20);
        int maxSweepAngle = a.getInteger(CustomViewStyleables.CircularProgressBar_cpb_max_sweep_angle, 300);
        a.recycle();

        int[] colors = null;
        // A colour array resource wins over the single colour. A missing or empty array falls back
        // to a one-element array of cpb_color, so the drawable always receives at least one
        // colour.
        if (colorsId != 0) {
            colors = getResources().getIntArray(colorsId);
        }
        if (colors == null || colors.length == 0) {
            colors = new int[]{color};
        }
        CircularProgressDrawable drawable = new CircularProgressDrawable(colors, strokeWidth, sweepSpeed,
                rotationSpeed, minSweepAngle, maxSweepAngle);
        // The bar is put in indeterminate mode so it shows and animates this drawable instead of a
        // progress level.
        setIndeterminate(true);
        setIndeterminateDrawable(drawable);
    }
}
