/*
 * Shows a centered dialog with the details of an order change: a title, plus a reason, an amount
 * and a creation time, each with its own label, all read from a CLChangeInfoEntity. setChangeInfo
 * must be called before the first show, because onCreate binds the data right after looking up the
 * views, and a null entity throws NullPointerException. The window is 80% of the display width and
 * as tall as its content. Tapping the close image, tapping outside, or pressing back dismisses it.
 */
package com.zenlator.changlong.activity.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.zenlator.changlong.entity.CLChangeInfoEntity;

import app.res.ResourceLayouts;
import app.res.ResourceStyles;
import app.res.ViewIds;

public class OrderChangeInfoDialog extends Dialog {

  private AppCompatTextView titleText;
  private AppCompatTextView reasonText;
  private AppCompatTextView reasonTitleText;
  private AppCompatTextView moneyTitleText;
  private AppCompatTextView createTimeTitleText;
  private AppCompatTextView moneyText;
  private AppCompatTextView createTimeText;
  private AppCompatImageView cancelImage;

  private Activity activity;
  private CLChangeInfoEntity changeInfo;

  public OrderChangeInfoDialog(Context context) {
    // The delegated constructor already sets activity, so this assignment repeats it. In both
    // constructors the context must be an Activity.
    this(context, 0);
    this.activity = (Activity) context;
  }

  // The theme argument is ignored; the dialog always uses chimelongDialog.
  public OrderChangeInfoDialog(Context context, int themeResId) {
    super(context, ResourceStyles.chimelongDialog);
    this.activity = (Activity) context;
  }

  private void initViews() {
    cancelImage = findViewById(ViewIds.cancel_image);
    reasonText = findViewById(ViewIds.reason_text);
    reasonTitleText = findViewById(ViewIds.reason_title_text);
    moneyTitleText = findViewById(ViewIds.money_title_text);
    createTimeTitleText = findViewById(ViewIds.create_time_title_text);
    moneyText = findViewById(ViewIds.money_text);
    createTimeText = findViewById(ViewIds.create_time_text);
    titleText = findViewById(ViewIds.title_text);

    cancelImage.setOnClickListener(this::onCancelClick);
  }

  /**
   * Reads changeInfo directly, so it needs a non-null entity set through setChangeInfo.
   */
  private void bindData() {
    reasonText.setText(changeInfo.getReason());
    reasonTitleText.setText(changeInfo.getReason_title());
    moneyTitleText.setText(changeInfo.getMoney_title());
    createTimeTitleText.setText(changeInfo.getCreate_time_title());
    moneyText.setText(changeInfo.getMoney());
    createTimeText.setText(changeInfo.getCreate_time());
    titleText.setText(changeInfo.getTitle());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(ResourceLayouts.cl_order_change_info_dialog);
    initViews();

    // 设置尺寸
    Display display = activity.getWindowManager().getDefaultDisplay();
    WindowManager.LayoutParams params = getWindow().getAttributes();
    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    // For example, a 1080-pixel-wide display gives an 864-pixel-wide dialog.
    params.width = (int) (display.getWidth() * 0.8);
    getWindow().setGravity(Gravity.CENTER);
    getWindow().setAttributes(params);

    setCanceledOnTouchOutside(true);
    setCancelable(true);

    // onCreate runs only on the first show, so calling setChangeInfo after that does not refresh
    // the values on screen.
    bindData();
  }

  private void onCancelClick(View v) {
    dismiss();
  }

  public void setChangeInfo(CLChangeInfoEntity info) {
    this.changeInfo = info;
  }
}
