/*
 * Implements a payment screen for an order passed in the "order" extra, marked deprecated.
 * initData fetches the order's pay ways into a list, a default or tapped entry sets payWay, and
 * submit asks the server to create a pay order. The response is dispatched to Alipay, WeChat,
 * UnionPay or QQ pay by payWay. Each channel reports back differently: Alipay via a Handler
 * message from a worker thread, WeChat via a registered broadcast, UnionPay via onActivityResult,
 * and QQ through payManager.handleIntent into onPayResult. All of them end in onPaySuccess or
 * onPayFailed, and canPay decides whether leaving asks for confirmation.
 */
package com.zenlator.changlong.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;


import com.alipay.sdk.app.PayTask;
import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.R;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.ChimelongPayWayEntity;
import com.zenlator.changlong.entity.ChimelongUserEntity;
import com.zenlator.changlong.entity.HotelOrderEntity;
import com.zenlator.changlong.entity.PayResult;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.StringUtils;
import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import app.adapter.PayWayAdapter;

import callbacks.ResponseCallback;

import dialog.ui.ModalDialogBuilder;

import qqpay.PaymentHandlerFactory;
import qqpay.PayResultCallback;
import qqpay.ChimelongCallback;

import qqpaybase.PayResponse;

import qqpaydata.QqPayRequest;
import qqpaydata.QqPayResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class ChimelongNewPayActivity extends BaseActivity implements PayResultCallback {

    @Override
    public int getLayoutId() {
        return R.layout.chimelong_new_pay;
    }

    /**
     * Set to true on each submit and to false when the server refuses to create the pay order;
     * when false, confirmExit finishes without a dialog.
     */
    private boolean canPay = true;
    private HotelOrderEntity historyOrder;
    private TextView totalPriceView;
    private Button submitButton;
    /**
     * Only the initial, empty list given to the adapter; payWaysCallback later replaces the
     * adapter's items directly rather than filling this list.
     */
    private List payWays = new ArrayList<ChimelongPayWayEntity>();
    private ModalDialogBuilder exitDialog;
    private ListView payWayListView;
    private PayWayAdapter payWayAdapter;
    /**
     * Channel key compared with "alipay", "weixin", "union" and "qqpay" when the pay order comes
     * back; submitPay does nothing while it is blank.
     */
    private String payWay;
    /**
     * Passed as the mode argument to the UnionPay plugin.
     */
    private final String defaultPayType = "00";
    private String unionTn;
    private String alipayParams;
    private String weixinParams;
    private String qqParams;
    /**
     * Forwarded to the result screen as "prompt_text"; only the Alipay and WeChat branches assign
     * it.
     */
    private String promptText;
    private IWXAPI wxApi;

    public WechatPayReceiver wechatPayReceiver;

    private ChimelongCallback payManager;

    /**
     * QQ pay request object reused by every startQqPay call, with its fields overwritten each
     * time.
     */
    private QqPayRequest wxPayRequest = new QqPayRequest();
    /**
     * Marks the tapped entry as selected in the adapter and stores its key as the current channel.
     */
    private AdapterView.OnItemClickListener payWayClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ChimelongPayWayEntity item = payWayAdapter.getItem(position);
            payWayAdapter.selectPayWay(item.getPay_way());
            payWay = item.getPay_way();
        }
    };

    @Override
    public void initViews() {
        totalPriceView = (TextView) findViewById(R.id.pay_totalPrice);
        submitButton = (Button) findViewById(R.id.submit_pay);
        // historyOrder must already be set, and pay_money must parse as a double; for example
        // "128.5" is shown as ¥128.50 through the two-decimal pattern.
        totalPriceView.setText("¥" + StringUtils.formatWithPattern(Double.parseDouble(historyOrder.getPay_money()), "########0.00"));
        payWayListView = (ListView) findViewById(R.id.pay_way_list);
        payWayAdapter = new PayWayAdapter(this, payWays);
        payWayListView.setAdapter(payWayAdapter);
    }

    final String merchantId = "YOUR_QQ_APP_ID";


    /**
     * Requests the pay ways for this order's id; the answer arrives in payWaysCallback.
     */
    public void initData() {
        ChimelongApp.dataApi.getOrderPayWays(payWaysCallback, historyOrder.getOrder_id());
    }

    @Override
    public void bindListeners() {
        submitButton.setOnClickListener(this);
        payWayListView.setOnItemClickListener(payWayClickListener);
    }

    @Override
    public void onPayResult(PayResponse response) {

        // A null or non-QQ response and an unsuccessful QQ result count as failures. A successful
        // but cancelled result does nothing, so no toast appears.
        if (response == null) {
            onPayFailed();
        } else if (response instanceof QqPayResult) {
            QqPayResult payResponse = (QqPayResult) response;
            if (payResponse.isSuccess()) {
                if (!payResponse.isCancelled()) {
                    onPaySuccess();
                }
            } else {
                onPayFailed();
            }

        } else {
            onPayFailed();
        }
    }

    /**
     * 获取支付方式成功后才显示支付按钮
     */
    private ResponseCallback payWaysCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity responseData) {
            // Code "0" means success, and data is a JSON array of pay-way entries. The adapter's
            // items are swapped for that array, a default is picked, and the submit button is
            // revealed; any other code shows the server message and keeps the button hidden.
            String code = responseData.code;
            LoadingDialog.dismissCurrent();
            if ("0".equals(code)) {
                ChimelongPayWayEntity[] entitys = JsonUtils.fromJson(responseData.data, ChimelongPayWayEntity[].class);

                payWayAdapter.items = Arrays.asList(entitys);
                payWayAdapter.notifyDataSetChanged();
                selectDefaultPayWay(payWayAdapter.items);
                submitButton.setVisibility(View.VISIBLE);
            } else {
                Toast.makeText(ChimelongNewPayActivity.this, responseData.message, Toast.LENGTH_LONG).show();
                submitButton.setVisibility(View.GONE);
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            // The loading dialog opened here is closed by dismissCurrent at the start of
            // onResponse.
            LoadingDialog.showLoading(ChimelongNewPayActivity.this, "请稍候", true, ChimelongNewPayActivity.this);
        }
    };

    /**
     * Scans every entry, and the last one with is_select == 1 wins; for example, flags 0, 1, 1 on
     * alipay, weixin and union leave payWay as "union". If none is flagged, payWay keeps its
     * earlier value, null at first, so submit stays inert until the user taps an entry.
     */
    private void selectDefaultPayWay(List entity) {
        if (entity != null) {
            if (entity.size()!=0){
                for (ChimelongPayWayEntity itemData : (List<ChimelongPayWayEntity>) entity) {
                    if (itemData.getIs_select() == 1) {
                        payWay = itemData.getPay_way();
                    }
                }
            }

        }
    }


    private void startUnionPayPlugin(String tn, String mode) {
        UPPayAssistEx.startPay(this, null, null, tn, mode);
    }

    /**
     * When the plugin is reported installed, it starts directly. Otherwise startPay is still
     * attempted, and its return value decides whether to offer installation.
     */
    private void startUnionPay(String tn, String mode) {
        if (UPPayAssistEx.checkInstalled(this)) {
            startUnionPayPlugin(tn, mode);
        } else {
            startUnionPayOrPromptInstall(tn, mode);
        }
    }

    private void startUnionPayOrPromptInstall(String tn, String mode) {
        int ret = UPPayAssistEx.startPay(this, null, null, tn, mode);
        // A return of 2 or -1 opens a dialog offering to install the UnionPay plugin.
        if (ret == 2 || ret == -1) {
            // 提示需要安装或者升级控件
            Log.e("ChimelongNewPay", " plugin not found or need upgrade!!!");
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示");
            builder.setMessage("完成购买需要安装银联支付控件，是否安装？");

            // The button labelled 确定 is registered as the negative button and triggers
            // installation; the one labelled 取消 is the positive button and only dismisses.
            builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    UPPayAssistEx.installUPPayPlugin(ChimelongNewPayActivity.this);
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
        }
    }

    private ResponseCallback createOrderCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity responseData) {
            LoadingDialog.dismissCurrent();
            // Alipay and UnionPay read "params" as a string, the latter being the transaction
            // number. WeChat and QQ read "params" as a JSON object, turn it back into text, and
            // parse it again with org.json in their start methods.
            if ("0".equals(responseData.code)) {
                if ("alipay".equals(payWay)) {

                    alipayParams = JsonUtils.getString(responseData.data, "params");
                    Log.e("支付宝参数", alipayParams);

                    promptText = JsonUtils.getString(responseData.data, "prompt_text");
                    startAlipay();
                } else if ("weixin".equals(payWay)) {
                    JsonParser parser = new JsonParser();
                    JsonObject body = parser.parse(responseData.data).getAsJsonObject();
                    JsonElement params = body.getAsJsonObject("params");
                    promptText = JsonUtils.getString(responseData.data, "prompt_text");
                    weixinParams = params.toString();
                    startWeixinPay();
                } else if ("union".equals(payWay)) {
                    unionTn = JsonUtils.getString(responseData.data, "params");
                    startUnionPayWithTn();
                } else if ("qqpay".equals(payWay)) {
                    JsonParser parser = new JsonParser();
                    JsonObject body = parser.parse(responseData.data).getAsJsonObject();
                    JsonElement params = body.getAsJsonObject("params");
                    qqParams = params.toString();
                    startQqPay();
                }
            } else {
                // A refused pay order clears canPay, so leaving afterwards skips the confirmation
                // dialog.
                canPay = false;
                Toast.makeText(ChimelongNewPayActivity.this, responseData.message, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            LoadingDialog.showLoading(ChimelongNewPayActivity.this, "请稍候", true, ChimelongNewPayActivity.this);
        }
    };

    private void submitPay() {
        canPay = true;
        // Requires a stored user and a chosen channel; otherwise the tap does nothing.
        ChimelongUserEntity user = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
        if (user != null && StringUtils.isNotBlank(payWay) ) {
            ChimelongApp.dataApi.createPayOrder(createOrderCallback, historyOrder.getOrder_id(), payWay);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An empty result intent is ignored. Otherwise the "pay_result" string decides the
        // outcome: "success" succeeds, "fail" and "cancel" both fail, and any other value is
        // ignored.
        if (data == null) {
            return;
        }
        String payResult = data.getExtras().getString("pay_result");
        if (payResult.equalsIgnoreCase("success")) {
            onPaySuccess();
        } else if (payResult.equalsIgnoreCase("fail")) {
            onPayFailed();
        } else if (payResult.equalsIgnoreCase("cancel")) {
            onPayFailed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_pay:
                submitPay();
                break;
            // The back view leads to the same confirmation as the hardware back key.
            case R.id.back:
                confirmExit();
                break;
            default:
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate because initViews and initData both dereference historyOrder.
        historyOrder = (HotelOrderEntity) getIntent().getSerializableExtra("order");

        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // The receiver registered here is unregistered in onDestroy.
        registerWechatReceiver();

        // The launching intent is handed to payManager as well, as onNewIntent does for later
        // intents, with this activity as the result callback.
        payManager = PaymentHandlerFactory.create(this, merchantId);
        payManager.handleIntent(getIntent(), this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(wechatPayReceiver);
    }

    private void startQqPay() {
        try {
            // Copies fields from the server JSON into the reused request. A missing key throws
            // JSONException, which is only printed, so no request is sent and no message is shown.
            JSONObject json = new JSONObject(qqParams);
            wxPayRequest.appId = json.getString("appId");
            // Post-increment: the first request carries "1" and leaves requestSeq at 2.
            wxPayRequest.serialNumber = requestSeq++ + "";
            wxPayRequest.callbackScheme = orderPrefix;
            wxPayRequest.tokenId = json.getString("tokenId");
            wxPayRequest.pubAcc = json.getString("pubAcc");
            wxPayRequest.pubAccHint = "";
            wxPayRequest.nonce = json.getString("nonce");
            // Timestamp in whole seconds since the epoch.
            wxPayRequest.timeStamp = System.currentTimeMillis() / 1000;
            wxPayRequest.bargainorId = json.getString("bargainorId");
            wxPayRequest.sig = json.getString("sign");
            wxPayRequest.sigType = "HMAC-SHA1";
            // A request failing checkParams is not sent; the user sees a parameter-error toast
            // instead.
            if (wxPayRequest.checkParams()) {
                payManager.execute(wxPayRequest);
            } else {
                Toast.makeText(this, "参数错误", Toast.LENGTH_LONG).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sequence numbers for QQ pay requests, one per startQqPay call.
     */
    int requestSeq = 1;
    /**
     * Used as the callbackScheme of each QQ pay request.
     */
    String orderPrefix = "YOUR_QQ_PAY_CALLBACK_SCHEME";

    /**
     * Common success path for all channels. It opens ChimelongPayResultActivity with pay_state
     * "9000", the prompt text and the order, broadcasts a reschedule action, and then closes this
     * screen.
     */
    private void onPaySuccess() {
        Toast.makeText(ChimelongNewPayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();


        Intent intent = new Intent();

        intent.putExtra("pay_state", "9000");
        intent.putExtra("prompt_text", promptText);


        Bundle bundle = new Bundle();

        intent.setClass(ChimelongNewPayActivity.this, ChimelongPayResultActivity.class);
        bundle.putSerializable("order", historyOrder);
        intent.putExtras(bundle);

        startActivity(intent);

        //这里调用预约刷新
        sendRescheduleBroadcast();
        finish();
    }

    private void onPayFailed() {
        // Failure only shows a toast; the screen stays open so the user can pick a channel and
        // submit again.
        Toast.makeText(ChimelongNewPayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
    }

    private void sendRescheduleBroadcast() {
        Intent intent = new Intent();
        intent.setAction("action.scenic.reschedule");
        sendBroadcast(intent);
    }

    private void registerWechatReceiver() {
        wechatPayReceiver = new WechatPayReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("wechat_pay_action");
        // Listens only for "wechat_pay_action", and RECEIVER_NOT_EXPORTED keeps other apps from
        // delivering it.
        registerReceiver(wechatPayReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public class WechatPayReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // A missing extra defaults to -1 and counts as failure; only 0 counts as success.
                int wechatPayResult = intent.getIntExtra("WechatPayResult", -1);
                if (wechatPayResult == 0) {
                    //微信返回成功.
                    onPaySuccess();
                } else {
                    onPayFailed();
                }
            }
        }
    }

    private void startUnionPayWithTn() {
        // Without a transaction number the plugin is not started and the user is asked to retry.
        if (StringUtils.isBlank(unionTn)) {
            Toast.makeText(this, "获取交易失败，请重试", Toast.LENGTH_LONG).show();
            return;
        }
        startUnionPay(unionTn, defaultPayType);
    }


    private void startWeixinPay() {
        try {
            // Maps the server keys appid, partnerid, package, noncestr, timestamp, prepayid and
            // sign onto a PayReq. A missing key throws JSONException, which is only printed, and
            // nothing is sent.
            JSONObject json = new JSONObject(weixinParams);
            String appid = json.getString("appid");
            String partnerid = json.getString("partnerid");
            String packageValue = json.getString("package");
            String noncestr = json.getString("noncestr");
            String timestamp = json.getString("timestamp");
            String prepayid = json.getString("prepayid");
            String sign = json.getString("sign");

            PayReq request = new PayReq();
            request.appId = appid;
            request.partnerId = partnerid;
            request.packageValue = packageValue;
            request.nonceStr = noncestr;
            request.timeStamp = timestamp;
            request.prepayId = prepayid;
            request.sign = sign;
            wxApi.sendReq(request);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void startAlipay() {
        // payV2 blocks until Alipay returns, so it runs on a new thread and hands its result map
        // to payResultHandler as a message with what = 1.
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(ChimelongNewPayActivity.this);
                Map<String, String> result = alipay.payV2(alipayParams, true);

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                payResultHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created with the no-argument constructor while the activity is built, so handleMessage runs
     * on that thread's looper, where the result callbacks touch the UI.
     */
    private Handler payResultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // "9000" leads to success and "8000" only shows a confirming toast; any other
                    // status is treated as failure.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        onPaySuccess();
                    } else {
                        // “8000”表示支付结果确认中
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(ChimelongNewPayActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                        } else {
                            onPayFailed();
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // 监听返回键
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The back key shows the exit dialog and consumes the event.
                confirmExit();
                return true;
        }
        // Keys other than back keep their default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The positive button closes the dialog and leaves the user on this screen.
     */
    private View.OnClickListener confirmDialog = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            //继续支付，关闭对话框
            exitDialog.cancel();
        }
    };
    /**
     * The negative button closes the dialog and then the screen.
     */
    private View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            exitDialog.cancel();
            finish();
        }
    };

    /**
     * A fresh dialog is built on each call; when the order can no longer be paid, the screen
     * closes at once.
     */
    public void confirmExit() {
        if (!canPay) {
            //订单已经不能支付.
            finish();
            return;
        }
        exitDialog = ModalDialogBuilder.getInstance(this).setTitleText("放弃支付？").setTitleTextColor("#FF666666").setTitleDividerColor("#11000000").setMessageText("下单后20分钟内未支付成功，订单将被取消，请尽快完成支付").setMessageTextColor("#FF767676").setBackgroundFilterColor("#FFEEEEEE").setIconDrawable(getResources().getDrawable(R.drawable.ic_launcher)).setDismissOnTouchOutside(true).setDuration(700).setEffect(Effectstype.Slideright).setPositiveText("继续支付").setNegativeText("确认离开").setPositiveClickListener(confirmDialog).setNegativeClickListener(cancelListener);

        exitDialog.show();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this latest intent before payManager inspects it for a
        // QQ pay result.
        setIntent(intent);
        payManager.handleIntent(intent, this);
    }


    @Override
    public String getTitleText() {
        // Title shown for this screen.
        return "支付方式";
    }


}
