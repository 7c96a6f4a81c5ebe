/*
 * Shows an HTML string in a WebView inside a dialog with OK and cancel buttons, sized against the
 * host activity's display. onCreate inflates the layout, loads the content, wires the buttons and
 * then resizes the window. OK notifies the optional listener before the dialog closes.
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
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import app.res.ViewIds;
import app.res.ResourceLayouts;

public class ConfirmTipsDialog extends Dialog implements View.OnClickListener {

    private Activity activity;
    private OnConfirmClickListener confirmListener;
    private WebView contentView;
    private Button okButton, cancelButton;

    private String content;

    /**
     * The context is cast to Activity so that onCreate can read its window manager, so passing any
     * other kind of Context throws ClassCastException here.
     */
    public ConfirmTipsDialog(Context context, int theme, String content) {
        super(context, theme);
        this.activity = (Activity) context;
        this.content = content;
    }

    private void initViews() {
        contentView = (WebView) findViewById(ViewIds.confirm_text);
        okButton = (Button) findViewById(ViewIds.btn_ok);
        cancelButton = (Button) findViewById(ViewIds.btn_canal);
        WebSettings webSettings = contentView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSavePassword(false);
        contentView.setWebChromeClient(new WebChromeClient());
        // A null base URL with the text/html type loads the held string directly as the page,
        // decoded as UTF-8.
        contentView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }

    private void bindClicks() {
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ViewIds.btn_canal) {
            dismiss();
        } else if (id == ViewIds.btn_ok) {
            if (confirmListener != null) {
                confirmListener.onConfirmClick();
            }
            // The listener runs first, so it still sees the dialog showing; with no listener set,
            // the tap only closes the dialog.
            dismiss();
        } else {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceLayouts.cl_confirm_tips_dialog);
        initViews();
        bindClicks();
        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Both sizes are fractions of the display, so a 1080x1920 display gives a window 972 wide
        // by 1152 high.
        lp.height = (int) (display.getHeight() * 0.6);
        lp.width = (int) (display.getWidth() * 0.9);
        getWindow().setAttributes(lp);
    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.confirmListener = listener;
    }

    public interface OnConfirmClickListener {
        void onConfirmClick();
    }

}
