/*
 * Base fragment for map screens. onCreateView always inflates getLayoutId; it has no -1 fallback.
 * It then calls initViews, initMap, the header binding and initData in that order, and logs
 * visibility changes by class name and stored park product id.
 */
package com.zenlator.changlong.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zenlator.changlong.ChimelongApp;

import app.res.ViewIds;

/**
 * Subclasses must provide a layout id plus initViews, initMap and initData, and may override
 * getTitle and onClick.
 */
public abstract class BaseMapFragment extends Fragment implements View.OnClickListener, DialogInterface.OnCancelListener {
    public View rootView;
    public Activity activity;
    private TextView headTextView;

    /**
     * A layout without head_text is skipped; otherwise getTitle, empty by default, fills it.
     */
    private void bindHeadText() {
        headTextView = (TextView) rootView.findViewById(ViewIds.head_text);
        if (headTextView != null) {
            headTextView.setText(getTitle());
        }
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // Kept until the fragment is gone; onCancel uses it to finish the host.
        this.activity = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance across configuration changes keeps map-related fields alive
        // through rotation.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout id must be a real resource here, because no fallback root is built.
        rootView = inflater.inflate(getLayoutId(), null);
        initViews();
        // initMap runs after initViews, so map setup can use the views just looked up, and before
        // initData, which can then use the map.
        initMap();
        bindHeadText();
        initData();
        return rootView;
    }

    public void onClick(View v) {
    }

    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }

    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void initMap();

    public abstract void initData();

    public String getTitle() {
        return "";
    }

    /**
     * Shown or resumed logs state 1, while hidden or paused logs state 2.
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

    /**
     * The log tag combines the subclass's full class name with the park product id from
     * preferences, which defaults to "" when none is stored.
     */
    private void logState(int state) {
        String parkProductId = ChimelongApp.preferences.getString("park_product_id", "");
        String tagName = getClass().getName() + "_" + parkProductId;

        Log.e("智慧遊園：" + state, tagName);
    }
}
