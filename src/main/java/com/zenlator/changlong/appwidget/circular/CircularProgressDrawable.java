/*
 * Two ValueAnimators drive the drawing. One turns the start angle from 0 to 360 degrees linearly
 * without end; the other moves the arc length between the two sweep limits and back. Their update
 * listeners write the rotation and sweep fields and invalidate, and draw reads both fields to
 * paint one arc. start and stop run both animators together, while isRunning checks only the
 * rotation one. The colour index advances in the sweep animator's repeat callback.
 */
package com.zenlator.changlong.appwidget.circular;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

/**
 * Indeterminate spinner: an arc that turns at rotationSpeed while its length swings between the
 * minimum and maximum sweep angles at sweepSpeed, taking the next colour at each full swing.
 */
public class CircularProgressDrawable extends Drawable implements Animatable {

    /**
     * Base durations at speed 1; each one is divided by its speed.
     */
    private static final long ROTATION_DURATION = 2000L;
    private static final long SWEEP_DURATION = 600L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final int[] colors;
    private final float strokeWidth;
    private final float minSweepAngle;
    private final float maxSweepAngle;
    private final ValueAnimator rotationAnimator;
    private final ValueAnimator sweepAnimator;
    private int colorIndex;
    private float rotation;
    private float sweep;

    public CircularProgressDrawable(int[] colors, float strokeWidth, float sweepSpeed, float rotationSpeed,
                                    int minSweepAngle, int maxSweepAngle) {
        // An empty array is replaced by a single default colour, so colour index 0 always exists.
        this.colors = colors.length > 0 ? colors : new int[]{0xFF33B5E5};
        this.strokeWidth = strokeWidth;
        this.minSweepAngle = minSweepAngle;
        // If the maximum is given lower than the minimum, it is raised to the minimum, which gives
        // a fixed-length arc instead of an inverted range.
        this.maxSweepAngle = Math.max(minSweepAngle, maxSweepAngle);
        this.sweep = minSweepAngle;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(this.colors[0]);

        rotationAnimator = ValueAnimator.ofFloat(0f, 360f);
        rotationAnimator.setInterpolator(new LinearInterpolator());
        // Speed divides the duration and is floored at 0.01, so zero or negative speeds cannot
        // divide by zero or give a negative duration. Speed 2 gives 1000 ms per turn; speed 0
        // gives 200000 ms.
        rotationAnimator.setDuration((long) (ROTATION_DURATION / Math.max(rotationSpeed, 0.01f)));
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotationAnimator.addUpdateListener(animation -> {
            rotation = (float) animation.getAnimatedValue();
            invalidateSelf();
        });

        sweepAnimator = ValueAnimator.ofFloat(this.minSweepAngle, this.maxSweepAngle);
        sweepAnimator.setDuration((long) (SWEEP_DURATION / Math.max(sweepSpeed, 0.01f)));
        sweepAnimator.setRepeatCount(ValueAnimator.INFINITE);
        // REVERSE makes the cycles alternate: min to max, then max back to min.
        sweepAnimator.setRepeatMode(ValueAnimator.REVERSE);
        sweepAnimator.addUpdateListener(animation -> {
            sweep = (float) animation.getAnimatedValue();
            invalidateSelf();
        });
        sweepAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(android.animation.Animator animation) {
                colorIndex = (colorIndex + 1) % CircularProgressDrawable.this.colors.length;
                paint.setColor(CircularProgressDrawable.this.colors[colorIndex]);
            }
        });
    }

    @Override
    protected void onBoundsChange(android.graphics.Rect b) {
        super.onBoundsChange(b);
        // The rect is inset by half the stroke plus half a pixel, so the round-capped stroke stays
        // inside the drawable's bounds and is not cut at the edge.
        float inset = strokeWidth / 2f + 0.5f;
        bounds.set(b.left + inset, b.top + inset, b.right - inset, b.bottom - inset);
    }

    @Override
    public void draw(Canvas canvas) {
        // Subtracting 90 moves angle zero from three o'clock to twelve o'clock. useCenter false
        // draws only the arc line, not a pie slice.
        canvas.drawArc(bounds, rotation - 90f, sweep, false, paint);
    }

    @Override
    public void start() {
        // The guard keeps a second start from restarting the animators mid-cycle.
        if (isRunning()) {
            return;
        }
        rotationAnimator.start();
        sweepAnimator.start();
        invalidateSelf();
    }

    @Override
    public void stop() {
        // cancel leaves rotation, sweep and colour where they were, so the arc stays frozen in
        // place; stopProgress resets them.
        rotationAnimator.cancel();
        sweepAnimator.cancel();
        invalidateSelf();
    }

    /**
     * Stops turning and puts the arc back to its first colour and shortest length.
     */
    public void stopProgress() {
        stop();
        colorIndex = 0;
        paint.setColor(colors[0]);
        sweep = minSweepAngle;
        rotation = 0f;
        invalidateSelf();
    }

    @Override
    public boolean isRunning() {
        // Only the rotation animator is checked, because start and stop always change both
        // animators together.
        return rotationAnimator.isRunning();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // TRANSLUCENT because only the arc is painted, and the rest of the bounds stays
        // transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
