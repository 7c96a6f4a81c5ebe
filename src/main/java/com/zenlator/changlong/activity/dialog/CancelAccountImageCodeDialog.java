/*
 * Presents an image captcha whose picture is loaded from a base64 string through GlideImageLoader;
 * user actions are reported to an ImageCodeListener. Refresh only notifies the listener, and
 * reloadCode swaps in a new image and clears the input whenever the caller supplies one. Confirm
 * passes the trimmed input to the listener and then dismisses. Back presses and outside taps are
 * disabled, so the dialog closes through its own buttons or an explicit dismiss.
 */
package com.zenlator.changlong.activity.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.zenlator.changlong.utils.GlideImageLoader;

import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ViewIds;

/**
 * 图形验证码dialog
 */
public class CancelAccountImageCodeDialog extends Dialog implements android.view.View.OnClickListener {
    private Activity activity;
    private ImageView closeButton;
    private ImageView codeImage;
    private ImageView refreshButton;
    private EditText codeInput;
    private Button confirmButton;
    private ImageCodeListener listener;
    private String url;

    public CancelAccountImageCodeDialog(Context context, int theme, String url) {
        super(context, theme);
        // The context must be an Activity, otherwise the cast throws; the Activity is used for
        // image loading and to read the display width.
        activity = (Activity) context;
        this.url = url;
    }

    private void initViews() {
        closeButton = findViewById(ViewIds.image_close);
        codeImage = findViewById(ViewIds.image_code);
        refreshButton = findViewById(ViewIds.image_refresh);
        codeInput = findViewById(ViewIds.et_code);
        confirmButton = findViewById(ViewIds.btn_ok);
        //加载验证码图片
        GlideImageLoader.loadBase64(activity, url, codeImage, DrawableIds.loading_default);
    }

    private void bindListeners() {
        closeButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    /**
     * 重新加载验证码图片
     */
    public void reloadCode(String url) {
        // Only valid after onCreate has found codeInput. The old input is cleared so a code typed
        // for the previous image is not submitted against the new one.
        this.url = url;
        codeInput.setText("");
        GlideImageLoader.loadBase64(activity, url, codeImage, DrawableIds.loading_default);
    }

    @Override
    public void onClick(android.view.View v) {
        int id = v.getId();
        if (id == ViewIds.image_close) { //关闭按钮
            dismiss();
        } else if (id == ViewIds.image_refresh) {// 刷新按钮
            listener.onRefresh();
        } else if (id == ViewIds.btn_ok) { //确认按钮
            if (listener != null) {
                // The input is trimmed, so surrounding spaces never reach the listener; an empty
                // string is still passed on.
                listener.onConfirm(codeInput.getText().toString().trim());
            }
            dismiss();
        } else {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceLayouts.cl_image_code_dialog);
        initViews();
        bindListeners();
        Display d = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // The width is 90% of the display, so a 1080 px display gives 972 px.
        p.width = (int) (d.getWidth() * 0.9);
        getWindow().setAttributes(p);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    public void setListener(ImageCodeListener listener) {
        this.listener = listener;
    }

    /*** 图形验证码相关回调 */
    public interface ImageCodeListener {
        void onRefresh();

        void onConfirm(String code);
    }
}
