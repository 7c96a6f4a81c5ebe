/*
 * Binds a ConstraintLayout-rooted layout from ResourceLayouts.cl_order_used_coupon_dialog to four
 * required children: close_icon, content, know_btn and title. inflate creates the view tree and
 * hands the root to bind. bind checks those IDs in that order and either returns an instance with
 * every field set or throws on the first one absent.
 */
package com.zenlator.changlong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ViewIds;
import app.res.ResourceLayouts;

import androidx.viewbinding.ViewBindings;

public final class ClOrderUsedCouponDialogBinding {
  private final ConstraintLayout rootView;

  public final ImageView closeIcon;

  public final TextView content;

  public final Button knowButton;

  public final TextView title;

  private ClOrderUsedCouponDialogBinding(ConstraintLayout rootView,
      ImageView closeIcon, TextView content, Button knowButton,
      TextView title) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.content = content;
    this.knowButton = knowButton;
    this.title = title;
  }

  public ConstraintLayout getRootView() {
    return rootView;
  }

  public static ClOrderUsedCouponDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent. Adding the root manually keeps the inflated
   * view, not the parent, as the value bind receives.
   */
  public static ClOrderUsedCouponDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceLayouts.cl_order_used_coupon_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ClOrderUsedCouponDialogBinding bind(View rootView) {
    int id;
    // If close_icon and content exist but know_btn does not, the break leaves id on know_btn. The
    // message then names know_btn, and title is never searched.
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

      id = ViewIds.know_btn;
      Button knowButton = ViewBindings.findChildViewById(rootView, id);
      if (knowButton == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all four lookups pass; another root type
      // throws ClassCastException.
      return new ClOrderUsedCouponDialogBinding((ConstraintLayout) rootView, closeIcon, content,
          knowButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
