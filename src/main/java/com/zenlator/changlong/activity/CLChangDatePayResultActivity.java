/*
 * Shows the payment-success screen for the order passed in the launching Intent's "result" extra.
 * It fills in the order number, points and amount, and offers buttons for order detail, sharing
 * the trip and going back home. onCreate reads the extras, falling back to the order's amount and
 * points when they are blank, and sends a payment-result analytics event. Each onResume rebuilds
 * the notification banner and asks the server for a buoy, which can replace that banner with a
 * clickable image. Sharing uses cached share data or fetches it by order number, and the dialog's
 * confirm starts the actual share.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.databinding.ClChangDatePayResultBinding;
import com.zenlator.changlong.entity.CLShareDataEntity;
import com.zenlator.changlong.entity.CLSharePostDataEntity;
import com.zenlator.changlong.entity.ChimelongSapOrderCreateResultEntity;
import com.zenlator.changlong.entity.ChimelongUserEntity;
import com.zenlator.changlong.entity.order.CLLeastOrderDetailEntity;
import com.zenlator.changlong.entity.order.ShowBuoyEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.AnalyticsHelper;
import com.zenlator.changlong.utils.GlideImageLoader;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.LogUtils;
import com.zenlator.changlong.utils.PushUtils;
import com.zenlator.changlong.utils.ScreenUtil;
import com.zenlator.changlong.utils.SpanBuilder;
import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.utils.WxShareHelper;
import com.jalsavan.analytics.util.HParams;

import app.res.ColorRes;
import app.res.ResourceStrings;

import app.listener.ConfirmListener;

import callbacks.ResponseCallback;

/**
 * 支付结果页
 */
public class CLChangDatePayResultActivity extends BaseActivity {

    /**
     * Inflated in createContentView; every view access in this class goes through it.
     */
    private ClChangDatePayResultBinding binding;

    /**
     * 支付结果信息
     */
    private ChimelongSapOrderCreateResultEntity orderResult;

    /**
     * Both are read from the "cdp_price" and "cdp_point" extras and, when blank or missing, taken
     * from the order in onCreate.
     */
    private String cdpPrice;
    /**
     * Sent as true_pay_point by trackPaymentSuccess.
     */
    private String cdpPoint;

    /**
     * Null until the share-product query in showShareDialog succeeds; later share taps reuse it
     * without another request.
     */
    private CLSharePostDataEntity sharePostData;

    /**
     * Answers the buoy request sent by updatePushBanner. Any non-"0" code is ignored without a
     * message, and a buoy is shown only when parsing gives an entity whose isShow() is true.
     */
    private final ResponseCallback showBuoyCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity response) {
            LoadingDialog.dismissCurrent();
            if ("0".equals(response.code)) {
                LogUtils.log("_showBuoyCallback", response.data);
                ShowBuoyEntity buoy = JsonUtils.fromJson(response.data, ShowBuoyEntity.class);
                // JsonUtils may return null for an empty body, so the result is checked before
                // it is read.
                if (buoy != null && buoy.isShow()) {
                    showBuoy(buoy);
                }
            }
        }
    };

    /**
     * 显示浮标
     */
    private void showBuoy(ShowBuoyEntity buoy) {
        // All three conditions must hold, otherwise the banner is left as updatePushBanner set it.
        if (buoy != null && buoy.getEventJson() != null && StringUtils.isNotBlank(buoy.getIconUrl())) {
            binding.includeMessageHint.ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    buoy.jumpToLinkData(getHostActivity());
                    trackResultClick(4);
                }
            });
            GlideImageLoader.loadScaled(this, buoy.getIconUrl(), binding.includeMessageHint.ivImage);
            // The buoy reuses the push-banner container. Hint text and open button become
            // INVISIBLE and so keep their space, while the close icon is GONE. The container is
            // made visible even when push is enabled and updatePushBanner had hidden it.
            binding.includeMessageHint.tvHint.setVisibility(View.INVISIBLE);
            binding.includeMessageHint.tvOpenMessage.setVisibility(View.INVISIBLE);
            binding.includeMessageHint.ivFinish.setVisibility(View.GONE);
            binding.includeMessageHint.ivImage.setVisibility(View.VISIBLE);
            binding.includeMessageHint.rlNewsContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 1 订单, 2 更多, 3 分享行程, 4 支付权益
     */
    private void trackResultClick(int clickEvent) {
        // Amount and order number come from the order, so nothing is sent without it.
        if (orderResult == null) {
            return;
        }
        String eventName = "";
        // Maps the click code to an event name, e.g. onShareClick calls trackResultClick(3) and
        // sends the share-journey event.
        switch (clickEvent) {
            case 1:
                eventName = "app_order_payment_result_order_click";
                break;
            case 2:
                eventName = "app_order_payment_result_order_more_click";
                break;
            case 3:
                eventName = "app_order_payment_result_share_journey_click";
                break;
            case 4:
                eventName = "app_order_payment_result_payment_benefits_click";
                break;
        }
        HParams params = new HParams();
        params.setParams("payment_status", "支付成功");
        params.setParams("order_amount", orderResult.getPay_money());
        params.setParams("order_number", orderResult.getIncrement_id());
        // The member id is added only when a user is logged in.
        ChimelongUserEntity user = ChimelongApp.currentUser;
        if (user != null) {
            params.setParams("member_id", StringUtils.logAndReturn(user.getMember_id()));
        }
        AnalyticsHelper.onActionWithValue(context, eventName, 1, params);
    }

    /**
     * Called once from onCreate, after the amount and points fallbacks, so true_pay_point is the
     * extra's value or the order's points.
     */
    private void trackPaymentSuccess() {
        if (orderResult == null) {
            return;
        }
        HParams params = new HParams();
        params.setParams("payment_status", "支付成功");
        params.setParams("order_amount", orderResult.getPay_money());
        params.setParams("true_pay_point", cdpPoint);
        // Gated on the hasLocalUser flag, not a null check of currentUser. The mobile number is
        // hashed twice (MD5 and SHA-256), each prefixed with the country code and "_", e.g.
        // country code "86" gives "86_<hash>".
        if (ChimelongApp.hasLocalUser) {
            params.setParams("mobile_number", ChimelongApp.currentUser.getCountry_code() + "_" + StringUtils.md5(ChimelongApp.currentUser.getMobile()));
            params.setParams("sha256_mobile_number",
                             ChimelongApp.currentUser.getCountry_code() + "_" + StringUtils.sha256(ChimelongApp.currentUser.getMobile()));
        }
        params.setParams("order_number", orderResult.getIncrement_id());
        AnalyticsHelper.onActionWithValue(context, "app_order_payment_result", 1, params);
    }

    /**
     * Passed to ShareDialog; confirm starts the poster share and cancel does nothing.
     */
    private final ConfirmListener shareDialogListener = new ConfirmListener() {
        @Override
        public void onConfirm() {
            sharePoster();
        }

        @Override
        public void onCancel() {

        }
    };

    /**
     * Opens order detail keyed by increment_id; this screen stays on the back stack.
     */
    private void onOrderClick(View view) {
        Intent intent = new Intent();
        intent.setClass(this, ChimelongSapOrderDetailActivity.class);
        intent.putExtra("increment_id", orderResult.getIncrement_id());
        startActivity(intent);
        trackResultClick(1);
    }

    private void onShareClick(View view) {
        showShareDialog();
        trackResultClick(3);
    }

    /**
     * finish() after starting home keeps Back from returning to this result page. The click is
     * still tracked afterwards because tracking only reads fields.
     */
    private void onHomeClick(View view) {
        Intent intent = new Intent();
        intent.setClass(this, ChimelongHomeFragmentActivity.class);
        startActivity(intent);
        finish();
        trackResultClick(2);
    }

    /**
     * 分享行程
     */
    private void sharePoster() {
        if (sharePostData != null) {
            // Builds a mini-program path with a query string, e.g. product "Zoo" with date title
            // "Day:" and date "Sat" gives
            // "/pages/home/home?companyName=Zoo&date=Day:Sat&imgUrl=...". The date parameter
            // carries its title prefix, while showTimeName carries only the show time. Each
            // optional part is added only when its title is non-blank.
            StringBuilder queryBuilder = new StringBuilder("/pages/home/home");
            queryBuilder.append("?companyName=").append(sharePostData.getProductName());
            if (StringUtils.isNotBlank(sharePostData.getPlayDateTitle())) {
                queryBuilder.append("&date=")
                        .append(sharePostData.getPlayDateTitle()).append(sharePostData.getPlayDate());
            }
            queryBuilder.append("&imgUrl=").append(sharePostData.getProductImgUrl());
            if (StringUtils.isNotBlank(sharePostData.getShowTimeTitle())) {
                queryBuilder.append("&showTimeName=").append(sharePostData.getShowTime());
            }
            CLShareDataEntity url = buildShareData(sharePostData.getProductName(), queryBuilder.toString(), "",
                                        sharePostData.getProductImgUrl(), "");
            WxShareHelper.share(this, url, false);
        }
    }

    /**
     * A cached entity opens the dialog at once. Otherwise the share data is fetched by order
     * number, and the dialog opens only when the answer arrives.
     */
    private void showShareDialog() {
        if (sharePostData != null) {
            ShareDialog shareDialog = new ShareDialog(this, sharePostData, shareDialogListener);
            shareDialog.hideFriendShare();
            shareDialog.show();
            return;
        }
        ChimelongApp.dataApi.queryShareOrderProduct(new ResponseCallback(this) {
            @Override
            public void onResponse(ChimelongResponseEntity response) {
                String code = response.code;
                // On code "0" the data is parsed, cached and shown; on "-2" it is only logged; any
                // other code shows the server message as a toast. The local orderResult here hides
                // the field of the same name.
                if ("0".equals(code)) {
                    CLLeastOrderDetailEntity orderResult = JsonUtils.fromJson(response.data, CLLeastOrderDetailEntity.class);
                    sharePostData = buildSharePostData(orderResult);
                    ShareDialog shareDialog = new ShareDialog(CLChangDatePayResultActivity.this, sharePostData, shareDialogListener);
                    shareDialog.hideFriendShare();
                    shareDialog.show();
                } else if ("-2".equals(code)) {
                    LogUtils.log(simpleClassName, response.message);
                } else {
                    Toast.makeText(CLChangDatePayResultActivity.this, response.message, Toast.LENGTH_SHORT).show();
                }
            }
        }, orderResult.getIncrement_id());
    }

    /**
     * Maps an order-detail entity to share data. A non-blank company name overwrites the product
     * name set just before it.
     */
    private CLSharePostDataEntity buildSharePostData(CLLeastOrderDetailEntity orderResult) {
        CLSharePostDataEntity shareData = new CLSharePostDataEntity();
        if (StringUtils.isNotBlank(orderResult.getProductName())) {
            shareData.setProductName(StringUtils.nullToEmpty(orderResult.getProductName()));
        }
        if (StringUtils.isNotBlank(orderResult.getCompanyName())) {
            shareData.setProductName(StringUtils.nullToEmpty(orderResult.getCompanyName()));
        }
        String playDateTitle;
        String playDate;
        String date = orderResult.getDate();
        // The date is split at the first colon, and the colon stays in the title: "Day:Sat" gives
        // title "Day:" and date "Sat". A date without a colon is left out.
        if (StringUtils.isNotBlank(date) && date.contains(":")) {
            playDateTitle = date.substring(0, date.indexOf(":") + 1);
            playDate = date.substring(date.indexOf(":") + 1);
            if (StringUtils.isNotBlank(playDateTitle)) {
                shareData.setPlayDateTitle(playDateTitle);
                shareData.setPlayDate(playDate);
            }
        }
        // A non-blank show time gets a fixed title string, which sharePoster checks before adding
        // showTimeName.
        String showTimeName = orderResult.getShowTimeName();
        if (StringUtils.isNotBlank(showTimeName)) {
            shareData.setShowTimeTitle("马戏场次:");
            shareData.setShowTime(showTimeName);
        }
        shareData.setProductImgUrl(orderResult.getImgUrl());
        return shareData;
    }

    /**
     * 推送提示栏
     */
    private void updatePushBanner() {
        final boolean pushEnabled = PushUtils.INSTANCE.isNotificationEnabled(this);
        //极光提供的开启关闭推送状态
        boolean pushStopped = JPushInterface.isPushStopped(this);
        // The banner shows when system notifications are off or JPush is stopped.
        boolean showPushBanner = !pushEnabled || pushStopped;
        if (showPushBanner) {
            // When system notifications are off but JPush is still running, JPush is stopped and
            // the push preference is stored as false, so both agree. commit() writes
            // synchronously.
            if (!JPushInterface.isPushStopped(this)) {
                JPushInterface.stopPush(getApplicationContext());
                ChimelongApp.preferences.edit().putBoolean("system_setting_msg_push", false).commit();
            }
        }

        binding.includeMessageHint.rlNewsContainer.setVisibility(showPushBanner ? View.VISIBLE : View.GONE);
        // Closing hides the banner only until the next onResume, which recomputes its visibility.
        binding.includeMessageHint.ivFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.includeMessageHint.rlNewsContainer.setVisibility(View.GONE);
            }
        });
        binding.includeMessageHint.tvHint.setText("开启消息通知，出游信息不错过");
        binding.includeMessageHint.tvOpenMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HParams params = new HParams();
                params.setParams("bottom_tips", "开启消息通知");
                ChimelongUserEntity user = ChimelongApp.currentUser;
                if (user != null) {
                    String countryCode = user.getCountryCode();
                    String mobile = user.getMobile();
                    String memberId = user.getMember_id();
                    params.setParams("mobile_number", countryCode + "_" + StringUtils.md5(mobile));
                    params.setParams("sha256_mobile_number", countryCode + "_" + StringUtils.sha256(mobile));
                    params.setParams("member_id", StringUtils.logAndReturn(memberId));
                }
                AnalyticsHelper.onActionWithParams(context,
                                                   "app_index_bottom_tips_click",
                                                   params);
                // Resumes JPush and stores true. pushEnabled was captured when updatePushBanner
                // ran: if system notifications were off then, the settings screen opens so the
                // user can turn them on. Otherwise onResume is called directly to redraw the
                // banner.
                JPushInterface.resumePush(context.getApplicationContext());
                ChimelongApp.preferences.edit().putBoolean("system_setting_msg_push", true).commit();
                if (!pushEnabled) {
                    PushUtils.INSTANCE.openNotificationSettings(context);
                } else {
                    // A direct onResume also reruns super.onResume and sends another buoy request.
                    onResume();
                }
            }
        });

        // Sent on every resume with the "PAY_SUCCESS" scene; a buoy that comes back overrides the
        // banner set above.
        ChimelongApp.dataApi.sendShowBuoy(showBuoyCallback, orderResult.getIncrement_id(), "PAY_SUCCESS");
    }

    @Override
    public void initViews() {
        // The spacer matches the status bar height, since this page draws its own top area.
        binding.statusBarSpace.getLayoutParams().height = ScreenUtil.getStatusBarHeight(this);

        binding.orderIdValue.setText(orderResult.getIncrement_id());
        // Points count only when the string is non-blank and not exactly "0", e.g. "100" is shown
        // and "0" is hidden.
        boolean hasPoint  =StringUtils.isNotBlank(orderResult.getPay_integral()) && !"0".equals(orderResult.getPay_integral());
        if(hasPoint) {
            binding.payPointNum.setVisibility(View.VISIBLE);
            binding.payPoint.setVisibility(View .VISIBLE);
            binding.payPointNum.setText(orderResult.getPay_integral());
        } else {
            binding.payPointNum.setVisibility(View.GONE);
            binding.payPoint.setVisibility(View .GONE);
        }
        if (StringUtils.isNotBlank(orderResult.getPay_money()) && !"0".equals(orderResult.getPay_money())) {

            // The joining view between points and amount appears only when both are shown, e.g.
            // points "100" and amount "50".
            if(hasPoint) {
                binding.payAdd.setVisibility(View.VISIBLE);
            } else {
                binding.payAdd.setVisibility(View.GONE);
            }

            binding.payAmountTitle.setVisibility(View .VISIBLE);
            binding.payAmount.setVisibility(View .VISIBLE);
            binding.payAmount.setText(orderResult.getPay_money());
        } else {
            binding.payAmountTitle.setVisibility(View .GONE);
            binding.payAmount.setVisibility(View .GONE);
        }
        // The notice is built in two parts; only the first is coloured.
        binding.admissionHint.setText(new SpanBuilder().appendStyled(getString(ResourceStrings.str_traveler_notice_start),
                                                          new ForegroundColorSpan(getResources().getColor(ColorRes.color_7809FF)))
                .appendStyled(getString(ResourceStrings.str_traveler_notice_end)).builder);

    }

    @Override
    public View createContentView() {
        binding = ClChangDatePayResultBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void bindListeners() {
        binding.checkDetailBtn.setOnClickListener(this::onOrderClick);
        binding.shareBtn.setOnClickListener(this::onShareClick);
        binding.againBtn.setOnClickListener(this::onHomeClick);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // getExtras() is null when the Intent has no extras, so the launching Intent must carry
        // "result". These fields are set before super.onCreate.
        orderResult = (ChimelongSapOrderCreateResultEntity) getIntent().getExtras().getSerializable("result");
        cdpPrice = getIntent().getStringExtra("cdp_price");
        cdpPoint = getIntent().getStringExtra("cdp_point");
        // 未传入时使用订单中的金额和积分
        if (!StringUtils.isNotBlank(cdpPrice)) {
            cdpPrice = orderResult.getPay_money();
        }
        if (!StringUtils.isNotBlank(cdpPoint)) {
            cdpPoint = orderResult.getPay_integral();
        }
        super.onCreate(savedInstanceState);
        trackPaymentSuccess();
    }

    @Override
    public int getLayoutId() {
        // -1 means no layout resource; createContentView supplies the view.
        return -1;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so the banner follows changes made in system
        // settings.
        updatePushBanner();
    }

    @Override
    public int getBarColor() {
        return 0;
    }

    @Override
    public String getTitleText() {
        return getString(ResourceStrings.str_pay_result);
    }
}
