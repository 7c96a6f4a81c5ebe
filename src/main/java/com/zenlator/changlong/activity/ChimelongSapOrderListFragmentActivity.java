/*
 * Hosts four order-list tabs that share one content container and keep exactly one fragment
 * visible at a time. Every entry point goes through switchToTab with a fragment tag: a tab click
 * in onClick, and the initial tab in onCreate, taken from the "name" extra or the all-orders tab.
 * switchToTab first restyles the tab headers. It then looks the fragment up by tag in the
 * FragmentManager or creates it through FragmentFactory. Finally it hides the fragment in
 * activeFragment and adds or shows the target. onPause and onResume report this page's session to
 * AnalyticsHelper under one fixed label.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenlator.changlong.fragment.BaseFragment;
import com.zenlator.changlong.fragment.ChimelongSapOrderAllFragment;
import com.zenlator.changlong.fragment.ChimelongSapOrderCompletedFragment;
import com.zenlator.changlong.fragment.ChimelongSapOrderPendingFragment;
import com.zenlator.changlong.fragment.ChimelongSapOrderProcessFragment;
import com.zenlator.changlong.fragment.FragmentFactory;
import com.zenlator.changlong.utils.AnalyticsHelper;
import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.utils.TrackUtils;

import app.res.ColorRes;
import app.res.ResourceLayouts;
import app.res.ViewIds;

public class ChimelongSapOrderListFragmentActivity extends BaseActivity {

    private RelativeLayout allTab;
    private RelativeLayout pendingTab;
    private RelativeLayout processTab;
    private RelativeLayout completedTab;

    private TextView processText;
    private View processView;
    private TextView completedText;
    private View completedView;
    private TextView pendingText;
    private View pendingView;
    private TextView orderAllText;
    private View orderAllView;
    private ImageView backIcon;
    private TextView historyText;
    /**
     * Scratch reference holding the fragment looked up or created by the latest switchToTab call;
     * it is compared against activeFragment to decide whether anything changes.
     */
    private BaseFragment currentFragment;
    /**
     * The fragment currently shown by this activity instance.
     */
    private BaseFragment activeFragment;

    @Override
    public void initViews() {
        allTab = (RelativeLayout) findViewById(ViewIds.rlt_order_all);
        pendingTab = (RelativeLayout) findViewById(ViewIds.rlt_order_pending);
        processTab = (RelativeLayout) findViewById(ViewIds.rlt_order_process);
        completedTab = (RelativeLayout) findViewById(ViewIds.rlt_order_completed);

        processText = (TextView) findViewById(ViewIds.order_process_text);
        processView = findViewById(ViewIds.order_process_view);
        completedText = (TextView) findViewById(ViewIds.order_completed_text);
        completedView = findViewById(ViewIds.order_completed_view);
        pendingText = (TextView) findViewById(ViewIds.order_pending_text);
        pendingView = findViewById(ViewIds.order_pending_view);
        orderAllText = (TextView) findViewById(ViewIds.order_all_text);
        orderAllView = findViewById(ViewIds.order_all_view);
        backIcon = (ImageView) findViewById(ViewIds.back);
        historyText = (TextView) findViewById(ViewIds.history_order_list);

    }

    @Override
    public void bindListeners() {
        allTab.setOnClickListener(this);
        pendingTab.setOnClickListener(this);
        processTab.setOnClickListener(this);
        completedTab.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        historyText.setOnClickListener(this);
    }

    /**
     * Header styles are updated before the fragment work, so even an early return for the
     * already-active tab leaves the headers consistent.
     */
    public void switchToTab(String fragmentTag){
        updateTabStyles(fragmentTag);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Reusing a fragment found by tag keeps each tab's fragment and its state instead of
        // creating a duplicate on every click.
        currentFragment = (BaseFragment) fragmentManager.findFragmentByTag(fragmentTag);
        // When no fragment has this tag, the factory must supply one. A null result means the tag
        // is unknown, and a NullPointerException naming the tag is thrown.
        if (null == currentFragment) {
            currentFragment = FragmentFactory.createSapOrderFragment(fragmentTag);
            if (null != currentFragment) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(ViewIds.lay_content_container, currentFragment, fragmentTag);

                // The previous tab is hidden rather than removed, so returning to it later goes
                // through the show branch with its views kept.
                if (activeFragment != null) {
                    transaction.hide(activeFragment);
                }

                transaction.commit();
                activeFragment =currentFragment;
            }else {
                throw new NullPointerException("you should create a new Fragment by Tag"+fragmentTag);
            }
        }else{
            // Clicking the already-visible tab does no fragment transaction.
            if (activeFragment == currentFragment){
                return;
            }
            // A fragment found by tag but not added is added back into the container, with the old
            // active fragment hidden in the same transaction.
            if (!currentFragment.isAdded()){
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                if (activeFragment != null){
                    transaction.hide(activeFragment);
                }
                transaction.add(ViewIds.lay_content_container, currentFragment, fragmentTag);
                transaction.commit();
                activeFragment =currentFragment;
            }else{
                // An already-added fragment only needs swapping visibility: hide the old one and
                // show this one in one committed transaction.
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                if (activeFragment != null){
                    transaction.hide(activeFragment);
                }
                transaction.show(currentFragment).commit();
                activeFragment = currentFragment;
            }

        }

    }

    /**
     * For each of the four known tags, the selected header gets black, fake-bold text and a
     * visible indicator view. Every other header gets color_4D4D4D, normal weight and an invisible
     * indicator. An unrecognised tag changes nothing here.
     */
    private void updateTabStyles(String fragmentId) {

        if (ChimelongSapOrderAllFragment.TAG.equals(fragmentId)) {
            orderAllText.setTextColor(getResources().getColor(ColorRes.color_black));
            orderAllView.setVisibility(View.VISIBLE);
            processText.setTextColor(getResources().getColor(ColorRes.color_4D4D4D));
            // INVISIBLE rather than GONE keeps each indicator's space, so header layout does not
            // shift when the selection moves.
            processView.setVisibility(View.INVISIBLE);
            completedText.setTextColor(getResources().getColor(ColorRes.color_4D4D4D));
            completedView.setVisibility(View.INVISIBLE);
            pendingText.setTextColor(getResources().getColor(ColorRes.color_4D4D4D));
            pendingView.setVisibility(View.INVISIBLE);

            orderAllText.getPaint().setFakeBoldText(true);
            processText.getPaint().setFakeBoldText(false);
            completedText.getPaint().setFakeBoldText(false);
            pendingText.getPaint().setFakeBoldText(false);

        }else if (ChimelongSapOrderPendingFragment.TAG.equals(fragmentId)){

            pendingText.setTextColor(getResources().getColor(ColorRes.color_black));
            pendingView.setVisibility(View.VISIBLE);
            processText.setTextColor(getResources().getColor(ColorRes.color_4D4D4D));
            processView.setVisibility(View.INVISIBLE);
            completedText.setTextColor(getResources().getColor(ColorRes.color_4D4D4D));
            completedView.setVisibility(View.INVISIBLE);
            orderAllText.setTextColor(getResources().getColor(ColorRes.color_4D4D4D));
            orderAllView.setVisibility(View.INVISIBLE);

            orderAllText.getPaint().setFakeBoldText(false);
            processText.getPaint().setFakeBoldText(false);
            completedText.getPaint().setFakeBoldText(false);
            pendingText.getPaint().setFakeBoldText(true);
        }else if (ChimelongSapOrderProcessFragment.TAG.equals(fragmentId)){
            processText.setTextColor(getResources().getColor(ColorRes.color_black));
            processView.setVisibility(View.VISIBLE);
            pendingText.setTextColor(getResources().getColor(ColorRes.color_4D4D4D));
            pendingView.setVisibility(View.INVISIBLE);
            completedText.setTextColor(getResources().getColor(ColorRes.color_4D4D4D));
            completedView.setVisibility(View.INVISIBLE);
            orderAllText.setTextColor(getResources().getColor(ColorRes.color_4D4D4D));
            orderAllView.setVisibility(View.INVISIBLE);

            orderAllText.getPaint().setFakeBoldText(false);
            processText.getPaint().setFakeBoldText(true);
            completedText.getPaint().setFakeBoldText(false);
            pendingText.getPaint().setFakeBoldText(false);
        }else if (ChimelongSapOrderCompletedFragment.TAG.equals(fragmentId)){
            completedText.setTextColor(getResources().getColor(ColorRes.color_black));
            completedView.setVisibility(View.VISIBLE);
            pendingText.setTextColor(getResources().getColor(ColorRes.color_4D4D4D));
            pendingView.setVisibility(View.INVISIBLE);
            processText.setTextColor(getResources().getColor(ColorRes.color_4D4D4D));
            processView.setVisibility(View.INVISIBLE);
            orderAllText.setTextColor(getResources().getColor(ColorRes.color_4D4D4D));
            orderAllView.setVisibility(View.INVISIBLE);

            orderAllText.getPaint().setFakeBoldText(false);
            processText.getPaint().setFakeBoldText(false);
            completedText.getPaint().setFakeBoldText(true);
            pendingText.getPaint().setFakeBoldText(false);
        }

    }

    @Override
    public void onClick(View v) {
        // The back icon, the four tabs and the history link are all dispatched from this single
        // handler by view id.
        int vid = v.getId();
        if (vid == ViewIds.back) {
            finish();
        } else if (vid == ViewIds.rlt_order_all) {
            switchToTab(ChimelongSapOrderAllFragment.TAG);
            // After each tab switch, a label naming that tab is passed to
            // TrackUtils.showToastMessage.
            TrackUtils.showToastMessage("我的-游玩订单^全部");
        } else if (vid == ViewIds.rlt_order_pending) {
            switchToTab(ChimelongSapOrderPendingFragment.TAG);
            TrackUtils.showToastMessage("我的-游玩订单^待支付");
        } else if (vid == ViewIds.rlt_order_process) {
            switchToTab(ChimelongSapOrderProcessFragment.TAG);
            TrackUtils.showToastMessage("我的-游玩订单^处理中");
        } else if (vid == ViewIds.rlt_order_completed) {
            switchToTab(ChimelongSapOrderCompletedFragment.TAG);
            TrackUtils.showToastMessage("我的-游玩订单^已完成");
        }else if (vid == ViewIds.history_order_list){
            //跳转到历史订单

            Intent intent = new Intent();
            // Opens the history order list on top of this activity, with no extras; this activity
            // stays in the back stack.
            intent.setClass(this, CLSaasOrderListActivity.class);

            startActivity(intent);
            TrackUtils.showToastMessage("我的-游玩订单^历史订单");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String tag = intent.getStringExtra("name");
        // A blank or missing "name" extra falls back to the all-orders tab. A non-blank tag the
        // factory does not recognise reaches the NullPointerException in switchToTab.
        if (StringUtils.isNotBlank(tag)){
            switchToTab(tag);
        }else {
            switchToTab(ChimelongSapOrderAllFragment.TAG);
        }

    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_sap_order_list;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The same label string is passed to pauseSession and resumeSession so the two calls pair
        // up for this page.
        AnalyticsHelper.pauseSession(this, "游玩订单");
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelper.resumeSession(this, "游玩订单");
    }

}
