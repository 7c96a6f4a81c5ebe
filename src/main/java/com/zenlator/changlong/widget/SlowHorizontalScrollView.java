/*
 * Horizontal scroll view that halves fling speed and animates to a position over a chosen duration
 * with its own Scroller. It can also stop intercepting touches and reports reaching the right end
 * through OnScrollEndListener. scrollByAnimated starts the Scroller, and computeScroll then moves
 * the view frame by frame until it finishes.
 */
package com.zenlator.changlong.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.Scroller;

public class SlowHorizontalScrollView extends HorizontalScrollView {

    private Scroller scroller;
    private OnScrollEndListener scrollListener;
    /**
     * Defaults to false, so touches are not intercepted for scrolling until setEnableScroll(true)
     * is called.
     */
    private boolean scrollEnabled; //是否可以滚动，true为允许，false为不允许

    public SlowHorizontalScrollView(Context context) {
        super(context);
        scroller = new Scroller(context);
    }

    public SlowHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
    }

    public SlowHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
    }

    @Override
    public void fling(int velocityX) {
        // Halving the velocity makes a 4000 px/s fling travel like a 2000 px/s one.
        super.fling(velocityX / 2);
    }

    /**
     * 是否启用滚动
     *
     * @param enabled
     */
    public void setEnableScroll(boolean enabled) {
        this.scrollEnabled = enabled;
    }

    /**
     * 滚动一段距离
     *
     * @param dx       dx水平方向滚动的距离
     * @param dy       dy竖直方向滚动的距离
     * @param duration 时长 ms
     */
    public void scrollByAnimated(int dx, int dy, int duration) {
        // Starts from the current scroll position, and the invalidate makes the next draw call
        // computeScroll, which drives the animation.
        scroller.startScroll(getScrollX(), getScrollY(), dx, dy, duration);
        invalidate();
    }

    /**
     * 滚动到相应位置
     * @param x 水平滚动到的位置x
     * @param y 竖直滚动到的位置y
     * @param duration 时长 ms
     */
    public void scrollToAnimated(int x, int y, int duration) {
        // Turns an absolute target into a delta: moving from x 300 to 500 becomes dx 200.
        scrollByAnimated(x - getScrollX(), y - getScrollY(), duration);
    }

    public void stopScroll() {
        // After aborting, computeScrollOffset returns false, so computeScroll stops moving the
        // view.
        scroller.abortAnimation();
        stopNestedScroll();
    }

    @Override
    public void computeScroll() {
        // Stays true while the animation runs; each frame scrolls to the Scroller's position and
        // posts another redraw until it ends.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
        super.computeScroll();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (scrollEnabled)
            return super.onInterceptTouchEvent(event);
        else
            return false;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Fires when the visible right edge reaches the child's width, for example with a child of
        // 1500 px, a view of 1000 px and scrollX 500. Requiring scrollX above 0 stops it firing at
        // rest, but it fires again on each scroll change at the end.
        if (getScrollX() > 0) {
            View child = getChildAt(0);
            if (child != null && child.getMeasuredWidth() <= getScrollX() + getWidth()) {
                if (scrollListener != null)
                    scrollListener.onScrollEnd();
            }
        }
    }

    public void setScrollListener(OnScrollEndListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public interface OnScrollEndListener {

        void onScrollEnd();
    }


}
