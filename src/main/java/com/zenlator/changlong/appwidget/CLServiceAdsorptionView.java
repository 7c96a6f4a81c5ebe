/*
 * Provides a floating button that the user can drag and that snaps to the nearer side when
 * released. The constructor inflates a layout holding a content container and an icon, then
 * attaches one touch listener to the container. The listener keeps the last raw touch point in
 * shared fields, so each ACTION_MOVE moves the container by the delta since the previous event. On
 * ACTION_UP it animates the container to the left or right edge and, if the finger barely moved,
 * reports a click to the registered listener.
 */
package com.zenlator.changlong.appwidget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;

import app.res.ResourceLayouts;
import app.res.ViewIds;

public class CLServiceAdsorptionView extends RelativeLayout {

    public interface ContentClickListener {

        void onClick(View view);
    }

    /**
     * The container that is moved by touch and by the snap animation; the parent view itself never
     * moves.
     */
    private RelativeLayout contentLayout;
    private ImageView iconView;

    /**
     * Raw screen coordinates of the previous touch event, updated on every DOWN and MOVE so each
     * step uses only the latest delta.
     */
    private int lastX;
    private int lastY;
    /**
     * Horizontal distance the content may extend past either side edge; it starts at 0, and
     * dpToPx(0) gives (int)(0 + 0.5) = 0.
     */
    private int margin = 0;
    /**
     * The ACTION_DOWN point, kept so ACTION_UP can compare it with the last point for the click
     * test.
     */
    private int downX;
    private int downY;
    private ContentClickListener contentClickListener;

    public CLServiceAdsorptionView(Context context) {
        this(context, null);
    }

    public CLServiceAdsorptionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CLServiceAdsorptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, ResourceLayouts.view_service_icon_layout, this);
        this.contentLayout = findViewById(ViewIds.rltContent);
        this.iconView = findViewById(ViewIds.iv_image);
        this.margin = dpToPx(context, margin);
        setupDragListener();
    }

    /**
     * Adds 0.5 before truncating, so the result rounds to the nearest pixel: density 2.75 and 10
     * dp give 27.5 + 0.5 = 28.
     */
    public int dpToPx(Context context, float dp) {
        return (int) (context.getResources().getDisplayMetrics().density * dp + 0.5f);
    }

    public void setupDragListener() {
        contentLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The method returns true for every action, so the container keeps the whole
                // gesture, including the MOVE and UP events.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();
                        downX = lastX;
                        downY = lastY;
                        break;

                    case MotionEvent.ACTION_MOVE:
                        int top = contentLayout.getTop();
                        int left = contentLayout.getLeft();
                        int bottom = contentLayout.getBottom();
                        int right = contentLayout.getRight();

                        // Raw coordinates are relative to the screen, so moving the container does
                        // not change the reference point of the delta.
                        int dx = (int) (event.getRawX() - lastX);
                        int dy = (int) (event.getRawY() - lastY);

                        int t = top;
                        int b = bottom;
                        int l = left;
                        int r = right;

                        // The current bounds are clamped vertically to the parent and horizontally
                        // to within margin of each side, and the width and height are kept; the
                        // drag delta is added after this step.
                        if (t < 0) {
                            t = 0;
                            b = contentLayout.getHeight();
                        }

                        int parentHeight = getHeight();
                        int parentWidth = getWidth();

                        if (b > parentHeight) {
                            b = parentHeight;
                            t = b - contentLayout.getHeight();
                        }

                        if (l < -margin) {
                            l = - margin;
                            r = contentLayout.getWidth() - margin;
                        }

                        if (r > parentWidth + margin) {
                            r = parentWidth + margin;
                            l = parentWidth - contentLayout.getWidth() + margin;
                        }

                        // layout() sets the position directly without changing the layout params.
                        contentLayout.layout(l + dx, t + dy, r + dx, b + dy);

                        // 保存移动完原始的位置,如果继续移动继续从这个上一个位置进行计算
                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();
                        break;

                    case MotionEvent.ACTION_UP:
                        // inter is half the free width; with a parent of 1080 and content of 200
                        // it is 440, so a left of 100 snaps left with a duration of 100 * 500 /
                        // 440 = 113 ms.
                        int inter = (getWidth() - contentLayout.getWidth()) / 2;
                        if (contentLayout.getLeft() < inter) {
                            int duration = (contentLayout.getLeft()+ margin) * 500 / (inter + margin);
                            animateSlide(contentLayout, contentLayout.getLeft(), -margin, duration);
                        } else {
                            int duration = (getWidth() + margin - contentLayout.getRight()) * 500 / (inter + margin);
                            animateSlide(contentLayout, contentLayout.getLeft(), getWidth() - contentLayout.getWidth() + margin, duration);
                        }

                        // Treated as a click when the total movement on both axes stays under 3
                        // px; the snap animation still starts before the listener runs.
                        if ((Math.abs(downX - lastX) < 3 && Math.abs(downY - lastY) < 3)) {
                            if (contentClickListener != null) {
                                contentClickListener.onClick(CLServiceAdsorptionView.this);
                            }
                        }
                        break;
                }
                return true;
            }
        });
    }


    public void setContentClickListener(ContentClickListener contentClickListener) {
        this.contentClickListener = contentClickListener;
    }

    public void setImageRes(@DrawableRes int res) {
        iconView.setImageResource(res);

    }

    /**
     * Adds the rule without removing ALIGN_PARENT_RIGHT, if that rule was set earlier.
     */
    public void setAlignParentLeft() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        params.addRule(ALIGN_PARENT_LEFT);
        contentLayout.setLayoutParams(params);
    }

    public void setAlignParentRight() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        params.addRule(ALIGN_PARENT_RIGHT);
        contentLayout.setLayoutParams(params);
    }

    private void animateSlide(final View target, int start, int end, int duration) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                target.layout(value, target.getTop(), value + target.getWidth(), target.getBottom());
            }
        });
        // A negative duration, for example when the content already lies beyond the target edge,
        // is raised to 0.
        valueAnimator.setDuration(duration < 0 ? 0 : duration);
        valueAnimator.start();
    }
}
