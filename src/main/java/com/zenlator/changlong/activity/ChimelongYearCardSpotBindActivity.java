/*
 * Shows the card and holder details from a card lookup so the user can confirm the binding.
 * onCreate reads the wrapper, the ycard URL and an optional "from" marker from the intent. After
 * super.onCreate, fillCardInfo copies the wrapper into the views. A non-blank "from" makes the
 * screen view-only: the header gets a fixed text and the bind button is hidden. On code "0" the
 * callback takes the "id" from the response data, and openDetail starts the card detail screen,
 * broadcasts "action.yearcardstatus" and finishes.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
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

public class ChimelongYearCardSpotBindActivity extends BaseActivity {

    private TextView infoText;
    private TextView cardNoText;
    private Button spotButton;
    private TextView cardTypeText;
    private TextView validityDateText;
    private TextView userNameText;
    private TextView userPhoneText;
    private TextView userCardNoText;
    private TextView nameText;
    private EditText firstNameEdit;
    private EditText lastNameEdit;
    private TextView birthdateText;
    private TextView personTypeText;
    private TextView cardTypeValueText;
    private TextView remarkText;
    private RelativeLayout validityDateLayout;
    /**
     * A non-blank value switches fillCardInfo into view-only mode.
     */
    private String fromSource;

    /**
     * Read from the "entity" extra; null when the extra is missing, and then fillCardInfo leaves
     * every view as laid out.
     */
    private ChimelongYearCardBindWapper wrapper;
    private String ycardUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.pageName = "年卡识别第二步";
        fromSource = getIntent().getStringExtra("from");
        ycardUrl = getIntent().getStringExtra("ycard_url");
        // The card entry screen puts a ChimelongYearCardBindWapper under "entity", which is what
        // makes this cast hold for that caller.
        wrapper = (ChimelongYearCardBindWapper) getIntent().getSerializableExtra("entity");
        super.onCreate(savedInstanceState);

        // Must come after super.onCreate, because fillCardInfo writes to the view fields and to
        // headTextView, which need to be assigned by then.
        fillCardInfo();
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_yearcard_spot_bind_layout;
    }

    @Override
    public String getTitleText() {
        return "年卡/专属卡绑定";
    }

    @Override
    public void initViews() {
        infoText = (TextView) findViewById(ViewIds.info_detail_text);
        // The id is named for an edit box but read as a TextView; EditText extends TextView, so
        // the cast holds for either widget.
        cardNoText = (TextView) findViewById(ViewIds.card_no_edit);
        cardTypeText = (TextView) findViewById(ViewIds.card_type_value);
        validityDateText = (TextView) findViewById(ViewIds.card_validity_date_value);
        userNameText = (TextView) findViewById(ViewIds.user_name_value);
        userPhoneText = (TextView) findViewById(ViewIds.user_phone_value);
        userCardNoText = (TextView) findViewById(ViewIds.user_card_no_value);
        nameText = (TextView) findViewById(ViewIds.first_and_last_name_info_text);
        spotButton = (Button) findViewById(ViewIds.spot_btn);
        firstNameEdit = (EditText) findViewById(ViewIds.first_name_edit);
        lastNameEdit = (EditText) findViewById(ViewIds.last_name_edit);
        birthdateText = (TextView) findViewById(ViewIds.user_birthdate_value);
        personTypeText = (TextView) findViewById(ViewIds.user_person_type_value);
        cardTypeValueText = (TextView) findViewById(ViewIds.user_card_type_value);
        remarkText = (TextView) findViewById(ViewIds.user_remark_value);
        validityDateLayout = (RelativeLayout) findViewById(ViewIds.card_validity_date_layout);
    }

    @Override
    public void bindListeners() {
        spotButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == ViewIds.spot_btn) {
                loadUserEntity();
        }
    }

    private void loadUserEntity() {
        ChimelongUserEntity entity = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
    }
    private void openDetail(String cardId) {
        Intent intent = new Intent();
        intent.setClass(this, ChimelongYearCardDetailActivity.class);
        intent.putExtra("cardId", cardId);
        // The detail screen receives the URL under "yearlycard_url", not the "ycard_url" key used
        // by the two binding screens.
        intent.putExtra("yearlycard_url", ycardUrl);
       startActivity(intent);
        // The detail screen is started before this one broadcasts and finishes, so the user lands
        // on the detail screen.
        sendStatusAndFinish();
    }
    /**
     * The broadcast carries only the action and no extras, so a receiver learns nothing beyond the
     * action itself; the screen then closes.
     */
    public void sendStatusAndFinish() {
        Intent intent = new Intent();
        intent.setAction("action.yearcardstatus");
        sendBroadcast(intent);
        finish();
    }

    private ResponseCallback callback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity response) {
            LoadingDialog.dismissCurrent();
            String code = response.code;
            if ("0".equals(code)) {
                // The data must contain an "id" field, and its value becomes the "cardId" extra of
                // the detail screen.
                String cardId = JsonUtils.getString(response.data, "id");
                openDetail(cardId);
            }
            // Runs for every response, including code "0", after openDetail has already started
            // the next screen.
            Toast.makeText(ChimelongYearCardSpotBindActivity.this, response.message, Toast.LENGTH_LONG).show();
        }

        @Override
        public void onStart() {
            LoadingDialog.showLoading(ChimelongYearCardSpotBindActivity.this, "请稍候", true, ChimelongYearCardSpotBindActivity.this);
        }
    };

    private void fillCardInfo() {

        // Without a wrapper, the info text, card and user views keep their layout values and the
        // bind button stays visible.
        if (wrapper == null) {
            return;
        }
        // Blank rich text hides the info view entirely, so no empty block takes up space.
        if (StringUtils.isNotBlank(wrapper.getBind_rich_text())) {
            infoText.setText(Html.fromHtml(wrapper.getBind_rich_text()));
        } else {
            infoText.setVisibility(View.GONE);
        }

        // The wrapper must hold both card and user sub-objects, because each one is dereferenced
        // here without a check.
        cardNoText.setText(wrapper.getCard_info().getCard_no());
        cardTypeText.setText(wrapper.getCard_info().getCard_type());
        // The validity row is shown only when a date is present. Its whole layout is toggled, so
        // the label goes along with the value.
        if (StringUtils.isNotBlank(wrapper.getCard_info().getValidity_date())) {
            validityDateText.setText(wrapper.getCard_info().getValidity_date());
            validityDateLayout.setVisibility(View.VISIBLE);
        } else {
            validityDateLayout.setVisibility(View.GONE);
        }

        userNameText.setText(wrapper.getUser_info().getName());
        userPhoneText.setText(wrapper.getUser_info().getMobile());
        userCardNoText.setText(wrapper.getUser_info().getIdcard());
        nameText.setText(wrapper.getName_text());

        // These holder fields are optional. A blank value leaves the view with its layout text
        // rather than clearing it.
        if (StringUtils.isNotBlank(wrapper.getUser_info().getBirthday())) {
            birthdateText.setText(wrapper.getUser_info().getBirthday());
        }
        if (StringUtils.isNotBlank(wrapper.getUser_info().getTouristtype())) {
            personTypeText.setText(wrapper.getUser_info().getTouristtype());
        }
        if (StringUtils.isNotBlank(wrapper.getUser_info().getIdtype())) {
            cardTypeValueText.setText(wrapper.getUser_info().getIdtype());

        }
        if (StringUtils.isNotBlank(wrapper.getUser_info().getIdremark())) {
            remarkText.setText(wrapper.getUser_info().getIdremark());
        }
        // View-only mode comes last, so it overrides the title from getTitleText and removes the
        // bind action, whatever the wrapper holds.
        if (StringUtils.isNotBlank(fromSource)) {
            headTextView.setText("绑定信息");
            spotButton.setVisibility(View.GONE);
        }
    }
}
