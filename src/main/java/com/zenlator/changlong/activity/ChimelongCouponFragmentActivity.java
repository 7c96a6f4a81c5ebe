/*
 * Hosts four coupon lists (unused, used, claimable, expired) as fragments under one tab bar, and
 * switches between them with hide/show so a fragment keeps its state once it exists. onCreate
 * picks the starting tab from the intent: "fragmentName" by default, overridden by a nonzero
 * "type". Each onResume requests the unused and claimable counts, whose callback fills the two tab
 * badges, and rechecks push settings to show or hide the message hint banner. The last badge
 * values are kept in fields so the back button can return their sum as the "unread" result, and
 * refreshCouponCount and getMembershipMaterial are public entry points for other code.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentTransaction;

import cn.jpush.android.api.JPushInterface;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.activity.dialog.BottomNoticeDialog;
import com.zenlator.changlong.activity.dialog.GiftCreditedDialog;
import com.zenlator.changlong.activity.dialog.ImproveInfoDialog;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.entity.CLCouponOptionEntity;
import com.zenlator.changlong.entity.CLMemberRewardEntity;
import com.zenlator.changlong.entity.ChimelongCouponCountEntity;
import com.zenlator.changlong.entity.StrategyNewEntity;
import com.zenlator.changlong.fragment.BaseFragment;
import com.zenlator.changlong.fragment.ChimelongCouponExpiredFragment;
import com.zenlator.changlong.fragment.ChimelongCouponReceiveFragment;
import com.zenlator.changlong.fragment.ChimelongCouponUsedFragment;
import com.zenlator.changlong.fragment.ChimelongCouponUsingFragment;
import com.zenlator.changlong.fragment.FragmentFactory;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.AnalyticsHelper;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.PushUtils;
import com.zenlator.changlong.utils.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.jalsavan.analytics.util.HParams;

import app.res.Ids;
import app.res.ResourceLayouts;
import app.res.ResourceStrings;
import app.res.ViewIds;

import callbacks.ResponseCallback;

import java.util.List;

import statusbar.StatusBarUtils;

public class ChimelongCouponFragmentActivity extends BaseActivity {

    // 当前fragment的在主页面的标记
    private BaseFragment currentFragment;
    private TextView usingTabText, usedTabText, receiveTabText, expiredTabText, unuseCountText, unreceivedCountText, openMessageText;
    private View usingTabView, usedTabView, receiveTabView, expiredTabView;
    private ImageView backButton, finishIcon;
    /**
     * Raw list of CLCouponOptionEntity; when non-null, showInitialFragment takes the start tab
     * from its selected entry instead of initialTag.
     */
    private List optionList;
    // fragment的标记
    private BaseFragment selectedFragment;
    /**
     * Tag of the fragment shown first, resolved in onCreate from the intent extras with the unused
     * tab as fallback.
     */
    private String initialTag;
    /**
     * The two unread counts mirror the last badge update, and passiveFlag and couponType hold the
     * intent extras "passive" and "type" (0 when absent).
     */
    private int unreadUnuseCount = 0, unreadObtainCount = 0, passiveFlag = 0, couponType = 0;
    /**
     * Member reward data taken from the first entry of the stored "membership_material" JSON;
     * stays null when the preference is blank, empty or unparsable.
     */
    private CLMemberRewardEntity membershipMaterial;
    private ConstraintLayout messageHintLayout;

    /**
     * Handles the coupon count reply: code "0" means success and its data is parsed into the two
     * badge counts, any other code toasts the server message, and the loading dialog is dismissed
     * in both cases.
     */
    private final ResponseCallback countListener = new ResponseCallback(this) {

        @Override
        public void onStart() {

        }

        @Override
        public void onResponse(ChimelongResponseEntity response) {
            LoadingDialog.dismissCurrent();
            if ("0".equals(response.code)) {
                ChimelongCouponCountEntity couponCountEntity = JsonUtils.fromJson(response.data, ChimelongCouponCountEntity.class);
                // A null parse result leaves the badges and stored counts unchanged.
                if (couponCountEntity != null) {
                    updateCountBadges(couponCountEntity.getUnUseCount(), couponCountEntity.getObtainCount());
                }
            } else {
                Toast.makeText(ChimelongCouponFragmentActivity.this, response.message, Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_coupon_list_layout;
    }

    @Override
    public void initViews() {
        usingTabText = findViewById(ViewIds.tab_text1);
        usingTabView = findViewById(ViewIds.tab_view1);
        usedTabText = findViewById(ViewIds.tab_text2);
        usedTabView = findViewById(ViewIds.tab_view2);
        receiveTabText = findViewById(ViewIds.tab_text3);
        receiveTabView = findViewById(ViewIds.tab_view3);
        expiredTabText = findViewById(ViewIds.tab_text4);
        expiredTabView = findViewById(ViewIds.tab_view4);

        backButton = findViewById(ViewIds.back);
        unuseCountText = findViewById(ViewIds.tab_unuse_coupons_num);
        unreceivedCountText = findViewById(ViewIds.tab_unreceived_coupons_num);
        messageHintLayout = findViewById(ViewIds.include_message_hint);
        openMessageText = findViewById(ViewIds.tv_open_message);
        finishIcon = findViewById(ViewIds.iv_finish);
    }

    @Override
    public void bindListeners() {
        usingTabText.setOnClickListener(this);
        usedTabText.setOnClickListener(this);
        receiveTabText.setOnClickListener(this);
        backButton.setOnClickListener(this);
        expiredTabText.setOnClickListener(this);
        openMessageText.setOnClickListener(this);
        finishIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // A fresh parameter set per click; only the four tab branches fill it and send an event.
        HParams params = new HParams();
        int id = v.getId();
        if (id == ViewIds.tab_text1) {
            switchFragment(ChimelongCouponUsingFragment.TAG);
            // The tab name is logged in brackets, e.g. "[未使用]" for the unused tab, under the same
            // event name for all four tabs.
            params.setParams("app_coupon_top_tab_name", "[" + "未使用" + "]");
            AnalyticsHelper.onActionWithValue(this, "app_coupon_top_tab_click", 1, params);

        } else if (id == ViewIds.tab_text2) {
            switchFragment(ChimelongCouponUsedFragment.TAG);
            params.setParams("app_coupon_top_tab_name", "[" + "已使用" + "]");
            AnalyticsHelper.onActionWithValue(this, "app_coupon_top_tab_click", 1, params);

        } else if (id == ViewIds.tab_text3) {
            switchFragment(ChimelongCouponReceiveFragment.TAG);
            params.setParams("app_coupon_top_tab_name", "[" + "可领取" + "]");
            AnalyticsHelper.onActionWithValue(this, "app_coupon_top_tab_click", 1, params);

        } else if (id == ViewIds.tab_text4) {
            switchFragment(ChimelongCouponExpiredFragment.TAG);
            params.setParams("app_coupon_top_tab_name", "[" + "已过期" + "]");
            AnalyticsHelper.onActionWithValue(this, "app_coupon_top_tab_click", 1, params);

        } else if (id == ViewIds.back) {
            Intent intent = new Intent();
            // The result carries the combined count, e.g. 2 unused plus 3 claimable gives unread =
            // 5, taken from the last successful count reply (0 if none arrived).
            intent.putExtra("unread", unreadUnuseCount + unreadObtainCount);
            setResult(RESULT_OK, intent);
            finish();
            finish();

        } else if (id == ViewIds.tv_open_message) {
            // Turns push back on; see enablePush for how the banner is then refreshed.
            enablePush();

        } else if (id == ViewIds.iv_finish) {
            // Hides the banner only until the next refreshMessageHint, which shows it again on
            // resume if push is still off.
            messageHintLayout.setVisibility(View.GONE);

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // An empty default means no stored data, which skips parsing entirely.
        String json = ChimelongApp.preferences.getString("membership_material", "");
        if (StringUtils.isNotBlank(json)) {
            parseMembershipMaterial(json);
        }

        // 初始化初始化的tag
        initialTag = getIntent().getStringExtra("fragmentName");
        // A missing or blank "fragmentName" falls back to the unused tab.
        if (StringUtils.isBlank(initialTag)) {
            initialTag = ChimelongCouponUsingFragment.TAG;
        }
        passiveFlag = getIntent().getIntExtra("passive", 0);
        couponType = getIntent().getIntExtra("type", 0);
        // A nonzero type wins over fragmentName: 1 claimable, 2 unused, 3 used, 4 expired, so type
        // = 3 opens the used tab whatever name was passed.
        if (couponType != 0) {
            initialTag = typeToTag(couponType);
        }
        StatusBarUtils.setColor(this, this.getBarColor(), 0);
        StatusBarUtils.enableTranslucent(this);
        // Runs after super.onCreate and initialTag resolution, since switchFragment styles the tab
        // views and needs a tag.
        showInitialFragment();
        // Hides the banner early when system notifications are allowed and JPush is running;
        // onResume recomputes its visibility anyway.
        if (PushUtils.INSTANCE.isNotificationEnabled(this) && !JPushInterface.isPushStopped(this)) {
            messageHintLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Paired with resumeSession under the same page name ("优惠券", coupons) so the analytics
        // session spans exactly the visible time.
        AnalyticsHelper.pauseSession(this, "优惠券");
    }

    @Override
    protected void onResume() {
        super.onResume();

        AnalyticsHelper.resumeSession(this, "优惠券");

        // Counts are re-requested on every resume, including the return from the notification
        // settings screen.
        requestCouponCount();

        // Rechecked each resume because the user may have changed notification permission outside
        // the app.
        refreshMessageHint();
    }

    /**
     * 更新badge显示
     */
    public void updateCountBadges(int unuseCount, int obtainCount) {
        // Counts are stored before touching the views so the back button always reports the latest
        // reply.
        unreadObtainCount = obtainCount;
        unreadUnuseCount = unuseCount;
        // Zero or negative counts hide the badge instead of showing "0".
        if (unuseCount > 0) {
            unuseCountText.setText(unuseCount + "");
            unuseCountText.setVisibility(View.VISIBLE);
        } else {
            unuseCountText.setVisibility(View.GONE);
        }

        if (obtainCount > 0) {
            unreceivedCountText.setText(obtainCount + "");
            unreceivedCountText.setVisibility(View.VISIBLE);
        } else {
            unreceivedCountText.setVisibility(View.GONE);
        }
    }

    /**
     * 展示信息完善提示弹窗
     */
    public void showHintDialog() {
        // The dialog receives two callbacks, one opening the ID card notice and one the gift
        // credited dialog; when each fires is decided by ImproveInfoDialog.
        new ImproveInfoDialog(this, this::showProgressDialog, this::showInfoDialog).show();
    }

    /**
     * @param tag fragment的tag
     */
    public void switchFragment(String tag) {
        // The tab style is updated first, so even a tap on the active tab re-applies it.
        updateTabStyle(tag);
        // Looks up by tag first so a fragment the manager already holds, such as one restored
        // after recreation, is reused rather than duplicated.
        selectedFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(tag);
        if (selectedFragment == null) {
            selectedFragment = FragmentFactory.createCouponFragment(tag);
            // A tag the factory cannot map, such as an empty string, ends here with a
            // NullPointerException naming the tag.
            if (selectedFragment == null) {
                throw new NullPointerException("you should create a new Fragment by Tag" + tag);
            }
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // Adding the new fragment and hiding the previous one in one transaction keeps exactly
            // one list visible.
            fragmentTransaction.add(ViewIds.lay_content_container, selectedFragment, tag);
            if (currentFragment != null) {
                fragmentTransaction.hide(currentFragment);
            }
            fragmentTransaction.commit();
            currentFragment = selectedFragment;
        } else if (currentFragment == selectedFragment) {
            return;
        } else if (!selectedFragment.isAdded()) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            if (currentFragment != null) {
                fragmentTransaction.hide(currentFragment);
            }
            fragmentTransaction.add(ViewIds.lay_content_container, selectedFragment, tag);
            fragmentTransaction.commit();
            currentFragment = selectedFragment;
        } else {
            // Already added but hidden: the previous fragment is hidden and this one shown, with
            // no recreation.
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            if (currentFragment != null) {
                fragmentTransaction.hide(currentFragment);
            }
            fragmentTransaction.show(selectedFragment).commit();
            currentFragment = selectedFragment;
        }
    }

    /**
     * Gives the selected tab the font Ids.fzlthjwcu and shows its indicator view, resetting the
     * other three to the default typeface with indicators gone; an unknown tag leaves every tab
     * unchanged.
     */
    private void updateTabStyle(String tag) {
        if (tag.equals(ChimelongCouponUsingFragment.TAG)) {
            usingTabText.setTypeface(ResourcesCompat.getFont(this, Ids.fzlthjwcu));
            usedTabText.setTypeface(Typeface.DEFAULT);
            receiveTabText.setTypeface(Typeface.DEFAULT);
            expiredTabText.setTypeface(Typeface.DEFAULT);
            usingTabView.setVisibility(View.VISIBLE);
            usedTabView.setVisibility(View.GONE);
            receiveTabView.setVisibility(View.GONE);
            expiredTabView.setVisibility(View.GONE);

        } else if (tag.equals(ChimelongCouponUsedFragment.TAG)) {
            usingTabText.setTypeface(Typeface.DEFAULT);
            usedTabText.setTypeface(ResourcesCompat.getFont(this, Ids.fzlthjwcu));
            receiveTabText.setTypeface(Typeface.DEFAULT);
            expiredTabText.setTypeface(Typeface.DEFAULT);
            usingTabView.setVisibility(View.GONE);
            usedTabView.setVisibility(View.VISIBLE);
            receiveTabView.setVisibility(View.GONE);
            expiredTabView.setVisibility(View.GONE);

        } else if (tag.equals(ChimelongCouponReceiveFragment.TAG)) {
            usingTabText.setTypeface(Typeface.DEFAULT);
            usedTabText.setTypeface(Typeface.DEFAULT);
            receiveTabText.setTypeface(ResourcesCompat.getFont(this, Ids.fzlthjwcu));
            expiredTabText.setTypeface(Typeface.DEFAULT);
            usingTabView.setVisibility(View.GONE);
            usedTabView.setVisibility(View.GONE);
            receiveTabView.setVisibility(View.VISIBLE);
            expiredTabView.setVisibility(View.GONE);

        } else if (tag.equals(ChimelongCouponExpiredFragment.TAG)) {
            usingTabText.setTypeface(Typeface.DEFAULT);
            usedTabText.setTypeface(Typeface.DEFAULT);
            receiveTabText.setTypeface(Typeface.DEFAULT);
            expiredTabText.setTypeface(ResourcesCompat.getFont(this, Ids.fzlthjwcu));

            expiredTabView.setVisibility(View.VISIBLE);
            usedTabView.setVisibility(View.GONE);
            receiveTabView.setVisibility(View.GONE);
            usingTabView.setVisibility(View.GONE);
        }
    }

    @Override
    public String getTitleText() {
        return this.context.getString(ResourceStrings.str_discount_coupon);
    }

    private void requestCouponCount() {
        // Asynchronous; the result arrives in countListener, which updates the badges.
        ChimelongApp.dataApi.queryCustomerCouponCount(countListener);
    }

    /**
     * Chooses the start tab: the selected option entry when optionList exists, otherwise
     * initialTag from the intent.
     */
    private void showInitialFragment() {
        if (optionList != null) {
            String tag = getSelectedTag();
            switchFragment(tag);
        } else {
            switchFragment(initialTag);
        }
    }

    /**
     * Takes the type of the first entry with is_select == 1 and maps it to a tag; with no selected
     * entry the type stays 0, so typeToTag returns an empty string.
     */
    private String getSelectedTag() {
        // 遍历，把已选中的tag获取到
        String tag = ChimelongCouponReceiveFragment.TAG;
        int type = 0;
        for (Object item : optionList) {
            CLCouponOptionEntity entity = (CLCouponOptionEntity) item;
            if (entity.getIs_select() == 1) {
                type = entity.getType();
                break;
            }
        }
        tag = typeToTag(type);
        return tag;
    }

    /**
     * Maps a server coupon type to a fragment tag (1 claimable, 2 unused, 3 used, 4 expired); any
     * other value, 0 included, gives an empty string.
     */
    private String typeToTag(int type) {
        String tag = "";
        switch (type) {
            case 1:
                tag = ChimelongCouponReceiveFragment.TAG;
                break;
            case 2:
                tag = ChimelongCouponUsingFragment.TAG;
                break;
            case 3:
                tag = ChimelongCouponUsedFragment.TAG;
                break;
            case 4:
                tag = ChimelongCouponExpiredFragment.TAG;
                break;
            default:
                break;
        }
        return tag;
    }

    private void showProgressDialog() {
        BottomNoticeDialog.buildIdCardNotice(this).show();
    }

    private void showInfoDialog() {
        new GiftCreditedDialog(this).show();
    }

    /**
     * Parses the preference JSON as a list of StrategyNewEntity and keeps only the first element's
     * membership material; an empty or null list leaves the field untouched, and any exception is
     * printed and swallowed so onCreate continues.
     */
    private void parseMembershipMaterial(String json) {
        try {
            List<StrategyNewEntity> rewardsEntityList = (List<StrategyNewEntity>) JsonUtils.fromJsonType(json, (new TypeToken<List<StrategyNewEntity>>() {
            }).getType());
            if (rewardsEntityList != null && rewardsEntityList.size() > 0) {
                StrategyNewEntity newsnowEntity = rewardsEntityList.get(0);
                this.membershipMaterial = newsnowEntity.getMembershipMaterialData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public CLMemberRewardEntity getMembershipMaterial() {
        return this.membershipMaterial;
    }

    /**
     * Resumes JPush and records the push preference as on with a synchronous commit. When system
     * notifications are still disabled it opens the settings screen, and the next onResume
     * refreshes the banner. Otherwise it calls onResume directly so counts and banner update at
     * once.
     */
    private void enablePush() {
        JPushInterface.resumePush(this.context.getApplicationContext());
        ChimelongApp.preferences.edit().putBoolean("system_setting_msg_push", true).commit();

        if (!PushUtils.INSTANCE.isNotificationEnabled(this)) {
            PushUtils.INSTANCE.openNotificationSettings(this);
        } else {
            onResume();
        }
    }

    /**
     * Push counts as off when system notifications are disabled or JPush is stopped. Example:
     * notifications disabled but JPush running gives stopPush, the preference written false, and
     * the banner shown. With both enabled the banner is hidden. Nothing happens before the banner
     * view exists.
     */
    private void refreshMessageHint() {
        if (messageHintLayout != null) {
            boolean isPushEnabled = PushUtils.INSTANCE.isNotificationEnabled(this);
            boolean isPushStop = JPushInterface.isPushStopped(this);

            boolean isClosePush = !isPushEnabled || isPushStop;

            if (isClosePush) {
                // Checked again so an already stopped service is not stopped twice and the
                // preference is not rewritten.
                if (!JPushInterface.isPushStopped(this)) {
                    JPushInterface.stopPush(getApplicationContext());
                    ChimelongApp.preferences.edit().putBoolean("system_setting_msg_push", false).commit();
                }
            }
            messageHintLayout.setVisibility(isClosePush ? View.VISIBLE : View.GONE);
        }
    }

    // 供外部调用 requestCouponCount 方法
    public void refreshCouponCount() {
        requestCouponCount();
    }
}
