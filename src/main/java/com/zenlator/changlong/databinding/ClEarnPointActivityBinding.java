/*
 * Binds the cl_earn_point_activity screen, rooted at a ConstraintLayout, to typed references for a
 * back button, a title, a pull-to-refresh container, its list and a status bar spacer. inflate
 * creates the tree and passes it to bind. bind resolves the five children by id in order and
 * returns a binding, or throws an exception naming the first one absent.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public final class ClEarnPointActivityBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView headText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final PtrClassicFrameLayout refreshLayout;

  @NonNull
  public final View statusBarSpace;

  /**
   * Private; bind reaches it only after all five lookups return non-null.
   */
  private ClEarnPointActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull TextView headText, @NonNull RecyclerView recyclerView,
      @NonNull PtrClassicFrameLayout refreshLayout, @NonNull View statusBarSpace) {
    this.rootView = rootView;
    this.back = back;
    this.headText = headText;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.statusBarSpace = statusBarSpace;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClEarnPointActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClEarnPointActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent only for layout params; attaching, when asked for, happens afterwards
    // and needs parent to be non-null.
    View root = inflater.inflate(ResourceLayouts.cl_earn_point_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClEarnPointActivityBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id so the error can name it.
    int id;
    // Success returns from inside this block, so falling past its end means a lookup failed, and
    // id names that child.
    missingId: {
      id = ViewIds.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = ViewIds.head_text;
      TextView headText = ViewBindings.findChildViewById(rootView, id);
      if (headText == null) {
        break missingId;
      }

      // The list's id is recyclerview with no underscore, so the layout must use that exact entry.
      id = ViewIds.recyclerview;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.refresh_layout;
      PtrClassicFrameLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ViewIds.status_bar_space;
      View statusBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (statusBarSpace == null) {
        break missingId;
      }

      // Casts rootView to ConstraintLayout; a root of another type throws ClassCastException even
      // when every child exists.
      return new ClEarnPointActivityBinding((ConstraintLayout) rootView, back, headText,
          recyclerView, refreshLayout, statusBarSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
