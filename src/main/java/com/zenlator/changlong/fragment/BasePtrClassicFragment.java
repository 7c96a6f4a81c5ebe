package com.zenlator.changlong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlator.changlong.widget.RefreshLoadingHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import refresh.PullRefreshHandler;
import refresh.PullRefreshListener;
import refresh.PullRefreshUiListener;

/**
 * Adds a pull-to-refresh frame on top of BaseFragment once its view is built.
 */
public abstract class BasePtrClassicFragment extends BaseFragment {
    protected PtrClassicFrameLayout ptrFrame;

    protected void setupPtr() {
        ptrFrame = getPtrFrame();

        // Ties the last update time shown in the header to this fragment.
        ptrFrame.setLastUpdateTimeRelateObject(this);

        ptrFrame.i(true);
        RefreshLoadingHeader refreshLoadingHeader = new RefreshLoadingHeader(activity);
        ptrFrame.setHeaderView(refreshLoadingHeader);
        ptrFrame.e(refreshLoadingHeader);
        ptrFrame.setPtrHandler(new PullRefreshHandler() {
            @Override
            public void onPositionChange(PtrFrameLayout frame, float transformLen) {
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                onRefreshTriggered();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh is allowed only when the scroll target is at its top.
                return PullRefreshListener.isContentAtTop(frame, getScrollTarget(), header);
            }
        });
        // Pull resistance 1.7 means the header moves slower than the finger; a ratio of 1.2
        // requires pulling beyond the header height to trigger.
        ptrFrame.setResistance(1.7f);
        ptrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        ptrFrame.setDurationToClose(200);
        ptrFrame.setDurationToCloseHeader(1500);
        // With pull-to-refresh false, refresh starts on release rather than during the pull.
        ptrFrame.setPullToRefresh(false);
        ptrFrame.setKeepHeaderWhenRefresh(true);

        if (shouldRefreshOnStart()) {
            // Auto-refresh is posted 100 ms later so it runs after the frame is laid out.
            ptrFrame.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ptrFrame.f();
                }
            }, 100);
        }

        ptrFrame.setPtrListener(new PullRefreshUiListener() {
            @Override
            public void onUIReset() {

            }

            @Override
            public void onUIRefreshPrepare() {

            }

            @Override
            public void onUIRefreshBegin() {

            }

            @Override
            public void onUIPositionChange(float offsetY, float haderViewHeight) {

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base view must exist first, since getPtrFrame looks inside rootView.
        super.onCreateView(inflater, container, savedInstanceState);
        setupPtr();
        return rootView;
    }

    public abstract View getScrollTarget();

    public abstract PtrClassicFrameLayout getPtrFrame();

    public abstract boolean shouldRefreshOnStart();

    public abstract void onRefreshTriggered();
}
