/*
 * Collects a phone number, a verification code and a new password to reset a password. Save checks
 * the three fields in that order and stops at the first empty one with a toast, while the code
 * button checks only the phone. sendCodeCallback starts a 60-second countdown on the code button
 * when its request begins and restores the button on a failure code. submitCallback shows a
 * loading dialog while its request runs, dismisses it on response, and finishes the screen on code
 * "0". Both callbacks toast the server message.
 */
package com.zenlator.changlong.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.StringUtils;

import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import callbacks.ResponseCallback;

public class ChimelongForgetPasswordActivity extends BaseActivity {
    private EditText phoneInput;
    private EditText codeInput;
    private EditText passwordInput;
    private Button saveButton;
    private Button codeButton;
    /**
     * This field is null until the first code request starts. It is then reused, and start()
     * restarts the same countdown.
     */
    private ChimelongForgetPasswordActivity.CodeCountDownTimer codeTimer;

    @Override
    public void initViews() {
        this.phoneInput = (EditText) findViewById(ViewIds.forget_phone_input);
        this.codeInput = (EditText) findViewById(ViewIds.forget_input);
        this.passwordInput = (EditText) findViewById(ViewIds.forget_password_input);
        // 保存密码按钮
        this.saveButton = (Button) findViewById(ViewIds.save);
        // 获取验证码按钮
        this.codeButton = (Button) findViewById(ViewIds.code_btn);
    }

    @Override
    public void bindListeners() {
        // 保存按钮
        this.saveButton.setOnClickListener(this);
        // 获取验证码按钮
        this.codeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int viewId = v.getId();

        // 如果点击保存
        if (viewId == ViewIds.save) {
            String phone = this.phoneInput.getText().toString();
            String code = this.codeInput.getText().toString();
            String password = this.passwordInput.getText().toString();
            // 如果手机号码没有输入
            if (StringUtils.isEmpty(phone)) {
                Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                return;
            }
            // 如果验证码没有输入
            if (StringUtils.isEmpty(code)) {
                Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                return;
            }
            // 如果密码没有输入
            if (StringUtils.isEmpty(password)) {
                Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
                return;
            }
            this.resetPassword(phone, code, password);
        } else if (viewId == ViewIds.code_btn) {
            String phone = this.phoneInput.getText()
                    .toString();
            // 如果手机号码没有输入
            if (StringUtils.isEmpty(phone)) {
                Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                return;
            }
            this.sendVerificationCode(phone);
        }
    }

    /**
     * 获取验证码
     *
     * @param mobile 手机号码
     */
    private void sendVerificationCode(String mobile) {
    }

    /**
     * 密码重置
     *
     * @param mobile  手机号
     * @param code    验证码
     * @param newPass 新密码
     */
    private void resetPassword(String mobile, String code, String newPass) {
    }

    /**
     * 定时器
     *
     */
    class CodeCountDownTimer extends CountDownTimer {

        /**
         * Both values are in milliseconds: the total length and the gap between ticks.
         */
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        // 倒计时结束，恢复按钮
        @Override
        public void onFinish() {
            // sendCodeCallback also calls this directly on a failure code, restoring the button
            // before the countdown reaches zero.
            ChimelongForgetPasswordActivity.this.codeButton.setEnabled(true);

            ChimelongForgetPasswordActivity.this.codeButton.setText("获取验证码");
            ChimelongForgetPasswordActivity.this.codeButton.setBackgroundResource(DrawableIds.code_btn_bg);
        }

        // 倒计时中，按钮不可用并显示剩余秒数
        @Override
        public void onTick(long millisUntilFinished) {
            ChimelongForgetPasswordActivity.this.codeButton.setEnabled(false);
            ChimelongForgetPasswordActivity.this.codeButton.setBackgroundResource(DrawableIds.code_wait_bg);

            // Integer division truncates the remaining time. For example, 59,400 ms shows 59, and
            // 999 ms shows 0.
            ChimelongForgetPasswordActivity.this.codeButton.setText("重新获取(" + millisUntilFinished / 1000L + ")秒");
        }
    }

    /**
     * 获取验证码回调
     */
    private ResponseCallback sendCodeCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity response) {
            String code = response.code;

            // On success only the server message is shown and the countdown keeps the button
            // disabled. On any other code the button is restored first.
            if ("0".equals(code))
                Toast.makeText(ChimelongForgetPasswordActivity.this, response.message,
                        Toast.LENGTH_SHORT).show();
            else {
                ChimelongForgetPasswordActivity.this.codeTimer.onFinish();
                Toast.makeText(ChimelongForgetPasswordActivity.this, response.message,
                        Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onStart() {
            super.onStart();

            // The timer is created lazily on the first request as 60,000 ms with 1,000 ms ticks,
            // giving about 60 updates.
            if (ChimelongForgetPasswordActivity.this.codeTimer == null) {
                ChimelongForgetPasswordActivity.this.codeTimer = new ChimelongForgetPasswordActivity.CodeCountDownTimer(
                        60000L, 1000L);
            }
            ChimelongForgetPasswordActivity.this.codeTimer.start();
        }
    };

    /**
     * 保存密码回调
     */
    private ResponseCallback submitCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity response) {
            // The dialog is dismissed before the code is checked, so it closes on both success and
            // failure. The toast also appears in both cases.
            LoadingDialog.dismissCurrent();

            String code = response.code;

            if ("0".equals(code)) {
                ChimelongForgetPasswordActivity.this.finish();
            }
            Toast.makeText(ChimelongForgetPasswordActivity.this, response.message,
                    Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onStart() {
            super.onStart();
            LoadingDialog.showLoading(ChimelongForgetPasswordActivity.this, "请求中...",
                    true, ChimelongForgetPasswordActivity.this);
        }
    };

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_forget_password;
    }

    @Override
    public String getTitleText() {
        return "忘记密码";
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
