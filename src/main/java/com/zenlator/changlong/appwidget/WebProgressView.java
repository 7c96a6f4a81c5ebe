/*
 * Draws a web-page loading bar whose width follows an animated progress value and whose leading
 * edge carries a blurred circle. setProgress animates progress toward the requested value and
 * redraws on each frame, while onDraw sizes the bar from the measured width. Once progress reaches
 * 100, a delayed task fades the view out and sets progress back to 0, and the next draw restores
 * full opacity for the next load.
 */
package com.zenlator.changlong.appwidget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * 网页的加载进度条
 */
public class WebProgressView extends View {
    int defaultColor = 0xFF5f308e;
    Paint paint = null;
    Paint shadowPaint = null;
    int progress = 0;
    int targetProgress = 0;
    /**
     * Set by the reset task so that the following onDraw restores alpha to 1, once progress is
     * back at or below 100.
     */
    boolean resetPending = false;
    /**
     * Measured width minus horizontal padding, set in onMeasure; the bar has no width before the
     * first measure.
     */
    int contentWidth = 0;
    int contentHeight = 0;
    ValueAnimator progressAnimator;

    public WebProgressView(Context context) {
        this(context, null);
    }

    public WebProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public WebProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    /**
     * 初始化画笔
     */
    private void initPaints() {
        // BlurMaskFilter is not applied under hardware acceleration, so this view draws in
        // software.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        paint = new Paint();
        paint.setColor(defaultColor);
        shadowPaint = new Paint();
        shadowPaint.setColor(defaultColor);
        // The SOLID blur keeps the circle opaque and adds a glow of radius 10 outside its edge.
        shadowPaint.setMaskFilter(new BlurMaskFilter(10, BlurMaskFilter.Blur.SOLID));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progress <= 100 && resetPending) {
            resetPending = false;
            setAlpha(1.0f);
        }
        // For example, contentWidth 600 and progress 45 give a 270 px bar.
        float progressWidth = (float) (contentWidth * (progress / 100.0));
        canvas.drawRect(0, 0, progressWidth, contentHeight, paint);
        // The circle's centre sits half the bar height behind the bar's end, and its radius equals
        // the full height, so it reaches above and below the strip as a glowing head; integer
        // division drops the half pixel for odd heights.
        canvas.drawCircle(progressWidth - contentHeight / 2, contentHeight / 2,
                contentHeight, shadowPaint);
        if (progress >= 100) {
            // Every draw at 100 or more posts another reset, so several can be queued before
            // progress drops to 0.
            scheduleReset();
        }
    }

    /**
     * 100毫秒后重置
     */
    private void scheduleReset() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewCompat.animate(WebProgressView.this).alpha(0.0f);
                resetPending = true;
                progress = 0;
            }
        }, 100);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        contentWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        contentHeight = getMeasuredHeight();
    }

    public int getDefaultColor() {
        return defaultColor;
    }

    public void setDefaultColor(int defaultColor) {
        this.defaultColor = defaultColor;
    }

    /**
     * 设置进度
     *
     * @param value 目标进度
     */
    public void setProgress(int value) {

        targetProgress = value;
        // Cancelling stops two animators from writing progress at once. The new one starts from
        // the partly animated value: if 20 to 80 is cancelled at 50, setProgress(100) then
        // animates from 50 to 100.
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }
        progressAnimator = ValueAnimator.ofInt(progress, targetProgress);
        // Each change takes 300 ms, however far the value moves.
        progressAnimator.setDuration(300);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        progressAnimator.start();

    }
}
