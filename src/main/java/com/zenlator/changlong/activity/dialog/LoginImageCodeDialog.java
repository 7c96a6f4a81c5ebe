/*
 * Asks for an image verification code during login. The first image comes from the given imageUrl
 * through loadBase64. The refresh icon asks the data API for a new image with the same session id
 * and mobile number, then loads the returned data into the same view. Confirm passes the trimmed
 * input to the listener and closes. Back presses and outside touches cannot close the dialog, so
 * the close icon and the confirm button are the ways out.
 */
package com.zenlator.changlong.activity.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.GlideImageLoader;
import com.zenlator.changlong.utils.LogUtils;

import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import callbacks.ResponseCallback;

public class LoginImageCodeDialog extends Dialog implements View.OnClickListener {

    private Activity activity;
    private ImageView closeView;
    private ImageView codeImage;
    private ImageView refreshView;
    private EditText codeEdit;
    private Button okButton;
    private String imageUrl = "";
    private String mobile = "";
    private String sessionId = "";
    private CodeInputListener listener;

    /**
     * The context must be an Activity; it is used for sizing, image loading, the loading indicator
     * and toasts.
     */
    public LoginImageCodeDialog(Context context, int theme, String imageUrl, String phone, String sessionId) {
        super(context, theme);
        this.activity = (Activity) context;
        this.imageUrl = imageUrl;
        this.mobile = phone;
        this.sessionId = sessionId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceLayouts.cl_image_code_dialog);
        initViews();
        bindListeners();
        WindowManager windowManager = activity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Width is 80% of the display, e.g. 1080 px gives 864 px.
        p.width = (int)(display.getWidth() * 0.8);
        getWindow().setAttributes(p);
        // Both flags together keep back presses and outside touches from closing the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    private void initViews(){
        closeView = (ImageView)findViewById(ViewIds.image_close);
        codeImage = (ImageView)findViewById(ViewIds.image_code);
        refreshView = (ImageView)findViewById(ViewIds.image_refresh);
        codeEdit = (EditText)findViewById(ViewIds.et_code);
        okButton = (Button)findViewById(ViewIds.btn_ok);
        GlideImageLoader.loadBase64(activity, imageUrl, codeImage, DrawableIds.loading_default);
    }

    private void bindListeners() {
        closeView.setOnClickListener(this);
        refreshView.setOnClickListener(this);
        okButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if(viewId == ViewIds.image_close) {
            dismiss();
        } else if(viewId == ViewIds.image_refresh) {
            // The last argument is passed empty; the callback below shows a loading indicator and
            // then swaps the image.
            ChimelongApp.dataApi.getImageCheckCode(requestCallback, sessionId, mobile, "");
        } else if(viewId == ViewIds.btn_ok) {
            if(null != listener) {
                // Trimmed, so surrounding spaces are not sent; an empty string is still delivered,
                // and the dialog closes even when no listener is set.
                listener.onCodeInput(codeEdit.getText().toString().trim());
            }
            dismiss();
        } else {
            // Any other clicked view also closes the dialog.
            dismiss();
        }
    }

    public void setOnCodeInputListener(CodeInputListener listener) {
        this.listener = listener;
    }

    public interface CodeInputListener {
        void onCodeInput(String code);
    }

    /**
     * Built during field initialization, after the Dialog constructor but before activity is
     * assigned; the callback bodies read activity only when a request runs, and by then it is set.
     */
    private final ResponseCallback requestCallback = new ResponseCallback(getContext()){
        @Override
        public void onRequestStart() {
            super.onRequestStart();
            LoadingDialog.showLoading(activity, "请求中...", true, null);
        }

        @Override
        public void onResponse(ChimelongResponseEntity response) {
            // Hides the loading indicator on every response, whether it succeeded or not.
            LoadingDialog.dismissCurrent();
            // "0" means success, and data then holds the new image; otherwise the server message
            // is shown as a toast and the old image stays.
            if("0".equals(response.code)) {
                LogUtils.log("imageCodeEntity===", response.data);
                GlideImageLoader.loadBase64(activity, response.data, codeImage, DrawableIds.loading_default);
            } else {
                Toast.makeText(activity, response.message, Toast.LENGTH_SHORT).show();
            }
        }
    };
}
