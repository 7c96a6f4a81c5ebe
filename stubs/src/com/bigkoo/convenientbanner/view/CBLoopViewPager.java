/*
 * Stand-in for ConvenientBanner 2.x (com.bigkoo.convenientbanner), which no registry serves: the
 * ViewPager of a ConvenientBanner. When the banner loops, its pages repeat the list many times over
 * and it starts in the middle, so it can be turned either way for long. Own code, written from the
 * app's calls.
 */
package com.bigkoo.convenientbanner.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.adapter.CBPageAdapter;

public class CBLoopViewPager extends ViewPager {

    boolean manualPageable = true;

    public CBLoopViewPager(Context context) {
        super(context);
    }

    /** The index in the banner's list of the current page. */
    public int getRealItem() {
        return getRealPosition(getCurrentItem());
    }

    /** The index in the banner's list of the page at this pager position. */
    public int getRealPosition(int position) {
        CBPageAdapter<?> adapter = (CBPageAdapter<?>) getAdapter();
        return adapter == null ? 0 : adapter.toRealPosition(position);
    }

    public void setManualPageable(boolean manualPageable) {
        this.manualPageable = manualPageable;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return manualPageable && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return manualPageable && super.onInterceptTouchEvent(ev);
    }
}
