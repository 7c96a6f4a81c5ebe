/*
 * Base activity that wraps a subclass's content in a pull-to-refresh layout. onCreate calls
 * initPtrLayout right after super.onCreate, so the layout returned by createPtrLayout must already
 * be available by then. A RefreshLoadingHeader is installed both as the header view and as a UI
 * handler, so it draws the pull and refresh states. A pull is allowed only when getContentView can
 * be pulled down, and each refresh that starts calls onRefresh. If shouldAutoRefresh is true, one
 * refresh also starts on its own shortly after creation.
 */
package com.zenlator.changlong.activity;

import android.os.Bundle;
import android.view.View;

import com.zenlator.changlong.widget.RefreshLoadingHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler;

public abstract class BasePtrClassicActivity extends BaseActivity {

    protected PtrClassicFrameLayout ptrLayout;

    protected void initPtrLayout() {
        ptrLayout = createPtrLayout();
        // Keys the stored last-update time to this activity.
        ptrLayout.setLastUpdateTimeRelateObject(this);
        // Horizontal drags do not start a pull, so horizontally scrolling children keep their
        // gestures.
        ptrLayout.disableWhenHorizontalMove(true);
        RefreshLoadingHeader header = new RefreshLoadingHeader(this);
        // init pull header
        ptrLayout.setHeaderView(header);
        ptrLayout.addPtrUIHandler(header);

        ptrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                onRefresh();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks the view from getContentView, not the content argument, so subclasses
                // decide which view's scroll position gates the pull.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, getContentView(), header);
            }

            // Left empty, so scale changes have no effect.
            public void onPullScaleChanged(PtrFrameLayout frame, float scale) {
            }
        });

        // resistance：上下拖动的阻尼系数
        ptrLayout.setResistance(1.7f);
        // 触发刷新时移动的位置比例：接收下拉刷新的最大高度和头部高度的比例，1.2f, 表示 1.2 倍，超过 1.2 触发刷新
        ptrLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        // 回弹延时，回弹到刷新高度所用时间（具体是回弹效果造成的， 即开头效果）
        ptrLayout.setDurationToClose(200);
        // 头部回弹时间(结尾的效果 , 就是回弹回正的)
        ptrLayout.setDurationToCloseHeader(1500);
        // 下拉刷新 / 释放刷新
        ptrLayout.setPullToRefresh(false);
        // 刷新是否保持头部
        ptrLayout.setKeepHeaderWhenRefresh(true);

        // autoRefresh is posted with a 100 ms delay on the layout's queue instead of being run at
        // once, so it runs after onCreate has returned.
        if (shouldAutoRefresh()) {
            ptrLayout.postDelayed(new Runnable() {

                @Override
                public void run() {
                    ptrLayout.autoRefresh();
                }
            }, 100);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPtrLayout();
    }

    /**
     * 设置 ptr 的 content View
     */
    public abstract View getContentView();

    /**
     * 创建刷新布局
     */
    public abstract PtrClassicFrameLayout createPtrLayout();

    public abstract boolean shouldAutoRefresh();

    /**
     * 刷新数据
     */
    public abstract void onRefresh();
}
