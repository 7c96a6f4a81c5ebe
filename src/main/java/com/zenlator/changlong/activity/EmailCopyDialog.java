/*
 * Shows a small dialog with a close icon and a copy button. The copy button puts the content
 * string onto the system clipboard, toasts a confirmation and closes the dialog. The constructor's
 * context is cast to Activity and used for the clipboard service and the toast.
 */
package com.zenlator.changlong.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.res.ViewIds;
import app.res.ResourceLayouts;

public class EmailCopyDialog extends Dialog implements View.OnClickListener {

    private Activity activity;
    private ImageView closeButton;
    private TextView infoText;
    private Button copyButton;
    private String title;
    private String content;
    private String emailAddress;

    /**
     * content is also stored as emailAddress, so the same string is what gets copied.
     */
    public EmailCopyDialog(Context context, int theme, String title, String content) {
        super(context, theme);
        activity = (Activity) context;
        this.title = title;
        this.content = content;
        this.emailAddress = content;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.close) {
            dismiss();
        } else if (id == ViewIds.copy_btn) {
            // copyEmailToClipboard dismisses the dialog itself, so this branch needs no dismiss.
            copyEmailToClipboard();
            // 点击的时候，隐藏当前Dialog
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(ResourceLayouts.chimelong_raiders_email_dialog);

        bindViews();

        // The listeners attach to the views that bindViews found, so bindViews must run first.
        bindListeners();
    }

    private void bindViews() {
        // 绑定控件
        closeButton = (ImageView) findViewById(ViewIds.close);
        infoText = (TextView) findViewById(ViewIds.text_info);
        copyButton = (Button) findViewById(ViewIds.copy_btn);
    }

    private void bindListeners() {
        closeButton.setOnClickListener(this);
        copyButton.setOnClickListener(this);
    }

    /**
     * Copies emailAddress (the content the dialog was built with) as plain text labelled "email".
     * A confirmation toast is shown and then the dialog closes.
     */
    public void copyEmailToClipboard() {
        // Taken from the Activity passed to the constructor, not from the dialog's own context.
        ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("email", emailAddress);
        cmb.setPrimaryClip(clip);
        Toast.makeText(activity, "复制成功", Toast.LENGTH_LONG).show();
        dismiss();
    }
}
