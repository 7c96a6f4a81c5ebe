/*
 * A flag decides whether touches reach the children. While it is false, onInterceptTouchEvent
 * claims every gesture and onTouchEvent reports each event as handled without calling
 * RelativeLayout's handling, so children get no input and the layout's own click handling is
 * skipped. While it is true, both methods defer to RelativeLayout.
 */
package com.zenlator.changlong.appwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * RelativeLayout whose children can be made unclickable all at once: while child clicks are off,
 * the layout takes every touch itself.
 */
public class CLClickableRelativeLayout extends RelativeLayout {

    private boolean childClickable = true;

    public CLClickableRelativeLayout(Context context) {
        super(context);
    }

    public CLClickableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CLClickableRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setChildClickable(boolean clickable) {
        this.childClickable = clickable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !childClickable || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !childClickable || super.onTouchEvent(event);
    }
}
