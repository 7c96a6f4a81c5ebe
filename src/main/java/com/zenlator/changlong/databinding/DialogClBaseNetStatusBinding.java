/*
 * Inflates or wraps a dialog layout rooted in a FrameLayout. It exposes typed references to its
 * close icon, its empty, error, loading and content containers, a circular progress bar and two
 * text views. Both inflate overloads end in bind, which resolves every child by id in a fixed
 * order before calling the private constructor, so all fields are non-null once an instance
 * exists. A missing child stops construction with a NullPointerException naming the first id not
 * found. getRoot returns the FrameLayout so callers can place or show it.
 */
package com.zenlator.changlong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlator.changlong.appwidget.circular.CircularProgressBar;

import app.res.ViewIds;
import app.res.ResourceLayouts;

import androidx.viewbinding.ViewBindings;

public final class DialogClBaseNetStatusBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout lltEmptyView;

  /**
   * 异 常
   */
  @NonNull
  public final LinearLayout lltErrorView;

  /**
   * 加载
   */
  @NonNull
  public final LinearLayout lltLoadingView;

  /**
   * 内容
   */
  @NonNull
  public final RelativeLayout rltContentView;

  /**
   * CircularProgressBar comes from the app's own widget package; the view under this id must be
   * that class.
   */
  @NonNull
  public final CircularProgressBar spinnerImageView;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvReset;

  private DialogClBaseNetStatusBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgClose,
      @NonNull LinearLayout lltEmptyView, @NonNull LinearLayout lltErrorView,
      @NonNull LinearLayout lltLoadingView, @NonNull RelativeLayout rltContentView,
      @NonNull CircularProgressBar spinnerImageView, @NonNull TextView tvMessage,
      @NonNull TextView tvReset) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.lltEmptyView = lltEmptyView;
    this.lltErrorView = lltErrorView;
    this.lltLoadingView = lltLoadingView;
    this.rltContentView = rltContentView;
    this.spinnerImageView = spinnerImageView;
    this.tvMessage = tvMessage;
    this.tvReset = tvReset;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the root gets no parent layout params and is not attached anywhere.
   */
  @NonNull
  public static DialogClBaseNetStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClBaseNetStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so inflate returns the layout root itself rather than the
    // parent. A non-null parent still supplies layout params.
    View root = inflater.inflate(ResourceLayouts.dialog_cl_base_net_status, parent, false);
    // Attaching by hand keeps the returned root the same in both cases. If attachToParent is true
    // with a null parent, the addView call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClBaseNetStatusBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each failed lookup breaks out with id left on the id that failed, so the throw below names
    // the first missing view in this order.
    missingId: {
      id = ViewIds.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = ViewIds.lltEmptyView;
      LinearLayout lltEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (lltEmptyView == null) {
        break missingId;
      }

      id = ViewIds.lltErrorView;
      LinearLayout lltErrorView = ViewBindings.findChildViewById(rootView, id);
      if (lltErrorView == null) {
        break missingId;
      }

      id = ViewIds.lltLoadingView;
      LinearLayout lltLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (lltLoadingView == null) {
        break missingId;
      }

      id = ViewIds.rltContentView;
      RelativeLayout rltContentView = ViewBindings.findChildViewById(rootView, id);
      if (rltContentView == null) {
        break missingId;
      }

      id = ViewIds.spinnerImageView;
      CircularProgressBar spinnerImageView = ViewBindings.findChildViewById(rootView, id);
      if (spinnerImageView == null) {
        break missingId;
      }

      id = ViewIds.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = ViewIds.tvReset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      // Reached only after all eight children resolve. The cast throws ClassCastException if the
      // inflated root is not a FrameLayout.
      return new DialogClBaseNetStatusBinding((FrameLayout) rootView, imgClose, lltEmptyView,
          lltErrorView, lltLoadingView, rltContentView, spinnerImageView, tvMessage, tvReset);
    }
    // Converts the failing numeric id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
