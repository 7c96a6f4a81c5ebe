/*
 * Base fragment that builds its view in a fixed order of subclass hooks. onCreateView picks an
 * inflated layout or a fallback root view, then runs initViews, initListeners, the shared header
 * binding and finally initData. The host activity is kept in a field between attach and detach.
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

import com.zenlator.changlong.utils.ScreenUtil;

import app.res.ViewIds;

/**
 * Subclasses supply the layout id and the three init hooks, and may override getHeadTitle,
 * createRootView, onClick and onRetry.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener, DialogInterface.OnCancelListener {
    /**
     * Set by subclasses as a screen label; for example, the customer service screen sets it in
     * onCreate before calling super.
     */
    protected String tag;

    public View rootView;
    /**
     * Holds the host from onAttach until onDetach clears it, so it is null outside that window.
     */
    public Activity activity;
    private TextView headTextView;
    protected RelativeLayout handLayout;
    private int statusBarHeight;

    /**
     * The header text view is optional: layouts without head_text are skipped, and the title comes
     * from getHeadTitle, which is empty by default.
     */
    private void bindHeadText() {
        headTextView = (TextView) rootView.findViewById(ViewIds.head_text);
        if (headTextView != null) {
            headTextView.setText(getHeadTitle());
        }
    }

    /**
     * When the layout has hand_layout, ScreenUtil adjusts it for the status bar.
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
        // Keeps the fragment instance across configuration changes, so fields such as loaded data
        // survive a rotation.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        // A layout id of -1 means the subclass has no layout resource and builds its root through
        // createRootView instead.
        if (layoutId != -1) {
            rootView = inflater.inflate(layoutId, null);
        } else {
            rootView = createRootView(inflater);
        }

        statusBarHeight = ScreenUtil.getStatusBarHeight(getActivity());

        // initViews runs before the header binding and initData runs last, so initData can rely on
        // every view lookup and listener already being done.
        initViews();
        initListeners();
        bindHeadText();
        bindHandLayout();
        initData();
        return rootView;
    }

    /**
     * Fallback root used only when getLayoutId returns -1; it is an empty View with no content.
     */
    protected View createRootView(LayoutInflater inflater) {
        return new View(activity);
    }

    public void onClick(View v) {
    }

    /**
     * Cancelling any dialog that uses this fragment as its cancel listener finishes the whole host
     * activity.
     */
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }

    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void initListeners();

    public abstract void initData();

    public String getHeadTitle() {
        return "";
    }

    public void onRetry() {
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    /**
     * Calls logState with 1 when the fragment becomes visible and with 2 when it is hidden,
     * matching onResume and onPause below.
     */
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
    }

    @Override
    public void onResume() {
        super.onResume();
        logState(1);
    }

    private void logState(int state) {
    }

}
