/*
 * Base fragment with the same view-building order as BaseFragment. It inflates the layout, or
 * falls back to createRootView when the id is -1, then runs initViews, initListeners, the header
 * and status-bar binding, and initData last. It also opens an analytics session named by tag on
 * resume and closes it on pause. The header text comes from getTitle instead of getHeadTitle.
 */
package com.zenlator.changlong.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zenlator.changlong.utils.AnalyticsHelper;
import com.zenlator.changlong.utils.ScreenUtil;
import com.zenlator.changlong.utils.StringUtils;

import app.res.ViewIds;

public abstract class BaseFragmentX extends Fragment implements View.OnClickListener, DialogInterface.OnCancelListener {
    /**
     * Name of the analytics session; when it is blank, no session is paused or resumed.
     */
    protected String tag;

    public View rootView;
    /**
     * Host activity from onAttach; later used by onCancel and by the analytics calls.
     */
    public Activity activity;
    private TextView headTextView;
    protected RelativeLayout handLayout;
    private int statusBarHeight;

    /**
     * Skipped when the layout has no head_text view; otherwise shows getTitle, which is empty
     * unless overridden.
     */
    private void bindHeadText() {
        headTextView = (TextView) rootView.findViewById(ViewIds.head_text);
        if (headTextView != null) {
            headTextView.setText(getTitle());
        }
    }

    /**
     * Only layouts that contain hand_layout get the status-bar fit.
     */
    private void bindHandLayout() {
        handLayout = (RelativeLayout) rootView.findViewById(ViewIds.hand_layout);
        if (handLayout != null) {
            ScreenUtil.fitStatusBar(getActivity(), handLayout);
        }
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        this.activity = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained instance keeps tag and any loaded state across configuration changes.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        // -1 is the signal that there is no layout resource, so createRootView must supply the
        // root.
        if (layoutId != -1) {
            rootView = inflater.inflate(layoutId, null);
        } else {
            rootView = createRootView(inflater);
        }

        statusBarHeight = ScreenUtil.getStatusBarHeight(getActivity());

        // Hooks run in this order on every view creation, so initData sees views, listeners and
        // header already bound.
        initViews();
        initListeners();
        bindHeadText();
        bindHandLayout();
        initData();
        return rootView;
    }

    /**
     * Public here, unlike in BaseFragment; the default returns an empty View built on the host
     * activity.
     */
    public View createRootView(LayoutInflater inflater) {
        return new View(activity);
    }

    public void onClick(View v) {
    }

    /**
     * A cancelled dialog finishes the host activity, not just the dialog.
     */
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }

    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void initListeners();

    public abstract void initData();

    public String getTitle() {
        return "";
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            logState(2);
        } else {
            logState(1);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        logState(2);

        // The pause and resume calls are guarded the same way, so every session resumed here is
        // matched by a pause with the same tag.
        if(StringUtils.isNotBlank(tag)) {
            AnalyticsHelper.pauseSession(activity, tag);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        logState(1);

        if(StringUtils.isNotBlank(tag)) {
            AnalyticsHelper.resumeSession(activity, tag);
        }
    }

    private void logState(int state) {
    }

}
