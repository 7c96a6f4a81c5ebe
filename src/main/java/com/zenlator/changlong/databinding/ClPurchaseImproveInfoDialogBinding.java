/*
 * Binds the views of the cl_purchase_improve_info_dialog layout to public final fields. These
 * include a close icon, a loading LinearLayout, a CircularProgressBar, a submit button, message
 * and title text, and an included section. inflate creates the tree and passes its root to bind,
 * which looks up each id in a fixed order and throws with the name of the first absent id. The
 * included section is held as a nested ClImproveInfoContentBinding rather than a raw view, so its
 * inner views are reached through includeImproveInfo.
 */
package com.zenlator.changlong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenlator.changlong.appwidget.circular.CircularProgressBar;

import app.res.ViewIds;
import app.res.ResourceLayouts;

import androidx.viewbinding.ViewBindings;

public final class ClPurchaseImproveInfoDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  /**
   * Nested binding built from the included view. Its fields come from that class, not from lookups
   * in this one.
   */
  @NonNull
  public final ClImproveInfoContentBinding includeImproveInfo;

  @NonNull
  public final LinearLayout loadingBar;

  @NonNull
  public final TextView message;

  @NonNull
  public final CircularProgressBar spinnerImageView;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final TextView title;

  private ClPurchaseImproveInfoDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIcon, @NonNull ClImproveInfoContentBinding includeImproveInfo,
      @NonNull LinearLayout loadingBar, @NonNull TextView message,
      @NonNull CircularProgressBar spinnerImageView, @NonNull Button submitBtn,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.includeImproveInfo = includeImproveInfo;
    this.loadingBar = loadingBar;
    this.message = message;
    this.spinnerImageView = spinnerImageView;
    this.submitBtn = submitBtn;
    this.title = title;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClPurchaseImproveInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClPurchaseImproveInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here. The tree is attached in the next step,
    // and only on request.
    View root = inflater.inflate(ResourceLayouts.cl_purchase_improve_info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClPurchaseImproveInfoDialogBinding bind(@NonNull View rootView) {
    // A lookup that finds nothing leaves its id in 'id' for the error message.
    int id;
    missingId: {
      id = ViewIds.close_icon;
      ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = ViewIds.include_improve_info;
      // Fetched as a plain View with no cast. Here only its presence is checked before it is
      // handed to the nested bind.
      View includeImproveInfo = ViewBindings.findChildViewById(rootView, id);
      if (includeImproveInfo == null) {
        break missingId;
      }
      // Sits inside the labeled block but outside its break chain. If the nested bind throws, that
      // exception leaves this method at once and the lookups below never run.
      ClImproveInfoContentBinding binding_includeImproveInfo = ClImproveInfoContentBinding.bind(includeImproveInfo);

      id = ViewIds.loading_bar;
      LinearLayout loadingBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = ViewIds.message;
      TextView message = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = ViewIds.spinnerImageView;
      CircularProgressBar spinnerImageView = (CircularProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (spinnerImageView == null) {
        break missingId;
      }

      id = ViewIds.submit_btn;
      Button submitBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      // title is looked up last. A layout missing both loading_bar and title therefore reports
      // loading_bar.
      id = ViewIds.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting rootView requires the root to be a ConstraintLayout; any other class throws
      // ClassCastException here.
      return new ClPurchaseImproveInfoDialogBinding((ConstraintLayout) rootView, closeIcon,
          binding_includeImproveInfo, loadingBar, message, spinnerImageView, submitBtn, title);
    }
    // Only a break reaches this line. 'id' then still holds the value that failed, and
    // getResourceName turns it into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
