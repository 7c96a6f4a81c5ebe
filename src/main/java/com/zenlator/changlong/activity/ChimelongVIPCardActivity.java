/*
 * On create, shows the notice title from the serialized "elec" extra when it has one. Then fills
 * the name and member code from the first stored user entity and requests a dynamic code for that
 * member code. A "0" response with a non-blank code is drawn as a QR bitmap, and other response
 * codes show the server message. Tapping the notice opens its link under its title.
 */
package com.zenlator.changlong.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.CLMemberElecNoticeEntity;
import com.zenlator.changlong.entity.ChimelongUserEntity;
import com.zenlator.changlong.entity.my.CLDynamicCodeEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.BarcodeUtils;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.LinkRouter;
import com.zenlator.changlong.utils.StringUtils;

import app.res.ResourceLayouts;
import app.res.ViewIds;
import callbacks.ResponseCallback;

/**
 * 数字会员卡: the member's name, card number and dynamic QR code, with the electronic notice
 * ("elec" extra) below when the member centre passes one.
 */
public class ChimelongVIPCardActivity extends BaseActivity {

    private TextView nameText;
    private TextView memberCodeText;
    private ImageView qrCodeImage;
    private TextView noticeText;
    private CLMemberElecNoticeEntity elecNotice;

    private final ResponseCallback dynamicCodeCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity response) {
            if ("0".equals(response.code)) {
                CLDynamicCodeEntity codeEntity = JsonUtils.fromJson(response.data, CLDynamicCodeEntity.class);
                // A null or blank dynamic code leaves the QR image unchanged, with no message.
                if (codeEntity != null && StringUtils.isNotBlank(codeEntity.getDynamicCode())) {
                    qrCodeImage.setImageBitmap(BarcodeUtils.createQrBitmap(codeEntity.getDynamicCode()));
                }
            } else {
                Toast.makeText(context, response.message, Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_vip_card;
    }

    @Override
    public void initViews() {
        nameText = findViewById(ViewIds.tv_name);
        memberCodeText = findViewById(ViewIds.tv_member_code);
        qrCodeImage = findViewById(ViewIds.iv_qr_code);
        noticeText = findViewById(ViewIds.notice_text);
    }

    @Override
    public void bindListeners() {
        noticeText.setOnClickListener(this);
    }

    @Override
    public String getTitleText() {
        return "会员卡";
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Taps do nothing when no elec extra was passed.
        if (v.getId() == ViewIds.notice_text && elecNotice != null) {
            LinkRouter.openUrlWithTitle(this, elecNotice.getNotice_link(), elecNotice.getNotice_title());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        pageName = "会员中心-会员卡";
        super.onCreate(savedInstanceState);
        // noticeText is used right after this, so it must already have been found in initViews.
        elecNotice = (CLMemberElecNoticeEntity) getIntent().getSerializableExtra("elec");
        // A notice with a blank title stays hidden, even when it has a link.
        if (elecNotice != null && StringUtils.isNotBlank(elecNotice.getNotice_title())) {
            noticeText.setText(elecNotice.getNotice_title());
            noticeText.setVisibility(View.VISIBLE);
        } else {
            noticeText.setVisibility(View.GONE);
        }
        // Only the first stored user is read. With none, the name, code and QR are left as the
        // layout sets them, and no request is sent.
        ChimelongUserEntity user = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
        if (user != null) {
            nameText.setText(user.getName());
            memberCodeText.setText(user.getMemberCode());
            ChimelongApp.dataApi.getDynamicCode(dynamicCodeCallback, user.getMemberCode());
        }
    }
}
