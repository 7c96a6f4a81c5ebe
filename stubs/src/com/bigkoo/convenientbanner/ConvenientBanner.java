/*
 * Stand-in for ConvenientBanner 2.x (com.bigkoo.convenientbanner), which no registry serves: a
 * banner of pages on a ViewPager, with a row of indicator dots at the bottom, that can loop and turn
 * by itself. Turning pauses while a finger is on it. Own code, written from the app's calls.
 */
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.adapter.CBPageAdapter;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.view.CBLoopViewPager;

import java.util.ArrayList;
import java.util.List;

public class ConvenientBanner<T> extends RelativeLayout {

    /** Set when a finger touches the banner; the app clears it. */
    public boolean isTouch;
    /** The index in the list of the page last selected. */
    public int offsetCurrentItem;

    private final CBLoopViewPager viewPager;
    private final LinearLayout indicatorLayout;
    private CBPageAdapter<T> pageAdapter;
    private List<T> mDatas = new ArrayList<>();
    private int[] indicatorIds;
    private boolean canLoop = true;
    private boolean canTurn = true;
    private boolean turning;
    private long autoTurningTime;
    private List<Float> pageWidth;
    private OnItemClickListener onItemClickListener;
    private ViewPager.OnPageChangeListener onPageChangeListener;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            if (!turning) return;
            int count = pageAdapter == null ? 0 : pageAdapter.getCount();
            if (canTurn && count > 1) {
                int next = viewPager.getCurrentItem() + 1;
                viewPager.setCurrentItem(next < count ? next : 0, true);
            }
            postDelayed(this, autoTurningTime);
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConvenientBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new CBLoopViewPager(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        lp.bottomMargin = dp(10);
        addView(indicatorLayout, lp);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrolled(viewPager.getRealPosition(position), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                offsetCurrentItem = viewPager.getRealPosition(position);
                updateIndicator();
                if (onPageChangeListener != null) onPageChangeListener.onPageSelected(offsetCurrentItem);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (onPageChangeListener != null) onPageChangeListener.onPageScrollStateChanged(state);
            }
        });
    }

    public ConvenientBanner<T> setPages(CBViewHolderCreator holderCreator, List<T> datas) {
        return setPages(holderCreator, datas, canLoop);
    }

    /** Shows a page for each item of datas (the banner keeps the list, not a copy). */
    public ConvenientBanner<T> setPages(CBViewHolderCreator holderCreator, List<T> datas, boolean canLoop) {
        this.canLoop = canLoop;
        this.mDatas = datas;
        pageAdapter = new CBPageAdapter<>(holderCreator, datas, canLoop);
        pageAdapter.setOnItemClickListener(onItemClickListener);
        pageAdapter.setPageWidth(pageWidth);
        viewPager.setAdapter(pageAdapter);
        viewPager.setCurrentItem(startPosition(), false);
        offsetCurrentItem = 0;
        buildIndicator();
        return this;
    }

    /** The pages and dots are made anew from the list. */
    public void notifyDataSetChanged() {
        if (pageAdapter == null) return;
        pageAdapter.notifyDataSetChanged();
        int current = viewPager.getCurrentItem();
        if (current >= pageAdapter.getCount() || (pageAdapter.isLooping() && current < mDatas.size())) {
            viewPager.setCurrentItem(startPosition(), false);
        }
        buildIndicator();
    }

    /** Dots under the pages: page_indicator[0] for the others, page_indicator[1] for the current one. */
    public ConvenientBanner<T> setPageIndicator(int[] page_indicator) {
        this.indicatorIds = page_indicator;
        buildIndicator();
        return this;
    }

    public ConvenientBanner<T> setPointViewVisible(boolean visible) {
        indicatorLayout.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    public ConvenientBanner<T> setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        if (pageAdapter != null) pageAdapter.setOnItemClickListener(onItemClickListener);
        return this;
    }

    /** The listener gets positions as indexes in the list. */
    public ConvenientBanner<T> setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
        return this;
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        if (pageAdapter != null) {
            int real = viewPager.getRealItem();
            pageAdapter.setCanLoop(canLoop);
            pageAdapter.notifyDataSetChanged();
            viewPager.setCurrentItem(startPosition() + real, false);
        }
    }

    /** Whether a finger can turn the pages. */
    public void setManualPageable(boolean manualPageable) {
        viewPager.setManualPageable(manualPageable);
    }

    /** Whether turning by itself moves on; while false it waits. */
    public void setCanTurn(boolean canTurn) {
        this.canTurn = canTurn;
    }

    /** Each page's share of the banner's width, by its index in the list. */
    public void setPageWidth(List<Float> pageWidth) {
        this.pageWidth = pageWidth;
        if (pageAdapter != null) {
            pageAdapter.setPageWidth(pageWidth);
            pageAdapter.notifyDataSetChanged();
        }
    }

    /** Turns to the page of this index in the list. */
    public void setCurrentItem(int index, boolean smoothScroll) {
        int current = viewPager.getCurrentItem();
        viewPager.setCurrentItem(current - viewPager.getRealPosition(current) + index, smoothScroll);
    }

    /** Turns back one page (from the first page, only when looping). */
    public void onClickLeft() {
        int current = viewPager.getCurrentItem();
        if (current > 0) viewPager.setCurrentItem(current - 1, true);
    }

    /** Turns on one page (from the last page, only when looping). */
    public void onClickRight() {
        int current = viewPager.getCurrentItem();
        if (pageAdapter != null && current < pageAdapter.getCount() - 1) viewPager.setCurrentItem(current + 1, true);
    }

    /** Turns to the next page every autoTurningTime milliseconds. */
    public ConvenientBanner<T> startTurning(long autoTurningTime) {
        stopTurning();
        this.autoTurningTime = autoTurningTime;
        turning = true;
        postDelayed(turnTask, autoTurningTime);
        return this;
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(turnTask);
    }

    public CBLoopViewPager getViewPager() {
        return viewPager;
    }

    public CBPageAdapter<T> getPageAdapter() {
        return pageAdapter;
    }

    public List<T> getmDatas() {
        return mDatas;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            isTouch = true;
            removeCallbacks(turnTask);
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && turning) {
            removeCallbacks(turnTask);
            postDelayed(turnTask, autoTurningTime);
        }
        return super.dispatchTouchEvent(ev);
    }

    private int startPosition() {
        return pageAdapter != null && pageAdapter.isLooping() ? mDatas.size() * (CBPageAdapter.LOOP_TIMES / 2) : 0;
    }

    private void buildIndicator() {
        indicatorLayout.removeAllViews();
        if (indicatorIds == null || mDatas == null) return;
        for (int i = 0; i < mDatas.size(); i++) {
            ImageView point = new ImageView(getContext());
            point.setPadding(dp(5), 0, dp(5), 0);
            indicatorLayout.addView(point);
        }
        updateIndicator();
    }

    private void updateIndicator() {
        if (indicatorIds == null) return;
        int current = viewPager.getRealItem();
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            ((ImageView) indicatorLayout.getChildAt(i)).setImageResource(indicatorIds[i == current ? 1 : 0]);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
