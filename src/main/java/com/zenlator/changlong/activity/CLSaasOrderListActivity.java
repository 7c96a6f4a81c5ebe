/*
 * Shows an order list screen with four category tabs over a swipeable pager, each page being a
 * CLSaasOrderListFragment built from its tab index. After super.onCreate, the status bar spacer is
 * sized and the pager is linked to the tab bar, and then the tabs are rebuilt with custom
 * title-and-underline views. Each page selection goes to updateTabSelection. It uses
 * currentPosition to restyle the newly selected tab and the one that was selected before, so that
 * field must always match the tab shown as selected.
 */
package com.zenlator.changlong.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.zenlator.changlong.fragment.CLSaasOrderListFragment;
import com.zenlator.changlong.utils.ScreenUtil;
import com.zenlator.changlong.utils.LogUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.res.ColorRes;
import app.res.ViewIds;
import app.res.ResourceLayouts;

public class CLSaasOrderListActivity extends BaseActivity {

    /**
     * Its length sets the page count, and each index is both a page position and a tab position.
     */
    private final String[] categoryArr = {"全部", "待支付", "已完成", "处理中"};
    private TabLayout tabLayout;
    private ViewPager2 viewPager;
    private View statusBarSpace;
    //当前选中tab索引
    private int currentPosition = 0;

    //初始化状态栏高度
    private void initStatusBarHeight() {
        int statusBarHeight = ScreenUtil.getStatusBarHeight(this);
        // Gives the spacer the status bar's height so the content below starts under the status
        // bar; statusBarSpace must already be found by initViews.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) statusBarSpace.getLayoutParams();
        layoutParams.height = statusBarHeight;
    }

    private void initViewPager() {
        // 适配器关联
        viewPager.setAdapter(new FragmentStateAdapter(this) {

            //返回的是每个Position对应的Fragment
            @Override
            public Fragment createFragment(int position) {
               // Position runs from 0 to categoryArr.length - 1, for example 1 for the second tab.
               return CLSaasOrderListFragment.newInstance(position);
            }

            @Override
            public int getItemCount() {
                return categoryArr.length;
            }
        });

        // On attach, the mediator creates one tab per page and calls showTabIndicator for each;
        // passing true keeps the tabs in step when the adapter's data changes.
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager, true, CLSaasOrderListActivity::showTabIndicator);
        mediator.attach();

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                LogUtils.log("----------", "onPageScrollStateChanged state = " + state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                LogUtils.log("----------", "onPageScrolled posiotion = " + position);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Restyling is driven by page selection, so swipes and tab taps both update the
                // tab look.
                CLSaasOrderListActivity.this.updateTabSelection(position);
                LogUtils.log("----------", "onPageSelected posiotion = " + position);
            }
        });

        // 重建Tab，并设置首个Tab的选中样式
        initTabView();
    }

    private void initTabView() {
        LogUtils.log("----------", "initTabView");

        // 移除之前添加的所有Tab
        tabLayout.removeAllTabs();

        for (int i = 0; i < categoryArr.length; i++) {
            // A null parent inflates the view detached, and addTab then places it inside the tab.
            View tabView = View.inflate(CLSaasOrderListActivity.this, ResourceLayouts.item_pro_category_tab_view, null);
            TextView tvTitle = tabView.findViewById(ViewIds.tvTitle);
            tvTitle.setTextSize(14);
            View imgLine = tabView.findViewById(ViewIds.imgLine);
            tvTitle.setText(categoryArr[i]);
            tabLayout.addTab(tabLayout.newTab().setCustomView(tabView));
            // The selected style goes on index 0 because currentPosition starts at 0, which keeps
            // the first call to updateTabSelection consistent.
            if (i == 0) { //首个tab，设置选择样式
                tvTitle.setTextColor(getResources().getColor(ColorRes.color_black));
                imgLine.setVisibility(View.VISIBLE);
                tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else { //正常tab样式
                tvTitle.setTextColor(getResources().getColor(ColorRes.color_4D4D4D));
                imgLine.setVisibility(View.INVISIBLE);
                tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
    }

    // 展示当前Tab，对应子Item选中样式处理
    private static void showTabIndicator(TabLayout.Tab tab, int position) {
        // Tabs created by the mediator have no custom view yet, so without this check findViewById
        // would be called on null.
        if (tab.getCustomView() != null) {
            View imgLine = tab.getCustomView().findViewById(ViewIds.imgLine);
            imgLine.setVisibility(View.VISIBLE);
        }
    }

    // 更新Tab的字体样式
    private void updateTabSelection(int position) {
        // For example, with currentPosition 0 and position 2, tab 2 becomes bold black with its
        // underline visible, tab 0 turns normal grey with the underline hidden, and
        // currentPosition becomes 2. If the position equals currentPosition, nothing is restyled.
        if (currentPosition != position) {
            // 处理即将选中Tab文字字体样式
            View tabView = tabLayout.getTabAt(position).getCustomView();
            TextView titleView = tabView.findViewById(ViewIds.tvTitle);
            View imgLine = tabView.findViewById(ViewIds.imgLine);
            titleView.setTextColor(getResources().getColor(ColorRes.color_black));
            imgLine.setVisibility(View.VISIBLE);
            titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            // 处理未选中Tab文字字体样式
            View unSelectTabView = tabLayout.getTabAt(currentPosition).getCustomView();
            TextView unselectTitleView = unSelectTabView.findViewById(ViewIds.tvTitle);
            View unSelectImgLine = unSelectTabView.findViewById(ViewIds.imgLine);
            unselectTitleView.setTextColor(getResources().getColor(ColorRes.color_4D4D4D));
            unSelectImgLine.setVisibility(View.INVISIBLE);
            unselectTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        currentPosition = position;
    }

    @Override
    public void initViews() {
        tabLayout = findViewById(ViewIds.tab_layout);
        viewPager = findViewById(ViewIds.view_pager_2);
        statusBarSpace = findViewById(ViewIds.status_bar_space);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBarHeight();
        initViewPager();
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.activity_cl_saas_order_list;
    }

    public int getTitleBarMode() {
        return 0;
    }

    @Override
    public String getTitleText() {
        // Title text that this activity supplies for its title bar.
        return "更多订单";
    }

    @Override
    public void bindListeners() {

    }
}
