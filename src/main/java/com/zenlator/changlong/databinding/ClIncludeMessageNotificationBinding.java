/*
 * Binds a notification banner whose root ConstraintLayout doubles as the rlNewsContainer field,
 * alongside two image views and two text views found beneath it. bind resolves the children in
 * order and throws with the resource name of the first one missing.
 */
package com.zenlator.changlong.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class ClIncludeMessageNotificationBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivFinish;

  @NonNull
  public final AppCompatImageView ivImage;

  /**
   * The same object as the root: bind assigns the cast root rather than looking up a child.
   */
  @NonNull
  public final ConstraintLayout rlNewsContainer;

  @NonNull
  public final AppCompatTextView tvHint;

  @NonNull
  public final AppCompatTextView tvOpenMessage;

  private ClIncludeMessageNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivFinish, @NonNull AppCompatImageView ivImage,
      @NonNull ConstraintLayout rlNewsContainer, @NonNull AppCompatTextView tvHint,
      @NonNull AppCompatTextView tvOpenMessage) {
    this.rootView = rootView;
    this.ivFinish = ivFinish;
    this.ivImage = ivImage;
    this.rlNewsContainer = rlNewsContainer;
    this.tvHint = tvHint;
    this.tvOpenMessage = tvOpenMessage;
  }

  @NonNull
  public static ClIncludeMessageNotificationBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = ViewIds.iv_finish;
      AppCompatImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivFinish == null) {
        break missingId;
      }

      id = ViewIds.iv_image;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // Taken from the root instead of findChildViewById, because that search covers only
      // descendants and would never match the root. The cast fails before tv_hint is checked if
      // the root is not a ConstraintLayout.
      ConstraintLayout rlNewsContainer = (ConstraintLayout) rootView;

      id = ViewIds.tv_hint;
      AppCompatTextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = ViewIds.tv_open_message;
      AppCompatTextView tvOpenMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenMessage == null) {
        break missingId;
      }

      return new ClIncludeMessageNotificationBinding((ConstraintLayout) rootView, ivFinish, ivImage,
          rlNewsContainer, tvHint, tvOpenMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
