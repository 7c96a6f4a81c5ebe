/*
 * Gives typed access to the child views of one inflated layout with a LinearLayout root, which
 * holds empty, error and content containers and their text views. inflate creates the layout and
 * hands the root to bind. bind looks up every child by id, one after another, and stops at the
 * first id it cannot find by throwing a NullPointerException with that id's resource name.
 */
package com.zenlator.changlong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceLayouts;
import app.res.ViewIds;

public final class ActivityBaseNetStatusBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final LinearLayout errorView;

  @NonNull
  public final RelativeLayout contentView;

  @NonNull
  public final TextView emptyMsg;

  @NonNull
  public final TextView errorMsg;

  @NonNull
  public final TextView resetText;

  private ActivityBaseNetStatusBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyView, @NonNull LinearLayout errorView,
      @NonNull RelativeLayout contentView, @NonNull TextView emptyMsg, @NonNull TextView errorMsg,
      @NonNull TextView resetText) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.contentView = contentView;
    this.emptyMsg = emptyMsg;
    this.errorMsg = errorMsg;
    this.resetText = resetText;
  }

  /**
   * Returns the LinearLayout that bind received as its root.
   */
  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseNetStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseNetStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done separately below, so bind
    // runs the same way in both cases.
    View root = inflater.inflate(ResourceLayouts.activity_base_net_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseNetStatusBinding bind(@NonNull View rootView) {
    // On a missing view, the block is left with id holding the id that was not found.
    int id;
    missingId: {
      // Lookups run in this fixed order; if several views are missing, only the first missed id,
      // starting with this one, is reported.
      id = ViewIds.lltEmptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = ViewIds.lltErrorView;
      LinearLayout errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = ViewIds.rltContentView;
      RelativeLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = ViewIds.tvEmptyMsg;
      TextView emptyMsg = ViewBindings.findChildViewById(rootView, id);
      if (emptyMsg == null) {
        break missingId;
      }

      id = ViewIds.tvErrorMsg;
      TextView errorMsg = ViewBindings.findChildViewById(rootView, id);
      if (errorMsg == null) {
        break missingId;
      }

      id = ViewIds.tvReset;
      TextView resetText = ViewBindings.findChildViewById(rootView, id);
      if (resetText == null) {
        break missingId;
      }

      // The cast only happens after all six lookups succeed, so a root that is not a LinearLayout
      // fails with ClassCastException rather than the missing-view message.
      return new ActivityBaseNetStatusBinding((LinearLayout) rootView, emptyView, errorView,
          contentView, emptyMsg, errorMsg, resetText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
