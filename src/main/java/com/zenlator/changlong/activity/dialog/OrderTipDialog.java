/*
 * A full-screen confirm dialog with a transparent background, a title, content text, and cancel
 * and OK buttons. Each button calls the matching OrderTipCallback method, if one is set, and then
 * dismisses. Title and content are kept in fields, so they can be set before or after onCreate:
 * the setters update the views only once bindViews has found them, and bindData applies the stored
 * text at the end of onCreate.
 */
package com.zenlator.changlong.activity.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import app.res.ResourceLayouts;
import app.res.ResourceStyles;
import app.res.ViewIds;

public class OrderTipDialog extends Dialog {
    private TextView titleView;

    private OrderTipCallback callback;

    public OrderTipDialog(Context context, String title, String content, OrderTipCallback itemClickListener) {
        super(context, ResourceStyles.chimelongDialog);
        // The context must be an Activity, because of this cast.
        activity = (Activity) context;
        this.title = title;
        this.content = content;
        callback = itemClickListener;
    }

    private Activity activity;
    private String title;
    private String content;

    private TextView contentView;
    private Button cancelButton;
    private Button okButton;

    private void bindViews() {
        titleView = (TextView) findViewById(ViewIds.tvTitle);
        contentView = (TextView) findViewById(ViewIds.tvContent);
        cancelButton = (Button) findViewById(ViewIds.btnCancel);
        okButton = (Button) findViewById(ViewIds.btnOk);
    }

    /**
     * The callback is optional; without one, the button only dismisses. The callback runs before
     * dismiss.
     */
    private void onCancelClick(View view) {
        if (callback != null) {
            callback.onCancel();
        }
        dismiss();
    }

    private void onOkClick(View view) {
        if (callback != null) {
            callback.onConfirm();
        }
        dismiss();
    }

    private void setListeners() {
        cancelButton.setOnClickListener(view -> onCancelClick(view));
        okButton.setOnClickListener(view -> onOkClick(view));
    }

    private void bindData() {
        setTitleText(title);
        setContent(content);
    }

    /**
     * Before onCreate, contentView is null, so only the field is saved and bindData shows it
     * later. setTitleText follows the same rule.
     */
    public void setContent(String content) {
        this.content = content;
        if (contentView != null) {
            contentView.setText(content);
        }
    }

    public void setTitleText(String title) {
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceLayouts.cl_order_tip_dialog);
        bindViews();
        setListeners();

        Display d = activity.getWindowManager().getDefaultDisplay();

        Window w = getWindow();

        // Both the window background and the decor view are made transparent, so only the layout's
        // own drawing is visible.
        w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        w.getDecorView().setBackgroundColor(0x00000000);

        WindowManager.LayoutParams p = w.getAttributes();  // 获取对话框当前的参数值
        // Width and height both match the parent, so the dialog covers the whole window.
        p.width = WindowManager.LayoutParams.MATCH_PARENT;

        p.height = WindowManager.LayoutParams.MATCH_PARENT;
        w.setAttributes(p);

        bindData();
    }

    public interface OrderTipCallback {
        void onConfirm();

        void onCancel();
    }
}
