/*
 * Shows a message and offers to open this app's system app-details settings screen. setMessage
 * must be called before the dialog is first shown, because the text is copied into the view only
 * once, in onCreate. The constructor casts the context, so it must be an Activity. Back and
 * outside touches are disabled, so only ok or cancel closes the dialog.
 */
package com.zenlator.changlong.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.res.ResourceLayouts;
import app.res.ViewIds;

public class PermissionSettingsDialog extends Dialog implements View.OnClickListener {
    private Activity activity;
    private String message;

    public PermissionSettingsDialog(Context context, int theme) {
        super(context, theme);
        activity = (Activity)context;
    }

    //Other Views
    private TextView infoView;
    private TextView okView;
    private TextView cancelView;

    private void initViews() {
        infoView = (TextView) findViewById(ViewIds.info);
        okView = (TextView) findViewById(ViewIds.ok);
        cancelView = (TextView) findViewById(ViewIds.cancel);
        infoView.setText(message);
    }

    /**
     * Uses the standard application-details settings action with a package: URI built from this
     * app's package name. FLAG_ACTIVITY_NEW_TASK starts the settings screen in its own task.
     */
    private void openAppSettings() {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivity(intent);
    }

    private void bindListeners() {
        okView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == ViewIds.ok) {
            // Settings are launched first, and the dialog is dismissed in both branches.
            openAppSettings();
            dismiss();
        } else if (id == ViewIds.cancel) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceLayouts.dialog_permission_view);

        initViews();
        bindListeners();
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    /**
     * Calls made after onCreate do not update the shown text, since nothing here writes to the
     * view again.
     */
    public void setMessage(String message) {
        this.message = message;
    }

}
