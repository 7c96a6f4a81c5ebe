/*
 * Binds the cl_edit_shared_person_confirm_dialog layout, rooted at a ConstraintLayout, to typed
 * references for two text-view buttons, a notice icon, a hint line and a title. inflate builds the
 * tree and hands it to bind. bind finds the five children by id and returns a binding, or throws
 * an exception naming the first one missing.
 */
package com.zenlator.changlong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceLayouts;
import app.res.ViewIds;

public final class ClEditSharedPersonConfirmDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both buttons are bound as TextView, so the layout entries btn_accept and btn_back need only be
   * TextViews or subclasses.
   */
  @NonNull
  public final TextView btnAccept;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final ImageView noticeIcon;

  @NonNull
  public final TextView remainHint;

  @NonNull
  public final TextView title;

  /**
   * Private; reached only through bind after all five lookups succeed.
   */
  private ClEditSharedPersonConfirmDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAccept, @NonNull TextView btnBack, @NonNull ImageView noticeIcon,
      @NonNull TextView remainHint, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnBack = btnBack;
    this.noticeIcon = noticeIcon;
    this.remainHint = remainHint;
    this.title = title;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClEditSharedPersonConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClEditSharedPersonConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout params but unattached; the manual add below runs only when
    // requested and needs a non-null parent.
    View root = inflater.inflate(ResourceLayouts.cl_edit_shared_person_confirm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a ConstraintLayout root, as the constructor call casts rootView to it.
   */
  @NonNull
  public static ClEditSharedPersonConfirmDialogBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = ViewIds.btn_accept;
      TextView btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = ViewIds.btn_back;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = ViewIds.notice_icon;
      ImageView noticeIcon = ViewBindings.findChildViewById(rootView, id);
      if (noticeIcon == null) {
        break missingId;
      }

      id = ViewIds.remain_hint;
      TextView remainHint = ViewBindings.findChildViewById(rootView, id);
      if (remainHint == null) {
        break missingId;
      }

      // Last check; if it passes, the return inside the block runs and the error lines after it
      // are skipped.
      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ClEditSharedPersonConfirmDialogBinding((ConstraintLayout) rootView, btnAccept,
          btnBack, noticeIcon, remainHint, title);
    }
    // Resolves the failing id to its entry name, for example one ending in id/remain_hint, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
