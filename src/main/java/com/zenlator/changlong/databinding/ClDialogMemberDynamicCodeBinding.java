/*
 * Binds the views of the cl_dialog_member_dynamic_code layout, whose root is a CardView, to typed
 * final fields so callers reach each child without repeated lookups. inflate builds the view tree
 * from that layout, optionally adds it to a parent, and hands it to bind. bind finds the twelve
 * required children by id and either builds an instance or throws an exception naming the first
 * child it could not find. Instances come only from these static methods and hold nothing beyond
 * the view references.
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

public final class ClDialogMemberDynamicCodeBinding {
  /**
   * The inflated layout root itself, kept private and exposed through getRoot; it is not one of
   * the children looked up by id.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout clyRoot;

  @NonNull
  public final AppCompatImageView ivFinish;

  @NonNull
  public final AppCompatImageView ivQrCode;

  @NonNull
  public final TextView tvClickViewExplain;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvIdentity;

  @NonNull
  public final TextView tvMemberCode;

  @NonNull
  public final TextView tvMemberDynamicCodeHint;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvRegisterTime;

  @NonNull
  public final TextView tvSpace;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so every instance comes from bind, which has already checked that each argument is
   * non-null.
   */
  private ClDialogMemberDynamicCodeBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout clyRoot, @NonNull AppCompatImageView ivFinish,
      @NonNull AppCompatImageView ivQrCode, @NonNull TextView tvClickViewExplain,
      @NonNull TextView tvDesc, @NonNull TextView tvIdentity, @NonNull TextView tvMemberCode,
      @NonNull TextView tvMemberDynamicCodeHint, @NonNull TextView tvPhone,
      @NonNull TextView tvRegisterTime, @NonNull TextView tvSpace, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clyRoot = clyRoot;
    this.ivFinish = ivFinish;
    this.ivQrCode = ivQrCode;
    this.tvClickViewExplain = tvClickViewExplain;
    this.tvDesc = tvDesc;
    this.tvIdentity = tvIdentity;
    this.tvMemberCode = tvMemberCode;
    this.tvMemberDynamicCodeHint = tvMemberDynamicCodeHint;
    this.tvPhone = tvPhone;
    this.tvRegisterTime = tvRegisterTime;
    this.tvSpace = tvSpace;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the CardView root, the view to hand to whatever container or dialog shows this layout.
   */
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into layout params
   * until it is added somewhere.
   */
  @NonNull
  public static ClDialogMemberDynamicCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClDialogMemberDynamicCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params that suit the
    // parent type without adding the view yet; the add, when requested, is done just below and
    // needs parent to be non-null.
    View root = inflater.inflate(ResourceLayouts.cl_dialog_member_dynamic_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a CardView, since the constructor call casts it; any other root type
   * throws ClassCastException after all the lookups have succeeded.
   */
  @NonNull
  public static ClDialogMemberDynamicCodeBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id so the error can name it.
    int id;
    // The block has no normal exit: success returns from inside it, so the lines after it run only
    // after a failed lookup.
    missingId: {
      id = ViewIds.cly_root;
      ConstraintLayout clyRoot = ViewBindings.findChildViewById(rootView, id);
      if (clyRoot == null) {
        break missingId;
      }

      id = ViewIds.iv_finish;
      AppCompatImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivFinish == null) {
        break missingId;
      }

      // Checks run in declaration order, so the first absent child stops the search: if iv_qr_code
      // and tv_title are both missing, only iv_qr_code is reported.
      id = ViewIds.iv_qr_code;
      AppCompatImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = ViewIds.tv_click_view_explain;
      TextView tvClickViewExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvClickViewExplain == null) {
        break missingId;
      }

      id = ViewIds.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = ViewIds.tv_identity;
      TextView tvIdentity = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentity == null) {
        break missingId;
      }

      id = ViewIds.tv_member_code;
      TextView tvMemberCode = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberCode == null) {
        break missingId;
      }

      id = ViewIds.tv_member_dynamic_code_hint;
      TextView tvMemberDynamicCodeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberDynamicCodeHint == null) {
        break missingId;
      }

      id = ViewIds.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = ViewIds.tv_register_time;
      TextView tvRegisterTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterTime == null) {
        break missingId;
      }

      id = ViewIds.tv_space;
      TextView tvSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvSpace == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ClDialogMemberDynamicCodeBinding((CardView) rootView, clyRoot, ivFinish, ivQrCode,
          tvClickViewExplain, tvDesc, tvIdentity, tvMemberCode, tvMemberDynamicCodeHint, tvPhone,
          tvRegisterTime, tvSpace, tvTitle);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, for example
    // one ending in id/tv_phone, so the message names the layout entry rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so code catching binding failures has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
