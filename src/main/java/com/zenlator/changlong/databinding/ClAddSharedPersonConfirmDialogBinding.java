/*
 * Holds typed references to the views of the cl_add_shared_person_confirm_dialog layout. Both
 * inflate overloads lead to bind, which looks up nine required children under the root. If any
 * child is absent, bind throws; otherwise it passes the children and the root to the private
 * constructor. The references are final, so a binding shows the view tree as it was at bind time
 * and is never refreshed.
 */
package com.zenlator.changlong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceLayouts;
import app.res.ViewIds;

public final class ClAddSharedPersonConfirmDialogBinding {
  /**
   * Root of the inflated layout. bind casts its argument to ConstraintLayout, so a root of any
   * other type fails with ClassCastException before the constructor runs.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnAccept;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView idCard;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final TextView memberName;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleMemberName;

  @NonNull
  public final TextView titleMemberSurname;

  @NonNull
  public final TextView tvIdCardTitle;

  private ClAddSharedPersonConfirmDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAccept, @NonNull TextView btnBack, @NonNull TextView idCard,
      @NonNull ConstraintLayout infoLayout, @NonNull TextView memberName,
      @NonNull TextView title, @NonNull TextView titleMemberName,
      @NonNull TextView titleMemberSurname, @NonNull TextView tvIdCardTitle) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnBack = btnBack;
    this.idCard = idCard;
    this.infoLayout = infoLayout;
    this.memberName = memberName;
    this.title = title;
    this.titleMemberName = titleMemberName;
    this.titleMemberSurname = titleMemberSurname;
    this.tvIdCardTitle = tvIdCardTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClAddSharedPersonConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent: the root's layout params are not generated from any parent, and
    // the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClAddSharedPersonConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the returned view is the layout's own root
    // rather than the parent. The parent still supplies the root's layout params.
    View root = inflater.inflate(ResourceLayouts.cl_add_shared_person_confirm_dialog, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClAddSharedPersonConfirmDialogBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the failing
    // resource. For example, if btn_back is absent, btn_accept has already passed, id equals
    // ViewIds.btn_back, and control skips to the throw.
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

      id = ViewIds.id_card;
      TextView idCard = ViewBindings.findChildViewById(rootView, id);
      if (idCard == null) {
        break missingId;
      }

      id = ViewIds.info_layout;
      ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = ViewIds.member_name;
      TextView memberName = ViewBindings.findChildViewById(rootView, id);
      if (memberName == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.title_member_name;
      TextView titleMemberName = ViewBindings.findChildViewById(rootView, id);
      if (titleMemberName == null) {
        break missingId;
      }

      id = ViewIds.title_member_surname;
      TextView titleMemberSurname = ViewBindings.findChildViewById(rootView, id);
      if (titleMemberSurname == null) {
        break missingId;
      }

      id = ViewIds.tv_id_card_title;
      TextView tvIdCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIdCardTitle == null) {
        break missingId;
      }

      return new ClAddSharedPersonConfirmDialogBinding((ConstraintLayout) rootView, btnAccept,
          btnBack, idCard, infoLayout, memberName, title, titleMemberName, titleMemberSurname,
          tvIdCardTitle);
    }
    // getResourceName gives the full package:type/entry name for the message, and throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
