/*
 * A ViewPager whose swiping can be switched off. While locked, it neither handles nor intercepts
 * touches. When unlocked, it passes touches to ViewPager and treats an IllegalArgumentException
 * thrown during interception as a refusal to intercept.
 */
package com.zenlator.changlong.appwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class HackyViewPager extends ViewPager {

    private boolean locked = false;

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLocked(boolean lock) {
        locked = lock;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // The short-circuit keeps a locked pager from reaching ViewPager, so the touch is reported
        // as unhandled.
        return !locked && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!locked)
            try {
                return super.onInterceptTouchEvent(event);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();

                return false;
            }
        return false;

    }

}
