/*
 * Binds the cl_dialog_member_icon layout, rooted at a CardView, to typed fields for its five
 * required children: a constraint container, two image views and two text views. inflate creates
 * the tree and delegates to bind. bind resolves each child by id and either returns a binding or
 * throws an exception naming the first child missing.
 */
package com.zenlator.changlong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceLayouts;
import app.res.ViewIds;

public final class ClDialogMemberIconBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout clyRoot;

  @NonNull
  public final AppCompatImageView ivFinish;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after checking that every child is non-null.
   */
  private ClDialogMemberIconBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout clyRoot, @NonNull AppCompatImageView ivFinish,
      @NonNull AppCompatImageView ivIcon, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clyRoot = clyRoot;
    this.ivFinish = ivFinish;
    this.ivIcon = ivIcon;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ClDialogMemberIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClDialogMemberIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so layout params fit the parent type; attaching,
    // if requested, is done by hand on the next lines and needs a non-null parent.
    View root = inflater.inflate(ResourceLayouts.cl_dialog_member_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a CardView, as the cast at construction assumes; the root itself is not
   * searched for by id.
   */
  @NonNull
  public static ClDialogMemberIconBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = ViewIds.cly_root;
      // Lookups run in the order below, and the first null ends the block with id still set to
      // that child, so with iv_icon and tv_title both absent only iv_icon is named.
      ConstraintLayout clyRoot = ViewBindings.findChildViewById(rootView, id);
      if (clyRoot == null) {
        break missingId;
      }

      id = ViewIds.iv_finish;
      AppCompatImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivFinish == null) {
        break missingId;
      }

      id = ViewIds.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = ViewIds.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ClDialogMemberIconBinding((CardView) rootView, clyRoot, ivFinish, ivIcon, tvDesc,
          tvTitle);
    }
    // Converts the failed id to its resource name, such as one ending in id/iv_icon, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
