/*
 * Pull-to-refresh base on top of BaseFragment. After the parent builds the view and runs the init
 * hooks, setupPtr gets the subclass's PtrClassicFrameLayout, installs a custom loading header and
 * tunes the pull. It sends refreshes to onRefreshTriggered and can trigger one automatically on
 * start. Subclasses must call refreshComplete on the frame when loading ends so the header closes.
 */
package com.zenlator.changlong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlator.changlong.widget.RefreshLoadingHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public abstract class BasePtrClassicFragment extends BaseFragment {
    /**
     * Set by setupPtr from getPtrFrame; null until onCreateView has run.
     */
    protected PtrClassicFrameLayout ptrFrame;

    /**
     * Runs after the parent's initData, so getPtrFrame and getScrollTarget can look up views in
     * rootView.
     */
    protected void setupPtr() {
        ptrFrame = getPtrFrame();

        // Ties the header's last-update-time record to this fragment instance.
        ptrFrame.setLastUpdateTimeRelateObject(this);

        // Ignores horizontal drags so side swipes do not start a pull.
        ptrFrame.disableWhenHorizontalMove(true);
        // The loading header is both the header view and a UI handler, so it follows pull progress
        // and refresh states.
        RefreshLoadingHeader refreshLoadingHeader = new RefreshLoadingHeader(activity);
        ptrFrame.setHeaderView(refreshLoadingHeader);
        ptrFrame.addPtrUIHandler(refreshLoadingHeader);
        ptrFrame.setPtrHandler(new PtrHandler() {
            public void onPositionChange(PtrFrameLayout frame, float transformLen) {
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                onRefreshTriggered();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is allowed only when the subclass's scroll target, not the frame's
                // content view, cannot scroll further up, i.e. it is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, getScrollTarget(), header);
            }
        });
        // Resistance 1.7 makes the header move less than the finger.
        ptrFrame.setResistance(1.7f);
        // The header must be pulled to 1.2 times its height before releasing starts a refresh.
        ptrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        // Durations are in milliseconds: 200 to snap back after release, 1500 to close the header
        // once a refresh completes.
        ptrFrame.setDurationToClose(200);
        ptrFrame.setDurationToCloseHeader(1500);
        // With pullToRefresh false, the refresh starts on release past the threshold rather than
        // as soon as the threshold is reached.
        ptrFrame.setPullToRefresh(false);
        // The header stays visible while the refresh runs, until refreshComplete is called.
        ptrFrame.setKeepHeaderWhenRefresh(true);

        // The 100 ms delay lets the frame finish layout before autoRefresh, which then calls
        // onRefreshTriggered through the handler above.
        if (shouldRefreshOnStart()) {
            ptrFrame.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ptrFrame.autoRefresh();
                }
            }, 100);
        }

        // Registers a second UI handler whose callbacks all have empty bodies.
        ptrFrame.addPtrUIHandler(new PtrUIHandler() {
            @Override
            public void onUIReset(PtrFrameLayout frame) {

            }

            @Override
            public void onUIRefreshPrepare(PtrFrameLayout frame) {

            }

            @Override
            public void onUIRefreshBegin(PtrFrameLayout frame) {

            }

            @Override
            public void onUIRefreshComplete(PtrFrameLayout frame) {

            }

            @Override
            public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's result is not used directly; it sets rootView, which is returned after the
        // pull setup is attached.
        super.onCreateView(inflater, container, savedInstanceState);
        setupPtr();
        return rootView;
    }

    /**
     * View whose scroll position decides whether a pull may start.
     */
    public abstract View getScrollTarget();

    public abstract PtrClassicFrameLayout getPtrFrame();

    public abstract boolean shouldRefreshOnStart();

    /**
     * Called at the start of each refresh, manual or automatic; the subclass starts loading and
     * must call ptrFrame.refreshComplete() when done.
     */
    public abstract void onRefreshTriggered();
}
