/*
 * A dialog that explains why a permission is needed and offers two buttons. OK opens the system
 * application-details settings page for this app's package, and cancel closes the dialog and
 * notifies an optional CancelListener. The message is applied in onCreate, so setMessage must be
 * called before the dialog is first shown. Back and outside touches do not close it.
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

public class PermissionDialog extends Dialog implements View.OnClickListener {
  private TextView infoText;
  private TextView okButton;
  private TextView cancelButton;
  private String message;
  private CancelListener cancelListener;
  private Activity activity;

  public PermissionDialog(Context context, int themeResId) {
    this(context, themeResId, null);
  }

  public PermissionDialog(Context context, int themeResId, CancelListener cancelListener) {
    super(context, themeResId);
    // The context is cast to Activity, so passing any other Context fails here with a
    // ClassCastException.
    this.activity = (Activity) context;
    this.cancelListener = cancelListener;
  }

  private void bindViews() {
    infoText = (TextView) findViewById(ViewIds.info);
    okButton = (TextView) findViewById(ViewIds.ok);
    cancelButton = (TextView) findViewById(ViewIds.cancel);
    infoText.setText(message);
  }

  private void openAppSettings() {
    Intent intent = new Intent();
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
    // The package URI built from the activity's own package name makes the settings screen open on
    // this app's details page.
    intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
    activity.startActivity(intent);
  }

  private void bindListeners() {
    okButton.setOnClickListener(this);
    cancelButton.setOnClickListener(this);
  }

  @Override
  public void onClick(View view) {
    int id = view.getId();
    if (id == ViewIds.ok) {
      this.openAppSettings();
      dismiss();
    } else if (id == ViewIds.cancel) {
      // The dialog is dismissed before the listener runs; a null listener simply skips the
      // notification.
      dismiss();
      if (cancelListener != null) cancelListener.onCancel();
    }
  }

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    this.setContentView(ResourceLayouts.dialog_permission_view);
    this.bindViews();
    bindListeners();
    // With both settings off, only the two buttons can close the dialog.
    this.setCanceledOnTouchOutside(false);
    this.setCancelable(false);
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public interface CancelListener {
    void onCancel();
  }
}
