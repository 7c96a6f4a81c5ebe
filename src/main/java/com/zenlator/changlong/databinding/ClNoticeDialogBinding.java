/*
 * Binds a LinearLayout-rooted layout from ResourceLayouts.cl_notice_dialog to two required
 * children, content_text and know_btn. inflate builds the view tree and passes its root to bind.
 * bind checks the two IDs in that order and throws NullPointerException naming the first one it
 * cannot find.
 */
package com.zenlator.changlong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.ViewIds;
import app.res.ResourceLayouts;

import androidx.viewbinding.ViewBindings;

public final class ClNoticeDialogBinding {
  private final LinearLayout rootView;

  public final TextView contentText;

  public final Button knowButton;

  private ClNoticeDialogBinding(LinearLayout rootView, TextView contentText,
      Button knowButton) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.knowButton = knowButton;
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  public static ClNoticeDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, a null parent throws NullPointerException at addView. The root is
   * added by hand so that the inflated root, not the parent, reaches bind.
   */
  public static ClNoticeDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceLayouts.cl_notice_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ClNoticeDialogBinding bind(View rootView) {
    int id;
    // If content_text is absent, the break leaves id on it and know_btn is never searched.
    missingId: {
      id = ViewIds.content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = ViewIds.know_btn;
      Button knowButton = ViewBindings.findChildViewById(rootView, id);
      if (knowButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed.
      return new ClNoticeDialogBinding((LinearLayout) rootView, contentText, knowButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
