/*
 * Shell screen with a transparent status bar that embeds the customer service fragment in
 * fl_content_container and shifts its header below the status bar.
 */
package com.zenlator.changlong.activity;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentTransaction;

import com.zenlator.changlong.fragment.CLCustomerServiceFragment;
import com.zenlator.changlong.fragment.FragmentFactory;
import com.zenlator.changlong.utils.ScreenUtil;

import app.res.ColorRes;
import app.res.ResourceLayouts;
import app.res.ViewIds;

public class ChimelongCustomerServiceActivity extends BaseActivity {

    private RelativeLayout handLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses handLayout, which initViews assigns, so this call stays after super.onCreate.
        ScreenUtil.fitStatusBar(context, handLayout);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        CLCustomerServiceFragment mainFragment = (CLCustomerServiceFragment) FragmentFactory.createMainFragment(CLCustomerServiceFragment.TAG);
        // The fixed title offset of 30 is set before the fragment is attached.
        mainFragment.setTitleOffset(30);
        // replace swaps out any fragment already in the container rather than stacking another
        // one.
        transaction.replace(ViewIds.fl_content_container, mainFragment);
        transaction.commit();
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.cl_kefu;
    }

    @Override
    public void initViews() {
        handLayout = findViewById(ViewIds.hand_layout);
    }

    @Override
    public void bindListeners() {

    }

    @Override
    public int getBarColor() {
        // A transparent bar color lets the header show through the status bar.
        return this.getResources().getColor(ColorRes.transparent);
    }

    @Override
    public String getTitleText() {
        return "客服";
    }
}
