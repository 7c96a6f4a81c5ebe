package com.zenlator.changlong.activity;

import android.content.Intent;
import android.os.Bundle;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.activity.dialog.PrivacyPolicyDialog;
import com.zenlator.changlong.entity.ChimelongADNewEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.DateUtils;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.StringUtils;

import app.res.ResourceLayouts;
import app.res.ResourceStyles;

import java.util.Date;

import callbacks.ResponseCallback;

/**
 * 启动页：先征得隐私政策同意，再按首次启动（引导页）、开屏广告、首页的顺序进入；推送点击带来的
 * "extras" 原样交给下一页。
 */
public class ChimelongWelcomeActivity extends BaseActivity {

    /**
     * The policy version this build shows. Accepting stores it under both keys that
     * ChimelongApp.onCreate compares, so the next start runs the SDKs at once.
     */
    private static final int PRIVACY_POLICY_VERSION = 1;

    private String extras;

    /**
     * The launch ad ("TP") opens ChimelongActActivity only when it has an image; anything else,
     * an error included, goes straight to the home screen.
     */
    private final ResponseCallback launchAdCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity baseResp) {
            ChimelongADNewEntity adEntity = null;
            if ("0".equals(baseResp.code)) {
                adEntity = JsonUtils.fromJson(baseResp.data, ChimelongADNewEntity.class);
            }
            if (adEntity != null && StringUtils.isNotBlank(adEntity.getPopupImage())) {
                Intent intent = new Intent(ChimelongWelcomeActivity.this, ChimelongActActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("index_ad", adEntity);
                intent.putExtras(bundle);
                if (StringUtils.isNotBlank(extras)) {
                    intent.putExtra("extras", extras);
                }
                startActivity(intent);
                finish();
            } else {
                openHome();
            }
        }
    };

    private boolean isPolicyAccepted() {
        // The same keys and defaults as ChimelongApp.onCreate, so both agree on consent.
        int version = ChimelongApp.preferences.getInt("privacy_policy_version", -1);
        int updateVersion = ChimelongApp.preferences.getInt("privacy_policy_update_version", 0);
        return version >= updateVersion;
    }

    private void showPrivacyPolicy() {
        PrivacyPolicyDialog dialog = new PrivacyPolicyDialog(this, ResourceStyles.chimelongDialog);
        dialog.setCallback(() -> {
            ChimelongApp.preferences.edit()
                    .putInt("privacy_policy_version", PRIVACY_POLICY_VERSION)
                    .putInt("privacy_policy_update_version", PRIVACY_POLICY_VERSION)
                    .apply();
            ChimelongApp.instance.initSdks();
            proceed();
        });
        dialog.show();
    }

    /**
     * The first launch shows the guide, whose last page opens the home screen; later launches ask
     * for the launch ad at most once a day (ChimelongActActivity stores the day it was shown).
     */
    private void proceed() {
        if (ChimelongApp.preferences.getBoolean("first_launch_guide", true)) {
            ChimelongApp.preferences.edit().putBoolean("first_launch_guide", false).apply();
            Intent intent = new Intent(this, ChimelongGuideViewPagerActivity.class);
            intent.putExtra("isgotohome", true);
            startActivity(intent);
            finish();
            return;
        }
        String lastDate = DateUtils.formatDateOnly(ChimelongApp.preferences.getLong("ad_tp_open_ad_date", 0L));
        if (lastDate.equals(DateUtils.formatDateOnly(new Date().getTime()))) {
            openHome();
        } else {
            ChimelongApp.dataApi.getPopupActivity(launchAdCallback, "TP", !ChimelongApp.hasLocalUser);
        }
    }

    private void openHome() {
        Intent intent = new Intent(this, ChimelongHomeFragmentActivity.class);
        if (StringUtils.isNotBlank(extras)) {
            intent.putExtra("extras", extras);
        }
        startActivity(intent);
        finish();
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_welcome_activity;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void bindListeners() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // "msg", "kf" or the push's JSON, put there by MyJPushMessageReceiver and PushMsgReceiver.
        extras = getIntent().getStringExtra("extras");
        if (isPolicyAccepted()) {
            proceed();
        } else {
            showPrivacyPolicy();
        }
    }
}
