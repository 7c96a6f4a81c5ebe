/*
 * Shows a dialog whose body is caller-supplied HTML rendered in a WebView, with a confirm button
 * and a cancel button. onCreate sets the layout, looks up the views, loads the HTML, wires both
 * buttons to onClick, and then sizes the window from the default display. Confirm calls the
 * optional listener before dismissing, while cancel only dismisses. The constructor's context must
 * be an Activity, because it is cast and later used to read the display size.
 */
package com.zenlator.changlong.activity.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;

import app.res.ResourceLayouts;
import app.res.ViewIds;

/** 注销申请提示样式Dialog */
public class CancelAccountTipDialog extends Dialog implements View.OnClickListener {

  private WebView webView;
  private Button okButton;
  private Button cancelButton;
  private String htmlContent;
  private Activity activity;
  private OnConfirmClickListener confirmListener;

  public CancelAccountTipDialog(Context context, int themeResId, String htmlContent) {
    super(context, themeResId);
    // The cast throws ClassCastException when the context is not an Activity, such as an
    // application context.
    this.activity = (Activity) context;
    this.htmlContent = htmlContent;
  }

  public void setConfirmListener(OnConfirmClickListener listener) {
    this.confirmListener = listener;
  }

  public interface OnConfirmClickListener {
    void onConfirmClick();
  }

  private void initWebView() {
    // These lookups only work after setContentView in onCreate; before that they return null.
    webView = findViewById(ViewIds.confirm_text);
    okButton = findViewById(ViewIds.btn_ok);
    cancelButton = findViewById(ViewIds.btn_canal);

    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setSavePassword(false);
    webView.setWebChromeClient(new WebChromeClient());
    // The HTML is loaded from a string with no base URL, so relative links and resources in it
    // have nothing to resolve against.
    webView.loadDataWithBaseURL(null, htmlContent, "text/html", "utf-8", null);
  }

  private void bindClickListeners() {
    okButton.setOnClickListener(this);
    cancelButton.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    // Only the two buttons get this listener, and every branch ends in dismiss().
    if (id == ViewIds.btn_canal) {
      dismiss();
    } else if (id == ViewIds.btn_ok) {
      // The listener is optional; when it is unset, confirm behaves like cancel.
      if (confirmListener != null) {
        confirmListener.onConfirmClick();
      }
      dismiss();
    } else {
      dismiss();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(ResourceLayouts.cl_cancel_account_tip_dialog);
    initWebView();
    bindClickListeners();

    // 设置尺寸
    Display display = activity.getWindowManager().getDefaultDisplay();
    WindowManager.LayoutParams params = getWindow().getAttributes();
    // For example, a 1080×2000 display gives a 972-pixel-wide, 500-pixel-high window.
    params.height = (int) (display.getHeight() * 0.25);
    params.width = (int) (display.getWidth() * 0.9);
    getWindow().setAttributes(params);
  }
}
