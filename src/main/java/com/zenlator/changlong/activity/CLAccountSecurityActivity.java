/*
 * Account-and-security menu whose rows open password setting, account cancellation and the account
 * log. The support number is shown underlined and opens the dialer when tapped. initViews looks up
 * the views and shows the application ID and push registration ID only under one package name.
 * onClick dispatches by view id. Only the cancellation screen is started for a result, and an OK
 * result makes this screen return a logout result to its caller and close.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.ChimelongUserEntity;
import com.zenlator.changlong.utils.PermissionUtils;
import com.zenlator.changlong.utils.StringUtils;

import app.res.ResourceLayouts;
import app.res.ViewIds;

public class CLAccountSecurityActivity extends BaseActivity {

    private RelativeLayout pwdLayout, cancelAccountLayout, accountLogLayout;
    private TextView supportText, appIdText, registerIdText;
    /**
     * This is the display form of the number; onClick dials a digits-only string.
     */
    private String supportPhone = "400-555-0100";


    @Override
    public void initViews() {

        pwdLayout = findViewById(ViewIds.setting_pwd_layout);
        cancelAccountLayout = findViewById(ViewIds.cancel_account_layout);
        accountLogLayout = findViewById(ViewIds.account_log_layout);
        supportText = findViewById(ViewIds.support_text);
        appIdText = findViewById(ViewIds.applicationId);
        registerIdText = findViewById(ViewIds.registerId);
        // The package name and push registration ID are shown only when running under this exact
        // package; otherwise both fields are hidden.
        if ("com.pk.push".equals(getPackageName())) {
            appIdText.setText(getPackageName());
            registerIdText.setText(JPushInterface.getRegistrationID(this));
        }else {
            appIdText.setVisibility(View.GONE);
            registerIdText.setVisibility(View.GONE);
        }

    }

    @Override
    public void bindListeners() {

        pwdLayout.setOnClickListener(this);
        cancelAccountLayout.setOnClickListener(this);
        accountLogLayout.setOnClickListener(this);
        supportText.setOnClickListener(this);
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to the
     * user.
     */
    public void dialPhone(String phoneNum){
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:"+phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result, which here can only come from the cancellation screen started with
        // request code 100, is passed upward with type "logout", and then this screen closes.
        if (resultCode == RESULT_OK) {
            Intent intent = new Intent();
            intent.putExtra("type","logout");
            setResult(RESULT_OK, intent);
            finish();
        }
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent = new Intent();
        int id = v.getId();

        if (id == ViewIds.setting_pwd_layout) {
            // The password screen opens only when PermissionUtils.checkPermission returns true.
            if (PermissionUtils.checkPermission(context, true)) {
                intent.setClass(this, ChimelongSettingPasswordActivity.class);
                startActivity(intent);
            }
        } else if (id == ViewIds.cancel_account_layout) {
            intent.setClass(this, CLCancelAccountTipActivity.class);
            startActivityForResult(intent, 100);
        } else if (id == ViewIds.account_log_layout) {
            intent.setClass(this, CLAccountLogActivity.class);
            startActivity(intent);
        } else if (id == ViewIds.support_text) {
            dialPhone("4005550100");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        pageTitle = "我的-账户与安全";
        super.onCreate(savedInstanceState);
        // The number is wrapped in <u> tags so it shows underlined, as a tappable link.
        supportText.setText(StringUtils.fromHtml("<u>" + supportPhone + "</u>"));
        ChimelongUserEntity userEntity = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.cl_account_security;
    }

    @Override
    public String getTitleText() {
        return "账号与安全";
    }
}
