/*
 * Shows the payment choices for one order and carries a payment through whichever channel the user
 * picks. onCreate reads or builds the order, registers two broadcast receivers, and requests both
 * the pay-type list and the notice copy. The pay-type response fills the list, picks a default and
 * starts a 30-minute countdown. Submitting sends the selected pay way to requestAppPayParams, and
 * payCallback then branches to the Alipay SDK or an Alipay URI, native WeChat pay or a mini
 * program, UnionPay, the QQ handler or EPAY. Results come back through the Alipay handler, the
 * receivers, onActivityResult, onPayResult and a status poll in onResume, and most of them end in
 * showPaySuccess or showPayFailed.
 */
package com.zenlator.changlong.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterViewFlipper;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alipay.sdk.app.PayTask;
import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.activity.dialog.BottomContentDialog;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.CLMiniPayParamEntity;
import com.zenlator.changlong.entity.CLMiniPayParamWrapper;
import com.zenlator.changlong.entity.CLPayWayWapper;
import com.zenlator.changlong.entity.ChimelongPayWayEntity;
import com.zenlator.changlong.entity.ChimelongSapOrderCreateResultEntity;
import com.zenlator.changlong.entity.ChimelongUserEntity;
import com.zenlator.changlong.entity.PayResult;
import com.zenlator.changlong.entity.copywriting.CopywritingEntity;
import com.zenlator.changlong.entity.order.CLICBCAliPayInfo;
import com.zenlator.changlong.entity.order.CLOrderPaymentStatusWrapper;
import com.zenlator.changlong.entity.order.CLPayTypeEntity;
import com.zenlator.changlong.entity.order.CLPayTypeWrapper;
import com.zenlator.changlong.entity.order.CLPaymentMiniPayParamWrapper;
import com.zenlator.changlong.entity.pay.CLIcbcWrapper;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.PermissionUtils;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.LogUtils;
import com.zenlator.changlong.utils.PriceFormatter;
import com.zenlator.changlong.utils.ScreenUtil;
import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.utils.SharedToastUtils;
import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import app.adapter.NoticeFlipperAdapter;
import app.adapter.PayWayAdapter;

import callbacks.ResponseCallback;

import dialog.ui.ModalDialogBuilder;

import qqpay.ChimelongCallback;
import qqpay.PayResultCallback;
import qqpay.PaymentHandlerFactory;

import qqpaybase.PayResponse;

import qqpaydata.QqPayRequest;
import qqpaydata.QqPayResult;

import epay.UnionPayManager;
import epayconfig.UnionPayConfig;
import epayparams.UnionPayParams;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements PayResultCallback so that paymentHandler can report QQ payment outcomes back to
 * onPayResult.
 */
public class ChimelongSapPayActivity extends BaseActivity implements PayResultCallback {
    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_new_pay;
    }

    @Override
    public String getTitleText() {
        return "支付方式";
    }

    private RelativeLayout payIntegralLayout;
    private TextView payIntegralView;
    private ConstraintLayout payDetailLayout;
    private TextView totalPriceView;
    private TextView remainTimeView;
    private Button submitButton;

    /**
     * Taken from the serialized "result" extra, or assembled from separate extras in onCreate; its
     * increment_id keys every pay and status request.
     */
    private ChimelongSapOrderCreateResultEntity orderResult;
    private String payId;
    private String payType;
    private String orderMoney;
    private String payPoint;
    /**
     * Holds either an Alipay SDK order string or an Alipay URI, depending on the branch in
     * payCallback; payWithAlipaySdk reads it later on a background thread.
     */
    private String payParams;
    private String wxPayParams;
    private String qqPayParams;
    private CLIcbcWrapper icbcWrapper;
    private AdapterViewFlipper textSwitcher;
    /**
     * Keeps the adapter highlight and both selection fields in step; submitPayment and payCallback
     * read selectedPayWayEntity, not the adapter.
     */
    private AdapterView.OnItemClickListener payWayClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ChimelongPayWayEntity item = payWayAdapter.getItem(position);
            payWayAdapter.selectPayWay(item.getPay_way());
            selectedPayWayEntity = item;
            selectedPayWay = item.getPay_way();
        }
    };
    private LinearLayout notificationLayout;
    private ListView payWayList;
    private PayWayAdapter payWayAdapter;
    private String unionParams;
    private NoticeFlipperAdapter noticeAdapter;
    private ModalDialogBuilder dialog;
    /**
     * Set to false when the pay-params request fails, so showExitDialog then finishes at once
     * instead of asking; submitPayment sets it back to true.
     */
    private boolean canPay = true;
    /**
     * A non-blank value turns back navigation into the leave-payment dialog and becomes that
     * dialog's message.
     */
    private String payTips = "";
    private CountDownTimer countDownTimer;
    /**
     * The list passed to PayWayAdapter in initViews; payTypeCallback later replaces adapter.items
     * with a new list rather than filling this one.
     */
    private List payWays = new ArrayList<>();
    private String noticeTitle;
    private String noticeValue;
    /**
     * The same list object backs noticeAdapter, so showNotice edits it in place and then notifies
     * the adapter.
     */
    private List noticeItems = new ArrayList<>();
    /**
     * Values 10 and 11 switch both the status endpoint in queryPayStatus and the success route in
     * showPaySuccess; 0 when the extra is absent.
     */
    private int orderType;
    /**
     * Filled from "prompt_text" only on the Alipay SDK and native WeChat paths, and forwarded to
     * the result screen.
     */
    private String promptText;

    public WechatPayReceiver wechatPayReceiver;
    public ICBCPayReceiver icbcPayReceiver;
    private String selectedPayWay;
    private ChimelongPayWayEntity selectedPayWayEntity;

    /**
     * Passed as the mode argument to every UnionPay startPay call.
     */
    private final String tradeMode = "00";
    private ChimelongCallback paymentHandler;
    final String qqAppId = "YOUR_QQ_APP_ID";
    /**
     * Set only after an Alipay URI is launched; once true, every later onResume queries the
     * payment status.
     */
    private boolean returnedFromPay = false;
    /**
     * Parses the copy list and calls showNotice for each entry coded "order_confirmation_01", so
     * when several match, the last one decides what is shown.
     */
    private final ResponseCallback orderConfirmCallback = new ResponseCallback(this) {
        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onResponse(ChimelongResponseEntity response) {
            if ("0".equals(response.code)) {
                List<CopywritingEntity> entities = (List<CopywritingEntity>) JsonUtils.fromJsonType(response.data,
                        new TypeToken<List<CopywritingEntity>>() {
                        }.getType()
                );
                for (CopywritingEntity entity : entities) {
                    if (entity.getConfigCode().equals("order_confirmation_01")) {
                        showNotice(entity.getConfigSubtitle(), entity.getConfigValue());
                    }
                }
            } else {
                SharedToastUtils.showCenteredToast(getContext(), response.message);
            }
        }
    };

    private NoticeFlipperAdapter.NoticeClickListener noticeFlipCallback;
    /**
     * Turns the pay-type array into a pay-way wrapper, priced with the order's money and integral,
     * then refreshes the list before choosing a default and updating the header.
     */
    private ResponseCallback payTypeCallback = new ResponseCallback(this) {
        @Override
        public void onStart() {
            super.onStart();
            LoadingDialog.showLoading(ChimelongSapPayActivity.this, "请稍候", true, ChimelongSapPayActivity.this);
        }

        @Override
        public void onResponse(ChimelongResponseEntity response) {
            LogUtils.logDebug("-------------", "支付信息：res = " + response);
            String code = response.code;
            // Dismissed before the branch so the loading dialog closes on both success and error.
            LoadingDialog.dismissCurrent();
            if ("0".equals(code)) {
                CLPayTypeEntity[] payTypeEntities = JsonUtils.fromJson(response.data,
                        CLPayTypeEntity[].class);
                CLPayTypeWrapper payTypeWrapper = new CLPayTypeWrapper();
                payTypeWrapper.setClPayTypeEntities(payTypeEntities);
                CLPayWayWapper payWayWrapper = payTypeWrapper.toCLPayWayWapper(orderResult.getPay_money(),
                        orderResult.getPay_integral());
                payTips = payWayWrapper.getPay_tips();
                payWayAdapter.items = payWayWrapper.getPay_way();
                payWayAdapter.notifyDataSetChanged();
                // Runs after the adapter items are replaced, so the default is chosen from the
                // list that is actually on screen.
                selectDefaultPayWay(payWayAdapter.items);
                submitButton.setVisibility(View.VISIBLE);
                updatePayInfo(payWayWrapper);
            } else {
                Toast.makeText(ChimelongSapPayActivity.this, response.message, Toast.LENGTH_LONG).show();
                // Hiding the button on an error response keeps the user from submitting with no
                // pay ways loaded.
                submitButton.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Opens the URI with ACTION_VIEW only when Alipay is detected; returnedFromPay is set so that
     * coming back to this screen triggers a status poll.
     */
    private void launchAlipayUri(String alipayUri) {
        if (ScreenUtil.isAlipayInstalled(this)) {
            Uri intentUri = Uri.parse(alipayUri);
            Intent launchIntent = new Intent(Intent.ACTION_VIEW, intentUri);
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(launchIntent);
            returnedFromPay = true;
        } else {
            SharedToastUtils.showCenteredToast(this, "您手机未安装支付宝应用");
        }
    }

    /**
     * Created on the main thread with the activity, so the result that payWithAlipaySdk posts from
     * its worker thread is handled where toasts and activity starts are allowed.
     */
    private Handler payResultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult(
                            (Map<String, String>) msg.obj
                    );

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showPaySuccess();
                    } else {
                        // A "8000" status only shows the "result being confirmed" toast; the page
                        // stays and no status poll is started here.
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(ChimelongSapPayActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                        } else {
                            // 其他值判断为支付失败
                            showPayFailed();
                        }
                    }
                    break;
                }
            }
        }
    };

    private ResponseCallback payCallback;

    /**
     * One request object is reused across attempts; requestSeq numbers them, so the first attempt
     * sends serial "1" and the next "2".
     */
    private QqPayRequest qqPayRequest = new QqPayRequest();
    private IWXAPI wxApi;
    int requestSeq = 1;
    String appIdTag = "YOUR_QQ_CALLBACK_SCHEME";

    /**
     * Registered for "wechat_pay_action"; a missing "WechatPayResult" extra reads as -1 and is
     * treated as failure, which also starts this activity again.
     */
    public class WechatPayReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent data) {
            if (data != null) {
                int wechatPayResult = data.getIntExtra("WechatPayResult", -1);

                // 0：完成支付
                if (wechatPayResult == 0) {
                    showPaySuccess();
                } else {
                    showPayFailed();
                    Intent intent = new Intent(context, ChimelongSapPayActivity.class);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Only the string "1" in "ICBCPayResult" counts as success; null or any other value goes to
     * showPayFailed.
     */
    public class ICBCPayReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent data) {
            if (data != null) {
                String icbcPayResult = data.getStringExtra("ICBCPayResult");
                if ("1".equals(icbcPayResult)) {
                    showPaySuccess();

                } else {
                    showPayFailed();
                }
            }
        }
    }

    /**
     * Closes the dialog and leaves the user on the payment page.
     */
    private View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dialog.cancel();
        }
    };

    /**
     * Cancels the dialog before finishing, so the dialog window is closed first.
     */
    private View.OnClickListener exitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dialog.cancel();
            finish();
        }
    };

    /**
     * Stores the requestCode of the last result, not the resultCode.
     */
    int activityResultCode = -1;

    /**
     * Handles the UnionPay control's reply: "fail" and "cancel" both show failure, and any other
     * string besides "success" does nothing.
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        activityResultCode = requestCode;

        if (data == null) {
            return;
        }

        /*
         * 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
         */
        String str = data.getExtras().getString("pay_result");
        if (str.equalsIgnoreCase("success")) {
            showPaySuccess();
        } else if (str.equalsIgnoreCase("fail")) {
            showPayFailed();
        } else if (str.equalsIgnoreCase("cancel")) {
            showPayFailed();
        }
    }

    private ResponseCallback payStatusCallback;

    /**
     * Counts status responses for the whole activity lifetime: the first response gives count 1
     * and one retry, the second gives count 2 and stops, and since it is never reset, later polls
     * get no retry.
     */
    private int statusQueryCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        orderType = getIntent().getIntExtra("order_type", 0);

        // A serialized order entity takes priority; the separate string extras are read only when
        // it is absent.
        orderResult = (ChimelongSapOrderCreateResultEntity) getIntent().getExtras().getSerializable("result");

        if (orderResult == null) {
            payId = getIntent().getStringExtra("pay_id");
            payType = getIntent().getStringExtra("pay_type");
            orderMoney = getIntent().getStringExtra("order_money");
            payPoint = getIntent().getStringExtra("pay_point");

            // Builds a minimal order from the separate extras, so the rest of the class can always
            // read from orderResult.
            orderResult = new ChimelongSapOrderCreateResultEntity();
            orderResult.setPayTradeType(payType);
            orderResult.setIncrement_id(payId);
            orderResult.setPay_money(orderMoney);
            orderResult.setPay_integral(payPoint);
        } else {

            orderMoney = orderResult.getPay_money();
            payPoint = orderResult.getPay_integral();
        }

        // A blank trade type falls back to "ORDER" and is sent with every requestAppPayParams
        // call.
        payTradeType = orderResult.getPayTradeType();

        if (StringUtils.isBlank(payTradeType)) {
            payTradeType = "ORDER";
        }

        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        paymentHandler = PaymentHandlerFactory.create(this, qqAppId);
        // The launch intent is passed to the QQ handler here, and onNewIntent does the same for
        // later intents, so a callback intent can be read in either case.
        paymentHandler.handleIntent(getIntent(), this);

        // Polls order status: payment_status 1 means success; any other status or error code
        // schedules one more query while the counter allows.
        payStatusCallback = new ResponseCallback(this) {
            @Override
            public void onStart() {
                super.onStart();
                LoadingDialog.showLoading(ChimelongSapPayActivity.this, "请稍候", true, ChimelongSapPayActivity.this);
            }

            @Override
            public void onResponse(ChimelongResponseEntity response) {
                LoadingDialog.dismissCurrent();
                String code = response.code;
                statusQueryCount++;
                if ("0".equals(code)) {
                    if (JsonUtils.parseObject(response.data,
                            CLOrderPaymentStatusWrapper.class).toCLOrderPaymentStatusEntity().getPayment_status() == 1) {
                        showPaySuccess();
                    } else {
                        // 未确认支付时，3 秒后再查询，最多两次
                        if (statusQueryCount < 2) {
                            // postDelayed on the button runs the retry on the main thread after
                            // 3000 ms.
                            submitButton.postDelayed(() -> {
                                queryPayStatus();
                            }, 3000);
                        }
                    }
                } else {
                    if (statusQueryCount < 2) {
                        submitButton.postDelayed(() -> {
                            queryPayStatus();
                        }, 3000);
                    }
                }
            }
        };

        // Dispatches on the selected pay way, ignoring case, to the channel that matches the
        // returned params; a "0" response for any other pay way does nothing.
        payCallback = new ResponseCallback(this) {
            @Override
            public void onStart() {
                super.onStart();
                LoadingDialog.showLoading(ChimelongSapPayActivity.this, "请稍候", true, ChimelongSapPayActivity.this);
            }

            @Override
            public void onResponse(ChimelongResponseEntity response) {
                LoadingDialog.dismissCurrent();
                String code = response.code;
                if ("0".equals(code)) {
                    // Cleared first so that an order string from an earlier attempt cannot be
                    // reused.
                    payParams = null;

                    if ("ALIPAY".equalsIgnoreCase(selectedPayWayEntity.getPay_way())) {
                        // For the aggregated route, a "kyParams" URI is preferred; otherwise the
                        // packages field of CLICBCAliPayInfo is used as the SDK order string.
                        if ("ICBC".equals(selectedPayWayEntity.getPayAggregation())) {

                            try {
                                payParams = JsonUtils.getString(response.data, "kyParams");
                            } catch (Exception e) {
                                payParams = "";
                            }

                            if (StringUtils.isNotBlank(payParams)) {
                                launchAlipayUri(payParams);
                            } else {
                                CLICBCAliPayInfo clicbcPayInfo = JsonUtils.parseObject(
                                        response.data, CLICBCAliPayInfo.class);

                                if (clicbcPayInfo != null) {
                                    payParams = clicbcPayInfo.getPackages();
                                    payWithAlipaySdk();
                                }
                            }
                        } else {
                            // For the direct route, "params" feeds the Alipay SDK; if it is blank,
                            // "kyParams" is tried as a URI, and a toast is shown when both are
                            // blank.
                            try {
                                payParams = JsonUtils.getString(response.data, "params");
                            } catch (Exception e) {
                                payParams = null;
                            }

                            if (StringUtils.isNotBlank(payParams)) {
                                promptText = JsonUtils.getString(response.data, "prompt_text");
                                payWithAlipaySdk();
                            } else {
                                try {
                                    payParams = JsonUtils.getString(response.data, "kyParams");
                                } catch (Exception e) {
                                    payParams = "";
                                }

                                if (StringUtils.isNotBlank(payParams)) {
                                    launchAlipayUri(payParams);
                                } else {
                                    Toast.makeText(context, "支付宝参数异常", Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    } else if ("WEIXIN".equalsIgnoreCase(selectedPayWayEntity.getPay_way())) {
                        // Mini-program data in ky_params takes priority; otherwise the "params"
                        // JSON object is serialised into wxPayParams for a native PayReq.
                        CLPaymentMiniPayParamWrapper miniPayInfo = JsonUtils.parseObject(
                                response.data, CLPaymentMiniPayParamWrapper.class);

                        CLMiniPayParamWrapper miniProgramInfo = miniPayInfo.toCLMiniPayParamWrapper();
                        if (miniProgramInfo != null && miniProgramInfo.getKy_params() != null) {
                            CLMiniPayParamEntity entity = miniProgramInfo.getKy_params();
                            launchWxMiniProgram(entity);
                        } else {
                            JsonParser parser = new JsonParser();
                            JsonObject obj = parser.parse(response.data).getAsJsonObject();
                            JsonElement elem = obj.getAsJsonObject("params");

                            promptText = JsonUtils.getString(response.data, "prompt_text");
                            wxPayParams = elem.toString();

                            startWxPay();
                        }
                    } else if ("union".equalsIgnoreCase(selectedPayWayEntity.getPay_way())) {
                        // A blank value is caught in confirmUnionPay, which toasts instead of
                        // starting the UnionPay control.
                        unionParams = JsonUtils.getString(response.data, "params");
                        confirmUnionPay();
                    } else if ("qqpay".equalsIgnoreCase(selectedPayWayEntity.getPay_way())) {
                        JsonParser parser = new JsonParser();
                        JsonObject obj = parser.parse(response.data).getAsJsonObject();
                        JsonElement elem = obj.getAsJsonObject("params");
                        // The "params" object is kept as JSON text, and startQqPay reads its
                        // fields back out.
                        qqPayParams = elem.toString();

                        startQqPay();
                    } else if ("EPAY".equalsIgnoreCase(selectedPayWayEntity.getPay_way())) {
                        // startEpayPay catches any exception, including one from a wrapper that
                        // failed to parse.
                        icbcWrapper = JsonUtils.parseObject(response.data, CLIcbcWrapper.class);

                        startEpayPay();
                    }
                } else {
                    // Marks the order as not payable, so leaving no longer asks for confirmation.
                    canPay = false;
                    Toast.makeText(ChimelongSapPayActivity.this, response.message, Toast.LENGTH_SHORT).show();
                }
            }
        };

        // Receivers are registered before any payment can start; onDestroy unregisters both
        // unconditionally, so it relies on this call having run.
        registerPayReceivers();
        fetchPayTypes();

        // Requests only the copy keyed "order_confirmation_01", the same key orderConfirmCallback
        // filters for.
        List configKeys = new ArrayList();
        configKeys.add("order_confirmation_01");
        ChimelongApp.dataApi.getOfficialCopyrightList(orderConfirmCallback, configKeys);
    }

    /**
     * Builds the dialog into the shared field that cancelClickListener and exitClickListener
     * dismiss; the positive button keeps paying and the negative one leaves.
     */
    public void showExitDialog() {
        if (!canPay) {
            finish();
        } else {
            dialog = ModalDialogBuilder.getInstance(this)
                    .setTitleText("放弃支付？")
                    .setTitleTextColor("#FF666666")
                    .setTitleDividerColor("#11000000")
                    .setMessageText(payTips)
                    .setMessageTextColor("#FF767676")
                    .setBackgroundFilterColor("#FFEEEEEE")
                    .setIconDrawable(getResources().getDrawable(DrawableIds.ic_launcher))
                    .setDismissOnTouchOutside(true)
                    .setDuration(700)
                    .setEffect(Effectstype.Slideright)
                    .setPositiveText("继续支付")
                    .setNegativeText("确认离开")
                    .setPositiveClickListener(cancelClickListener)
                    .setNegativeClickListener(exitClickListener);

            dialog.show();
        }
    }

    /**
     * Both adapters are bound to the field lists here, so showNotice and payTypeCallback update
     * what the adapters already hold.
     */
    @Override
    public void initViews() {
        payIntegralLayout = (RelativeLayout) findViewById(ViewIds.pay_integral_layout);
        payIntegralView = (TextView) findViewById(ViewIds.pay_integral);
        payDetailLayout = (ConstraintLayout) findViewById(ViewIds.pay_detail);
        totalPriceView = (TextView) findViewById(ViewIds.pay_totalPrice);
        remainTimeView = (TextView) findViewById(ViewIds.remain_time);
        submitButton = (Button) findViewById(ViewIds.submit_pay);
        payWayList = (ListView) findViewById(ViewIds.pay_way_list);
        notificationLayout = (LinearLayout) findViewById(ViewIds.include_notification);
        textSwitcher = (AdapterViewFlipper) findViewById(ViewIds.text_switcher);

        noticeFlipCallback = new NoticeFlipperAdapter.NoticeClickListener() {
            @Override
            public void onNoticeClick(int position) {
                // Only position 0 opens the detail dialog, which matches showNotice adding at most
                // one item.
                if (position == 0) {
                    if (StringUtils.isNotBlank(noticeValue)) {
                        showNoticeDialog(noticeTitle, noticeValue);
                    }
                }
            }
        };

        noticeAdapter = new NoticeFlipperAdapter(this, noticeItems, noticeFlipCallback);
        textSwitcher.setAdapter(noticeAdapter);

        payWayAdapter = new PayWayAdapter(this, payWays);
        payWayList.setAdapter(payWayAdapter);
    }

    @Override
    public void bindListeners() {
        // The activity itself is the click listener; onClick tells the submit and back views apart
        // by id.
        submitButton.setOnClickListener(this);
        payWayList.setOnItemClickListener(payWayClickListener);
    }

    /**
     * Types 10 and 11 query fee status, and every other type queries order status, both keyed by
     * the order's increment_id.
     */
    private void queryPayStatus() {
        if (orderType == 10 || orderType == 11) {
            ChimelongApp.dataApi.getFeeStatus(payStatusCallback, this.orderResult.getIncrement_id());
        } else {
            ChimelongApp.dataApi.getOrderStatus(payStatusCallback, this.orderResult.getIncrement_id());
        }
    }

    /**
     * Scans every entry, so the last one flagged is_select == 1 wins; if none is flagged, the
     * current selection is kept, which is null before any tap and makes submitPayment return
     * silently.
     */
    private void selectDefaultPayWay(List payWayArrayList) {
        if (payWayArrayList == null) {
            return;
        }

        if (payWayArrayList.size() != 0) {
            Iterator iterator = payWayArrayList.iterator();
            while (iterator.hasNext()) {
                ChimelongPayWayEntity payWay = (ChimelongPayWayEntity) iterator.next();
                if (payWay.getIs_select() == 1) {
                    selectedPayWayEntity = payWay;
                    selectedPayWay = payWay.getPay_way();
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == ViewIds.submit_pay) {
            submitPayment();
        } else if (id == ViewIds.back) {
            // Matches onBackPressed: a non-blank payTips asks for confirmation, otherwise the page
            // closes.
            if (StringUtils.isNotBlank(payTips)) {
                showExitDialog();
            } else {
                finish();
            }
        }
    }

    private String payTradeType;

    /**
     * Silently returns when no user is stored or no pay way is selected; when an integral is
     * present, whether it is above zero is passed to PermissionUtils.checkPermission, and a false
     * result stops the payment.
     */
    private void submitPayment() {
        canPay = true;
        ChimelongUserEntity userEntity = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
        if (userEntity == null) {
            return;
        }
        if (selectedPayWayEntity == null || StringUtils.isBlank(selectedPayWayEntity.getPay_way())) {
            return;
        }

        if (StringUtils.isNotBlank(orderResult.getPay_integral())) {
            if (!PermissionUtils.checkPermission(context,
                    Integer.valueOf(orderResult.getPay_integral()) > 0)) {
                return;
            }
        }

        String ip = ScreenUtil.getClientIp(context);

        ChimelongApp.dataApi.requestAppPayParams(payCallback, orderResult.getIncrement_id(),
                selectedPayWayEntity.getPay_way(), ip, payTradeType);

        // Reported as soon as the request is sent, before its outcome is known.
        trackPayEvent("PURCHASE");
    }

    /**
     * Shows the notice body as HTML in a bottom dialog with a confirm button.
     */
    private void showNoticeDialog(String mNoticeTitle, String mNoticeValue) {
        BottomContentDialog.Builder builder = new BottomContentDialog.Builder(context,
                mNoticeTitle, mNoticeValue);
        builder.setHtml(true)
                .setShowConfirm(true)
                .build()
                .show();
    }

    /**
     * Copies the wrapper fields into UnionPayParams; urlPortal is set on the static config, so it
     * affects any later use of that config too.
     */
    private void startEpayPay() {
        try {
            UnionPayConfig.urlPortal = icbcWrapper.getUrlPortal();
            String appId = icbcWrapper.getAppId();
            String msgId = icbcWrapper.getMsgId();
            String format = icbcWrapper.getFormat();
            String charset = icbcWrapper.getCharset();
            String signType = icbcWrapper.getSignType();
            String merSignMsg = icbcWrapper.getMerSignMsg();
            String timestamp = icbcWrapper.getTimestamp();
            String tranData = icbcWrapper.getTranData();

            UnionPayParams params = new UnionPayParams();
            params.setAppId(appId);
            params.setMsgId(msgId);
            params.setFormat(format);
            params.setCharset(charset);
            params.setSignType(signType);
            params.setMerSignMsg(merSignMsg);
            params.setTimestamp(timestamp);
            params.setTranData(tranData);

            UnionPayManager.getInstance().pay(this, params);
        } catch (Exception e) {
            Toast.makeText(this, "参数异常", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A null result or any non-QQ result counts as failure; a successful result flagged as paid by
     * WeChat triggers nothing here.
     */
    @Override
    public void onPayResult(PayResponse resultEntity) {
        if (resultEntity == null) {
            showPayFailed();
        } else {
            if (resultEntity instanceof QqPayResult) {
                QqPayResult qqPayResult = (QqPayResult) resultEntity;

                if (qqPayResult.isSuccess()) {
                    if (!qqPayResult.isPayByWeChat()) {
                        showPaySuccess();
                    }
                } else {
                    showPayFailed();
                }
            } else {
                showPayFailed();
            }
        }
    }

    /**
     * Only shows a toast; the page stays open so the user can pick a pay way and try again.
     */
    private void showPayFailed() {
        Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * Three routes by orderType: 10 opens the change-date result screen, broadcasts a reschedule
     * and returns RESULT_OK; 11 only returns RESULT_OK; others open the result screen with
     * pay_state "9000" and the prompt text, then broadcast.
     */
    private void showPaySuccess() {
        Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();

        if (orderType == 10) {
            Intent intent = new Intent(context, CLChangDatePayResultActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("result", orderResult);
            bundle.putString("cdp_price", orderMoney);
            bundle.putString("cdp_point", payPoint);
            intent.putExtras(bundle);
            startActivity(intent);

            broadcastReschedule();

            setResult(RESULT_OK);
            finish();
        } else if (orderType == 11) {
            setResult(RESULT_OK);
            finish();
        } else {
            Intent intent = new Intent();
            intent.putExtra("pay_state", "9000");
            intent.putExtra("prompt_text", promptText);
            Bundle bundle = new Bundle();

            intent.setClass(this, ChimelongSapPayResultActivity.class);

            bundle.putSerializable("result", orderResult);
            bundle.putString("cdp_price", orderMoney);
            bundle.putString("cdp_point", payPoint);
            intent.putExtras(bundle);

            startActivity(intent);

            broadcastReschedule();

            finish();
        }
    }

    /**
     * Strips a leading yen sign before parsing, so "¥128.50" reports 128.5; if parsing fails, the
     * initial -1 is reported instead.
     */
    private void trackPayEvent(String type) {
        double payAmount = -1;

        if (StringUtils.isNotBlank(orderResult.getPay_money())) {
            try {
                if (orderResult.getPay_money().contains("\u00a5")) {
                    payAmount = Double.parseDouble(orderResult.getPay_money().substring(1));
                } else {
                    payAmount = Double.parseDouble(orderResult.getPay_money());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        ChimelongApp.dataApi.reportGdtAction(type, payAmount);
    }

    /**
     * Cancelling the timer stops ticks from writing to the views of a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        unregisterReceiver(wechatPayReceiver);
        unregisterReceiver(icbcPayReceiver);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest intent before the QQ handler reads it.
        setIntent(intent);
        paymentHandler.handleIntent(intent, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.logDebug(simpleClassName, "onResume");
        // Polls only after an Alipay URI launch; other channels report through callbacks instead.
        if (returnedFromPay) {
            queryPayStatus();
        }
    }

    @Override
    public void onBackPressed() {
        if (StringUtils.isNotBlank(payTips)) {
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Fills the request from the server JSON, takes the timestamp in seconds from now and fixes
     * the signature type; a missing key throws JSONException, which is only printed, so nothing is
     * shown to the user.
     */
    private void startQqPay() {
        try {
            JSONObject jsonRet = new JSONObject(qqPayParams);

            qqPayRequest.appId = jsonRet.getString("appId");
            qqPayRequest.serialNumber = requestSeq++ + "";
            qqPayRequest.callbackScheme = appIdTag;
            qqPayRequest.tokenId = jsonRet.getString("tokenId");
            qqPayRequest.pubAcc = jsonRet.getString("pubAcc");
            qqPayRequest.pubAccHint = "";
            qqPayRequest.nonce = jsonRet.getString("nonce");
            qqPayRequest.timeStamp = System.currentTimeMillis() / 1000;
            qqPayRequest.bargainorId = jsonRet.getString("bargainorId");
            qqPayRequest.sig = jsonRet.getString("sign");
            qqPayRequest.sigType = "HMAC-SHA1";

            if (qqPayRequest.checkParams()) {
                paymentHandler.execute(qqPayRequest);
            } else {
                Toast.makeText(this, "参数错误", Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Both paths call startPay with the same arguments; only the plugin path checks the return
     * code and offers to install.
     */
    private void payUnion(String un, String mode) {
        boolean isInstall = UPPayAssistEx.checkInstalled(this);

        if (isInstall) {
            startUnionPayNow(un, mode);
        } else {
            startUnionPluginFlow(un, mode);
        }
    }

    private void startUnionPayNow(String un, String mode) {
        UPPayAssistEx.startPay(this, null, null, un, mode);
    }

    /**
     * Return codes 2 and -1 show the install prompt and any other code does nothing; note that the
     * negative button labelled "确定" installs and the positive one labelled "取消" only dismisses.
     */
    private void startUnionPluginFlow(final String un, final String mode) {
        int payPluginState = UPPayAssistEx.startPay(this, null, null, un, mode);

        switch (payPluginState) {
            case 2:
            case -1:
                Log.e("ChimelongNewPay", " plugin not found or need upgrade!!!");

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("提示");
                builder.setMessage("完成购买需要安装银联支付控件，是否安装？");

                builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UPPayAssistEx.installUPPayPlugin(ChimelongSapPayActivity.this);

                        dialog.dismiss();
                    }
                });
                builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();

                break;
        }
    }

    private void fetchPayTypes() {
        ChimelongApp.dataApi.getPayTypes(payTypeCallback);
    }

    private void confirmUnionPay() {
        // Guards against a blank "params" value before the UnionPay control is started.
        if (StringUtils.isBlank(unionParams)) {
            Toast.makeText(ChimelongSapPayActivity.this, "获取交易失败，请重试", Toast.LENGTH_LONG).show();
            return;
        }

        payUnion(unionParams, tradeMode);
    }

    /**
     * Shows at most one notice line, the title parsed as HTML; a blank title empties the list and
     * hides the layout, and a blank value keeps the previous noticeValue.
     */
    private void showNotice(String title, String value) {
        noticeItems.clear();
        if (StringUtils.isNotBlank(title)) {
            noticeTitle = title;
            noticeItems.add(Html.fromHtml(title));
        }
        noticeAdapter.notifyDataSetChanged();
        if (noticeAdapter.isEmpty()) {
            textSwitcher.stopFlipping();
            notificationLayout.setVisibility(View.GONE);
        } else {
            textSwitcher.startFlipping();
            notificationLayout.setVisibility(View.VISIBLE);
        }
        if (StringUtils.isNotBlank(value)) {
            noticeValue = value;
        }
    }

    /**
     * A money string such as "¥99" is cut after its first yen sign, giving "99", before
     * formatting; the countdown starts on every call.
     */
    private void updatePayInfo(CLPayWayWapper payWayWrapper) {
        if (payWayWrapper == null) {
            return;
        }

        if (StringUtils.isNotBlank(payWayWrapper.getPay_integral())) {
            payIntegralView.setText(payWayWrapper.getPay_integral());
            payIntegralLayout.setVisibility(View.VISIBLE);
        } else {
            payIntegralLayout.setVisibility(View.GONE);
        }

        if (StringUtils.isNotBlank(payWayWrapper.getPay_money())) {
            if (payWayWrapper.getPay_money().contains("\u00a5")) {
                String price = payWayWrapper.getPay_money().substring(
                        payWayWrapper.getPay_money().indexOf("\u00a5") + 1);
                totalPriceView.setText(PriceFormatter.format(price));
            } else {
                totalPriceView.setText(PriceFormatter.format(payWayWrapper.getPay_money()));
            }
            payDetailLayout.setVisibility(View.VISIBLE);
        } else {
            payDetailLayout.setVisibility(View.GONE);
        }

        startCountdown();
    }

    private void broadcastReschedule() {
        Intent intent = new Intent();
        // Other components listening for this action are told to refresh after a successful
        // payment.
        intent.setAction("action.scenic.reschedule");
        sendBroadcast(intent);
    }

    private void registerPayReceivers() {
        wechatPayReceiver = new WechatPayReceiver();
        IntentFilter wxFilter = new IntentFilter();
        wxFilter.addAction("wechat_pay_action");
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
        registerReceiver(wechatPayReceiver, wxFilter, Context.RECEIVER_NOT_EXPORTED);

        icbcPayReceiver = new ICBCPayReceiver();
        IntentFilter icbcFilter = new IntentFilter();
        icbcFilter.addAction("icbc_pay_action");
        registerReceiver(icbcPayReceiver, icbcFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Maps the lower-case JSON keys onto PayReq; a missing key throws JSONException, which is only
     * printed, and no request is sent.
     */
    private void startWxPay() {
        try {
            JSONObject jsonObject = new JSONObject(wxPayParams);

            String appId = jsonObject.getString("appid");
            String partnerId = jsonObject.getString("partnerid");
            String packageValue = jsonObject.getString("package");
            String nonceStr = jsonObject.getString("noncestr");
            String timeStamp = jsonObject.getString("timestamp");
            String prepayId = jsonObject.getString("prepayid");
            String sign = jsonObject.getString("sign");

            PayReq request = new PayReq();
            request.appId = appId;
            request.partnerId = partnerId;
            request.packageValue = packageValue;
            request.nonceStr = nonceStr;
            request.timeStamp = timeStamp;
            request.prepayId = prepayId;
            request.sign = sign;

            wxApi.sendReq(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void startCountdown() {
        if (countDownTimer == null) {
            // 30 * 60 * 1000 = 1,800,000 ms with a tick every second; the timer is created once
            // and later calls only restart it.
            countDownTimer = new CountDownTimer(30 * 60 * 1000, 1000) {
                public void onTick(long millisUntilFinished) {
                    // For 1,799,000 ms left: 1799 s gives 29 min and 0 h, then 29 % 60 = 29 and
                    // 1799 % 60 = 59, shown as "00:29:59"; hours stay 0 within 30 minutes.
                    int seconds = (int) (millisUntilFinished / 1000);
                    int minutes = seconds / 60;
                    int hours = minutes / 60;

                    minutes = minutes % 60;
                    seconds = seconds % 60;

                    remainTimeView.setText(String.format("%02d:%02d:%02d", hours, minutes, seconds));
                }

                public void onFinish() {
                    remainTimeView.setText(String.format("%02d:%02d:%02d", 0, 0, 0));
                }
            };
        }

        // start() on the existing timer begins again from the full 30 minutes.
        countDownTimer.start();
    }

    private void launchWxMiniProgram(CLMiniPayParamEntity miniPayParamEntity) {
        if (ScreenUtil.isWeixinInstalled(this)) {
            // Uses its own IWXAPI instance created with the same app id string as wxApi.
            IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

            WXLaunchMiniProgram.Req request = new WXLaunchMiniProgram.Req();
            request.userName = miniPayParamEntity.getUser_name();
            request.path = miniPayParamEntity.getPath();
            request.miniprogramType = miniPayParamEntity.getType();

            iwxapi.sendReq(request);
        } else {
            SharedToastUtils.showCenteredToast(this, "您手机未安装微信");
        }
    }

    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread; its result map
     * is posted as what == 1 to payResultHandler on the main thread.
     */
    private void payWithAlipaySdk() {
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(ChimelongSapPayActivity.this);
                Map<String, String> result = alipay.payV2(payParams, true);

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                payResultHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
