/*
 * Hosts the fragment that FragmentFactory builds for "CLMyselfFragment" in the content container.
 * A top bar sits above it, fitted below a transparent status bar.
 */
package com.zenlator.changlong.activity;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zenlator.changlong.fragment.FragmentFactory;
import com.zenlator.changlong.utils.ScreenUtil;

import app.res.ColorRes;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import statusbar.StatusBarUtils;

public class CLMyselfActivity extends BaseActivity {

    private RelativeLayout topBar;
    private String title;

    @Override
    public int getLayoutId() {
        return ResourceLayouts.cl_myself;
    }

    @Override
    public void initViews() {
        topBar = findViewById(ViewIds.top_bar);
    }

    @Override
    public void bindListeners() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The title is read before super.onCreate runs, so it is already set during the base
        // setup.
        title = getIntent().getStringExtra("title");
        super.onCreate(savedInstanceState);
        ScreenUtil.fitStatusBar(context, topBar);
        StatusBarUtils.setColor(this, getResources().getColor(ColorRes.transparent), 0);


        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = FragmentFactory.createMainFragment("CLMyselfFragment");
        // replace, not add, so the container holds only this fragment after the commit.
        transaction.replace(ViewIds.lay_content_container, fragment);
        transaction.commit();
    }

    @Override
    public int getBarColor() {
        // A transparent bar color, in line with the status bar color set in onCreate.
        return getResources().getColor(ColorRes.transparent);
    }
}
