/*
 * Shows the trips passed in the intent extra "list" in a vertical RecyclerView, under a top bar
 * fitted below a transparent status bar. initViews finds the views, and onCreate attaches the
 * adapter after the base setup.
 */
package com.zenlator.changlong.activity;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlator.changlong.adapter.CLMyTripAdapter;
import com.zenlator.changlong.utils.ScreenUtil;

import app.res.ColorRes;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

import statusbar.StatusBarUtils;

public class CLMyTripActivity extends BaseActivity {

    private RelativeLayout topBarLayout;
    private RecyclerView tripRecyclerView;
    private CLMyTripAdapter tripAdapter;
    private List tripList;

    @Override
    public int getLayoutId() {
        return ResourceLayouts.cl_my_trip;
    }

    @Override
    public void initViews() {
        topBarLayout = findViewById(ViewIds.top_bar_layout);

        tripRecyclerView = findViewById(ViewIds.trip_recycler_view);
        tripRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public void bindListeners() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is made transparent and the top bar is fitted beneath it. This relies on
        // topBarLayout already having been found by initViews.
        StatusBarUtils.setColor(this, getResources().getColor(ColorRes.transparent), 0);
        ScreenUtil.fitStatusBar(this, topBarLayout);

        // Unchecked cast: whatever list the caller put under "list" goes straight to the adapter,
        // including null if the extra is absent.
        tripList = (List) getIntent().getSerializableExtra("list");
        tripAdapter = new CLMyTripAdapter(tripList);
        tripRecyclerView.setAdapter(tripAdapter);
    }

    @Override
    public String getTitleText() {
        return "我的行程";
    }
}
