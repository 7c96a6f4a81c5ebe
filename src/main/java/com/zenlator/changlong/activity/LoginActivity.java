/*
 * Signs a user in with a phone number and SMS code. The get-code button calls sendCode;
 * codeCallback starts a 60-second countdown on success, or on "30025" fetches an image code whose
 * dialog calls sendCode again with the typed value. login checks the inputs and the terms box.
 * quickLogin's reply then goes through saveUserAndFinish, which stores the user, sets push alias
 * and tags, announces the login and returns "login" to the caller. A successful registration comes
 * back through onActivityResult and ends the same way with "regist".
 */
package com.zenlator.changlong.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.activity.dialog.LoginImageCodeDialog;
import com.zenlator.changlong.activity.dialog.LoginTermsDialog;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.ChimelongUserEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.LinkRouter;
import com.zenlator.changlong.utils.StringUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import app.res.ResourceLayouts;
import app.res.ResourceStyles;
import app.res.ViewIds;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import callbacks.ResponseCallback;

/**
 * 短信验证码快捷登录：获取验证码（服务器要求时先输入图形验证码），同意条款后登录，保存用户并广播登录成功
 */
public class LoginActivity extends BaseActivity {

    private EditText phoneEdit;
    private EditText codeEdit;
    private TextView codeButton;
    private Button loginButton;
    private ImageView agreementCheckbox;
    private TextView agreementText;
    private TextView countryCodeText;
    private TextView registText;

    /**
     * Request code for the registration screen, checked in onActivityResult.
     */
    private static final int REQUEST_REGIST = 1;

    /* 当前国家区号，默认中国大陆 */
    private String countryCode = "86";
    /**
     * Created on the first successful send and reused after that; start restarts it from 60
     * seconds.
     */
    private CodeCountDownTimer countDownTimer;
    private LoginImageCodeDialog imageCodeDialog;

    /**
     * Code "30025" is the server asking for the image code (or finding it wrong): the image is
     * fetched and the SMS is asked for again with what the user types into it.
     */
    private final ResponseCallback codeCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity entity) {
            // Closes the loading dialog opened in onStart, whatever the reply code.
            LoadingDialog.dismissCurrent();
            if ("0".equals(entity.code)) {
                Toast.makeText(LoginActivity.this, entity.message, Toast.LENGTH_SHORT).show();
                codeEdit.requestFocus();
                if (countDownTimer == null) {
                    // 60,000 ms with a tick each second: the button stays disabled and counts down
                    // until onFinish enables it again.
                    countDownTimer = new CodeCountDownTimer(60 * 1000, 1000);
                }
                countDownTimer.start();
            } else if ("30025".equals(entity.code)) {
                // The image request goes with the same area code and phone number; the dialog's
                // input later feeds sendCode, whose reply comes back here.
                ChimelongApp.dataApi.getImageCheckCode(imageCodeCallback, countryCode, phoneEdit.getText().toString().trim(), "");
            } else {
                Toast.makeText(LoginActivity.this, entity.message, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            LoadingDialog.showLoading(LoginActivity.this, "请求中...", true, null);
        }
    };

    private final ResponseCallback imageCodeCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity entity) {
            if ("0".equals(entity.code)) {
                String mobile = phoneEdit.getText().toString().trim();
                // entity.data, the image code reply, goes to the dialog together with the number
                // and the area code.
                imageCodeDialog = new LoginImageCodeDialog(LoginActivity.this, ResourceStyles.chimelongDialog, entity.data, mobile, countryCode);
                // The number is captured when the image arrives, so the SMS goes to that number
                // even if the field changes meanwhile.
                imageCodeDialog.setOnCodeInputListener(code -> sendCode(mobile, code));
                imageCodeDialog.show();
            } else {
                Toast.makeText(LoginActivity.this, entity.message, Toast.LENGTH_SHORT).show();
            }
        }
    };

    private final ResponseCallback loginCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity entity) {
            // Dismissed before the code is checked, so the loading dialog closes on failure too.
            LoadingDialog.dismissCurrent();
            if ("0".equals(entity.code)) {
                ChimelongUserEntity user = JsonUtils.fromJson(entity.data, ChimelongUserEntity.class);
                saveUserAndFinish(user, "login");
            } else {
                Toast.makeText(LoginActivity.this, entity.message, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            LoadingDialog.showLoading(LoginActivity.this, "登录中...", true, null);
        }
    };

    private void sendCode(String mobile, String imageCode) {
        // An empty image code asks for a plain SMS; a non-empty one answers the server's "30025"
        // request.
        ChimelongApp.dataApi.sendMobileCode(codeCallback, countryCode, mobile, imageCode, "");
    }

    private void login() {
        String mobile = phoneEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        // Checks run in order: phone, then code, then terms; each stops at the first gap with a
        // toast.
        if (StringUtils.isBlank(mobile)) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.isBlank(code)) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        // The terms must be agreed first; agreeing in the dialog ticks the box and goes on.
        if (!agreementCheckbox.isSelected()) {
            new LoginTermsDialog(this, "Instruction_register", () -> {
                agreementCheckbox.setSelected(true);
                login();
            }).show();
            return;
        }
        // The channel code and the JPush registration id go along with the login.
        ChimelongApp.dataApi.quickLogin(loginCallback, mobile, code, countryCode, ChimelongApp.channelCode,
                JPushInterface.getRegistrationID(this));
    }

    /**
     * Only one user is kept: the stored rows are replaced, so DataApiNew and ChimelongApp read
     * this user's token from now on.
     */
    private void saveUserAndFinish(ChimelongUserEntity user, String type) {
        try {
            // A DbException from either call skips every step below: no current user, no push
            // setup, no broadcast and no result, and the screen stays open.
            ChimelongApp.dbUtils.deleteAll(ChimelongUserEntity.class);
            ChimelongApp.dbUtils.save(user);
            // In-memory state is set only after the database write, so it never points at a user
            // that failed to save.
            ChimelongApp.currentUser = user;
            ChimelongApp.hasLocalUser = true;
            savePushSettings(getApplicationContext(), user);
            LinkRouter.sendLoginSuccess(this);
            Intent data = new Intent();
            data.putExtra("type", type);
            setResult(RESULT_OK, data);
            finish();
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 登录成功之后，保存用于极光推送的别名和标签
     */
    private void savePushSettings(Context context, ChimelongUserEntity user) {
        if (StringUtils.isNotBlank(user.getPush_alias())) {
            // 1 is the sequence number JPush returns with the outcome of this call.
            JPushInterface.setAlias(context, 1, user.getPush_alias());
        }
        List<String> pushTags = user.getPush_tag();
        if (pushTags != null && pushTags.size() > 0) {
            // A set drops duplicate tags: ["a", "a", "b"] becomes {a, b}.
            Set<String> tags = new HashSet<String>(pushTags);
            JPushInterface.setTags(context, 1, tags);
        }
        // A null id clears the stored value.
        ChimelongApp.preferences.edit().putString("push_jiguang_regid", user.getPush_jiguang_regid()).apply();
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_login;
    }

    @Override
    public String getTitleText() {
        return "登录";
    }

    @Override
    public void initViews() {
        phoneEdit = (EditText) findViewById(ViewIds.phone_number);
        codeEdit = (EditText) findViewById(ViewIds.code);
        codeButton = (TextView) findViewById(ViewIds.get_code_btn);
        loginButton = (Button) findViewById(ViewIds.login_btn);
        agreementCheckbox = (ImageView) findViewById(ViewIds.agreement_checkbox);
        agreementText = (TextView) findViewById(ViewIds.agreement_text);
        countryCodeText = (TextView) findViewById(ViewIds.country_code);
        // The area code is shown with a plus: "86" reads "+86".
        countryCodeText.setText("+" + countryCode);
        registText = (TextView) findViewById(ViewIds.regist_text);
    }

    @Override
    public void bindListeners() {
        codeButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        agreementCheckbox.setOnClickListener(this);
        agreementText.setOnClickListener(this);
        registText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == ViewIds.get_code_btn) {
            String mobile = phoneEdit.getText().toString().trim();
            if (StringUtils.isBlank(mobile)) {
                Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                return;
            }
            // A first request sends no image code; only a "30025" reply brings up the image
            // dialog.
            sendCode(mobile, "");
        } else if (id == ViewIds.login_btn) {
            login();
        } else if (id == ViewIds.agreement_checkbox) {
            // The box's checked state is its selected state, which login reads.
            agreementCheckbox.setSelected(!agreementCheckbox.isSelected());
        } else if (id == ViewIds.agreement_text) {
            // Agreeing here only ticks the box; unlike the dialog in login, it does not go on to
            // sign in.
            new LoginTermsDialog(this, "Instruction_register", () -> agreementCheckbox.setSelected(true)).show();
        } else if (id == ViewIds.regist_text) {
            startActivityForResult(new Intent(this, ChimelongRegistActivity.class), REQUEST_REGIST);
        }
    }

    /**
     * The register screen saved the new user with its token: signed in as after a login, and the
     * caller hears "regist".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful registration that reports "regist" is acted on; a cancel or any other
        // result leaves the login screen open.
        if (requestCode == REQUEST_REGIST && resultCode == RESULT_OK && data != null && "regist".equals(data.getStringExtra("type"))) {
            // The newest stored row, ordered by _ID descending, is the user the registration
            // screen just saved.
            ChimelongUserEntity user = DBUtilsHelper.getEntityFirst(Selector.from(ChimelongUserEntity.class).orderBy("_ID", true));
            saveUserAndFinish(user, "regist");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            // Stops ticks from reaching the button after the screen is gone.
            countDownTimer.cancel();
        }
    }

    /**
     * Drives the get-code button: disabled with a seconds count while running, enabled with its
     * normal text at the end.
     */
    class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            codeButton.setEnabled(true);
            codeButton.setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            codeButton.setEnabled(false);
            // Whole seconds by integer division: 59,400 ms left shows "重新获取(59)秒".
            codeButton.setText("重新获取(" + millisUntilFinished / 1000 + ")秒");
        }
    }
}
