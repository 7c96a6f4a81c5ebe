/*
 * A ScrollView that also drives scrolling from its own Scroller. Each frame, computeScroll moves
 * the view to the Scroller's current position.
 */
package com.zenlator.changlong.appwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;
import android.widget.Scroller;

/**
 * 自定义ScrollView控件
 */
public class ChimelongScrollView extends ScrollView {

    /**
     * 滚动监听器
     */
    public interface ScrollListener {
    }

    private Scroller scroller;


    //监听器不会被保存
    public void setScrollListener(ScrollListener scrollListener) {
    }

    //始终返回null
    public ScrollListener getScrollListener() {
        return null;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public ChimelongScrollView(Context context) {
        super(context);
        // Every constructor creates the Scroller, so computeScroll never sees it unset.
        scroller = new Scroller(context);
    }

    public ChimelongScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
    }

    public ChimelongScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
    }

    //系统自动调用
    @Override
    public void computeScroll() {
        // computeScrollOffset returns true while an animation is still running. Each true result
        // moves the view and posts an invalidate, which leads to another computeScroll call, until
        // the animation ends.
        if (scroller.computeScrollOffset()){
            scrollTo(scroller.getCurrX(),scroller.getCurrY());
            //刷新
            postInvalidate();
        }

        // Called on every frame, so the ScrollView's own fling handling still runs after the
        // Scroller step.
        super.computeScroll();
    }
}
