/*
 * Implements an order-history screen with four tabs: all, unpaid, delivery and verify. Each tab is
 * backed by a fragment hosted in lay_content_container. Taps on the tab labels go through onClick
 * to showFragment. showFragment first restyles the tab strip through updateTabs, then finds the
 * fragment by tag or creates it, hides the one in currentFragment and shows or adds the new one.
 * onCreate chooses the first tab from an intent extra, and onPause/onResume pair up an analytics
 * session for the page.
 */
package com.zenlator.changlong.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.zenlator.changlong.R;
import com.zenlator.changlong.fragment.BaseFragment;
import com.zenlator.changlong.fragment.ChimelongOrderAllFragment;
import com.zenlator.changlong.fragment.ChimelongOrderDeliveryFragment;
import com.zenlator.changlong.fragment.ChimelongOrderNopayFragment;
import com.zenlator.changlong.fragment.ChimelongOrderVerifyFragment;
import com.zenlator.changlong.fragment.FragmentFactory;
import com.zenlator.changlong.utils.AnalyticsHelper;
import com.zenlator.changlong.utils.LogUtils;

public class ChimelongNewOrderListFragmentActivity extends BaseActivity {

    /**
     * Fragment looked up or created by the most recent showFragment call; compared against
     * currentFragment to decide which transaction to run.
     */
    private BaseFragment selectedFragment;

    /**
     * Each tab has a clickable label and an indicator view, and only the active tab's indicator is
     * VISIBLE.
     */
    private TextView nopayTabText;
    private View nopayTabView;
    private TextView deliveryTabText;
    private View deliveryTabView;
    private TextView allTabText;
    private TextView verifyTabText;
    private View allTabView;
    private View verifyTabView;
    private ImageView backButton;

    @Override
    public int getLayoutId() {
        return R.layout.chimelong_new_order_list;
    }

    /**
     * For one of the four known tags, colors that tab's label violet_5f308e and shows its
     * indicator, while the other three labels get lab_text_color and their indicators go GONE. For
     * example, the delivery tag leaves only deliveryTabView visible. An unrecognised tag matches
     * no branch and leaves the strip as it was.
     */
    private void updateTabs(String fragmentTag) {
        if (ChimelongOrderAllFragment.TAG.equals(fragmentTag)) {
            allTabText.setTextColor(getResources().getColor(com.zenlator.changlong.R.color.violet_5f308e));
            allTabView.setVisibility(View.VISIBLE);
            nopayTabText.setTextColor(getResources().getColor(com.zenlator.changlong.R.color.lab_text_color));
            nopayTabView.setVisibility(View.GONE);
            deliveryTabText.setTextColor(getResources().getColor(com.zenlator.changlong.R.color.lab_text_color));
            deliveryTabView.setVisibility(View.GONE);
            verifyTabText.setTextColor(getResources().getColor(com.zenlator.changlong.R.color.lab_text_color));
            verifyTabView.setVisibility(View.GONE);
        } else if (ChimelongOrderNopayFragment.TAG.equals(fragmentTag)) {
            nopayTabText.setTextColor(getResources().getColor(com.zenlator.changlong.R.color.violet_5f308e));
            nopayTabView.setVisibility(View.VISIBLE);
            deliveryTabText.setTextColor(getResources().getColor(com.zenlator.changlong.R.color.lab_text_color));
            deliveryTabView.setVisibility(View.GONE);
            verifyTabText.setTextColor(getResources().getColor(com.zenlator.changlong.R.color.lab_text_color));
            verifyTabView.setVisibility(View.GONE);
            allTabText.setTextColor(getResources().getColor(com.zenlator.changlong.R.color.lab_text_color));
            allTabView.setVisibility(View.GONE);
        } else if (ChimelongOrderDeliveryFragment.TAG.equals(fragmentTag)) {
            nopayTabText.setTextColor(getResources().getColor(com.zenlator.changlong.R.color.lab_text_color));
            nopayTabView.setVisibility(View.GONE);
            deliveryTabText.setTextColor(getResources().getColor(com.zenlator.changlong.R.color.violet_5f308e));
            deliveryTabView.setVisibility(View.VISIBLE);
            verifyTabText.setTextColor(getResources().getColor(com.zenlator.changlong.R.color.lab_text_color));
            verifyTabView.setVisibility(View.GONE);
            allTabText.setTextColor(getResources().getColor(com.zenlator.changlong.R.color.lab_text_color));
            allTabView.setVisibility(View.GONE);
        } else if (ChimelongOrderVerifyFragment.TAG.equals(fragmentTag)) {
            nopayTabText.setTextColor(getResources().getColor(com.zenlator.changlong.R.color.lab_text_color));
            nopayTabView.setVisibility(View.GONE);
            deliveryTabText.setTextColor(getResources().getColor(com.zenlator.changlong.R.color.lab_text_color));
            deliveryTabView.setVisibility(View.GONE);
            verifyTabText.setTextColor(getResources().getColor(R.color.violet_5f308e));
            verifyTabView.setVisibility(View.VISIBLE);
            allTabText.setTextColor(getResources().getColor(com.zenlator.changlong.R.color.lab_text_color));
            allTabView.setVisibility(View.GONE);
        }
    }

    @Override
    public void initViews() {
        nopayTabText  = (TextView) findViewById(R.id.order_nopay_text);
        // The unpaid tab's indicator uses the id order_tab_view, unlike the other indicators.
        nopayTabView  = findViewById(R.id.order_tab_view);
        deliveryTabText  = (TextView) findViewById(R.id.order_delivery_text);
        deliveryTabView  = findViewById(R.id.order_delivery_view);
        verifyTabText  = (TextView) findViewById(R.id.order_verify_text);
        verifyTabView  = findViewById(R.id.order_verify_view);
        allTabText = (TextView)findViewById(R.id.order_all_text);
        allTabView = findViewById(R.id.order_all_view);
        backButton = (ImageView) findViewById(R.id.back);
    }

    @Override
    public void bindListeners() {
        // Only the labels and the back image receive clicks; the indicator views do not.
        allTabText.setOnClickListener(this);
        nopayTabText.setOnClickListener(this);
        deliveryTabText.setOnClickListener(this);
        verifyTabText.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    /**
     * This field belongs to this activity instance, so it stays in step with the fragment
     * manager behind getSupportFragmentManager().
     */
    private BaseFragment currentFragment;
    public void showFragment(String tag){
        // Tabs are restyled before the lookup, so they change even when the fragment is already
        // current or the factory then fails.
        updateTabs(tag);
        selectedFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(tag);
        // A fragment not yet known to the fragment manager under this tag is built by
        // FragmentFactory and added with the tag, so later calls can find it again.
        if(selectedFragment == null){
            selectedFragment = FragmentFactory.createMainFragment(tag);
            if(selectedFragment == null){
                // Thrown when the factory has no fragment for the tag, so every tag passed in must
                // be one the factory recognises.
                throw new NullPointerException("you should create a new Fragment by Tag" + tag);
            }
            FragmentTransaction t = getSupportFragmentManager().beginTransaction();
            t.add(com.zenlator.changlong.R.id.lay_content_container,selectedFragment,tag);
            // currentFragment is null on the first call, so there is nothing to hide yet.
            if(currentFragment != null){
                t.hide(currentFragment);
            }
            t.commit();
            currentFragment = selectedFragment;
        }else if(currentFragment == selectedFragment)
            return;
        else if(selectedFragment.isAdded() == false){
            // Reached when the manager returns the fragment but it is not added; it is
            // hidden-then-added into the same container.
            FragmentTransaction t = getSupportFragmentManager().beginTransaction();
            if(currentFragment != null){
                t.hide(currentFragment);
            }
            t.add(com.zenlator.changlong.R.id.lay_content_container,selectedFragment,tag);
            t.commit();
            currentFragment = selectedFragment;
        }else{
            // An already added fragment is toggled with hide/show rather than replaced, so its
            // view and state survive switching tabs.
            FragmentTransaction t= getSupportFragmentManager().beginTransaction();
            if (currentFragment != null)
            {
                t.hide(currentFragment);
            }
            t.show(selectedFragment).commit();
            currentFragment = selectedFragment;
        }
    }



    @Override
    public void onClick(View v) {
        // Back closes the screen; each tab label maps to its fragment's tag.
        switch (v.getId()) {
            case com.zenlator.changlong.R.id.back:
                finish();
                break;
            case R.id.order_all_text:
                showFragment(ChimelongOrderAllFragment.TAG);
                break;
            case com.zenlator.changlong.R.id.order_nopay_text:
                showFragment(ChimelongOrderNopayFragment.TAG);
                break;
            case com.zenlator.changlong.R.id.order_delivery_text:
                showFragment(ChimelongOrderDeliveryFragment.TAG);
                break;
            case R.id.order_verify_text:
                showFragment(ChimelongOrderVerifyFragment.TAG);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // showFragment needs the tab views from initViews and the container to exist, so it runs
        // only after super.onCreate.
        super.onCreate(savedInstanceState);

        // A missing extra defaults to false, so the all-orders tab opens unless the caller asks
        // for the delivery tab.
        boolean isSelectedFinish = getIntent().getBooleanExtra("is_selected_finish",false);

        if(isSelectedFinish){
            showFragment(ChimelongOrderDeliveryFragment.TAG);
        }else{
            showFragment(ChimelongOrderAllFragment.TAG);
        }

        LogUtils.log("==========", "onCreate ChimelongNewOrderListFragmentActivity");

    }


    @Override
    protected void onPause() {
        super.onPause();

        // Uses the same page name as onResume so the pause and resume calls pair up.
        AnalyticsHelper.pauseSession(this, "历史订单");
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelper.resumeSession(this, "历史订单");
    }
}
