/*
 * Requests the customer detail on create. When the response comes back with code "0", fills a
 * ViewPager2 with one CLMemberLevelFragment per CLMemberLevelType constant, in declaration order,
 * each given that level's type and the same detail. The pager then jumps, without animation, to
 * the page chosen by currentLevel. A non-"0" response only shows the server message as a toast.
 */
package com.zenlator.changlong.activity;

import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.entity.ChimelongCustomerDetailEntity;
import com.zenlator.changlong.entity.my.CLMemberLevelType;
import com.zenlator.changlong.fragment.CLMemberLevelFragment;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.JsonUtils;

import app.res.ResourceLayouts;
import app.res.ViewIds;
import callbacks.ResponseCallback;

/**
 * 会员权益: one CLMemberLevelFragment page per card level, built from the customer detail, opened
 * at the page of the user's own tier.
 */
public class CLMemberLevelActivity extends BaseActivity {

    /**
     * Set in initViews. showLevels uses it when the customer detail arrives.
     */
    private ViewPager2 viewPager;

    private final ResponseCallback customerDetailCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity response) {
            if ("0".equals(response.code)) {
                ChimelongCustomerDetailEntity detail = JsonUtils.fromJson(response.data, ChimelongCustomerDetailEntity.class);
                showLevels(detail);
            } else {
                Toast.makeText(context, response.message, Toast.LENGTH_SHORT).show();
            }
        }
    };

    private void showLevels(final ChimelongCustomerDetailEntity detail) {
        // The page position is the constant's ordinal in values().
        final CLMemberLevelType[] levels = CLMemberLevelType.values();
        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                return CLMemberLevelFragment.Companion.newInstance(levels[position].getType(), detail);
            }

            @Override
            public int getItemCount() {
                return levels.length;
            }
        });
        // The level's type value is used directly as a page index. It lands on the right page only
        // when each type equals its constant's position in values().
        viewPager.setCurrentItem(currentLevel(detail), false);
    }

    // The tier codes as CLMemberLevelFragment reads them; anything else is the classic card.
    private int currentLevel(ChimelongCustomerDetailEntity detail) {
        // A missing tier becomes an empty code and falls through to the classic card. So does a
        // null code, because equals with null is false.
        String code = detail.getMemberTier() == null ? "" : detail.getMemberTier().getCode();
        if ("SLV".equals(code)) return CLMemberLevelType.SILVER_CARD.getType();
        if ("GLD".equals(code)) return CLMemberLevelType.GOLD_CARD.getType();
        if ("PLTN".equals(code)) return CLMemberLevelType.PLATINUM_CARD.getType();
        if ("DIA".equals(code)) return CLMemberLevelType.DIAMOND_CARD.getType();
        return CLMemberLevelType.CLASSIC_CARD.getType();
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.activity_cl_member_level;
    }

    @Override
    public void initViews() {
        viewPager = findViewById(ViewIds.view_pager);
    }

    @Override
    public void bindListeners() {
    }

    @Override
    public String getTitleText() {
        return "会员权益";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate runs, so it already holds its value during the base
        // class's creation steps.
        pageName = "会员权益";
        super.onCreate(savedInstanceState);
        ChimelongApp.dataApi.getCustomerDetail(customerDetailCallback);
    }
}
