/*
 * Draws in three passes on every frame: an optional fill disc, then the image clipped to a circle,
 * then the border ring. The circle is centred in the view, and its size comes from the smaller
 * half-dimension. civ_border_overlay decides whether the image circle shrinks to leave room for
 * the ring.
 */
package com.zenlator.changlong.appwidget.circle;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.res.CustomViewStyleables;

/**
 * Round image view: the image is cut to the largest centred circle, on civ_fill_color, with a
 * ring of civ_border_width in civ_border_color drawn around it (over the image with
 * civ_border_overlay).
 */
public class CircleImageView extends AppCompatImageView {

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clipPath = new Path();
    private float borderWidth;
    private boolean borderOverlay;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, CustomViewStyleables.CircleImageView, defStyle, 0);
        // Read as whole pixels; it sets both the stroke width and the gap between the image and
        // the outer edge.
        borderWidth = a.getDimensionPixelSize(CustomViewStyleables.CircleImageView_civ_border_width, 0);
        borderPaint.setColor(a.getColor(CustomViewStyleables.CircleImageView_civ_border_color, Color.BLACK));
        borderOverlay = a.getBoolean(CustomViewStyleables.CircleImageView_civ_border_overlay, false);
        fillPaint.setColor(a.getColor(CustomViewStyleables.CircleImageView_civ_fill_color, Color.TRANSPARENT));
        a.recycle();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Example: a 100 by 80 view has centre (50, 40) and outer radius 40. With a 4 px border
        // and no overlay, the image radius is 36; with overlay it stays 40 and the ring covers the
        // image's edge.
        float outer = Math.min(cx, cy);
        float imageRadius = borderOverlay ? outer : outer - borderWidth;
        // A transparent fill, which is the default, is skipped, so no disc is drawn under the
        // image.
        if (fillPaint.getColor() != Color.TRANSPARENT) {
            canvas.drawCircle(cx, cy, imageRadius, fillPaint);
        }
        clipPath.reset();
        clipPath.addCircle(cx, cy, imageRadius, Path.Direction.CW);
        // save and restore confine the clip to the image pass, so the ring is drawn unclipped.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
        if (borderWidth > 0) {
            // The ring's path sits half a border inside the outer radius. With outer 40 and border
            // 4 the path is at 38, and the stroke covers 36 to 40, touching the image edge when
            // there is no overlay.
            canvas.drawCircle(cx, cy, outer - borderWidth / 2f, borderPaint);
        }
    }
}
