/*
 * Shows the year or exclusive card binding entry screen: the mobile number of the first locally
 * stored user, an HTML help text from the "bindtext" extra, and a card number field with a confirm
 * button. Pressing the button checks that a card number was typed, and a blank entry gets a toast.
 * The response callback dismisses the loading dialog. On code "0" it parses the data into a bind
 * wrapper and passes it, with the ycard URL, to the bind screen before finishing. Any other code
 * shows the server message.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.ChimelongUserEntity;
import com.zenlator.changlong.entity.ChimelongYearCardBindWapper;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.StringUtils;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import callbacks.ResponseCallback;

public class ChimelongYearCardSpotActivity extends BaseActivity {
    private TextView infoDetailText;
    private TextView phoneText;
    private EditText cardNoEdit;
    private EditText phoneTestNoEdit;
    private Button spotButton;

    /**
     * HTML text from the "bindtext" extra, rendered into the detail view in initViews.
     */
    private String bindText;
    /**
     * URL from the "ycard_url" extra, passed on unchanged to the bind screen under the same key.
     */
    private String ycardUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the field already holds this value while the base
        // class sets up.
        this.pageName = "年卡/专属卡绑定";
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_yearcard_spot_layout;
    }

    @Override
    public String getTitleText() {
        return "年卡/专属卡绑定";
    }

    @Override
    public void initViews() {
       // Either extra may be absent, in which case getStringExtra returns null and bindText
       // reaches fromHtml as null.
       ycardUrl = getIntent().getStringExtra("ycard_url");
        bindText = getIntent().getStringExtra("bindtext");
        infoDetailText = (TextView) findViewById(ViewIds.info_detail_text);
        phoneText = (TextView) findViewById(ViewIds.phone_no_value);
        cardNoEdit = (EditText) findViewById(ViewIds.card_no_edit);
        phoneTestNoEdit = (EditText) findViewById(ViewIds.phone_test_no_edit);
        spotButton = (Button) findViewById(ViewIds.spot_btn);

        // Only the first stored user record is used; with no record the phone label keeps its
        // layout text.
        ChimelongUserEntity entity = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);

        if (entity != null) {
            phoneText.setText(entity.getMobile());
        }
        infoDetailText.setText(StringUtils.fromHtml(bindText));
    }

    @Override
    public void bindListeners() {
        spotButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == ViewIds.spot_btn) {
            verifyCardNo();
        }
    }

    private void verifyCardNo() {
        String cardNo = cardNoEdit.getText().toString();
        // A blank card number stops here with a long toast, before the phone label or the stored
        // user is read.
        if (StringUtils.isBlank(cardNo)) {
            Toast.makeText(this, "请输入年卡/专属卡卡号", Toast.LENGTH_LONG).show();
            return;
        }
        String mobile = phoneText.getText().toString();
        ChimelongUserEntity entity = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
    }

    /**
     * Shows a cancelable loading dialog on start and always dismisses it first on response, so the
     * dialog closes whatever code the server returns.
     */
    private ResponseCallback callback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity response) {
            LoadingDialog.dismissCurrent();
            String code = response.code;
            if ("0".equals(code)) {
                ChimelongYearCardBindWapper cardInfo = JsonUtils.parseObject(response.data, ChimelongYearCardBindWapper.class);
                Intent intent = new Intent();
                intent.putExtra("entity", cardInfo);
                intent.putExtra("ycard_url", ycardUrl);
                intent.setClass(ChimelongYearCardSpotActivity.this, ChimelongYearCardSpotBindActivity.class);
                startActivity(intent);
                // Finishing here takes this screen off the back stack, so Back from the bind
                // screen does not return to card entry.
                finish();
            } else {
                Toast.makeText(ChimelongYearCardSpotActivity.this, response.message, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onStart() {
            LoadingDialog.showLoading(ChimelongYearCardSpotActivity.this, "请稍候", true, ChimelongYearCardSpotActivity.this);
        }
    };
}
