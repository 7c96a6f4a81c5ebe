/*
 * Shows a full-width, transparent-backed dialog with a title, a progress bar and a percentage
 * label, which the user cannot dismiss. The views are looked up in onCreate, so setProgress only
 * works after the dialog has been shown; before that, progressBar is null. Callers close it with
 * dismissProgress.
 */
package com.zenlator.changlong.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.res.ResourceLayouts;
import app.res.ViewIds;

public class ProgressDialog extends Dialog {

  private TextView titleText;
  private ProgressBar progressBar;
  private TextView progressText;
  private Context context;

  public ProgressDialog(Context context, int themeResId) {
    super(context, themeResId);
  }

  public ProgressDialog(Context context) {
    this(context, 0);
    // context is only stored by this constructor. Theme 0 selects the default dialog theme.
    this.context = context;
  }

  public void setProgress(int progress) {
    // Negative values are clamped to 0, and values above 100 are passed through unchanged; for
    // example, 42 sets the bar and shows "42%".
    if (progress < 0) progress = 0;
    progressBar.setProgress(progress);
    progressText.setText(progress + "%");
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(ResourceLayouts.view_progress_dialog);
    // 设置 Dialog 背景透明
    getWindow().setBackgroundDrawableResource(android.R.color.transparent);

    // 设置尺寸
    WindowManager.LayoutParams params = getWindow().getAttributes();
    params.width = WindowManager.LayoutParams.MATCH_PARENT; // 设置宽为屏幕宽度
    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
    getWindow().setAttributes(params);
    // Neither an outside tap nor the back key closes it, so only dismiss() or dismissProgress()
    // can.
    setCanceledOnTouchOutside(false);
    setCancelable(false);
    // 初始化控件
    titleText = findViewById(ViewIds.tvTitle);
    progressBar = findViewById(ViewIds.progressBar);
    progressText = findViewById(ViewIds.tvProgress);

    progressBar.setProgress(0); // 初始化进度
    progressText.setText("0%");
  }

  public void dismissProgress() {
    dismiss();
  }
}
