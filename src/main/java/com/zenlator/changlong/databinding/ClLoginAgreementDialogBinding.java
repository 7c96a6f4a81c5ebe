/*
 * Binds four required children of the layout inflated from
 * ResourceLayouts.cl_login_agreement_dialog, plus its RelativeLayout root, to final fields.
 * inflate builds the view tree and delegates to bind. bind looks up btnConfirm, image_close,
 * tvContent and tvDialogTitle in that order and throws on the first one absent, so a constructed
 * instance never holds a null field.
 */
package com.zenlator.changlong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.res.ViewIds;
import app.res.ResourceLayouts;

import androidx.viewbinding.ViewBindings;

public final class ClLoginAgreementDialogBinding {
  private final RelativeLayout rootView;

  /**
   * Field names differ from the IDs they are read from: confirmButton comes from btnConfirm,
   * closeImage from image_close, content from tvContent and dialogTitle from tvDialogTitle.
   */
  public final TextView confirmButton;

  public final ImageView closeImage;

  public final TextView content;

  public final TextView dialogTitle;

  private ClLoginAgreementDialogBinding(RelativeLayout rootView,
      TextView confirmButton, ImageView closeImage, TextView content,
      TextView dialogTitle) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.closeImage = closeImage;
    this.content = content;
    this.dialogTitle = dialogTitle;
  }

  public RelativeLayout getRootView() {
    return rootView;
  }

  public static ClLoginAgreementDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent. The inflater itself never attaches the view, so
   * the value handed to bind is always the inflated root.
   */
  public static ClLoginAgreementDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceLayouts.cl_login_agreement_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ClLoginAgreementDialogBinding bind(View rootView) {
    int id;
    // A break leaves id on the ID that failed. For example, a missing tvContent makes the message
    // name tvContent, and tvDialogTitle is never searched.
    missingId: {
      id = ViewIds.btnConfirm;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = ViewIds.image_close;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = ViewIds.tvContent;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = ViewIds.tvDialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after all four lookups pass; any other root type
      // throws ClassCastException.
      return new ClLoginAgreementDialogBinding((RelativeLayout) rootView, confirmButton, closeImage,
          content, dialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
