/*
 * A ListView that measures to its full content height and lets go of gestures that move sideways.
 * It records the x position at touch-down and stops intercepting once a move drifts more than 20px
 * from it.
 */
package com.zenlator.changlong.appwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * 水平方向滑动超过阈值时不拦截事件的ListView
 */
public class ChimelongSeekListView extends ListView {

    private float mLastTouchX;

    public ChimelongSeekListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ChimelongSeekListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChimelongSeekListView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 fits in the MeasureSpec size bits. AT_MOST with this bound lets
        // the list grow to the total height of its rows.
        int heightSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightSpec);
    }

    /**
     * 重写onInterceptTouchEvent，实现对水平方向滚动的过滤
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // getAction is not masked, so secondary-pointer down and up events match neither case and
        // go straight to super.
        switch (ev.getAction()) {

            case MotionEvent.ACTION_DOWN:
                //记录按下时的X坐标
                mLastTouchX = ev.getX();
                break;

            case MotionEvent.ACTION_MOVE:
                float curX = ev.getX();
                // The distance is measured from the touch-down point, not from the previous move,
                // so it adds up over the gesture. For example, down at x=100 and move to x=125
                // gives 25 > 20, so the event is not intercepted and stays with the child.
                if (Math.abs(curX - mLastTouchX) > 20) {
                    return false;
                }

                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

}
