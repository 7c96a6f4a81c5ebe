package com.zenlator.changlong.activity;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentTransaction;

import com.zenlator.changlong.fragment.ChimelongNewRaidersFragment;
import com.zenlator.changlong.fragment.ContentFragment;
import com.zenlator.changlong.utils.ScreenUtils;

import app.res.ResourceLayouts;
import app.res.ViewIds;

public class CLFindActivity extends BaseActivity {

    private RelativeLayout handLayout;

    @Override
    public void initViews() {
        handLayout = (RelativeLayout) findViewById(ViewIds.hand_layout);
        // Adjusts the header height for the screen before any fragment content is placed under it.
        ScreenUtils.adjustHeaderLayout(this,handLayout);
    }

    @Override
    public void bindListeners() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The raiders fragment fills the content container once in onCreate; a new transaction
        // replaces whatever the container holds.
        FragmentTransaction raiderFragmentTransaction = getSupportFragmentManager().beginTransaction();
        // 用raiders fragment 填入frame-layout
        ContentFragment raidersFragment = ContentFragment.newInstance(ChimelongNewRaidersFragment.TAG);
        raiderFragmentTransaction.replace(ViewIds.fl_content_container, raidersFragment);
        raiderFragmentTransaction.commit();
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.cl_find;
    }
}
