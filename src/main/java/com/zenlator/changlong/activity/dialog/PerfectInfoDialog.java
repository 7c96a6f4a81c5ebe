/*
 * Collects a phone number, name and ID-card number, checks them, and sends them with the gender
 * and birthday taken from the ID number through ChimelongApp.dataApi.saveNameGenderIdCard.
 * onCreate sets the layout, binds the views, wires the clicks, pre-fills and locks the fields that
 * orderUser already supplies, builds the title, and docks the window at the bottom.
 * requestCallback shows the loading bar while the request runs. On success it updates the first
 * stored ChimelongUserEntity, replaces ChimelongApp.currentUser, sends two broadcasts and
 * dismisses; on failure it toasts the server message. The close icon and the back key each send
 * their own status broadcast.
 */
package com.zenlator.changlong.activity.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.ChimelongOrderConfirmationWapper;
import com.zenlator.changlong.entity.ChimelongUserEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.IdcardInfoUtils;
import com.zenlator.changlong.utils.LogUtils;
import com.zenlator.changlong.utils.SpanBuilder;
import com.zenlator.changlong.utils.StringUtils;

import app.res.ColorRes;
import app.res.ResourceLayouts;
import app.res.ResourceStrings;
import app.res.ResourceStyles;
import app.res.ViewIds;

import callbacks.ResponseCallback;

public class PerfectInfoDialog extends Dialog implements View.OnClickListener {
  private CLOrderUsedCouponDialog.HintType hintType;
  private ChimelongOrderConfirmationWapper.OrderConfirmationUser orderUser;
  private String hintText;

  /**
   * This constructor builds orderUser from the current app user instead of taking one, and leaves
   * the hint text empty so setHintText uses the wording for hintType.
   */
  public PerfectInfoDialog(Context context, CLOrderUsedCouponDialog.HintType hintType) {
    super(context, ResourceStyles.chimelongDialog);
    // The cast needs the context to be an Activity, and any other Context throws
    // ClassCastException; the activity is then used for toasts, broadcasts, the display width and
    // the ID-card notice.
    this.activity = ((Activity) context);
    this.hintType = hintType;

    // Without a logged-in user orderUser stays null, and the phone field is left for the user to
    // fill.
    if (ChimelongApp.currentUser != null) {
      ChimelongOrderConfirmationWapper orderConfirmationWapper =
          new ChimelongOrderConfirmationWapper();
      // Creating an inner-class instance needs an outer instance, so a wrapper is made here only
      // to hold orderUser.
      orderUser = orderConfirmationWapper.new OrderConfirmationUser();
      orderUser.setMobile(ChimelongApp.currentUser.getMobile());
      orderUser.setName(ChimelongApp.currentUser.getName());
    }

    this.hintText = "";
  }

  private Activity activity;

  private ImageView closeIcon;
  private Button submitButton;

  private EditText phoneEdit;
  private EditText nameEdit;
  private EditText certificateEdit;
  private TextView perfectInfoTitle;

  private TextView certificateLabel;
  private ImageView certificateIcon;
  private LinearLayout loadingBar;

  /**
   * Until this runs from onCreate, every view field is null, which is why fillUserInfo checks for
   * null before writing to the fields.
   */
  private void bindViews() {
    closeIcon = findViewById(ViewIds.iv_close);
    submitButton = findViewById(ViewIds.submit_btn);
    phoneEdit = findViewById(ViewIds.et_phone);
    nameEdit = findViewById(ViewIds.et_name);
    certificateEdit = findViewById(ViewIds.et_certificate);
    perfectInfoTitle = findViewById(ViewIds.tv_perfect_info_title);
    certificateLabel = findViewById(ViewIds.tv_certificate);
    certificateIcon = findViewById(ViewIds.icon_certificate);
    loadingBar = findViewById(ViewIds.loading_bar);
  }

  /**
   * Passed to saveNameGenderIdCard; onStart shows the loading bar, onResponse hides it again, and
   * a result code of "0" is treated as success.
   */
  public ResponseCallback requestCallback =
      new ResponseCallback(activity) {
        @Override
        public void onResponse(ChimelongResponseEntity result) {
          loadingBar.setVisibility(View.GONE);
          if ("0".equals(result.code)) {
            // Only the first stored user entity is updated; if none is stored, currentUser stays
            // unchanged, but the toast, the broadcasts and the dismiss still happen.
            ChimelongUserEntity userEntity = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
            if (userEntity != null) {
              userEntity.setRealname(nameEdit.getText().toString());
              userEntity.setIs_perfect(1);
              userEntity.setNeedFillInfo(0);
              // Gender is taken again from the field text and turned into a string by
              // concatenation, so an int 1 is stored as "1".
              userEntity.setSex("" + IdcardInfoUtils.getGender(certificateEdit.getText().toString().trim()));

              DBUtilsHelper.updateEntity(userEntity);
              ChimelongApp.currentUser = userEntity;
            }
            Toast.makeText(activity, "更新会员信息成功", Toast.LENGTH_SHORT).show();
            // The checkout broadcast goes first, then the user-status broadcast with isJoin true,
            // and the dialog closes last.
            sendUpdateCheckoutBroadcast();
            sendUserStatusBroadcast(true);
            PerfectInfoDialog.this.dismiss();
          } else {
            Toast.makeText(activity, result.message, Toast.LENGTH_SHORT).show();
          }
        }

        @Override
        public void onStart() {
          loadingBar.setVisibility(View.VISIBLE);
        }
      };

  /**
   * The close icon sends isJoin false through the user-status action, while the back key sends the
   * separate quit action instead.
   */
  private void closeDialog() {
    sendUserStatusBroadcast(false);
    dismiss();
  }

  /**
   * Server hint text is used only when it contains CRLF; only its first two pieces are shown,
   * joined by a newline, so "A\r\nB\r\nC" shows "A" and "B" on two lines. Text such as "A" without
   * CRLF falls back to the hintType wording, where the hint is followed by the verify text drawn
   * in a colour span.
   */
  private void setHintText() {
    String[] hintTitle = null;
    if (StringUtils.isNotBlank(hintText) && hintText.contains("\r\n")) {
      hintTitle = hintText.split("\r\n");
    }
    SpanBuilder spanTitle = new SpanBuilder();
    if (hintTitle != null && hintTitle.length > 1) {
      spanTitle.appendStyled(hintTitle[0]);
      spanTitle.appendStyled("\n");
      spanTitle.appendStyled(hintTitle[1]);
    } else {
      switch (hintType) {
        case COUPON:
          spanTitle.appendStyled(getContext().getString(ResourceStrings.str_order_coupon_hint));
          spanTitle.appendStyled(
              getContext().getString(ResourceStrings.str_order_coupon_verify_info),
              new ForegroundColorSpan(
                  getContext().getResources().getColor(ColorRes.color_7809FF)));
          break;
        case DISCOUNT:
          spanTitle.appendStyled(getContext().getString(ResourceStrings.str_order_discount_hint));
          spanTitle.appendStyled(
              getContext().getString(ResourceStrings.str_order_discount_verify_info),
              new ForegroundColorSpan(
                  getContext().getResources().getColor(ColorRes.color_7809FF)));
          break;
        case POINTS:
          spanTitle.appendStyled(getContext().getString(ResourceStrings.str_order_points_hint));
          spanTitle.appendStyled(
              getContext().getString(ResourceStrings.str_order_points_verify_info),
              new ForegroundColorSpan(
                  getContext().getResources().getColor(ColorRes.color_7809FF)));
          break;
      }
    }
    perfectInfoTitle.setText(spanTitle.builder);
  }

  private void setClickListeners() {
    closeIcon.setOnClickListener(this);
    submitButton.setOnClickListener(this);
    certificateLabel.setOnClickListener(this);
    certificateIcon.setOnClickListener(this);
  }

  /**
   * The checks run in order and stop at the first one that fails, each with its own toast: blank
   * phone, blank name, blank ID number, then an invalid ID number. Only input that passes all four
   * checks is sent.
   */
  private void submitPerfectInfo() {
    String phone = phoneEdit.getText().toString().trim();
    String username = nameEdit.getText().toString().trim();
    String certificate = certificateEdit.getText().toString().trim();

    if (StringUtils.isBlank(phone)) {
      Toast.makeText(activity, "手机号不能为空", Toast.LENGTH_SHORT).show();
    } else if (StringUtils.isBlank(username)) {
      Toast.makeText(activity, "姓名不能为空", Toast.LENGTH_SHORT).show();
    } else if (StringUtils.isBlank(certificate)) {
      Toast.makeText(activity, "证件号码不能为空", Toast.LENGTH_SHORT).show();
    } else if (!IdcardInfoUtils.isValidIdCard(certificate)) {
      Toast.makeText(activity, "请输入正确的证件号码", Toast.LENGTH_SHORT).show();
    } else {
      LogUtils.log("CLCouponBindSelfDialog", "调用会员修改接口");
      // Gender and birthday are not typed in by the user; both are derived from the ID number that
      // passed validation.
      int sex = IdcardInfoUtils.getGender(certificate);
      String birthday = IdcardInfoUtils.getBirthday(certificate);

      // The mobile sent is the one from the phone field, which holds the known mobile and is locked
      // once a mobile is known.
      ChimelongApp.dataApi.saveNameGenderIdCard(
          requestCallback,
          username,
          "01",
          certificate,
          phone,
          null,
          null,
          String.valueOf(sex),
          birthday,
          null);
    }
  }

  /**
   * A field that gets a value is also disabled, so a known mobile, name or ID number can't be
   * edited. When the name equals the mobile, the name field is left blank and editable.
   */
  public void fillUserInfo() {
    if (orderUser != null && StringUtils.isNotBlank(orderUser.getMobile())) {
      if (phoneEdit != null) {
        phoneEdit.setText(orderUser.getMobile());
        phoneEdit.setEnabled(false);
      }
    }
    if (orderUser != null && StringUtils.isNotBlank(orderUser.getName())) {
      if (nameEdit != null && !orderUser.getName().equals(orderUser.getMobile())) {
        nameEdit.setText(orderUser.getName());
        nameEdit.setEnabled(false);
      }
    }
    // The ID number is filled only when orderUser carries member data with a non-blank ID-card
    // number.
    if (orderUser != null
        && orderUser.getMember() != null
        && StringUtils.isNotBlank(orderUser.getMember().getId_card_no())) {
      if (nameEdit != null) {
        certificateEdit.setText(orderUser.getMember().getId_card_no());
        certificateEdit.setEnabled(false);
      }
    }
    // The title is built last, from hintText and hintType.
    setHintText();
  }

  public void sendQuitUserStatusBroadcast() {
    Intent intent = new Intent();
    intent.setAction("action.quituserstatus");
    activity.sendBroadcast(intent);
  }

  /**
   * isJoin is true after a successful save and false when the dialog is closed with the icon.
   */
  public void sendUserStatusBroadcast(boolean isJoin) {
    Intent intent = new Intent();
    intent.setAction("action.userstatus");
    intent.putExtra("isJoin", isJoin);
    activity.sendBroadcast(intent);
  }

  protected void showCertificateTip() {
    BottomNoticeDialog.buildIdCardNotice(activity).show();
  }

  public void sendUpdateCheckoutBroadcast() {
    Intent intent = new Intent();
    intent.setAction("action.updatecheckoutstatus");
    activity.sendBroadcast(intent);
  }

  /**
   * The certificate label and its icon both open the same ID-card notice.
   */
  @Override
  public void onClick(View v) {
    int resId = v.getId();
    if (resId == ViewIds.submit_btn) {
      submitPerfectInfo();
    } else if (resId == ViewIds.iv_close) {
      closeDialog();
    } else if (resId == ViewIds.tv_certificate || resId == ViewIds.icon_certificate) {
      showCertificateTip();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(ResourceLayouts.cl_coupon_bind_self_dialog);
    bindViews();
    setClickListeners();

    fillUserInfo();

    // The window takes the full width of the default display and wraps its height to the content,
    // anchored to the bottom edge.
    Display d = activity.getWindowManager().getDefaultDisplay();
    getWindow().setLayout(d.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
    getWindow().setGravity(Gravity.BOTTOM);
  }

  /**
   * Takes the order user and hint text from the caller instead of reading
   * ChimelongApp.currentUser; a null orderUser is allowed, because fillUserInfo checks for it.
   */
  public PerfectInfoDialog(
      Context context,
      CLOrderUsedCouponDialog.HintType hintType,
      ChimelongOrderConfirmationWapper.OrderConfirmationUser orderUser,
      String orderHintText) {
    super(context, ResourceStyles.chimelongDialog);
    this.activity = ((Activity) context);
    this.hintType = hintType;
    this.orderUser = orderUser;
    this.hintText = orderHintText;
  }

  /**
   * The quit broadcast is sent before the default handling, so the dialog still closes as usual on
   * back.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      sendQuitUserStatusBroadcast();
    }
    return super.onKeyDown(keyCode, event);
  }
}
