/*
 * Shows a title and a single image in a full-width dialog docked to the bottom, sizing the window
 * to fit the image. onCreate starts the window at 10% of the screen height. initViews then handles
 * two cases. If the URL is blank, it shows a fallback drawable at 60% height. Otherwise it asks
 * GlideImageLoader for the image size; the callback scales the ImageView to the screen width,
 * resizes the window, and only then loads the image into the view.
 */
package com.zenlator.changlong.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.utils.GlideImageLoader;
import com.zenlator.changlong.utils.ScreenUtil;
import com.zenlator.changlong.utils.StringUtils;

import app.res.Dimens;
import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ResourceStyles;
import app.res.ViewIds;

/*** 底部图片弹窗 */
public class BottomImageDialog extends Dialog implements android.view.View.OnClickListener {
    ImageView image, closeButton;
    TextView titleText;
    Context context;
    String imageUrl;
    private String title;

    public BottomImageDialog(Context context, String title, String imageUrl) {
        super(context, ResourceStyles.ActionSheetDialogStyle);
        this.context = context;
        this.title = title;
        this.imageUrl = imageUrl;
    }

    private void initViews() {
        image = findViewById(ViewIds.bottom_dialog_img);
        titleText = findViewById(ViewIds.tvDialogTitle);
        closeButton = findViewById(ViewIds.image_close);
        titleText.setText(title);
        // With no URL there is nothing to measure, so a fixed error drawable is shown and the
        // height is set to 60% of the screen.
        if (StringUtils.isBlank(imageUrl)) {
            image.setImageResource(DrawableIds.loading_error_default_150);
            WindowManager.LayoutParams p = getWindow().getAttributes();
            p.height = (int) (ChimelongApp.screenHeight * 0.6);
            getWindow().setAttributes(p);
        } else {
            //todo 图片获取两次的问题
            GlideImageLoader.loadWithSizeCallback(context, imageUrl, new GlideImageLoader.SizeListener() {
                @Override
                public void onSizeReady(int intrinsicWidth, int intrinsicHeight) {
                    int screenWidth = ScreenUtil.getScreenWidth(context);
                    if (intrinsicWidth > 0) {
                        // Scales the height by the width ratio: a 1080 px screen and a 540×800
                        // image give 1080/540×800 = 1600 px.
                        int newHeight = (int) (screenWidth / (float) intrinsicWidth * intrinsicHeight);
                        ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
                        layoutParams.height = newHeight;
                        layoutParams.width = screenWidth;
                        image.setLayoutParams(layoutParams);
                        WindowManager.LayoutParams p = getWindow().getAttributes();
                        // The window height is the image height plus the dp_49 dimension, capped
                        // at the dp_560 dimension; in the example above the cap applies whenever
                        // dp_560 is below 1600 + dp_49.
                        p.height = Math.min(context.getResources().getDimensionPixelOffset(Dimens.dp_560), newHeight + context.getResources().getDimensionPixelOffset(Dimens.dp_49));
                        getWindow().setAttributes(p);
                    } else {
                        WindowManager.LayoutParams p = getWindow().getAttributes();
                        p.height = (int) (ChimelongApp.screenHeight * 0.6);
                        getWindow().setAttributes(p);
                    }
                    // The image is loaded only after the view and window have been resized, so it
                    // lands in its final bounds.
                    GlideImageLoader.loadDataCache(context, imageUrl, image);
                }
            });
        }
    }

    @Override
    public void onClick(android.view.View v) {
        int id = v.getId();
        if (id == ViewIds.image_close) { //关闭按钮
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceLayouts.bottom_img_dialog_layou);
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // A small starting height, which initViews or the size callback replaces.
        lp.height = (int) (ChimelongApp.screenHeight * 0.1);
        window.setAttributes(lp);
        initViews();
        bindListeners();
    }

    private void bindListeners() {
        closeButton.setOnClickListener(this);
    }
}
