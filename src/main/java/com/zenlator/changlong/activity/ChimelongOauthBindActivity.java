/*
 * Binds a phone account after a third-party authorization and then returns a login result to the
 * caller. onCreate reads the oauth extras, and the user types a phone number, an SMS code and a
 * password. The phone field is shared state: onClick refreshes it on every click, and the
 * verify-code flow reads it later. That flow runs from codeCallback to an optional image-code
 * dialog, then to sendVerifyCode and sendCodeCallback, which drives the 60-second button
 * countdown. After a successful bind, bindCallback saves the user and sets up push. It then either
 * offers membership or finishes with RESULT_OK.
 */
package com.zenlator.changlong.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.activity.dialog.CountrySelectDialog;
import com.zenlator.changlong.activity.dialog.ImageCodeDialog;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.entity.CLImageCodeEntity;
import com.zenlator.changlong.entity.ChimelongCountryEntity;
import com.zenlator.changlong.entity.ChimelongUserEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.StringUtils;
import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.lidroid.xutils.exception.DbException;

import app.listener.CountryListener;

import app.res.DrawableIds;
import app.res.ViewIds;
import app.res.ResourceLayouts;
import app.res.ResourceStyles;

import callbacks.ResponseCallback;

import dialog.ui.ModalDialogBuilder;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 第三方授权登录之后绑定长隆账号并登录
 */
public class ChimelongOauthBindActivity extends BaseActivity implements ImageCodeDialog.OnCodeConfirmListener {

    private EditText userNameEdit;
    private EditText codeEdit;
    private EditText passwordEdit;
    private Button codeButton;
    private Button registButton;
    private RelativeLayout countrySelectLayout;
    /* 显示开号地区名字 */
    private TextView countryNameView;
    /* 显示地区号码 */
    private TextView countryCodeView;
    /**
     * onClick refreshes this from the input on every click. codeCallback and onCodeEntered read it
     * later, so the code goes to whatever number was in the field at the last click.
     */
    String phone;
    /* 验证码使用的时间计时器 */
    private CodeCountDownTimer countDownTimer;
    /* 当前选择的国家 */
    private ChimelongCountryEntity selectedCountry;
    /**
     * These four fields are filled from the launching intent in onCreate. Each one is null when
     * its extra is absent.
     */
    private String oauthId;
    private String oauthType;
    private String openId;
    private String oauthToken;
    /**
     * bindDialog is only assigned in showNotMemberDialog. Both of its button listeners cancel it,
     * so they rely on that dialog having been built first.
     */
    private ModalDialogBuilder bindDialog;

    private CountryListener countrySelectCallback = new CountryListener() {
        @Override
        public void onCountrySelected(ChimelongCountryEntity entity) {
            // The selection replaces selectedCountry and redraws both labels. The new code is also
            // what showCountrySelectDialog hands to the next dialog it opens.
            selectedCountry = entity;
            updateCountryViews();
        }
    };

    /**
     * This needs selectedCountry to be non-null, which initDefaultCountry ensures before the first
     * call in initViews. For example, a country code of "86" is shown as "(86)".
     */
    private void updateCountryViews() {
        countryNameView.setText(selectedCountry.getChinese_name());
        countryCodeView.setText("(" + selectedCountry.getCountry_code() + ")");
    }

    /**
     * 用于发送验证码时回调
     */
    private ResponseCallback codeCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity entity) {
            // The loading dialog is dismissed before the result is checked, so it closes on
            // success and on error alike.
            LoadingDialog.dismissCurrent();
            if ("0".equals(entity.code)) {
                CLImageCodeEntity codeEntity = JsonUtils.fromJson(entity.data,
                        CLImageCodeEntity.class);
                // A verify_img of 1 means the user must first type an image code, which then
                // arrives through onCodeEntered. Any other value requests the SMS code at once
                // with an empty image code.
                if (codeEntity.getVerify_img() == 1) {
                    ImageCodeDialog imageCodeDialog = new ImageCodeDialog(
                            ChimelongOauthBindActivity.this, ResourceStyles.chimelongDialog, codeEntity.getImg_url());
                    imageCodeDialog.setCodeListener(ChimelongOauthBindActivity.this);
                    imageCodeDialog.show();
                } else {
                    sendVerifyCode(phone, "");
                }
            } else {
                Toast.makeText(ChimelongOauthBindActivity.this.context, entity.message, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            // This is shown when the request starts and is paired with the dismissCurrent call in
            // onResponse.
            LoadingDialog.showLoading(ChimelongOauthBindActivity.this, "请求中...", true,
                    null);
        }
    };

    /**
     * 用于发送验证码时回调
     */
    private ResponseCallback sendCodeCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity entity) {
            if ("0".equals(entity.code)) {
                Toast.makeText(ChimelongOauthBindActivity.this, entity.message, Toast.LENGTH_SHORT).show();
            } else {
                // On failure, onFinish is called directly to re-enable the button and restore its
                // label at once. It also sets running to false, so later ticks from the
                // still-running timer no longer rewrite the button.
                countDownTimer.onFinish();
                Toast.makeText(ChimelongOauthBindActivity.this, entity.message, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            // One timer is created lazily and reused. The countdown begins when the send request
            // starts, not when it succeeds.
            if (countDownTimer == null) {
                // 60 * 1000 ms in total with 1000 ms ticks gives a countdown of about 60 seconds.
                countDownTimer = new CodeCountDownTimer(60 * 1000, 1000);
            }
            // running must be set back to true here. An earlier manual onFinish cleared it, and
            // onTick ignores ticks while it is false.
            countDownTimer.running = true;
            countDownTimer.start();
        }
    };

    /**
     * 申请会员回调
     */
    private View.OnClickListener vipClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // This opens the member binding page and then still finishes this activity with the
            // login result, so the caller receives it either way.
            Intent intent = new Intent();
            intent.setClass(ChimelongOauthBindActivity.this, ChimelongVIPBindActivity.class);
            startActivity(intent);
            bindDialog.cancel();
            setLoginResultAndFinish();
        }
    };

    /**
     * 不申请会员，直接返回登录结果
     */
    private View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            bindDialog.cancel();
            setLoginResultAndFinish();
        }
    };

    /**
     * 用于绑定成功回调
     */
    private ResponseCallback bindCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity entity) {
            LoadingDialog.dismissCurrent();
            if ("0".equals(entity.code)) {
                ChimelongUserEntity userEntity = JsonUtils.fromJson(entity.data,
                        ChimelongUserEntity.class);
                handleBindSuccess(userEntity);
            } else {
                Toast.makeText(ChimelongOauthBindActivity.this, entity.message, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            LoadingDialog.showLoading(ChimelongOauthBindActivity.this, "授权绑定中...", true, ChimelongOauthBindActivity.this);
        }
    };

    /**
     * 绑定成功之后保存用户；不是会员时提示申请会员，否则直接返回登录结果
     */
    private void handleBindSuccess(ChimelongUserEntity userEntity) {
        // The order is: save the user, set the local-user flag, then set up push. If the save
        // throws DbException, all later steps are skipped: no flag, no push, no toast, and the
        // activity stays open.
        try {
            ChimelongApp.dbUtils.save(userEntity);
            ChimelongApp.hasLocalUser = true;
            savePushSettings(userEntity);
            Toast.makeText(this, "绑定成功", Toast.LENGTH_SHORT).show();
            // An is_member of 0 offers membership through the dialog. Any other value returns the
            // login result straight away.
            if (userEntity.getIs_member() == 0) {
                showNotMemberDialog();
            } else {
                setLoginResultAndFinish();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initViews() {
        userNameEdit = (EditText) findViewById(ViewIds.user_name);
        codeEdit = (EditText) findViewById(ViewIds.code_edit);
        passwordEdit = (EditText) findViewById(ViewIds.password_edit);
        codeButton = (Button) findViewById(ViewIds.code_btn);
        registButton = (Button) findViewById(ViewIds.regist_btn);
        countrySelectLayout = (RelativeLayout) findViewById(ViewIds.country_code_select);
        countryNameView = (TextView) findViewById(ViewIds.country_name);
        countryCodeView = (TextView) findViewById(ViewIds.country_code);
        initDefaultCountry();
        updateCountryViews();
    }

    @Override
    public void bindListeners() {
        // All three views share this activity's onClick, which tells them apart by view id.
        codeButton.setOnClickListener(this);
        registButton.setOnClickListener(this);
        countrySelectLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The three inputs are read on every click, including the country selector, and this
        // updates the shared phone field.
        phone = userNameEdit.getText().toString();
        String code = codeEdit.getText().toString();
        String password = passwordEdit.getText().toString();
        int id = v.getId();
        if (id == ViewIds.code_btn) {
            // For the code button, this branch only checks that the phone is not blank.
            if (StringUtils.isBlank(phone)) {
                Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                return;
            }
        } else if (id == ViewIds.regist_btn) {
            if (StringUtils.isBlank(phone)) {
                Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                return;
            }
            // Registration requires a non-blank phone and code. The password is passed through
            // without a check.
            if (StringUtils.isBlank(code)) {
                Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                return;
            }
            registerAccount(phone, code, password);
        } else if (id == ViewIds.country_code_select) {
            showCountrySelectDialog();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate, so they are set before the base class's
        // onCreate runs.
        oauthId = getIntent().getStringExtra("oauth_id");
        openId = getIntent().getStringExtra("openid");
        oauthToken = getIntent().getStringExtra("oauth_token");
        oauthType = getIntent().getStringExtra("oauth_type");
        super.onCreate(savedInstanceState);
    }

    private void showCountrySelectDialog() {
        // The current country code is passed to the dialog when it is constructed.
        String country_code = selectedCountry.getCountry_code();
        CountrySelectDialog countryDialog = new CountrySelectDialog(this, ResourceStyles.chimelongDialog,
                country_code);
        countryDialog.setCountryListener(countrySelectCallback);
        countryDialog.show();
    }

    private void sendVerifyCode(String phone, String code) {
    }

    private void registerAccount(final String phone, String code, String password) {
    }

    private void setLoginResultAndFinish() {
        // The caller started this activity for a result and receives RESULT_OK with "type" set to
        // "login".
        Intent intent = new Intent();
        intent.putExtra("type", "login");
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 认证成功之后，保存用于极光推送的别名和标签
     */
    private void savePushSettings(ChimelongUserEntity entity) {
        // 会员标签
        Set<String> tags = new HashSet<String>();
        List<String> push_tag = entity.getPush_tag();
        if (push_tag != null) {
            for (String tag : push_tag) {
                tags.add(tag);
            }
        }
        // 别名
        String push_alias = entity.getPush_alias();
        // A blank alias is turned into "", which setPushAliasAndTags treats as blank and does not
        // send.
        if (StringUtils.isBlank(push_alias)) {
            push_alias = "";
        }
        // 设置别名和标签
        setPushAliasAndTags(getApplicationContext(), push_alias, tags);
        // 保存registerid
        String regid = entity.getPush_jiguang_regid();
        // The registration id is stored exactly as returned, which may be null.
        ChimelongApp.preferences.edit().putString("push_jiguang_regid", regid).apply();
    }

    private void initDefaultCountry() {
        // The default is mainland China with code 86. The pattern allows an optional "86" prefix
        // followed by an 11-digit number starting 13, 14, 15, 17 or 18; for example,
        // "8613812345678" matches.
        selectedCountry = new ChimelongCountryEntity();
        selectedCountry.setChinese_name("中国大陆");
        selectedCountry.setCountry_code("86");
        selectedCountry.setPattern("^(86){0,1}1[34578][0-9]{9}$");
    }

    class CodeCountDownTimer extends CountDownTimer {

        /**
         * true: 继续运行。如果为false，表示外部调用中断了倒计时
         */
        boolean running = true;

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // This runs both when the timer really ends and when sendCodeCallback calls it
            // directly after a failed send.
            running = false;
            codeButton.setEnabled(true);
            codeButton.setText("获取验证码");
            codeButton.setBackgroundResource(DrawableIds.code_btn_bg);
        }

        @Override
        public void onTick(long remain) {
            if (running) {
                codeButton.setEnabled(false);
                codeButton.setBackgroundResource(DrawableIds.code_wait_bg);
                String format = "重新获取(%s)秒";
                // Integer division floors the value: a remain of 59400 ms shows "重新获取(59)秒".
                String text = String.format(format, remain / 1000);
                codeButton.setText(text);
            }
        }
    }

    private void setPushAliasAndTags(Context context, String alias, Set<String> tags) {
        if (StringUtils.isNotBlank(alias)) {
            // The second argument is the JPush sequence number, and both calls use 1.
            JPushInterface.setAlias(context, 1, alias);
        }
        if (tags != null && tags.size() > 0) {
            JPushInterface.setTags(context, 1, tags);
        }
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_oauth_bind;
    }

    @Override
    public String getTitleText() {
        return "授权登录";
    }

    @Override
    public void onCodeEntered(String code) {
        sendVerifyCode(phone, code);
    }

    private void showNotMemberDialog() {
        // The positive button goes to vipClickListener and the negative button to
        // cancelClickListener. Both cancel this dialog and finish with the login result.
        Effectstype effectstype = Effectstype.Slideright;
        bindDialog = ModalDialogBuilder.getInstance(this)
                .setTitleText("")
                .setTitleTextColor("#FF666666")
                .setTitleDividerColor("#11000000")
                .setMessageText("您还不是长隆会员\n快来申请或绑定长隆会员吧！")
                .setMessageTextColor("#FF767676")
                .setBackgroundFilterColor("#FFEEEEEE")
                .setIconDrawable(this.getResources().getDrawable(DrawableIds.ic_launcher)).setCancelableEnabled(true)
                .setDuration(700).setEffect(effectstype)
                .setPositiveText("立即申请").setNegativeText("残忍拒绝").setPositiveClickListener(vipClickListener)
                .setNegativeClickListener(cancelClickListener);
        bindDialog.show();
    }
}
