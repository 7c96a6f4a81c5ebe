/*
 * Wraps the cl_bottom_notice_dialog layout in an object with final references to its close icon,
 * its content and title texts, and a Button. Callers use either inflate overload or call bind on
 * an existing view. Every route ends in bind, which returns a complete binding or throws
 * NullPointerException naming the first absent child.
 */
package com.zenlator.changlong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceLayouts;
import app.res.ViewIds;

public final class ClBottomNoticeDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button uploadBtn;

  private ClBottomNoticeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIcon, @NonNull TextView content, @NonNull TextView title,
      @NonNull Button uploadBtn) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.content = content;
    this.title = title;
    this.uploadBtn = uploadBtn;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClBottomNoticeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClBottomNoticeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout params from parent while
    // this method still gets the layout's own root back. Attaching happens separately just below.
    View root = inflater.inflate(ResourceLayouts.cl_bottom_notice_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClBottomNoticeDialogBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run in the order close_icon, content, title, upload_btn. id is reassigned before
    // each lookup, so the throw below reports the one that failed.
    missingId: {
      id = ViewIds.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = ViewIds.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.upload_btn;
      // The view under upload_btn is assigned as a Button, so a view of another type there fails
      // with ClassCastException rather than the missing-view error.
      Button uploadBtn = ViewBindings.findChildViewById(rootView, id);
      if (uploadBtn == null) {
        break missingId;
      }

      return new ClBottomNoticeDialogBinding((ConstraintLayout) rootView, closeIcon, content,
          title, uploadBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
