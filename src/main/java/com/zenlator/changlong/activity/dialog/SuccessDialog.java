/*
 * Shows a message with a confirm button and forwards the button's click to a listener. The content
 * is set only by the constructor that takes it, which uses theme 0; the theme constructor leaves
 * it null. The window is transparent, full width and as tall as its content.
 */
package com.zenlator.changlong.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.res.ResourceLayouts;
import app.res.ViewIds;

// 自定义弹框
public class SuccessDialog extends Dialog {

  private Context context;
  private TextView confirmButton;
  private TextView contentText;
  private String content;
  private OnConfirmListener confirmListener;

  public SuccessDialog(Context context, String content) {
    this(context, 0);
    this.context = context;
    this.content = content;
  }

  /**
   * Does not dismiss; the listener must close the dialog itself, and with no listener the button
   * does nothing.
   */
  private void onConfirmClick(View v) {
    if (confirmListener!=null) {
      confirmListener.onClick(v);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(ResourceLayouts.view_success_dialog);
    getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    getWindow().setAttributes(layoutParams);
    // Outside touches are ignored, but the back key can still cancel, since setCancelable is left
    // at its default.
    setCanceledOnTouchOutside(false);
    confirmButton = findViewById(ViewIds.btnConfirm);
    contentText = findViewById(ViewIds.tvContent);
    contentText.setText(content);
    confirmButton.setOnClickListener(this::onConfirmClick);
  }

  public SuccessDialog(Context context, int theme) {
    super(context, theme);
  }

  public void setOnConfirmListener(OnConfirmListener listener) {
    this.confirmListener = listener;
  }

  public interface OnConfirmListener{
    void onClick(View v);
  }
}
