/*
 * Shows the result screen after an order is paid. It reads the order result from the intent, fills
 * in the order number and the points and money paid, and records a payment-result analytics event.
 * Each resume checks the notification state to show or hide a banner asking the user to turn on
 * push. It then requests a promotional floating icon, whose callback can replace that banner with
 * a clickable image. The share, order-detail and home buttons each log a click event, and sharing
 * reuses cached share data or fetches it once by order number to build a mini-program share path.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.databinding.ChimelongSapPayResultNewBinding;
import com.zenlator.changlong.entity.CLSharePostDataEntity;
import com.zenlator.changlong.entity.ChimelongSapOrderCreateResultEntity;
import com.zenlator.changlong.entity.ChimelongUserEntity;
import com.zenlator.changlong.entity.cart.CartRecommand;
import com.zenlator.changlong.entity.order.CLLeastOrderDetailEntity;
import com.zenlator.changlong.entity.order.ShowBuoyEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.GlideImageLoader;
import com.zenlator.changlong.utils.WxShareHelper;
import com.zenlator.changlong.utils.AnalyticsHelper;
import com.zenlator.changlong.utils.ScreenUtil;
import com.zenlator.changlong.utils.LogUtils;
import com.zenlator.changlong.utils.LinkRouter;
import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.utils.SpanBuilder;
import com.zenlator.changlong.utils.PushUtils;
import com.jalsavan.analytics.util.HParams;

import app.res.ColorRes;
import app.res.ResourceStrings;
import app.res.ViewIds;

import app.listener.ConfirmListener;

import app.adapter.CartRecommendAdapter;

import callbacks.ResponseCallback;

public class ChimelongSapPayResultActivity extends BaseActivity {

    /**
     * Adapter behind the recommendation list; the item click listener reads rows from it by
     * position.
     */
    private CartRecommendAdapter recommendAdapter;
    /**
     * Amount and points for analytics; taken from the intent, or from the order result when the
     * intent extra is empty.
     */
    private String cdpPrice;
    private String cdpPoint;
    /**
     * Target passed to the external-link page in onClick; starts as an empty string.
     */
    private String redirectUrl = "";
    private ScrollView scrollView;

    /**
     * Share data cached after the first successful build, so later share taps open the dialog
     * without another request.
     */
    private CLSharePostDataEntity sharePostData;

    /**
     * Handles the floating-icon reply: it always closes the loading dialog, and only code "0" with
     * parsed data whose isShow is true reaches showBuoy; any other code or a null parse is
     * ignored.
     */
    private final ResponseCallback showBuoyCallback =
            new ResponseCallback(ChimelongSapPayResultActivity.this) {

                @Override
                public void onResponse(ChimelongResponseEntity response) {

                    LoadingDialog.dismissCurrent();

                    if ("0".equals(response.code)) {

                        LogUtils.log("_showBuoyCallback", response.data);

                        ShowBuoyEntity buoy = JsonUtils.fromJson(response.data, ShowBuoyEntity.class);

                        if (buoy != null && buoy.isShow()) {

                            showBuoy(buoy);
                        }
                    }
                }
            };

    /**
     * Messages with arg2 equal to 1 close the loading dialog and reveal the scroll view; other
     * values are ignored.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.arg2) {
                case 1:
                    LoadingDialog.dismissCurrent();
                    scrollView.setVisibility(View.VISIBLE);
                    break;

            }
        }
    };

    /**
     * Turns the tapped recommendation into link data from its branch code and type and lets
     * LinkRouter open it.
     */
    private AdapterView.OnItemClickListener recommendItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            CartRecommand item = recommendAdapter.getItem(position);
            LinkRouter.dispatchLinkData(ChimelongSapPayResultActivity.this, LinkRouter.buildLinkDataByType(item.getBranchCode(), item.getBranchType()), null, null);
        }
    };

    /**
     * 分享Dialog点击回调
     */
    private final ConfirmListener confirmListener = new ConfirmListener() {
        // Confirming the share dialog sends the mini-program share; cancelling does nothing.
        @Override
        public void onConfirm() {
            // 分享
            shareMiniProgram();
        }

        @Override
        public void onCancel() {

        }
    };

    /**
     * 分享小程序页面
     */
    private void shareMiniProgram() {

        // Without share data there is nothing to build a path from, so the call is ignored.
        if (null == sharePostData) {

            return;
        }

        // Example: product "P", date title "T:", date "D" and image "I" give
        // /pages/home/home?companyName=P&date=T:D&imgUrl=I.
        StringBuilder path = new StringBuilder("/pages/home/home?companyName=");

        path.append(sharePostData.getProductName());

        if (StringUtils.isNotEmpty(sharePostData.getPlayDateTitle())) {

            // Title and date are joined with nothing between them, since the title already ends
            // with the colon kept by buildSharePostData.
            path.append("&date=").append(sharePostData.getPlayDateTitle()).append(sharePostData.getPlayDate());
        }

        path.append("&imgUrl=").append(sharePostData.getProductImgUrl());

        // Only the show time itself is sent; its title just marks that the order has a show.
        if (StringUtils.isNotEmpty(sharePostData.getShowTimeTitle())) { // 来自马戏，附带场次

            path.append("&showTimeName=").append(sharePostData.getShowTime());
        }

        WxShareHelper.share(this, buildShareData(sharePostData.getProductName(), path.toString(), "", sharePostData.getProductImgUrl(), ""), false);
    }

    /**
     * 点击分享按钮，展示分享弹窗
     */
    private void showShareDialog() {

        // 已有分享数据时直接展示，否则先请求订单数据
        if (null != sharePostData) {

            // hideFriendShare is called before show so the dialog opens without that option.
            ShareDialog shareDialog = new ShareDialog(this, sharePostData, confirmListener);

            shareDialog.hideFriendShare();

            shareDialog.show();
        } else {

            // Keyed by this order's increment id; a successful reply fills sharePostData, so the
            // next tap takes the cached branch above.
            ChimelongApp.dataApi.queryShareOrderProduct(new ResponseCallback(ChimelongSapPayResultActivity.this) {

                @Override
                public void onResponse(ChimelongResponseEntity response) {

                    String code = response.code;

                    if ("0".equals(code)) {

                        CLLeastOrderDetailEntity orderDetailResult = JsonUtils.fromJson(response.data, CLLeastOrderDetailEntity.class);

                        sharePostData = buildSharePostData(orderDetailResult);

                        ShareDialog shareDialog = new ShareDialog(ChimelongSapPayResultActivity.this, sharePostData, confirmListener);

                        shareDialog.hideFriendShare();

                        shareDialog.show();

                    } else if ("-2".equals(code)) {

                        // Code "-2" is only logged and nothing is shown; any other non-zero code
                        // shows its message as a toast.
                        LogUtils.log(ChimelongSapPayResultActivity.this.simpleClassName, response.message);

                    } else {

                        Toast.makeText(ChimelongSapPayResultActivity.this, response.message, Toast.LENGTH_SHORT).show();
                    }
                }
            }, orderCreateResult.getIncrement_id());
        }
    }

    /**
     * Runs on every resume, so the banner follows changes the user made in system settings
     * meanwhile. Push counts as off when system notifications are disabled or the push SDK is
     * stopped; for example, notifications enabled and the SDK running give false and hide the
     * banner.
     */
    private void refreshPushBanner() {
        // 首先，检查系统是否启用推送。
        boolean systemPushEnabled = PushUtils.INSTANCE.isNotificationEnabled(this);
        // 然后，确认用户是否在应用内关闭了推送。
        boolean userPushStopped = JPushInterface.isPushStopped(this);
        boolean pushDisabled = !systemPushEnabled || userPushStopped;

        // 处理系统关闭推送，应用内状态不一致的情况
        if (pushDisabled && !JPushInterface.isPushStopped(this)) {

            JPushInterface.stopPush(getApplicationContext());
            ChimelongApp.preferences.edit().putBoolean("system_setting_msg_push", false).commit();
        }

        binding.includeMessageHint.rlNewsContainer.setVisibility(pushDisabled ? View.VISIBLE : View.GONE);

        // The close button hides the banner only until the next resume evaluates it again.
        binding.includeMessageHint.ivFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.includeMessageHint.rlNewsContainer.setVisibility(View.GONE);
            }
        });

        binding.includeMessageHint.tvHint.setText("开启消息通知，出游信息不错过");
        binding.includeMessageHint.tvOpenMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // track 埋点
                HParams params = new HParams();
                // User fields are added only when a user is present; the phone number is sent as
                // country code, an underscore and a hash, once as MD5 and once as SHA-256.
                params.setParams("bottom_tips", "开启消息通知");
                ChimelongUserEntity user = ChimelongApp.currentUser;
                if (user != null) {

                    String countryCode = user.getCountryCode();
                    String mobile = ChimelongApp.currentUser.getMobile();
                    String userId = ChimelongApp.currentUser.getMember_id();

                    params.setParams("mobile_number", countryCode + "_" + StringUtils.md5(mobile));
                    params.setParams("sha256_mobile_number", countryCode + "_" + StringUtils.sha256(mobile));
                    params.setParams("member_id", StringUtils.logAndReturn(userId));
                }
                AnalyticsHelper.onActionWithParams(context, "app_index_bottom_tips_click", params);

                // 恢复极光推送
                JPushInterface.resumePush(context.getApplicationContext());

                // 将本地推送开关标记为开启
                ChimelongApp.preferences.edit().putBoolean("system_setting_msg_push", true).commit();

                // With system notifications off, resuming the SDK is not enough, so the user is
                // sent to the system settings page. Otherwise onResume is called directly, which
                // runs this method again and now hides the banner.
                if (!systemPushEnabled) {

                    // 系统通知未开启时跳转系统设置
                    PushUtils.INSTANCE.openNotificationSettings(context);
                } else {

                    onResume();
                }
            }
        });

        // Requested on every resume after the banner setup; a returned icon replaces the banner
        // contents, so this request must follow the setup above.
        ChimelongApp.dataApi.sendShowBuoy(showBuoyCallback, orderCreateResult.getIncrement_id(), "PAY_SUCCESS");
    }

    /**
     * 构造分享数据
     *
     * @return 分享数据
     */
    private CLSharePostDataEntity buildSharePostData(CLLeastOrderDetailEntity orderLeastEntity) {

        CLSharePostDataEntity postData = new CLSharePostDataEntity();

        if (StringUtils.isNotEmpty(orderLeastEntity.getProductName())) {

            postData.setProductName(StringUtils.nullToEmpty(orderLeastEntity.getProductName()));
        }

        // Checked after the product name, so a non-empty company name replaces it.
        if (StringUtils.isNotEmpty(orderLeastEntity.getCompanyName())) {

            postData.setProductName(StringUtils.nullToEmpty(orderLeastEntity.getCompanyName()));
        }

        // 时间按冒号分成两段，一段是标题，一段是日期
        String originalDate = orderLeastEntity.getDate();

        // Split at the first colon, keeping the colon in the title: "Date:Mon 10:00" gives title
        // "Date:" and date "Mon 10:00". Because the string contains a colon, the title is never
        // empty here.
        if (StringUtils.isNotEmpty(originalDate) && originalDate.contains(":")) {
            String titleTime = originalDate.substring(0, originalDate.indexOf(":") + 1);
            String showTime = originalDate.substring(originalDate.indexOf(":") + 1);
            if (StringUtils.isNotEmpty(titleTime)) {

                postData.setPlayDateTitle(titleTime);
                postData.setPlayDate(showTime);
            }
        }

        String showTimeName = orderLeastEntity.getShowTimeName();

        // 有马戏场次名称，则认为来自马戏
        if (StringUtils.isNotEmpty(showTimeName)) {

            // A non-empty show time name marks the share as carrying a show time, which
            // shareMiniProgram then appends to the path.
            postData.setShowTimeTitle("马戏场次:");
            postData.setShowTime(showTimeName);
        }

        postData.setProductImgUrl(orderLeastEntity.getImgUrl());

        return postData;
    }

    private ChimelongSapPayResultNewBinding binding;

    private ChimelongSapOrderCreateResultEntity orderCreateResult;

    @Override
    public View createContentView() {

        // The content comes from view binding, which is why getLayoutId returns -1.
        binding = ChimelongSapPayResultNewBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initViews() {

        // 为顶部图片设置动态高度
        int screenWidth = ScreenUtil.getScreenWidth(this);

        // Sets the top image height to the screen width.
        binding.successIcon.getLayoutParams().height = screenWidth;

        // Needs orderCreateResult, which onCreate loads before calling super.onCreate.
        binding.orderIdValue.setText(orderCreateResult.getIncrement_id());

        // 根据积分值决定是否显示相关视图
        boolean hasPay_integral = StringUtils.isNotEmpty(orderCreateResult.getPay_integral()) && !"0".equals(orderCreateResult.getPay_integral());

        if (hasPay_integral) {
            binding.payPointNum.setVisibility(View.VISIBLE);
            binding.payPoint.setVisibility(View.VISIBLE);
            binding.payPointNum.setText(orderCreateResult.getPay_integral());
        } else {
            binding.payPointNum.setVisibility(View.GONE);
            binding.payPoint.setVisibility(View.GONE);
        }

        // 根据支付金额决定是否显示相关视图
        boolean hasPay_money = StringUtils.isNotEmpty(orderCreateResult.getPay_money()) && !"0".equals(orderCreateResult.getPay_money());

        if (hasPay_money) {

            // 只有同时有积分和金额时才显示加号视图
            if (hasPay_integral) {
                binding.payAdd.setVisibility(View.VISIBLE);
            } else {
                binding.payAdd.setVisibility(View.GONE);
            }
            binding.payAmountTitle.setVisibility(View.VISIBLE);
            binding.payAmount.setVisibility(View.VISIBLE);
            binding.payAmount.setText(orderCreateResult.getPay_money());
        } else {
            binding.payAmountTitle.setVisibility(View.GONE);
            binding.payAmount.setVisibility(View.GONE);
            binding.payAdd.setVisibility(View.GONE);
        }

        String subTempNotice = getString(ResourceStrings.str_traveler_notice_start);

        String subTempNoticeAta = getString(ResourceStrings.str_traveler_notice_end);

        // The first part is colored with the accent color; the second keeps the default style.
        CharSequence highFlowNotice = new SpanBuilder()
                .appendStyled(subTempNotice, new ForegroundColorSpan(getResources().getColor(ColorRes.color_7809FF)))
                .appendStyled(subTempNoticeAta).builder;

        binding.admissionHint.setText(highFlowNotice);
    }

    @Override
    public void bindListeners() {

        // Each handler opens its target and logs a click through trackClick.
        binding.checkDetailBtn.setOnClickListener(this::openOrderDetail);
        binding.shareBtn.setOnClickListener(this::openShareDialog);
        binding.againBtn.setOnClickListener(this::goHome);
    }

    @Override
    public void onClick(View v) {

        super.onClick(v);

        Intent intent = new Intent();

        final int id = v.getId();

        if (id == ViewIds.go_to_home) {    //返回首页

            // Going home finishes this screen, while opening the order detail keeps it on the back
            // stack.
            intent.setClass(this, ChimelongHomeFragmentActivity.class);
            startActivity(intent);
            finish();

            // 返回首页点击
            trackClick(2);

        } else if (id == ViewIds.go_to_finish_order) {

            intent.setClass(this, ChimelongSapOrderDetailActivity.class);
            intent.putExtra("increment_id", orderCreateResult.getIncrement_id());
            startActivity(intent);

            // 完成订单点击
            trackClick(1);

        } else if (id == ViewIds.jump_title) {    //跳转外链页面

            Intent intentExternal = new Intent(context, ChimelongExternallinksActivity.class);
            intentExternal.putExtra("redirect_url", redirectUrl);
            startActivity(intentExternal);
        }
    }

    @Override
    public String getTitleText() {

        return getString(ResourceStrings.str_pay_result);
    }

    @Override
    public int getLayoutId() {

        return -1;
    }

    @Override
    public int getBarColor() {
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The intent must carry a Serializable "result" extra. It is read before super.onCreate,
        // so it is set for any view setup the base class triggers.
        orderCreateResult = (ChimelongSapOrderCreateResultEntity) getIntent().getExtras().getSerializable("result");
        cdpPrice = getIntent().getStringExtra("cdp_price");
        cdpPoint = getIntent().getStringExtra("cdp_point");

        // Empty intent values fall back to the money and points in the order result.
        if (StringUtils.isEmpty(cdpPrice)) {

            cdpPrice = orderCreateResult.getPay_money();
        }

        if (StringUtils.isEmpty(cdpPoint)) {

            cdpPoint = orderCreateResult.getPay_integral();
        }

        super.onCreate(savedInstanceState);

        // Logged once per creation, after the order result and points are set.
        trackPaymentResult();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshPushBanner();
    }

    private void trackPaymentResult() {

        // No event is sent without an order result.
        if (orderCreateResult == null) {

            return;
        }

        HParams params = new HParams();
        params.setParams("payment_status", "支付成功");
        params.setParams("order_amount", orderCreateResult.getPay_money());
        params.setParams("true_pay_point", cdpPoint);
        if (ChimelongApp.hasLocalUser) {
            // Assumes that isLogin implies ChimelongApp.currentUser is set; the user is not null-checked
            // here.
            params.setParams("mobile_number", ChimelongApp.currentUser.getCountry_code() + "_" + StringUtils.md5(ChimelongApp.currentUser.getMobile()));
            params.setParams("sha256_mobile_number", ChimelongApp.currentUser.getCountry_code() + "_" + StringUtils.sha256(ChimelongApp.currentUser.getMobile()));
        }
        params.setParams("order_number", orderCreateResult.getIncrement_id());

        AnalyticsHelper.onActionWithValue(context, "app_order_payment_result", 1, params);
    }

    private void trackClick(int type) {

        if (orderCreateResult == null) {

            return;
        }

        String code = "";
        // Maps the click type to an event name: 1 order detail, 2 home, 3 share, 4 floating icon;
        // any other value leaves the name empty.
        switch (type) {

            case 1:
                code = "app_order_payment_result_order_click";
                break;
            case 2:
                code = "app_order_payment_result_order_more_click";
                break;
            case 3:
                code = "app_order_payment_result_share_journey_click";
                break;
            case 4:
                code = "app_order_payment_result_payment_benefits_click";
                break;
        }

        HParams params = new HParams();
        params.setParams("payment_status", "支付成功");
        params.setParams("order_amount", orderCreateResult.getPay_money());
        params.setParams("order_number", orderCreateResult.getIncrement_id());
        // The member id is added only when a user is logged in.
        if (ChimelongApp.currentUser != null) {

            params.setParams("member_id", StringUtils.logAndReturn(ChimelongApp.currentUser.getMember_id()));
        }

        AnalyticsHelper.onActionWithValue(context, code, 1, params);
    }

    private void showBuoy(final ShowBuoyEntity buoy) {

        // Needs event data and a non-empty icon URL; otherwise the banner stays as
        // refreshPushBanner left it.
        if (buoy == null || buoy.getEventJson() == null || !StringUtils.isNotEmpty(buoy.getIconUrl())) {
            return;
        }

        // 设置点击事件
        binding.includeMessageHint.ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buoy.jumpToLinkData(getHostActivity());
                // 小浮窗点击
                trackClick(4);
            }
        });

        GlideImageLoader.loadSimple(this, buoy.getIconUrl(), binding.includeMessageHint.ivImage);

        // Reuses the push banner container. The hint and open button become invisible but keep
        // their space, the close button is removed, and the icon and container are shown whatever
        // the push state is.
        binding.includeMessageHint.tvHint.setVisibility(View.INVISIBLE);
        binding.includeMessageHint.tvOpenMessage.setVisibility(View.INVISIBLE);
        binding.includeMessageHint.ivFinish.setVisibility(View.GONE);
        binding.includeMessageHint.ivImage.setVisibility(View.VISIBLE);
        binding.includeMessageHint.rlNewsContainer.setVisibility(View.VISIBLE);
    }

    // 1. 打开订单详情的逻辑
    private void openOrderDetail(View v) {
        // Same steps as the go_to_finish_order branch of onClick.
        Intent intent = new Intent();
        intent.setClass(this, ChimelongSapOrderDetailActivity.class);
        intent.putExtra("increment_id", orderCreateResult.getIncrement_id());
        startActivity(intent);

        // 埋点：完成订单点击
        trackClick(1);
    }

    // 2. 打开分享弹窗的逻辑
    private void openShareDialog(View v) {
        // The share click is logged even when the data still has to be fetched or the fetch fails.
        showShareDialog();

        // 埋点：分享旅程点击
        trackClick(3);
    }

    // 3. 返回首页的逻辑
    private void goHome(View v) {
        // The home screen replaces this one, so pressing back does not return to the result.
        Intent intent = new Intent();
        intent.setClass(this, ChimelongHomeFragmentActivity.class);
        startActivity(intent);
        finish();

        // 埋点：返回首页/更多点击
        trackClick(2);
    }
}
