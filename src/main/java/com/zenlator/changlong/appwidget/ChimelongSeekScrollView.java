/*
 * A ScrollView that lets go of sideways gestures. It stores the x position at touch-down and
 * declines to intercept any move more than 30px away from it horizontally.
 */
package com.zenlator.changlong.appwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 水平方向滑动超过阈值时不拦截事件的ScrollView
 */

public class ChimelongSeekScrollView extends ScrollView {

    private float lastTouchX;

    public ChimelongSeekScrollView(Context context) {
        super(context);
    }

    public ChimelongSeekScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChimelongSeekScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()){

            case MotionEvent.ACTION_DOWN:
                lastTouchX = ev.getX();
                break;

            case MotionEvent.ACTION_MOVE:
                float currentX = ev.getX();
                // For example, down at x=50 and move to x=85 gives 35 > 30, so the move is left to
                // the child. A move to x=70 gives 20 and goes on to ScrollView's normal
                // interception.
                if (Math.abs(currentX - lastTouchX) > 30){
                    return false;
                }

                break;
        }

        return super.onInterceptTouchEvent(ev);
    }
}
