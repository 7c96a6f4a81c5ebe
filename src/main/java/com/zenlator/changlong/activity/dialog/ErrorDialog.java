/*
 * Shows a message with confirm and cancel buttons in a full-width window over a transparent
 * background, and forwards each tap to an optional ErrorDialogListener. Neither button dismisses
 * the dialog by itself, so the listener decides whether it closes.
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

public class ErrorDialog extends Dialog {

    private ErrorDialogListener listener;
    private String message;
    private TextView confirmButton;
    private TextView cancelButton;
    private TextView contentText;
    private Context context;

    public ErrorDialog(Context context, String message) {
        // Theme 0 makes Dialog use the default dialog theme from the context. The message is
        // assigned after delegation, and it is read only later, in onCreate.
        this(context, 0);
        this.context = context;
        this.message = message;
    }

    /**
     * When used on its own, this constructor leaves message null, so the content text is set to
     * null.
     */
    public ErrorDialog(Context context, int theme) {
        super(context, theme);
    }

    public void setListener(ErrorDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Without a listener a tap does nothing, and the dialog stays open.
     */
    private void handleConfirm(View view) {
        if (listener != null) {
            listener.onConfirm(view);
        }
    }

    private void handleCancel(View view) {
        if (listener != null) {
            listener.onCancel(view);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceLayouts.view_error_dialog);
        // Clears the window background, so only the layout's own drawing is visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        // The dialog spans the full window width.
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(p); // 设置生效
        // Outside taps are ignored, but back still cancels, because setCancelable is left
        // unchanged.
        setCanceledOnTouchOutside(false);
        confirmButton = findViewById(ViewIds.btnConfirm);
        cancelButton = findViewById(ViewIds.btnCancel);
        contentText = findViewById(ViewIds.tvContent);

        contentText.setText(message);
        cancelButton.setOnClickListener(view -> {
            handleCancel(view);
        });

        confirmButton.setOnClickListener(view -> {
            handleConfirm(view);
        });
    }

    public interface ErrorDialogListener {
        void onConfirm(View view);

        void onCancel(View view);
    }
}
