/*
 * Touch handling on the content layout works in raw screen coordinates. A down event records the
 * start, a move shifts the content by the change while keeping it inside this view, and an up
 * event slides it to restingLeft or treats a nearly still gesture as a tap. Subclasses change the
 * look through getLayoutId and the resting spot through restingLeft. getLayoutId is called from
 * the constructor, before any subclass fields are initialised. The close button hides the whole
 * view and then calls onClose.
 */
package com.zenlator.changlong.appwidget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenlator.changlong.utils.GlideImageLoader;

import app.res.ResourceLayouts;
import app.res.ViewIds;

/**
 * Floating ad icon over a page: a tap opens it, the close button hides it, and when dragging is
 * on it can be moved and then slides to the nearer side edge.
 */
public class AdsorptionView extends RelativeLayout {

    public interface ContentClickListener {
        void onClick(View view);

        void onClose();
    }

    /**
     * In pixels of raw movement on each axis. A 2 px shift still counts as a tap, and a 3 px shift
     * does not.
     */
    private static final int TAP_SLOP = 3;

    private RelativeLayout contentLayout;
    private ImageView iconView;
    private ContentClickListener contentClickListener;
    private boolean dragEnabled = true;
    /**
     * lastX and lastY hold the previous event's position, and downX and downY hold the press
     * point.
     */
    private int lastX;
    private int lastY;
    private int downX;
    private int downY;

    public AdsorptionView(Context context) {
        this(context, null);
    }

    public AdsorptionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdsorptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, getLayoutId(), this);
        contentLayout = findViewById(ViewIds.rltContent);
        iconView = findViewById(ViewIds.iv_image);
        findViewById(ViewIds.iv_image_close).setOnClickListener(v -> {
            setVisibility(View.GONE);
            if (contentClickListener != null) {
                contentClickListener.onClose();
            }
        });
        contentLayout.setOnTouchListener(this::onContentTouch);
    }

    protected int getLayoutId() {
        return ResourceLayouts.adsorption_layout_item_view;
    }

    public void setContentClickListener(ContentClickListener listener) {
        this.contentClickListener = listener;
    }

    public void setImageUrl(String url) {
        GlideImageLoader.loadSimple(getContext(), url, iconView);
    }

    public void enableDrag() {
        dragEnabled = true;
    }

    public void disableDrag() {
        dragEnabled = false;
    }

    private boolean onContentTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = downX = (int) event.getRawX();
                lastY = downY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragEnabled) {
                    int dx = (int) event.getRawX() - lastX;
                    int dy = (int) event.getRawY() - lastY;
                    // The content is clamped to this view's bounds. For example, with width 1080
                    // and content 150, left 1000 moved by 100 gives min(930, 1100), which is 930.
                    int left = Math.max(0, Math.min(getWidth() - v.getWidth(), v.getLeft() + dx));
                    int top = Math.max(0, Math.min(getHeight() - v.getHeight(), v.getTop() + dy));
                    // The content is moved by calling layout directly, not by changing its layout
                    // params.
                    v.layout(left, top, left + v.getWidth(), top + v.getHeight());
                }
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                if (dragEnabled) {
                    slideToEdge(v);
                }
                // The tap test compares the press point with the last move position, so a drag
                // that comes back within 3 px of where it started also counts as a tap.
                if (Math.abs(downX - lastX) < TAP_SLOP && Math.abs(downY - lastY) < TAP_SLOP
                        && contentClickListener != null) {
                    contentClickListener.onClick(this);
                }
                break;
            default:
                break;
        }
        // Every event is consumed so that the move and up events reach this listener.
        return true;
    }

    /**
     * Where the icon rests after a drag: the nearer side edge.
     */
    protected int restingLeft(View content) {
        int centreLeft = (getWidth() - content.getWidth()) / 2;
        // For example, with width 1080 and content 150, centreLeft is 465. A left of 400 rests at
        // 0, and a left of 500 rests at 930.
        return content.getLeft() < centreLeft ? 0 : getWidth() - content.getWidth();
    }

    private void slideToEdge(final View content) {
        // Animates from the current left to the resting left over 250 ms and keeps the top
        // unchanged.
        ValueAnimator animator = ValueAnimator.ofInt(content.getLeft(), restingLeft(content));
        animator.addUpdateListener(animation -> {
            int left = (Integer) animation.getAnimatedValue();
            content.layout(left, content.getTop(), left + content.getWidth(), content.getBottom());
        });
        animator.setDuration(250);
        animator.start();
    }
}
