/*
 * Builds a second, small blurred bitmap whenever a bitmap drawable is set, and draws that bitmap
 * stretched over the whole view in place of the normal image. The sharp image is drawn only
 * through a clipping circle, whose radius a ValueAnimator grows after setToBlur(false). A drawable
 * that is not a BitmapDrawable, or has no bitmap, leaves blurred null, and the view then draws
 * like a plain ImageView.
 */
package com.zenlator.changlong.appwidget.fastblur;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.res.CustomViewStyleables;
import image.blur.BlurUtil;

/**
 * Image view that shows its image blurred (scaled down by scale_factor, then blurred with
 * blur_radius). setToBlur(false) uncovers the sharp image through a circle that grows from
 * circle_radius to the whole view in period milliseconds.
 */
public class BribeImageView extends AppCompatImageView {

    public interface OnBlurCompletedListener {
        void onBlurCompleted();
    }

    private int blurRadius;
    private float circleRadius;
    private int period;
    private float scaleFactor;
    private Bitmap blurred;
    private boolean toBlur = true;
    /**
     * Radius of the sharp circle; -1 means nothing is uncovered.
     */
    private float revealRadius = -1;
    private final Path revealPath = new Path();
    private final Rect dest = new Rect();
    private OnBlurCompletedListener onBlurCompletedListener;

    public BribeImageView(Context context) {
        this(context, null);
    }

    public BribeImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BribeImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, CustomViewStyleables.BribeImageView, defStyle, 0);
        blurRadius = a.getInt(CustomViewStyleables.BribeImageView_blur_radius, 8);
        circleRadius = a.getDimension(CustomViewStyleables.BribeImageView_circle_radius, 0);
        period = a.getInt(CustomViewStyleables.BribeImageView_period, 1000);
        scaleFactor = a.getFloat(CustomViewStyleables.BribeImageView_scale_factor, 8f);
        a.recycle();
        // The ImageView constructor can set a src drawable before this class has read its
        // attributes, while scaleFactor and blurRadius are still zero. The current drawable is
        // therefore set again here, so it is blurred with the real values.
        setImageDrawable(getDrawable());
    }

    public void setOnBlurCompletedListener(OnBlurCompletedListener listener) {
        this.onBlurCompletedListener = listener;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The old blurred bitmap is dropped first, so a drawable that cannot be blurred shows
        // sharp rather than showing the previous image's blur.
        blurred = null;
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            Bitmap source = ((BitmapDrawable) drawable).getBitmap();
            // A factor below 1 is treated as 1, and each side is kept at least 1 px. Example: an
            // 800 by 600 bitmap with factor 8 becomes 100 by 75 before blurring.
            float factor = Math.max(scaleFactor, 1f);
            int w = Math.max(1, (int) (source.getWidth() / factor));
            int h = Math.max(1, (int) (source.getHeight() / factor));
            Bitmap small = Bitmap.createScaledBitmap(source, w, h, true);
            // At factor 1, createScaledBitmap can return the source itself. A mutable ARGB_8888
            // copy is then made, so the blur gets a separate bitmap from the one the drawable
            // shows.
            if (small == source) {
                small = source.copy(Bitmap.Config.ARGB_8888, true);
            }
            blurred = BlurUtil.fastBlur(small, Math.max(blurRadius, 1), true);
            // The listener runs on the calling thread once the blur is done. It is not called when
            // the drawable cannot be blurred.
            if (onBlurCompletedListener != null) {
                onBlurCompletedListener.onBlurCompleted();
            }
        }
        invalidate();
    }

    /**
     * true shows the blurred image again at once; false uncovers the sharp image.
     */
    public void setToBlur(boolean toBlur) {
        this.toBlur = toBlur;
        if (toBlur) {
            revealRadius = -1;
            invalidate();
            return;
        }
        // The reveal ends at half the view's diagonal, which is the distance from the centre to a
        // corner, so the circle then covers the whole view. Example: 300 by 400 gives 250.
        float full = (float) Math.hypot(getWidth(), getHeight()) / 2f;
        ValueAnimator animator = ValueAnimator.ofFloat(circleRadius, full);
        // A negative period is clamped to 0, which jumps straight to the final radius.
        animator.setDuration(Math.max(period, 0));
        animator.addUpdateListener(animation -> {
            revealRadius = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (blurred == null) {
            super.onDraw(canvas);
            return;
        }
        dest.set(0, 0, getWidth(), getHeight());
        // The null source rect stretches the whole blurred bitmap over the view's full size,
        // ignoring padding and scale type.
        canvas.drawBitmap(blurred, null, dest, null);
        // A radius of 0 or less draws no sharp part, so with circle_radius 0 the first frame stays
        // fully blurred.
        if (!toBlur && revealRadius > 0) {
            revealPath.reset();
            revealPath.addCircle(getWidth() / 2f, getHeight() / 2f, revealRadius, Path.Direction.CW);
            canvas.save();
            canvas.clipPath(revealPath);
            super.onDraw(canvas);
            canvas.restore();
        }
    }
}
