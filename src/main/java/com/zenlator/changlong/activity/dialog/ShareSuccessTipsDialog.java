/*
 * Centered dialog that loads an image from the message string into its image view and closes only
 * when the frame is tapped, because outside touches and the back key are disabled. setMessage must
 * be called before the first show, since onCreate hands message to the image loader once.
 */
package com.zenlator.changlong.activity.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import app.res.ResourceLayouts;
import app.res.ResourceStyles;
import app.res.ViewIds;

import com.zenlator.changlong.utils.GlideImageLoader;

public class ShareSuccessTipsDialog extends Dialog {
    private Activity activity;
    private FrameLayout errorFrame;
    private AppCompatImageView tipsImage;
    private String message;
    /**
     * Both constructors cast the context to Activity, so it must be one; the style given to super
     * is fixed.
     */
    public ShareSuccessTipsDialog(Context context) {
        this(context, 0);
        activity = (Activity) context;
    }

    public ShareSuccessTipsDialog(Context context, int themeResId) {
        super(context, ResourceStyles.chimelongDialog);
        activity = (Activity) context;
    }
    private void initViews(){
        tipsImage = findViewById(ViewIds.tips_image);
        errorFrame = findViewById(ViewIds.error_frame);
    }
    private void setupView(){
        GlideImageLoader.loadScaled(activity, message, tipsImage);

        errorFrame.setOnClickListener(v-> onErrorClick(v));
    }
    /**
     * The dismiss is posted to the frame's queue to run 30 ms later instead of at once.
     */
    private void onErrorClick(View v) {
        errorFrame.postDelayed(()->{
            dismiss();

        }, 30);

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceLayouts.cl_share_success_tips_dialog);
        initViews();
        // The width is 80% of the display width, truncated to int, so a 1080 px display gives an
        // 864 px dialog; the height wraps its content.
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = (int) (defaultDisplay.getWidth() * 0.8);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setWindowAnimations(ResourceStyles.ActionSheetDialogAnimation);
        getWindow().setAttributes(layoutParams);
        //点击屏幕是否让对话框取消
        setCanceledOnTouchOutside(false);
        //点击返回键是否让对话框取消
        setCancelable(false);
        // Runs after initViews because it uses both views that initViews finds.
        setupView();
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
