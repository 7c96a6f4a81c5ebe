/*
 * Shows the member center page: after the base class's onCreate has run, one fragment transaction
 * puts the VIP center fragment into the content container.
 */
package com.zenlator.changlong.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zenlator.changlong.fragment.ChimelongVIPCenterFragment;
import com.zenlator.changlong.fragment.FragmentFactory;

import app.res.ResourceLayouts;
import app.res.ViewIds;

/**
 * 会员中心: hosts the fragment created by FragmentFactory under ChimelongVIPCenterFragment.TAG,
 * below the title bar.
 */
public class ChimelongVIPCenterActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_vip_center_layout;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void bindListeners() {
    }

    @Override
    public String getTitleText() {
        return "会员中心";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // pageName is assigned before super.onCreate, so it already holds this page's name while
        // that runs.
        pageName = "会员中心";
        super.onCreate(savedInstanceState);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = FragmentFactory.createMainFragment(ChimelongVIPCenterFragment.TAG);
        // replace rather than add, so a container that already holds a fragment ends up with only
        // this one.
        transaction.replace(ViewIds.lay_content_container, fragment);
        transaction.commit();
    }
}
