/*
 * Runs the account-cancellation steps for the locally stored user. The user requests an image
 * code, which is used to send an SMS code, then verifies that SMS code, then confirms a warning
 * that triggers the unsubscribe call. Three layouts act as the visible steps: layout1 for code
 * entry, layout2 after SMS verification passes, and layout3 after cancellation succeeds. Each
 * network call has its own ResponseCallback that shows a loading dialog in onStart, dismisses it
 * in onSuccess, and branches on entity.code "0". After cancellation, the successful flag makes
 * back navigation wipe local user data and return RESULT_OK with type "logout" to the caller.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.activity.dialog.CancelAccountTipDialog;
import com.zenlator.changlong.activity.dialog.CancelAccountImageCodeDialog;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.ChimelongUserEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.LogUtils;
import com.zenlator.changlong.utils.LinkRouter;
import com.lidroid.xutils.exception.DbException;

import app.res.DrawableIds;
import app.res.ViewIds;
import app.res.ResourceLayouts;
import app.res.ResourceStyles;

import callbacks.ResponseCallback;

/**
 * Also listens to the confirm dialog (onConfirmClick) and the image-code dialog (onConfirm,
 * onRefresh), so every step's callback lands back in this activity.
 */
public class CLCancelAccountActivity extends BaseActivity implements
        CancelAccountTipDialog.OnConfirmClickListener,CancelAccountImageCodeDialog.ImageCodeListener {
    private ImageView backButton;
    private TextView titleText;
    private EditText codeInput;
    private Button codeButton;
    private Button verifyButton;
    private Button confirmButton;
    private Button okButton;

    private LinearLayout layout1;
    private LinearLayout layout2;
    private LinearLayout layout3;

    private TextView titleText3;
    private TextView contentText3;


    /**
     * Created anew on each successful SMS send; locks codeButton for 60 seconds.
     */
    private CodeCountDownTimer countDownTimer;
    /**
     * First stored user row, read in onCreate; when it is null, sendSmsCode, verifyCode and
     * cancelAccount all do nothing.
     */
    private ChimelongUserEntity userEntity;

    /**
     * Set to true only when the unsubscribe call returns code "0"; from then on back and ok both
     * route to clearLocalUser instead of a plain finish.
     */
    private boolean successful = false;
    /**
     * Built on first use and kept, so a refreshed image reloads into the same dialog instead of
     * opening a second one.
     */
    private CancelAccountImageCodeDialog imageCodeDialog;

    @Override
    public int getLayoutId() {
        return ResourceLayouts.cl_cancel_account;
    }

    @Override
    public String getTitleText() {
        return "注销账户";
    }

    @Override
    public void initViews() {
        backButton = (ImageView) findViewById(ViewIds.back);
        titleText = (TextView) findViewById(ViewIds.text_title);
        codeInput = (EditText) findViewById(ViewIds.code_text);
        codeButton = (Button) findViewById(ViewIds.btn_code);
        verifyButton = (Button) findViewById(ViewIds.btn_verify);
        confirmButton = (Button) findViewById(ViewIds.btn_confirm);
        okButton = (Button) findViewById(ViewIds.btn_ok);

        layout1 = (LinearLayout) findViewById(ViewIds.cancel_account_layout_1);
        layout2 = (LinearLayout) findViewById(ViewIds.cancel_account_layout_2);
        layout3 = (LinearLayout) findViewById(ViewIds.cancel_account_layout_3);

        titleText3 = (TextView) findViewById(ViewIds.title_3);
        contentText3 = (TextView) findViewById(ViewIds.context_3);
    }

    @Override
    public void bindListeners() {
        backButton.setOnClickListener(this);
        codeButton.setOnClickListener(this);
        verifyButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // After a successful cancellation the stored session must be wiped and the caller told to
        // log out, so a plain back pop is not enough.
        if (successful) {
            clearLocalUser();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.back) {
            if (successful) {
                clearLocalUser();
            } else {
                finish();
            }
        } else if (id == ViewIds.btn_code) {
            sendSmsCode();
        } else if (id == ViewIds.btn_verify) {
            verifyCode();
        } else if (id == ViewIds.btn_confirm) {
            // The unsubscribe request is not sent here; it only runs if the user accepts this
            // second warning dialog, through onConfirmClick.
            String tipMsg = "<font>账户注销后，您的交易订单、个人资料、历史信息等将被清空且无法恢复。" +
                    "<br>请您再次确认是否注销账户！</font>";
            showConfirmDialog(tipMsg);
        } else if (id == ViewIds.btn_ok) {
            clearLocalUser();
        }
    }

    @Override
    public void onConfirmClick() {
        cancelAccount();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userEntity = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
        if (userEntity != null) {
            // The phone number is shown so the user knows which number the SMS code goes to.
            String tip = "您绑定的手机号为：" + userEntity.getMobile() + "，请输入手机验证码以验证身份";
            titleText.setText(tip);
        }
    }

    private void verifyCode() {
        // Only an empty field is rejected; whitespace or wrong-length codes go to the server,
        // which reports the error through verifyCallback's toast.
        if (codeInput.getText().length() == 0) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        String code = codeInput.getText().toString();
        if (userEntity != null) {
            // On success verifyCallback swaps to layout2, which is the only way to reach the
            // confirm step.
            ChimelongApp.dataApi.checkAuthenticationSms(verifyCallback, userEntity.getCountry_code(), userEntity.getMobile(), code);
        }
    }

    /**
     * Removes every trace of the session: it blanks the per-user cookie preference, deletes all
     * user rows, clears the hasLocalUser flag and sends the logout notice.
     */
    private void clearLocalUser() {
        try {
            ChimelongApp.preferences.edit().putString("cookie_lab_uid_7.5.7_" + userEntity.getUser_id(), "").commit();
            ChimelongApp.dbUtils.deleteAll(ChimelongUserEntity.class);
            ChimelongApp.hasLocalUser = false;
            LinkRouter.sendLogoutSuccess(this);
        } catch (DbException e) {
            // A DbException only gets logged, so the result below is still set and the activity
            // still closes.
            e.printStackTrace();
        }
        // CLCancelAccountTipActivity reacts to this RESULT_OK by finishing with the same "logout"
        // result, passing it up one more level.
        Intent intent = new Intent();
        intent.putExtra("type", "logout");
        setResult(RESULT_OK, intent);
        finish();
    }

    private void showConfirmDialog(String html) {
        CancelAccountTipDialog dialog = new CancelAccountTipDialog(this, ResourceStyles.chimelongDialog, html);
        dialog.setConfirmListener(this);
        dialog.show();
    }

    private void cancelAccount() {
        // The unsubscribe call itself carries no user fields; the null check only makes sure a
        // user was loaded.
        if (userEntity != null) {
            ChimelongApp.dataApi.unsubscribe(cancelAccountCallback);
        }
    }

    // Receives the image verification code and shows it in a dialog
    private ResponseCallback cancelCallback = new ResponseCallback(this) {

        // On code "0", entity.data is the image payload handed to the dialog; any other code shows
        // the server's message and opens no dialog.
        @Override
        public void onSuccess(ChimelongResponseEntity entity) {
            LoadingDialog.dismissCurrent();
            if("0".equals(entity.code)){
                String image = entity.data;
                showImageCodeDialog(image);
            }else{
                Toast.makeText(CLCancelAccountActivity.this.context, entity.message, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            LoadingDialog.showLoading(CLCancelAccountActivity.this, "请求中...", true, null);
        }
    };

    private void showImageCodeDialog(String data) {
        // The first call creates the dialog and registers this activity for onConfirm and
        // onRefresh; later calls only swap in the new image.
        if(imageCodeDialog == null) {
            imageCodeDialog = new CancelAccountImageCodeDialog(this, ResourceStyles.chimelongDialog,data);
            imageCodeDialog.setListener(this);
        }else{
            imageCodeDialog.reloadCode(data);
        }
        // Skips show() when a refresh arrives while the dialog is already open.
        if (!imageCodeDialog.isShowing()) {
            imageCodeDialog.show();
        }
    }

    @Override
    public void onConfirm(String imageCode) {
        sendSmsCodeWithImage(imageCode);
    }

    private void sendSmsCodeWithImage(String imageCode) {
        if (userEntity != null) {
            ChimelongApp.dataApi.sendAuthenticationSms(codeCallback, userEntity.getCountry_code(), userEntity.getMobile(), imageCode);
        }
    }

    /**
     * Despite its name, it only fetches the image code; the SMS is sent after the user enters that
     * image code in onConfirm.
     */
    private void sendSmsCode() {
        if (userEntity != null) {
            String mobile = userEntity.getMobile();
            String code = userEntity.getCountry_code();
            ChimelongApp.dataApi.getAuthenticationImgCode(cancelCallback,code, mobile);
        }
    }

    @Override
    public void onRefresh() {
        sendSmsCode();
    }

    private class CodeCountDownTimer extends CountDownTimer {
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            codeButton.setText("获取验证码");
            codeButton.setBackgroundResource(DrawableIds.code_btn_bg);
            codeButton.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59,400 ms remaining shows 59 seconds.
            String text = "重新获取(" + millisUntilFinished / 1000 + ")秒";
            codeButton.setBackgroundResource(DrawableIds.code_wait_bg);
            codeButton.setText(text);
            // Disabled again on every tick, so the button stays unusable for the whole countdown.
            codeButton.setEnabled(false);
        }
    }

    private ResponseCallback codeCallback = new ResponseCallback(this) {

        @Override
        public void onSuccess(ChimelongResponseEntity entity) {
            String code = entity.code;
            LogUtils.log("========", "获取验证码codeCallback = " + entity.data);
            LoadingDialog.dismissCurrent();
            // Success and failure both toast the server message; only success moves focus to the
            // input and starts the lockout.
            if ("0".equals(code)) {
                Toast.makeText(CLCancelAccountActivity.this, entity.message, Toast.LENGTH_SHORT).show();
                codeInput.setFocusable(true);
                codeInput.requestFocus();
                // 60000 ms total with a tick every 1000 ms, about 60 label updates.
                countDownTimer = new CodeCountDownTimer(60000, 1000);
                countDownTimer.start();
            } else {
                Toast.makeText(CLCancelAccountActivity.this, entity.message, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            LoadingDialog.showLoading(CLCancelAccountActivity.this, "请稍候", true, CLCancelAccountActivity.this);
        }
    };

    private ResponseCallback verifyCallback = new ResponseCallback(this) {

        @Override
        public void onSuccess(ChimelongResponseEntity entity) {
            String code = entity.code;
            LoadingDialog.dismissCurrent();
            if ("0".equals(code)) {
                // Only one step layout is visible at a time; this moves from code entry to the
                // confirm step.
                layout1.setVisibility(View.GONE);
                layout2.setVisibility(View.VISIBLE);
                layout3.setVisibility(View.GONE);
            } else {
                Toast.makeText(CLCancelAccountActivity.this, entity.message, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            LoadingDialog.showLoading(CLCancelAccountActivity.this, "请稍候", true, CLCancelAccountActivity.this);
        }
    };

    private ResponseCallback cancelAccountCallback = new ResponseCallback(this) {

        @Override
        public void onSuccess(ChimelongResponseEntity entity) {
            String code = entity.code;
            LoadingDialog.dismissCurrent();
            if ("0".equals(code)) {
                layout1.setVisibility(View.GONE);
                layout2.setVisibility(View.GONE);
                layout3.setVisibility(View.VISIBLE);

                // layout3 is shared result UI, so its texts are filled in here rather than in the
                // layout.
                titleText3.setText("账号注销成功");
                contentText3.setText("绑定手机、邮箱、第三方授权等关系已解除");

                // Set last, after the UI switch, so back and ok handling change only once the
                // result screen is showing.
                successful = true;
            } else {
                Toast.makeText(CLCancelAccountActivity.this, entity.message, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            LoadingDialog.showLoading(CLCancelAccountActivity.this, "请稍候", true, CLCancelAccountActivity.this);
        }
    };

}
