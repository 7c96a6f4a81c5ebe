/*
 * Setters store the settings and return this for chaining, and start reads all of them at once.
 * start picks the root container and works out the circle centre. It then adds a circle drawable
 * to the container's overlay and grows the radius with a ValueAnimator while blending the colour
 * from startColor to endColor. When the animation ends, openIntent launches the intent with no
 * window transition and finishes the activity if finishSelf is set. RevealView holds the centre,
 * radius and paint that the drawable reads each time it is drawn.
 */
package com.zenlator.changlong.appwidget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

/**
 * Screen switch with a circle of colour that grows from the touched point (or the centre of the
 * source view) until it covers the root view, then opens the intent. Mode 0 runs the animation;
 * any other mode opens the intent at once.
 */
public class ActSwitchAnimTool {

    private static final long DURATION = 400L;

    private final Activity activity;
    private final int rootViewId;
    private int animMode;
    private View sourceView;
    private boolean fullScreen;
    private int startColor;
    private int endColor;
    private Intent intent;
    private boolean finishSelf;
    /**
     * -1 means no touch point is set. A negative coordinate on either axis makes start use the
     * source view's centre instead.
     */
    private float touchX = -1;
    private float touchY = -1;

    public ActSwitchAnimTool(Activity activity, int rootViewId) {
        this.activity = activity;
        this.rootViewId = rootViewId;
    }

    public ActSwitchAnimTool setAnimMode(int animMode) {
        this.animMode = animMode;
        return this;
    }

    public ActSwitchAnimTool setSourceView(View sourceView) {
        this.sourceView = sourceView;
        return this;
    }

    public ActSwitchAnimTool setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        return this;
    }

    public ActSwitchAnimTool setStartColor(int startColor) {
        this.startColor = startColor;
        return this;
    }

    public ActSwitchAnimTool setEndColor(int endColor) {
        this.endColor = endColor;
        return this;
    }

    public ActSwitchAnimTool setIntent(Intent intent, boolean finishSelf) {
        this.intent = intent;
        this.finishSelf = finishSelf;
        return this;
    }

    public ActSwitchAnimTool setTouchPosition(float x, float y) {
        this.touchX = x;
        this.touchY = y;
        return this;
    }

    public void start() {
        View root = fullScreen ? activity.getWindow().getDecorView() : activity.findViewById(rootViewId);
        // When the root is missing or is not a ViewGroup, the animation is skipped and the intent
        // opens at once.
        if (animMode != 0 || !(root instanceof ViewGroup)) {
            openIntent();
            return;
        }
        final ViewGroup container = (ViewGroup) root;
        float cx = touchX;
        float cy = touchY;
        if ((cx < 0 || cy < 0) && sourceView != null) {
            // The centre comes from the view's left and top within its own parent. For example, a
            // 100 px wide view at left 200 gives cx 250.
            cx = sourceView.getLeft() + sourceView.getWidth() / 2f;
            cy = sourceView.getTop() + sourceView.getHeight() / 2f;
        }
        // When no touch point and no source view are set, negative values are clamped to 0, so
        // (-1, -1) grows the circle from the top-left corner.
        final RevealView reveal = new RevealView(container, Math.max(cx, 0), Math.max(cy, 0));
        container.getOverlay().add(reveal.drawable);
        // The diagonal is at least the distance from any point in the container to its farthest
        // corner, so the circle covers the whole root wherever it starts. For example, a 1080 by
        // 1920 container gives about 2203.
        float maxRadius = (float) Math.hypot(container.getWidth(), container.getHeight());
        ValueAnimator animator = ValueAnimator.ofFloat(0f, maxRadius);
        animator.setDuration(DURATION);
        final ArgbEvaluator evaluator = new ArgbEvaluator();
        animator.addUpdateListener(animation -> {
            reveal.radius = (float) animation.getAnimatedValue();
            // The colour follows the time fraction, not the radius, so it reaches endColor exactly
            // at the end.
            reveal.paint.setColor((Integer) evaluator.evaluate(animation.getAnimatedFraction(), startColor, endColor));
            reveal.drawable.invalidateSelf();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                openIntent();
                // The overlay is removed only after the intent has been started, so the circle
                // keeps covering the root until then.
                container.getOverlay().remove(reveal.drawable);
            }
        });
        animator.start();
    }

    private void openIntent() {
        if (intent != null) {
            activity.startActivity(intent);
            // The (0, 0) pair turns off the window transition animations, so the reveal is the
            // only visible switch.
            activity.overridePendingTransition(0, 0);
        }
        // This runs even when intent is null, so the activity can finish without opening anything.
        if (finishSelf) {
            activity.finish();
        }
    }

    /** The growing circle, drawn over the root view. */
    private static final class RevealView {
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final float cx;
        final float cy;
        float radius;
        final android.graphics.drawable.Drawable drawable;

        RevealView(View root, float cx, float cy) {
            this.cx = cx;
            this.cy = cy;
            drawable = new android.graphics.drawable.ColorDrawable() {
                @Override
                public void draw(Canvas canvas) {
                    canvas.drawCircle(RevealView.this.cx, RevealView.this.cy, radius, paint);
                }
            };
            // The bounds are fixed to the root's size at construction and do not follow later size
            // changes.
            drawable.setBounds(0, 0, root.getWidth(), root.getHeight());
        }
    }
}
