/*
 * Gathers a hint picture, a Button and a title text from the cl_id_card_num_hint_dialog layout
 * under a ConstraintLayout root. inflate creates the tree and calls bind, which resolves
 * hint_picture, know_btn and title_text in that order and builds the object only when all exist.
 */
package com.zenlator.changlong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import androidx.viewbinding.ViewBindings;

public final class ClIdCardNumHintDialogBinding {
  private final ConstraintLayout rootView;

  public final ImageView hintPicture;

  public final Button knowButton;

  public final TextView titleText;

  private ClIdCardNumHintDialogBinding(ConstraintLayout rootView,
      ImageView hintPicture, Button knowButton, TextView titleText) {
    this.rootView = rootView;
    this.hintPicture = hintPicture;
    this.knowButton = knowButton;
    this.titleText = titleText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ClIdCardNumHintDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater call never attaches, so it returns the layout's root for bind. Attachment happens
   * through addView only when attachToParent is true, and then parent must not be null.
   */
  public static ClIdCardNumHintDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceLayouts.cl_id_card_num_hint_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ClIdCardNumHintDialogBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // For example, with hint_picture present and know_btn absent, id is left at ViewIds.know_btn
    // and title_text is never looked up.
    missingId: {
      id = ViewIds.hint_picture;
      ImageView hintPicture = ViewBindings.findChildViewById(rootView, id);
      if (hintPicture == null) {
        break missingId;
      }

      id = ViewIds.know_btn;
      Button knowButton = ViewBindings.findChildViewById(rootView, id);
      if (knowButton == null) {
        break missingId;
      }

      id = ViewIds.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ClIdCardNumHintDialogBinding((ConstraintLayout) rootView, hintPicture, knowButton,
          titleText);
    }
    // The numeric id is turned into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
