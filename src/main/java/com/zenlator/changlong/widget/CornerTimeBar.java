/*
 * The parent bar's own drawing is clipped to a rounded rectangle whose corner radius is half the
 * view's height, which turns both ends into semicircles.
 */
package com.zenlator.changlong.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

/**
 * The video controller's time bar, drawn with rounded ends.
 */
public class CornerTimeBar extends DefaultTimeBar {

    /**
     * Reused on every draw, so onDraw allocates nothing.
     */
    private final Path clip = new Path();
    private final RectF bounds = new RectF();

    public CornerTimeBar(Context context) {
        super(context);
    }

    public CornerTimeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CornerTimeBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        // E.g. a bar 12 px tall gets a radius of 6 px.
        float radius = getHeight() / 2f;
        clip.reset();
        clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // save and restore keep the clip from reaching anything drawn on this canvas afterwards.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
