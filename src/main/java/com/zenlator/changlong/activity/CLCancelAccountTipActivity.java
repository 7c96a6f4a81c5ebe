/*
 * Shows the cancellation notice screen that comes before verification. Title, content, support
 * number, notice and alert text are read from the bundled cancelAccount.json asset and bound into
 * the views. Official copy for scope "account_cancellation" is also fetched, and its first entry
 * is stored. The user must tick the agreement image before the next button opens a confirm dialog
 * with the alert text. Confirming starts CLCancelAccountActivity for a result, and a RESULT_OK
 * back from it makes this screen finish with a "logout" result too.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.activity.dialog.CancelAccountTipDialog;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.entity.CLCancelAccountEntity;
import com.zenlator.changlong.entity.copywriting.CopywritingEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.StringUtils;
import com.google.gson.reflect.TypeToken;

import app.res.ViewIds;
import app.res.ResourceLayouts;
import app.res.DrawableIds2;
import app.res.ResourceStyles;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import callbacks.ResponseCallback;

/**
 * The confirm dialog calls back into onConfirmClick, which opens the verification step.
 */
public class CLCancelAccountTipActivity extends BaseActivity implements CancelAccountTipDialog.OnConfirmClickListener{
    private CopywritingEntity copywritingEntity;
    private CLCancelAccountEntity cancelAccountEntity;

    private LinearLayout contextLayout;

    private Button nextButton;
    private ImageView noticeCheckImage;
    private TextView titleText;
    private TextView contentText;
    private TextView mobileNameText;
    private TextView supportText;
    private TextView noticeText;
    /**
     * Toggled by the checkbox image; it controls both the checkbox icon and whether nextButton is
     * enabled.
     */
    private boolean agreed = false;

    /**
     * Returns the asset's text, or "" if opening or reading fails, because Result is only assigned
     * after the whole read loop completes.
     */
    private String readCancelAccountJson() {
        String Result = "";
        try {
            InputStream is = this.getResources().getAssets().open("cancelAccount.json");
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader bufferedReader = new BufferedReader(isr);
            StringBuilder builder = new StringBuilder();
            // readLine drops line breaks, so lines are joined directly; this is harmless for JSON
            // but would merge words split across lines inside a string.
            while (bufferedReader.ready()) {
                 builder.append(bufferedReader.readLine());
            }
            is.close();
            isr.close();
            bufferedReader.close();
            Result = builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Result;
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.cl_cancel_account_tip;
    }

    @Override
    public String getTitleText() {
        return "注销账户";
    }

    @Override
    public void initViews() {
        contextLayout = (LinearLayout) findViewById(ViewIds.context_layout);
        nextButton = (Button) findViewById(ViewIds.btn_next);
        noticeCheckImage = (ImageView) findViewById(ViewIds.notice_check_img);

        noticeText = (TextView) findViewById(ViewIds.notice_text);
        titleText = (TextView) findViewById(ViewIds.title_text);
        contentText = (TextView) findViewById(ViewIds.content_text);
        mobileNameText = (TextView) findViewById(ViewIds.mobile_name_text);
        supportText = (TextView) findViewById(ViewIds.support_text);
    }

    @Override
    public void bindListeners() {
        nextButton.setOnClickListener(this);
        noticeCheckImage.setOnClickListener(this);
        noticeText.setOnClickListener(this);
        supportText.setOnClickListener(this);
    }

    private void showConfirmDialog(String html) {
        CancelAccountTipDialog dialog = new CancelAccountTipDialog(this, ResourceStyles.chimelongDialog, html);
        dialog.setConfirmListener(this);
        dialog.show();
    }

    @Override
    public void onConfirmClick() {
        Intent intent = new Intent(this, CLCancelAccountActivity.class);
        startActivityForResult(intent, 100);
    }

    private void bindEntity() {
        // When the asset is missing or fails to parse, nothing is bound and contextLayout keeps
        // the visibility it has in the layout.
        if(cancelAccountEntity == null){
            return;
        }
        titleText.setText(cancelAccountEntity.getTitle());
        contentText.setText(StringUtils.fromHtml(cancelAccountEntity.getContent()));
        mobileNameText.setText(cancelAccountEntity.getMobileName());
        // The number is underlined because tapping supportText opens the dialer with it.
        String str = "<u>"+cancelAccountEntity.getMobileNum()+"</u>";
        supportText.setText(StringUtils.fromHtml(str));
        noticeText.setText(StringUtils.fromHtml(cancelAccountEntity.getNotice()));
        contextLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Single scope, matching the configCode passed to CopywritingDetailActivity from the
        // notice link.
        List<String> scopes = new ArrayList<>();
        scopes.add("account_cancellation");
        ChimelongApp.dataApi.getOfficialCopyrightList(copywritingCallback,scopes);
        // The asset is read and bound straight away, without waiting for the copy request above,
        // so the screen content does not depend on the network.
        String data = readCancelAccountJson();
        cancelAccountEntity = JsonUtils.fromJson(data, CLCancelAccountEntity.class);
        bindEntity();
    }

    private ResponseCallback copywritingCallback = new ResponseCallback(this){

        @Override
        public void onStart() {
            LoadingDialog.showLoading(CLCancelAccountTipActivity.this, "请稍候", true, CLCancelAccountTipActivity.this);
        }

        @Override
        public void onSuccess(ChimelongResponseEntity entity) {
            LoadingDialog.dismissCurrent();
            String code = entity.code;
            if ("0".equals(code)) {
                // A TypeToken keeps the generic List element type, which a plain class literal
                // would lose.
                java.lang.reflect.Type type = new TypeToken<List<CopywritingEntity>>(){}.getType();
                List<CopywritingEntity> entityList = JsonUtils.fromJsonType(entity.data, type);
                // Only the first entry is kept; a null or empty list leaves copywritingEntity
                // unset.
                if (entityList != null && entityList.size() > 0) {
                    copywritingEntity = entityList.get(0);
                }
            }
        }
    };

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == ViewIds.notice_check_img) {
            agreed = !agreed;
            if (agreed) {
                noticeCheckImage.setImageResource(DrawableIds2.checkbox_icon_pass);
            } else {
                noticeCheckImage.setImageResource(DrawableIds2.checkbox_icon);
            }
            // The button's enabled state always matches agreed, and the check in the btn_next
            // branch below is a second guard.
            nextButton.setEnabled(agreed);
        } else if (id == ViewIds.btn_next) {
            if (!agreed) {
                Toast.makeText(this, "请勾选用户协议", Toast.LENGTH_SHORT).show();
                return;
            }
            showConfirmDialog(cancelAccountEntity.getAlert());
        }else if (id == ViewIds.support_text) {
            if (cancelAccountEntity != null) {
                dialPhone(cancelAccountEntity.getMobileNum());
            }
        } else if (id == ViewIds.notice_text) {
            Intent intent = new Intent(this, CopywritingDetailActivity.class);
            intent.putExtra("configCode", "account_cancellation");
            startActivity(intent);
        }
    }

    public void dialPhone(String phoneNum) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK counts as a finished cancellation, whatever the request code, and it is
        // passed up so the caller can log out.
        if(resultCode == RESULT_OK){
            Intent intent = new Intent();
            intent.putExtra("type", "logout");
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
