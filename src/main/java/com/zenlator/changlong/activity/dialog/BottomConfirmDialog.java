/*
 * The Builder collects a title, a string-resource id for the confirm label and an RxJava Action.
 * build() hands the builder itself to the private constructor. onCreate reads the builder's fields
 * only when the dialog is first created, so setters called on the same builder after build() but
 * before the first show still take effect.
 */
package com.zenlator.changlong.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.zenlator.changlong.databinding.ClBottomConfirmDialogBinding;

import app.res.ResourceStyles;
import io.reactivex.rxjava3.functions.Action;

/**
 * Bottom dialog with a title and a confirm button (for example "拨打电话"); confirming runs the
 * builder's action and closes the dialog, cancel and the close icon only close it.
 */
public class BottomConfirmDialog extends Dialog {

    /**
     * This reference is kept rather than copied, so onCreate sees the builder's values as they are
     * at that moment.
     */
    private final Builder builder;

    private BottomConfirmDialog(Builder builder) {
        super(builder.context, ResourceStyles.ActionSheetDialogStyle);
        this.builder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ClBottomConfirmDialogBinding binding = ClBottomConfirmDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        binding.tvDialogTitle.setText(builder.title);
        // confirmText is a string resource id, and 0 means it was never set, so the layout's own
        // label stays.
        if (builder.confirmText != 0) {
            binding.btnConfirm.setText(builder.confirmText);
        }
        binding.btnCancel.setOnClickListener(v -> dismiss());
        binding.imageClose.setOnClickListener(v -> dismiss());
        binding.btnConfirm.setOnClickListener(v -> {
            // The dialog is dismissed before the callback runs, so it closes even if the callback
            // throws.
            dismiss();
            if (builder.confirmCallback != null) {
                try {
                    builder.confirmCallback.run();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static class Builder {
        private final Context context;
        private String title;
        /**
         * Holds a resource id, not text, and defaults to 0 (unset).
         */
        private int confirmText;
        private Action confirmCallback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setConfirmText(int confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setConfirmCallback(Action confirmCallback) {
            this.confirmCallback = confirmCallback;
            return this;
        }

        public BottomConfirmDialog build() {
            return new BottomConfirmDialog(this);
        }
    }
}
