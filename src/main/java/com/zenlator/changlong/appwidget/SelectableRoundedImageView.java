/*
 * Clips the image's drawing to a rounded rectangle or an oval that fills the view, then strokes a
 * border along the same shape. The constructor reads the styled attributes once into the radii
 * array, the oval flag and the border paint. onDraw rebuilds the shape from the current size on
 * every frame, reusing one Path and one RectF. The corner radii are written only in the
 * constructor, so they cannot change afterwards.
 */
package com.zenlator.changlong.appwidget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.res.CustomViewStyleables;

/**
 * Image view with its own radius for each corner (sriv_*_corner_radius), or an oval
 * (sriv_oval), and an optional border of sriv_border_width in sriv_border_color.
 */
public class SelectableRoundedImageView extends AppCompatImageView {

    /**
     * Holds four x,y pairs in the order Path.addRoundRect expects: top-left, top-right,
     * bottom-right, bottom-left. Each corner uses the same value for x and y, so every corner is a
     * circular arc.
     */
    private final float[] radii = new float[8];
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean oval;
    private float borderWidth;

    public SelectableRoundedImageView(Context context) {
        this(context, null);
    }

    public SelectableRoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectableRoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, CustomViewStyleables.SelectableRoundedImageView, defStyle, 0);
        float leftTop = a.getDimension(CustomViewStyleables.SelectableRoundedImageView_sriv_left_top_corner_radius, 0);
        float rightTop = a.getDimension(CustomViewStyleables.SelectableRoundedImageView_sriv_right_top_corner_radius, 0);
        float rightBottom = a.getDimension(CustomViewStyleables.SelectableRoundedImageView_sriv_right_bottom_corner_radius, 0);
        float leftBottom = a.getDimension(CustomViewStyleables.SelectableRoundedImageView_sriv_left_bottom_corner_radius, 0);
        borderWidth = a.getDimension(CustomViewStyleables.SelectableRoundedImageView_sriv_border_width, 0);
        // Only the list's default colour is used, so state colours such as pressed or selected
        // have no effect. Without the attribute, the border is opaque black.
        ColorStateList borderColor = a.getColorStateList(CustomViewStyleables.SelectableRoundedImageView_sriv_border_color);
        oval = a.getBoolean(CustomViewStyleables.SelectableRoundedImageView_sriv_oval, false);
        a.recycle();
        radii[0] = radii[1] = leftTop;
        radii[2] = radii[3] = rightTop;
        radii[4] = radii[5] = rightBottom;
        radii[6] = radii[7] = leftBottom;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(borderColor != null ? borderColor.getDefaultColor() : 0xFF000000);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The shape is rebuilt from the live size on each draw, so it follows layout changes
        // without a size callback.
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        if (oval) {
            clipPath.addOval(rect, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(rect, radii, Path.Direction.CW);
        }
        // save and restore confine the clip to the image pass, so the border drawn afterwards is
        // not cut by it.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
        // A stroke is centred on its path, so the rect is inset by half the border width to keep
        // the whole line inside the view. Example: a 100 by 100 view with a 4 px border gives a
        // path from 2 to 98, and the stroke covers 0 to 4 at each edge.
        if (borderWidth > 0) {
            float half = borderWidth / 2f;
            rect.inset(half, half);
            clipPath.reset();
            if (oval) {
                clipPath.addOval(rect, Path.Direction.CW);
            } else {
                clipPath.addRoundRect(rect, radii, Path.Direction.CW);
            }
            // The border is drawn after the restore, on top of the clipped image.
            canvas.drawPath(clipPath, borderPaint);
        }
    }
}
