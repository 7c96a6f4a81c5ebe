/*
 * Drives the account tab. It binds the profile header, the order shortcuts and the menu rows, and
 * sends each tap to its target screen, or to login when no local user exists. It also keeps the
 * coupon and unread-message badges in step with the server. Network callbacks write their results
 * to shared preferences and to couponCount and unreadMsgCount, then call refreshBadges, which
 * copies those two counts onto the rows and onto the host activity's tab mark. Ad JSON is parsed
 * on a worker thread and handed back to messageHandler on the main looper, which shows the ad. A
 * logout receiver lives from onCreate to onDestroy, and choosing another server environment wipes
 * the stored user and push state, then relaunches the app.
 */
package com.zenlator.changlong.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.activity.CLHotelTicketsCheckActivity;
import com.zenlator.changlong.activity.CLLoginJumpActivity;
import com.zenlator.changlong.activity.ChimelongAddressManageActivity;
import com.zenlator.changlong.activity.ChimelongAfterSaleListActivity;
import com.zenlator.changlong.activity.ChimelongCouponFragmentActivity;
import com.zenlator.changlong.activity.ChimelongExternallinksActivity;
import com.zenlator.changlong.activity.ChimelongFeedbackNewActivity;
import com.zenlator.changlong.activity.ChimelongHomeFragmentActivity;
import com.zenlator.changlong.activity.ChimelongInvoiceActivity;
import com.zenlator.changlong.activity.ChimelongMyMsgListNewActivity;
import com.zenlator.changlong.activity.ChimelongSapOrderListFragmentActivity;
import com.zenlator.changlong.activity.ChimelongShareActivity;
import com.zenlator.changlong.activity.ChimelongShoppingCartActivity;
import com.zenlator.changlong.activity.ChimelongSystemSettingActivity;
import com.zenlator.changlong.activity.ChimelongVIPCenterActivity;
import com.zenlator.changlong.activity.ChimelongYearCardHomeActivity;
import com.zenlator.changlong.activity.CopywritingListActivity;
import com.zenlator.changlong.activity.LoginActivity;
import com.zenlator.changlong.activity.YearCardTransactionActivity;
import com.zenlator.changlong.activity.dialog.ServerEnvSelectDialog;
import com.zenlator.changlong.appwidget.ImageTextLayout;
import com.zenlator.changlong.appwidget.circle.CircleImageView;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.appwidget.themes.models.ResultThemeData;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.CLMemberRewardEntity;
import com.zenlator.changlong.entity.ChimelongConfigEntity;
import com.zenlator.changlong.entity.ChimelongCouponCountEntity;
import com.zenlator.changlong.entity.ChimelongUserEntity;
import com.zenlator.changlong.entity.StrategyNewEntity;
import com.zenlator.changlong.entity.config.ServerEnvEntity;
import com.zenlator.changlong.entity.my.CLMyselfAdWrapper;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.AnalyticsHelper;
import com.zenlator.changlong.utils.CacheUtil;
import com.zenlator.changlong.utils.GlideImageLoader;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.LinkRouter;
import com.zenlator.changlong.utils.LogUtils;
import com.zenlator.changlong.utils.PushUtils;
import com.zenlator.changlong.utils.TrackUtils;
import com.zenlator.changlong.utils.StringUtils;
import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.google.gson.reflect.TypeToken;
import com.jalsavan.analytics.util.HParams;
import com.lidroid.xutils.exception.DbException;

import callbacks.ResponseCallback;
import common.ActivityStack;
import app.res.DrawableIds2;
import app.res.ResourceLayouts;
import app.res.ServerConfig;
import app.res.ResourceStyles;
import app.res.ViewIds;
import dialog.ui.DialogBuilder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Acts as the click target twice: ImageTextLayout rows call onImageTextClick, while plain views
 * (head image, login hint, the four order-status blocks) go through onClick.
 */
public class ChimelongMyselfFragment extends BaseFragment implements ImageTextLayout.ClickListener {

    private RelativeLayout myselfLayout;
    /**
     * Made visible by messageHandler only when a parsed ad passes the VIP-only check.
     */
    private ImageView adImage;
    private ImageTextLayout orderLayout;
    private ImageTextLayout msgLayout;
    private ImageTextLayout cartLayout;
    private ImageTextLayout privacyPolicyLayout;
    private ImageTextLayout settingLayout;
    private ImageTextLayout shareLayout;
    private ImageTextLayout feedbackLayout;
    private ImageTextLayout changeServerEnvLayout;

    private ImageTextLayout yearCardLayout;
    private ImageTextLayout couponLayout;
    private ImageTextLayout cardTransactionLayout;
    private ImageTextLayout hotelPackageTicketLayout;
    private ImageTextLayout invoiceLayout;
    private ImageTextLayout addressLayout;
    private ImageTextLayout goodsOrderLayout;

    /**
     * The four order-status blocks use plain click listeners. Each opens the order list for its
     * status, or login when signed out.
     */
    private LinearLayout pendingPaymentLayout;
    private LinearLayout sapOrderProcessLayout;
    private LinearLayout sapOrderCompletedLayout;
    private LinearLayout sapOrderAfterSaleLayout;

    /**
     * Parent of the ad image. It is also the view that posts the delayed push tip dialog.
     */
    private RelativeLayout inviteLayout;
    private CircleImageView headImage;
    private TextView loginHint;
    /**
     * Shown through the coupon row's mark. It is seeded from preferences, then replaced by the
     * coupon request, the user info reply or the coupon screen's result.
     */
    private int couponCount = 0;
    /**
     * Read only as zero or non-zero: a positive value shows the message row dot and counts toward
     * the tab mark.
     */
    private int unreadMsgCount = 0;
    /**
     * Taken from the first entry of the cached membership_material list in initData.
     */
    private CLMemberRewardEntity membershipMaterial = null;
    /**
     * Non-null only between registration in onCreate and unregistration in onDestroy, so
     * unregistering runs at most once.
     */
    private LogoutReceiver logoutReceiver;
    /**
     * Optional. Apart from the intent extras for settings and share, every read checks it for null
     * before using its head image or goods order URL.
     */
    private ChimelongConfigEntity config;
    private DialogBuilder noticeDialog;
    /**
     * Built only by buildPushTipDialog. Both of its button listeners cancel it.
     */
    private DialogBuilder pushTipDialog;



    /**
     * On code "0" it caches the raw data string of the certificate type enum, and loadCardTypeList
     * skips the request once that value is non-blank. The loading dialog is dismissed whatever the
     * code.
     */
    private ResponseCallback cardListCallback = new ResponseCallback(activity) {
        @Override
        public void onResponse(ChimelongResponseEntity responseEntity) {
            String response = responseEntity.code;
            LoadingDialog.dismissCurrent();
            if ("0".equals(response)) {
                ChimelongApp.preferences.edit().putString("chime_long_type_card_list", responseEntity.data).apply();
            }
        }
    };

    /**
     * On code "0" the raw data goes to AdParseTask on a new thread, so the two-level JSON decode
     * stays off the main thread. Any other code shows the server message as a toast.
     */
    private final ResponseCallback adCallback = new ResponseCallback(activity) {

        @Override
        public void onResponse(ChimelongResponseEntity responseEntity) {
            String response = responseEntity.code;
            LogUtils.log("CLHomePageFragment", responseEntity.toString());
            if ("0".equals(response)) {
                final String content = responseEntity.data;
                new Thread(new AdParseTask(content)).start();
            } else {
                Toast.makeText(getActivity(), responseEntity.message, Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Runs when an environment is picked. Choosing the type already stored does nothing. Otherwise
     * the new type is saved and the API base URL switched: 1 and 2 select the two test hosts and
     * any other type selects production. Local login and push state are then wiped before the app
     * restarts.
     */
    ServerEnvSelectDialog.OnServerEnvSelectListener serverEnvCallback = new ServerEnvSelectDialog.OnServerEnvSelectListener() {

        @Override
        public void onSelected(ServerEnvEntity entity) {
            // The default 3 reaches the production branch below, so an unset key counts as
            // production.
            int oriType = ChimelongApp.preferences.getInt("server_env_type_key", 3);
            if (entity.getType() != oriType) {
                ChimelongApp.preferences.edit().putInt("server_env_type_key", entity.getType()).apply();
                if (entity.getType() == 1) {
                    ServerConfig.apiBaseUrl = "https://api-dev.themepark.example/v1/";
                } else if (entity.getType() == 2) {
                    ServerConfig.apiBaseUrl = "https://api-uat.themepark.example/v1/";
                } else {
                    ServerConfig.apiBaseUrl = "https://api.themepark.example/v1/";
                }
                // Deleting the stored user and clearing hasLocalUser makes this fragment's checks
                // treat the user as signed out. The ad alert id, the JPush tags and alias, and the
                // saved registration id are reset as well.
                try {
                    //删除本地缓存信息
                    ChimelongApp.dbUtils.deleteAll(ChimelongUserEntity.class);
                    ChimelongApp.hasLocalUser = false;

                    ChimelongApp.preferences.edit().putString("ad_alert_id", "").apply();
                    // The second argument is the JPush sequence number, the same 1 that
                    // setPushAliasAndTags uses.
                    JPushInterface.cleanTags(activity, 1);
                    JPushInterface.deleteAlias(activity, 1);
                    ChimelongApp.preferences.edit().remove("push_jiguang_regid").apply();
                    LinkRouter.sendVipCenterStatus(activity);
                    //重启APP
                    new Thread(new RestartAppTask()).start();

                    // The toast appears as soon as the restart thread starts, while the cache is
                    // still being cleared.
                    Toast.makeText(getActivity(), "正在清理中...", Toast.LENGTH_SHORT).show();

                } catch (DbException e) {
                    // A DbException from deleteAll skips the push reset and the restart, but the
                    // new type and base URL set above stay in effect.
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Clears the cache on the worker thread, then posts to messageHandler so that finishing the
     * activity stack and starting the launch intent happen on the main thread.
     */
    private class RestartAppTask implements Runnable {

        @Override
        public void run() {


            CacheUtil.clearCache(getActivity());

            ChimelongMyselfFragment.this.messageHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Every tracked activity is finished first. The package launch intent with
                    // FLAG_ACTIVITY_CLEAR_TOP then starts the app from its entry activity.
                    ActivityStack.getInstance().finishAll();
                    Intent intent2 = getActivity().getPackageManager().getLaunchIntentForPackage(getActivity().getPackageName());
                    intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    getActivity().startActivity(intent2);

                }
            });

        }

    }

    /**
     * Bound to the main looper so the ad parse and restart tasks can touch views. Message 0
     * carries a CLMyselfAdWrapper, possibly null, to display; message 1 reports a parse failure.
     */
    private final Handler messageHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            switch (what) {
                case 0:
                    final CLMyselfAdWrapper result = (CLMyselfAdWrapper) msg.obj;
                    // The stored user is read on each message so the VIP-only rule below uses the
                    // current login.
                    ChimelongUserEntity useEntity = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
                    if (result != null) {
                        // The ad shows when it is not VIP-only, or when it is and the stored user
                        // has a non-empty member code. A VIP-only ad with no stored user, or with
                        // a member code of "", leaves both views unchanged.
                        if (!result.isOnlyVipVisible() || (result.isOnlyVipVisible() && useEntity != null && useEntity.getMemberCode() != null && useEntity.getMemberCode().length() > 0)) {

                            inviteLayout.setVisibility(View.VISIBLE);
                            adImage.setVisibility(View.VISIBLE);
                            GlideImageLoader.loadScaled(activity, result.getImageUrl(), adImage);
                            // Without link data the image gets no click listener, so taps do
                            // nothing. With it, a tap passes the link data to LinkRouter with null
                            // for the other two arguments.
                            if (result.getLinkData() != null) {
                                adImage.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        LinkRouter.dispatchLinkData(activity, result.getLinkData(), null, null);
                                    }
                                });
                            }
                        }
                    }
                    break;
                case 1:
                    // Sent only from the catch block in parseAd.
                    Toast.makeText(getActivity(), "系统开小差了，请稍后再试", Toast.LENGTH_LONG).show();
                    break;
            }
        }

    };

    /**
     * Carries the raw ad JSON from adCallback to parseAd on a worker thread.
     */
    private class AdParseTask implements Runnable {

        private String adJson;

        public AdParseTask(String adJson) {
            this.adJson = adJson;
        }

        @Override
        public void run() {
            parseAd(adJson);
        }

    }

    /**
     * Decodes in two steps: the outer JSON becomes ResultThemeData, whose content string is itself
     * the JSON for CLMyselfAdWrapper. Blank input returns without sending anything, so the ad
     * views stay as they were. Any exception, including a null outer result, sends message 1
     * instead of 0.
     */
    private void parseAd(String result) {
        Message message = new Message();
        if (StringUtils.isBlank(result)) {
            return;
        }
        try {
            ResultThemeData themeData = JsonUtils.fromJson(result, ResultThemeData.class);
            String themeDataContent = themeData.getContent();
            CLMyselfAdWrapper entity = JsonUtils.fromJson(themeDataContent, CLMyselfAdWrapper.class);
            message.what = 0;
            message.obj = entity;
            // The message is queued on the main looper, and the handler reads message.obj there.
            messageHandler.sendMessage(message);
        } catch (Exception e) {
            message.what = 1;
            messageHandler.sendMessage(message);
            e.printStackTrace();
        }
    }

    /**
     * Fills the header from the first stored user when hasLocalUser is set; when it is not, the
     * header is left alone. The head image is the user's own picture, else the config's default
     * head image, else unchanged. The text is a fixed abnormal-account label when
     * accountStatusAbnormal is set, otherwise the user's real name.
     */
    private void refreshUserInfo() {
        if (ChimelongApp.hasLocalUser) {
            loginHint.setVisibility(View.VISIBLE);
            ChimelongUserEntity entity = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
            // hasLocalUser can be true while the user table is empty; returning here keeps the
            // previous header.
            if (entity == null) {
                return;
            }

            if (StringUtils.isNotBlank(entity.getUser_img())) {
                GlideImageLoader.loadWithPlaceholders(activity, entity.getUser_img(), headImage, DrawableIds2.icon_head_def_img, DrawableIds2.icon_head_def_img);
            } else {
                if (config != null && config.getBg_config() != null) {
                    GlideImageLoader.loadWithPlaceholders(activity, config.getBg_config().getHead_img(), headImage, DrawableIds2.icon_head_def_img, DrawableIds2.icon_head_def_img);
                }
            }
            if (ChimelongApp.accountStatusAbnormal) {
                loginHint.setText("账户状态异常");
            } else {
                String tel = entity.getRealname();
                loginHint.setText(tel);
            }
        }
    }

    /**
     * Shows the cached has-message flag at once, then asks the server. msgStateCallback overwrites
     * the flag and the badge when the reply arrives.
     */
    private void loadMsgState() {
        unreadMsgCount = ChimelongApp.preferences.getBoolean("chime_long_has_my_msg", false) ? 1 : 0;
        refreshBadges();
        ChimelongApp.dataApi.checkPushMessage(msgStateCallback);
    }

    /**
     * data is read with Boolean.parseBoolean, so anything other than "true" (ignoring case) counts
     * as no new messages. A non-"0" code leaves both the cache and the badge untouched.
     */
    private final ResponseCallback msgStateCallback = new ResponseCallback(getActivity()) {

        @Override
        public void onResponse(ChimelongResponseEntity responseEntity) {
            LogUtils.log("-------", "检查是否有消息： " + responseEntity);
            String response = responseEntity.code;

            if ("0".equals(response)) {
                boolean hasNew = Boolean.parseBoolean(responseEntity.data);
                ChimelongApp.preferences.edit().putBoolean("chime_long_has_my_msg", hasNew).apply();
                unreadMsgCount = hasNew ? 1 : 0;
                refreshBadges();
            }
        }
    };

    /**
     * Applies the cached count first so the badge has a value while the request is in flight.
     */
    private void loadCouponCount() {
        couponCount = ChimelongApp.preferences.getInt("chime_long_coupon_count", 0);
        refreshBadges();
        ChimelongApp.dataApi.queryCustomerCouponCount(couponCountCallback);
    }

    /**
     * Stores getTotalCount in both the field and preferences. A null parse result or a non-"0"
     * code keeps the earlier value. It also dismisses any current loading dialog.
     */
    private final ResponseCallback couponCountCallback = new ResponseCallback(activity) {

        @Override
        public void onResponse(ChimelongResponseEntity responseEntity) {
            LogUtils.log("========", "queryCustomerCouponCount " + responseEntity);
            String response = responseEntity.code;
            LoadingDialog.dismissCurrent();
            if ("0".equals(response)) {
                ChimelongCouponCountEntity chimelongCouponCountEntity = JsonUtils.fromJson(responseEntity.data, ChimelongCouponCountEntity.class);
                if (chimelongCouponCountEntity != null) {
                    couponCount = chimelongCouponCountEntity.getTotalCount();
                    ChimelongApp.preferences.edit().putInt("chime_long_coupon_count", chimelongCouponCountEntity.getTotalCount()).apply();
                    refreshBadges();
                }
            }
        }
    };

    /**
     * Replaces the stored user with the server copy but keeps the local row id, so updateEntity
     * writes over the same row. It then redraws the header, takes the coupon and unread counts
     * from the user record, refreshes the badges and applies the push settings.
     */
    private ResponseCallback userInfoCallback = new ResponseCallback(getActivity()) {
        @Override
        public void onResponse(ChimelongResponseEntity responseEntity) {
            LogUtils.log("my", responseEntity.toString());
            if ("0".equals(responseEntity.code)) {
                ChimelongUserEntity userEntity = JsonUtils.fromJson(responseEntity.data, ChimelongUserEntity.class);
                ChimelongUserEntity locUser = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
                userEntity.set_ID(locUser.get_ID());
                LogUtils.log("ChimelongMyselfFragment", "localUser-Is_perfect=" + userEntity.getIs_perfect());
                LogUtils.log("ChimelongMyselfFragment", "Is_perfect=" + userEntity.getIs_perfect());
                DBUtilsHelper.updateEntity(userEntity);
                refreshUserInfo();
                // These fields override the counts from the separate coupon and message requests,
                // and whichever reply arrives last decides the badges.
                couponCount = userEntity.getCoupons_number();
                unreadMsgCount = userEntity.getMy_news_red();
                refreshBadges();
                applyPushSettings(userEntity);
            }
        }
    };

    /**
     * Collects the push tags into a set, so duplicate tags from the server collapse and a null
     * list gives an empty set. A blank alias becomes "", which setPushAliasAndTags then skips. The
     * JPush registration id is cached in preferences, or "" when blank.
     */
    private void applyPushSettings(ChimelongUserEntity userEntity) {
        Set<String> tagSet = new HashSet<String>();
        List<String> pushTag = userEntity.getPush_tag();
        if (pushTag != null) {
            for (String tag : pushTag) {
                if (!tagSet.contains(tag)) {
                    tagSet.add(tag);
                }
            }
        }

        String pushAlias = userEntity.getPush_alias();
        if (StringUtils.isBlank(pushAlias)) {
            pushAlias = "";
        }
        setPushAliasAndTags(getActivity(), pushAlias, tagSet);
        String xmPushAlias = userEntity.getXm_push_alias();
        setXmPushAlias(xmPushAlias);

        LogUtils.log("mySelf", "Push_jiguang_regid=" + userEntity.getPush_jiguang_regid());
        // Writing "" keeps the key present with an empty value, whereas the environment switch
        // removes the key entirely.
        if (StringUtils.isNotBlank(userEntity.getPush_jiguang_regid())) {
            ChimelongApp.preferences.edit().putString("push_jiguang_regid", userEntity.getPush_jiguang_regid()).apply();
        } else {
            ChimelongApp.preferences.edit().putString("push_jiguang_regid", "").apply();
        }

    }

    private void setXmPushAlias(String xmPushAlias) {
    }

    private View.OnClickListener closeDialogListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            noticeDialog.cancel();
        }
    };

    /**
     * Positive button: opens the system notification settings and closes the tip. No flag is
     * stored, so initData can show the tip again.
     */
    private View.OnClickListener openSettingsListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            PushUtils.INSTANCE.openNotificationSettings(getActivity());
            pushTipDialog.cancel();
        }
    };

    /**
     * Negative button: stores preferences_setting as true, which initData checks to stop showing
     * the tip.
     */
    private View.OnClickListener skipSettingsListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ChimelongApp.preferences.edit().putBoolean("preferences_setting", true).apply();
            pushTipDialog.cancel();
        }
    };

    /**
     * A blank alias or a null or empty tag set skips the matching JPush call, so empty server data
     * does not overwrite values already set in JPush.
     */
    private void setPushAliasAndTags(Context context, String alias, Set<String> tags) {
        if (StringUtils.isNotBlank(alias)) {
            JPushInterface.setAlias(context, 1, alias);
        }
        if (tags != null && tags.size() > 0) {
            JPushInterface.setTags(context, 1, tags);
        }
    }


    /**
     * initListeners, the refresh methods and the callbacks use these fields without null checks,
     * so this binding has to happen first. The casts assume the layout's view types match.
     */
    @Override
    public void initViews() {
        myselfLayout = (RelativeLayout) rootView.findViewById(ViewIds.myself_layout);
        adImage = (ImageView) rootView.findViewById(ViewIds.myself_ad);
        orderLayout = (ImageTextLayout) rootView.findViewById(ViewIds.my_order);
        msgLayout = (ImageTextLayout) rootView.findViewById(ViewIds.my_msg);
        settingLayout = (ImageTextLayout) rootView.findViewById(ViewIds.setting);
        shareLayout = (ImageTextLayout) rootView.findViewById(ViewIds.share);
        feedbackLayout = (ImageTextLayout) rootView.findViewById(ViewIds.feedback);
        headImage = (CircleImageView) rootView.findViewById(ViewIds.head_img);
        loginHint = (TextView) rootView.findViewById(ViewIds.login_hint);
        changeServerEnvLayout = (ImageTextLayout) rootView.findViewById(ViewIds.change_server_env);
        addressLayout = (ImageTextLayout) rootView.findViewById(ViewIds.address_layout);
        cartLayout = (ImageTextLayout) rootView.findViewById(ViewIds.my_cart);
        yearCardLayout = (ImageTextLayout) rootView.findViewById(ViewIds.yearcard_layout);
        couponLayout = (ImageTextLayout) rootView.findViewById(ViewIds.coupon_layout);
        cardTransactionLayout = (ImageTextLayout) rootView.findViewById(ViewIds.card_transaction_layout);
        hotelPackageTicketLayout = (ImageTextLayout) rootView.findViewById(ViewIds.hotel_package_ticket_layout);
        goodsOrderLayout = (ImageTextLayout) rootView.findViewById(ViewIds.my_goods_order);
        privacyPolicyLayout = (ImageTextLayout) rootView.findViewById(ViewIds.privacy_policy);

        pendingPaymentLayout = (LinearLayout) rootView.findViewById(ViewIds.sap_order_pending_payment_layout);
        sapOrderProcessLayout = (LinearLayout) rootView.findViewById(ViewIds.sap_order_process_layout);
        sapOrderCompletedLayout = (LinearLayout) rootView.findViewById(ViewIds.sap_order_completed_layout);
        sapOrderAfterSaleLayout = (LinearLayout) rootView.findViewById(ViewIds.sap_order_after_sale_layout);
        invoiceLayout = (ImageTextLayout) rootView.findViewById(ViewIds.invoice_layout);

        inviteLayout = (RelativeLayout) rootView.findViewById(ViewIds.invite_layout);
    }

    /**
     * Rows registered with setListener arrive in onImageTextClick. The head image, the login hint
     * and the four status blocks use setOnClickListener and arrive in onClick.
     */
    @Override
    public void initListeners() {
        orderLayout.setListener(this);
        msgLayout.setListener(this);
        settingLayout.setListener(this);
        shareLayout.setListener(this);
        feedbackLayout.setListener(this);
        headImage.setOnClickListener(this);
        addressLayout.setListener(this);
        goodsOrderLayout.setListener(this);
        cartLayout.setListener(this);
        yearCardLayout.setListener(this);
        couponLayout.setListener(this);
        cardTransactionLayout.setListener(this);
        hotelPackageTicketLayout.setListener(this);
        invoiceLayout.setListener(this);

        pendingPaymentLayout.setOnClickListener(this);
        sapOrderProcessLayout.setOnClickListener(this);
        sapOrderCompletedLayout.setOnClickListener(this);
        sapOrderAfterSaleLayout.setOnClickListener(this);

        privacyPolicyLayout.setListener(this);
        loginHint.setOnClickListener(this);

        changeServerEnvLayout.setListener(this);

    }

    /**
     * Dispatches by view id. Member-only entries check hasLocalUser and open LoginActivity, or for
     * coupons a login jump screen, when it is false. Settings, share, feedback, the VIP center and
     * privacy open either way. Only request codes 3, 5 and 6 bring results back through
     * onActivityResult.
     */
    @Override
    public void onImageTextClick(View v) {
        Intent intent = new Intent();
        int id = v.getId();
        if (id == ViewIds.my_order) {

            if (ChimelongApp.hasLocalUser) {
                intent.setClass(activity, ChimelongSapOrderListFragmentActivity.class);
            } else {
                intent.setClass(activity, LoginActivity.class);
            }
            startActivity(intent);
            TrackUtils.showToastMessage("我的-游玩订单");

        } else if (id == ViewIds.my_cart) {
            Intent intent2 = new Intent();
            if (ChimelongApp.hasLocalUser) {
                intent2.setClass(activity, ChimelongShoppingCartActivity.class);
            } else {
                intent2.setClass(activity, LoginActivity.class);
            }
            startActivity(intent2);
            TrackUtils.showToastMessage("我的-购物车");
        } else if (id == ViewIds.my_msg) {
            if (ChimelongApp.hasLocalUser) {
                intent.setClass(activity, ChimelongMyMsgListNewActivity.class);

                // Request 5 lets the message screen return its unread count.
                startActivityForResult(intent, 5);
            } else {
                intent.setClass(activity, LoginActivity.class);
                // Request 3 lets a login result update the header.
                startActivityForResult(intent, 3);
            }
            TrackUtils.showToastMessage("我的-我的信息");
        } else if (id == ViewIds.service) {
            // The service entry has no action here.
        } else if (id == ViewIds.setting) {
            intent.setClass(activity, ChimelongSystemSettingActivity.class);
            intent.putExtra("config", config);
            // Request 3 here too, so logout, bind or registration results from settings reach the
            // same branch as login results.
            startActivityForResult(intent, 3);
            TrackUtils.showToastMessage("我的-设置");
        } else if (id == ViewIds.share) {
            intent.setClass(activity, ChimelongShareActivity.class);
            intent.putExtra("config", config);
            startActivity(intent);
            TrackUtils.showToastMessage("我的-分享");
        } else if (id == ViewIds.feedback) {
            intent.setClass(activity, ChimelongFeedbackNewActivity.class);
            intent.putExtra("title", "意见反馈");
            startActivity(intent);
            TrackUtils.showToastMessage("我的-意见反馈");
        } else if (id == ViewIds.vip_layout) {
            intent.setClass(activity, ChimelongVIPCenterActivity.class);
            startActivity(intent);
        } else if (id == ViewIds.address_layout) {
            if (ChimelongApp.hasLocalUser) {
                intent.setClass(activity, ChimelongAddressManageActivity.class);
                intent.putExtra("isLoad", true);
            } else {
                intent.setClass(activity, LoginActivity.class);
            }
            startActivity(intent);
        } else if (id == ViewIds.yearcard_layout) {
            if (ChimelongApp.hasLocalUser) {
                intent.setClass(activity, ChimelongYearCardHomeActivity.class);
            } else {
                intent.setClass(activity, LoginActivity.class);
            }
            startActivity(intent);
        } else if (id == ViewIds.coupon_layout) {
            // The analytics event fires on every tap, signed in or not. member_id is the current
            // user's id only when both hasLocalUser and currentUser are set, and otherwise an
            // empty string.
            HParams hparam = new HParams();
            if (ChimelongApp.hasLocalUser && ChimelongApp.currentUser != null)
                hparam.setParams("member_id", StringUtils.logAndReturn(ChimelongApp.currentUser.getUser_id() + ""));
            else
                hparam.setParams("member_id", StringUtils.logAndReturn(""));
            AnalyticsHelper.onActionWithValue(activity, "app_mine_index_coupon_click", 1, hparam);
            if (ChimelongApp.hasLocalUser) {
                intent.setClass(activity, ChimelongCouponFragmentActivity.class);
                // Request 6 lets the coupon screen return an updated count.
                startActivityForResult(intent, 6);
            } else {
                // Signed-out coupon taps go through CLLoginJumpActivity with jump type 1 and a
                // title, rather than plain LoginActivity.
                intent = new Intent(activity, CLLoginJumpActivity.class);
                intent.putExtra("jump_type", 1);
                intent.putExtra("title", "优惠券");
                startActivity(intent);
            }
            TrackUtils.showToastMessage("我的-优惠券");
        } else if (id == ViewIds.card_transaction_layout) {
            if (ChimelongApp.hasLocalUser) {
                intent = new Intent(activity, YearCardTransactionActivity.class);
                startActivity(intent);
            } else {
                intent = new Intent(activity, LoginActivity.class);
                startActivity(intent);
            }
        } else if (id == ViewIds.hotel_package_ticket_layout) {
            if (ChimelongApp.hasLocalUser) {
                intent = new Intent(activity, CLHotelTicketsCheckActivity.class);
                // Passing null options behaves like the one-argument startActivity.
                startActivity(intent, null);
            } else {
                intent = new Intent(activity, LoginActivity.class);
                startActivity(intent, null);
            }
        } else if (id == ViewIds.privacy_policy) {
            intent.setClass(activity, CopywritingListActivity.class);
            startActivity(intent);
        } else if (id == ViewIds.invoice_layout) {
            Intent it = new Intent();
            if (ChimelongApp.hasLocalUser) {
                it.setClass(activity, ChimelongInvoiceActivity.class);
            } else {
                it.setClass(activity, LoginActivity.class);
            }
            startActivity(it);
        } else if (id == ViewIds.my_goods_order) {
            Intent intent1 = new Intent();
            if (ChimelongApp.hasLocalUser) {
                // The URL comes from the cached goods_order_url, or from config when the cache is
                // blank and config exists. Otherwise the blank value is passed as redirect_url.
                String goodsOrderUrl = ChimelongApp.preferences.getString("goods_order_url", "");
                if (StringUtils.isBlank(goodsOrderUrl) && config != null) {
                    goodsOrderUrl = config.getGoods_order_url();
                }
                intent1.putExtra("redirect_url", goodsOrderUrl);
                intent1.putExtra("show_share", false);
                intent1.setClass(activity, ChimelongExternallinksActivity.class);
            } else {
                intent1.setClass(activity, LoginActivity.class);
            }
            startActivity(intent1);
            TrackUtils.showToastMessage("我的-商品订单");
        } else if (id == ViewIds.change_server_env) {
            // Builds entries for types 1, 2 and 3 to match the branches in serverEnvCallback.
            // oriType marks the current one and defaults to 3.
            int oriType = ChimelongApp.preferences.getInt("server_env_type_key", 3);
            List<ServerEnvEntity> entities = new ArrayList<ServerEnvEntity>();
            ServerEnvEntity entity = null;
            for (int i = 1; i < 4; i ++) {
                entity = new ServerEnvEntity();
                entity.setType(i);
                if (i == 1) {
                    entity.setDesc("DEV环境");
                } else if (i == 2) {
                    entity.setDesc("UAT环境");
                } else {
                    entity.setDesc("正式环境");
                }
                entities.add(entity);
            }

            ServerEnvSelectDialog dialog = new ServerEnvSelectDialog(activity, ResourceStyles.chimelongDialog, "切换服务环境", oriType, entities);
            dialog.setOnServerEnvSelectListener(serverEnvCallback);
            dialog.show();
        }
    }

    /**
     * Only RESULT_OK with request 3, 5 or 6 takes a specific branch. Every other combination, such
     * as a cancelled login, falls through to the last branch, which redraws the header from
     * hasLocalUser.
     */
    @SuppressWarnings("static-access")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == activity.RESULT_OK && requestCode == 3) {
            // ////设置请求
            if (data != null) {
                // Request 3 results carry a type extra. regist moves the host to the home tab,
                // login redraws the header from the stored user, logout and bind reset the header,
                // and SignUp marks the stored user as a member. An unknown type does nothing.
                String type = data.getStringExtra("type");
                if ("regist".equals(type)) {
                    // Casts the host activity to select tab 0 and show the home page fragment.
                    ChimelongHomeFragmentActivity hActivity = (ChimelongHomeFragmentActivity) activity;
                    hActivity.selectTab(0);
                    hActivity.switchFragment(CLHomePageFragment.TAG);
                } else if ("login".equals(type)) {
                    ChimelongUserEntity entity = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
                    GlideImageLoader.loadWithPlaceholders(activity, entity.getUser_img(), headImage, DrawableIds2.icon_head_def_img, DrawableIds2.icon_head_def_img);

                    String tel = entity.getRealname();
                    loginHint.setText(tel);
                    refreshLoginState();

                } else if ("logout".equals(type)) {
                    loginHint.setVisibility(View.VISIBLE);
                    headImage.setImageResource(DrawableIds2.icon_head_def_img);
                    loginHint.setText("点击登录");
                    refreshHomeTab(false);

                } else if ("bind".equals(type)) {
                    // bind reopens LoginActivity with request 3 so the next login result comes
                    // back here.
                    Intent intent1 = new Intent();
                    intent1.setClass(activity, LoginActivity.class);
                    startActivityForResult(intent1, 3);
                    loginHint.setVisibility(View.VISIBLE);
                    headImage.setImageResource(DrawableIds2.icon_head_def_img);
                    loginHint.setText("点击登录");
                    refreshHomeTab(false);

                } else if ("SignUp".equals(type)) {
                    ChimelongUserEntity userEntity = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
                    // is_member is set to 1 only when a stored user exists; refreshLoginState runs
                    // either way.
                    if (userEntity != null) {
                        userEntity.setIs_member(1);
                        DBUtilsHelper.updateEntity(userEntity);
                    }
                    refreshLoginState();
                }
            }
        } else if (resultCode == activity.RESULT_OK && requestCode == 5) {
            // /////消息请求处理
            if (data != null) {
                // Requests 5 and 6 both read the "unread" extra and use 0 when it is absent.
                unreadMsgCount = data.getIntExtra("unread", 0);
                refreshBadges();
            }
        } else if (resultCode == activity.RESULT_OK && requestCode == 6) {
            if (data != null) {
                couponCount = data.getIntExtra("unread", 0);
                refreshBadges();
            }
        } else {

            // Fallback branch: a signed-in user gets the stored name and picture. A signed-out
            // user gets the login prompt, the config head image when present, and cleared marks.
            if (ChimelongApp.hasLocalUser) {
                loginHint.setVisibility(View.VISIBLE);
                ChimelongUserEntity entity = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
                GlideImageLoader.loadWithPlaceholders(activity, entity.getUser_img(), headImage, DrawableIds2.icon_head_def_img, DrawableIds2.icon_head_def_img);
                String tel = entity.getRealname();
                loginHint.setText(tel);
            } else {
                loginHint.setVisibility(View.VISIBLE);
                if (config != null && config.getBg_config() != null) {
                    GlideImageLoader.loadWithPlaceholders(activity, config.getBg_config().getHead_img(), headImage, DrawableIds2.icon_head_def_img, DrawableIds2.icon_head_def_img);
                }
                loginHint.setText("点击登录");
                refreshHomeTab(false);

            }

        }

    }

    /**
     * Handles plain click listeners after BaseFragment's own onClick. The order blocks send
     * signed-out users to gotoLogin and return before tracking. The head image and login hint open
     * login with request 3 only when signed out, and do nothing otherwise.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();

        if (id == ViewIds.head_img) {
            Intent intent = new Intent();
            if (ChimelongApp.hasLocalUser) {

            } else {
                intent.setClass(activity, LoginActivity.class);
                startActivityForResult(intent, 3);
            }
        } else if (id == ViewIds.sap_order_pending_payment_layout) {
            if (!ChimelongApp.hasLocalUser) {
                gotoLogin();
                return;
            }
            // Types 1 to 3 select the pending, processing and completed tabs through
            // getOrderListTitle.
            openOrderList(1);
            TrackUtils.showToastMessage("我的-待支付");
        } else if (id == ViewIds.sap_order_process_layout) {
            if (!ChimelongApp.hasLocalUser) {
                gotoLogin();
                return;
            }
            openOrderList(2);
            TrackUtils.showToastMessage("我的-处理中");
        } else if (id == ViewIds.sap_order_completed_layout) {
            if (!ChimelongApp.hasLocalUser) {
                gotoLogin();
                return;
            }
            openOrderList(3);
            TrackUtils.showToastMessage("我的-已完成");
        } else if (id == ViewIds.sap_order_after_sale_layout) {
            if (!ChimelongApp.hasLocalUser) {
                gotoLogin();
                return;
            }
            // After-sale has its own list screen instead of an order list tab.
            Intent intent = new Intent();
            intent.setClass(activity, ChimelongAfterSaleListActivity.class);
            startActivity(intent);
            TrackUtils.showToastMessage("我的-退款售后");
        } else if (id == ViewIds.login_hint) {
            if (!ChimelongApp.hasLocalUser) {
                Intent intent = new Intent();
                intent.setClass(activity, LoginActivity.class);
                startActivityForResult(intent, 3);
            }
        }
    }

    /**
     * A plain startActivity, so no result returns here; the header catches up through
     * refreshUserInfo in onStart or onHiddenChanged.
     */
    private void gotoLogin() {
        Intent intent = new Intent();
        intent.setClass(activity, LoginActivity.class);
        startActivity(intent);
    }

    /**
     * Passes the chosen fragment TAG as the name extra.
     */
    private void openOrderList(int type) {
        Intent it = new Intent();
        it.setClass(activity, ChimelongSapOrderListFragmentActivity.class);
        it.putExtra("name", getOrderListTitle(type));
        startActivity(it);
    }

    /**
     * Maps 1 to pending, 2 to processing and 3 to completed. Any other value, 0 for example, gives
     * the all-orders TAG.
     */
    private String getOrderListTitle(int type) {
        if (1 == type) {
            return ChimelongSapOrderPendingFragment.TAG;
        } else if (2 == type) {
            return ChimelongSapOrderProcessFragment.TAG;
        } else if (3 == type) {
            return ChimelongSapOrderCompletedFragment.TAG;
        } else {
            return ChimelongSapOrderAllFragment.TAG;
        }
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_myself_layout;
    }

    /**
     * Registers through the activity field, so the fragment must already be attached when onCreate
     * runs.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerLogoutReceiver();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterLogoutReceiver();
    }

    /**
     * When the tab becomes visible, a signed-out user has couponCount zeroed while unreadMsgCount
     * stays as it is. The header, badges and server data then refresh. Hiding the tab does
     * nothing.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (!ChimelongApp.hasLocalUser) {
                couponCount = 0;
            } else {
                refreshLoginState();
            }
            refreshUserInfo();
            refreshBadges();
            refreshData();
        }

    }

    /**
     * A header refresh on every start covers returns from screens opened without a result.
     */
    @Override
    public void onStart() {
        super.onStart();
        refreshUserInfo();
    }

    /**
     * Both requests run only when signed in; otherwise the badges keep whatever the fields already
     * hold.
     */
    public void refreshData() {
        if (ChimelongApp.hasLocalUser) {
            loadCouponCount();
            loadMsgState();
        }
    }

    /**
     * Retrying repeats the same coupon and message requests as a normal refresh.
     */
    @Override
    public void onRetry() {
        refreshData();
    }

    /**
     * Signed-in users whose notifications are off and who have not chosen to skip get the push tip
     * dialog. The counts are then loaded, coupon row visibility applied, cached membership
     * material parsed, and the card type list requested only when not cached.
     */
    @Override
    public void initData() {
        if (ChimelongApp.hasLocalUser) {
            refreshLoginState();
            if (!PushUtils.INSTANCE.isNotificationEnabled(getActivity()) && !ChimelongApp.preferences.getBoolean("preferences_setting", false)) {
                buildPushTipDialog();
            }
        }
        refreshData();
        updateDiscountVisibility();
        String memberMaterialData = ChimelongApp.preferences.getString("membership_material", "");
        if (StringUtils.isNotBlank(memberMaterialData)) {
            parseMembershipMaterial(memberMaterialData);
        }

        loadCardTypeList();
    }

    /**
     * A blank cache triggers the request. Once cardListCallback stores a value, later calls skip
     * it.
     */
    private void loadCardTypeList() {
        String userJson = ChimelongApp.preferences.getString("chime_long_type_card_list", "");
        if (StringUtils.isBlank(userJson)) {
            ChimelongApp.dataApi.queryEnumValueByKey(cardListCallback, "SapCertificateTypeEnum");
        }
    }

    /**
     * The dialog is built now and shown 1500 ms later by a runnable posted on inviteLayout.
     */
    private void buildPushTipDialog() {
        pushTipDialog = DialogBuilder.getInstance(activity)
                .setTitleText("提示")
                .setMessageText("开启推送通知,有最新消息提醒你")
                .setDismissOnTouchOutside(true)
                .setDuration(0)
                .setEffect(Effectstype.Slideright)
                .setPositiveText("去开启")
                .setNegativeText("暂时不用").setPositiveClickListener(openSettingsListener).setNegativeClickListener(skipSettingsListener);
        inviteLayout.postDelayed(() -> pushTipDialog.show(), 1500);

    }

    private void refreshLoginState() {
    }



    /**
     * Only the value 1, which is also the default when unset, shows the coupon row; any other
     * stored value hides it.
     */
    private void updateDiscountVisibility() {
        int isDiscountShow = ChimelongApp.preferences.getInt("myself_is_discount_show", 1);
        if (1 == isDiscountShow) {
            couponLayout.setVisibility(View.VISIBLE);
        } else {
            couponLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Expects a JSON array and keeps only the first element's membership material. A null or empty
     * list leaves the field unchanged, and parse errors are printed and ignored.
     */
    private void parseMembershipMaterial(String strategyConfig) {
        try {
            List<StrategyNewEntity> list = JsonUtils.fromJsonType(strategyConfig, new TypeToken<List<StrategyNewEntity>>() {
            }.getType());
            if (list != null && list.size() > 0) {
                membershipMaterial = list.get(0).getMembershipMaterialData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public String getHeadTitle() {
        return "我的";
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Listens for the action.user.logout broadcast through the host activity's context.
     */
    private void registerLogoutReceiver() {
        final IntentFilter logoutFilter = new IntentFilter();
        logoutFilter.addAction("action.user.logout");
        logoutReceiver = new LogoutReceiver();
        activity.registerReceiver(logoutReceiver, logoutFilter);
    }

    /**
     * Nulling the field makes any further call do nothing.
     */
    private void unregisterLogoutReceiver() {
        if (logoutReceiver != null) {
            activity.unregisterReceiver(logoutReceiver);
            logoutReceiver = null;
        }
    }

    /**
     * On logout it shows the login prompt and clears the tab mark and both row marks. The head
     * image switches to the config image only when config and its background config exist;
     * otherwise it stays as it was.
     */
    private class LogoutReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            loginHint.setVisibility(View.VISIBLE);
            if (config != null && config.getBg_config() != null) {
                GlideImageLoader.loadWithPlaceholders(activity, config.getBg_config().getHead_img(), headImage, DrawableIds2.icon_head_def_img, DrawableIds2.icon_head_def_img);
            }
            loginHint.setText("点击登录");

            refreshHomeTab(false);
        }
    }

    /**
     * Sets the host's tab mark to 1 or 0 from the flag and redraws it. A failed cast or call is
     * swallowed so the row marks below still reset. Every caller here passes false.
     */
    private void refreshHomeTab(boolean registed) {
        try {
            ((ChimelongHomeFragmentActivity) activity).setRedMarkCount(registed ? 1 : 0);
            ((ChimelongHomeFragmentActivity) activity).updateRedMark();
        } catch (Exception e) {

        }
        // Passing 0 hides both row marks, whatever counts the fields hold.
        msgLayout.setMarkTextVisibility(0);
        couponLayout.setMarkTextVisibility(0);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The host tab shows one combined mark: 1 when either count is positive, else 0, and the
     * instanceof check skips it for other hosts. For example, couponCount 3 and unreadMsgCount 0
     * give tab mark 1, no message dot, and 3 passed to the coupon row.
     */
    private void refreshBadges() {
        if (activity instanceof ChimelongHomeFragmentActivity) {
            if (couponCount > 0 || unreadMsgCount > 0) {
                ((ChimelongHomeFragmentActivity) activity).setRedMarkCount(1);
            } else {
                ((ChimelongHomeFragmentActivity) activity).setRedMarkCount(0);
            }

            ((ChimelongHomeFragmentActivity) activity).updateRedMark();
        }

        msgLayout.setMarkVisibility(unreadMsgCount > 0);
        couponLayout.setMarkTextVisibility(couponCount);

    }

}
