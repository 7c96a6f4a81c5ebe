/*
 * Shows an image captcha in a dialog and hands the typed code to a listener. The image is fetched
 * from codeUrl with a "&time=" millisecond stamp joined on, so each load, at creation and on every
 * refresh tap, asks for a new image, with a loading drawable shown on error. The confirm button
 * passes the trimmed input to the listener, if one is set, and then dismisses; the close button
 * just dismisses. Neither the back key nor an outside touch can cancel it.
 */
package com.zenlator.changlong.activity.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.zenlator.changlong.utils.DateUtils;
import com.zenlator.changlong.utils.GlideImageLoader;

import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ViewIds;

/**
 * 图形验证码弹框
 */
public class ImageCodeDialog extends Dialog implements View.OnClickListener {

    private OnCodeConfirmListener codeListener;
    private Activity activity;
    /**
     * Joined to "&time=" with '&', so the URL is expected to already carry a query string.
     */
    private String codeUrl="";
    private Button okButton;
    private EditText codeInput;
    private ImageView refreshImage;
    private ImageView codeImage;
    private ImageView closeImage;
    
    
    public ImageCodeDialog(Context context, int theme,String codeUrl) {
        super(context, theme);
        // The context must be an Activity; any other context fails this cast with a
        // ClassCastException.
        activity = (Activity) context;
        this.codeUrl= codeUrl;
    }
    private void bindViews() {
        closeImage=findViewById(ViewIds.image_close);
        codeImage=findViewById(ViewIds.image_code);
        refreshImage=findViewById(ViewIds.image_refresh);
        codeInput=findViewById(ViewIds.et_code);
        okButton=findViewById(ViewIds.btn_ok);
        GlideImageLoader.loadWithError(activity, codeUrl +"&time="+ DateUtils.nowMillis(),  codeImage, DrawableIds.loading_default);
    }
    private void bindListeners() {
        closeImage.setOnClickListener(this);
        refreshImage.setOnClickListener(this);
        okButton.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.image_close) {
            dismiss();
        } else if (id == ViewIds.image_refresh) {
            GlideImageLoader.loadWithError(activity, codeUrl +"&time="+ DateUtils.nowMillis(),  codeImage,DrawableIds.loading_default);
        } else if (id == ViewIds.btn_ok) {
            if (codeListener != null) {
                // Input is trimmed, so a code typed as " ab12 " arrives as "ab12", and an empty
                // field arrives as an empty string.
                codeListener.onCodeEntered(codeInput.getText().toString().trim());
            }
            // 关闭
            ImageCodeDialog.this.dismiss();
        }  else {
            dismiss();
        }
    }

    // lifecycle
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceLayouts.cl_image_code_dialog);
        // Runs after setContentView, since the lookups need the inflated layout, and before
        // bindListeners, which needs these views non-null.
        bindViews();
        bindListeners();
        // 弹框大小设置
        Display defaultDisplay=activity.getWindowManager().getDefaultDisplay();
        Window window =  getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // 90% of the screen width, truncated to an int: a 1080-pixel display gives 972.
        params.width = (int)(defaultDisplay.getWidth() *0.9) ;
        getWindow().setAttributes(params);
        // 特殊配置
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    /**
     * 设置确认回调
     */
    public void setCodeListener(OnCodeConfirmListener confirmListener) {
        this.codeListener = confirmListener;
    }

    /**
     * 验证输入回调
     */
    public interface OnCodeConfirmListener {
        void onCodeEntered(String code);
    }
}
