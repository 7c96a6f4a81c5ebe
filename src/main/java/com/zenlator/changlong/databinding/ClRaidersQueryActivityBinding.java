/*
 * Binds the views of the cl_raiders_query_activity layout to public final fields. These are a back
 * ImageView, a RelativeLayout head with a TextView, a status-bar spacer View, a FrameLayout, a
 * TabLayout, a RecyclerView and a PtrClassicFrameLayout. Either inflate overload creates the tree
 * and delegates to bind. bind looks up eight ids in order and builds the binding only when every
 * one is found. Otherwise it throws with the name of the first absent id.
 */
package com.zenlator.changlong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import app.res.ViewIds;
import app.res.ResourceLayouts;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import androidx.viewbinding.ViewBindings;

public final class ClRaidersQueryActivityBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RelativeLayout head;

  @NonNull
  public final TextView headText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final PtrClassicFrameLayout refreshLayout;

  /**
   * Typed as a plain View, so any view class carrying status_bar_space is accepted without a cast.
   */
  @NonNull
  public final View statusBarSpace;

  @NonNull
  public final FrameLayout tab;

  @NonNull
  public final TabLayout tabLayout;

  private ClRaidersQueryActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull RelativeLayout head, @NonNull TextView headText,
      @NonNull RecyclerView recyclerView, @NonNull PtrClassicFrameLayout refreshLayout,
      @NonNull View statusBarSpace, @NonNull FrameLayout tab, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.back = back;
    this.head = head;
    this.headText = headText;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.statusBarSpace = statusBarSpace;
    this.tab = tab;
    this.tabLayout = tabLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClRaidersQueryActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes have no parent to produce layout
    // params. The caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClRaidersQueryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params but leaves attaching to
    // the check below.
    View root = inflater.inflate(ResourceLayouts.cl_raiders_query_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClRaidersQueryActivityBinding bind(@NonNull View rootView) {
    // A lookup that finds nothing leaves its id in 'id' for the error message.
    int id;
    // Lookups stop at the first miss. For example, if both head_text and tab_layout are absent,
    // the message names head_text.
    missingId: {
      id = ViewIds.back;
      ImageView back = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = ViewIds.head;
      RelativeLayout head = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = ViewIds.head_text;
      TextView headText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headText == null) {
        break missingId;
      }

      id = ViewIds.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.refresh_layout;
      PtrClassicFrameLayout refreshLayout = (PtrClassicFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ViewIds.status_bar_space;
      // No cast, matching the plain View field, so this lookup fails only when the id is absent.
      View statusBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (statusBarSpace == null) {
        break missingId;
      }

      id = ViewIds.tab;
      FrameLayout tab = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = ViewIds.tab_layout;
      // Casts to the Material TabLayout; a view with this id of another class throws
      // ClassCastException rather than the missing-view error.
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ClRaidersQueryActivityBinding((ConstraintLayout) rootView, back, head, headText,
          recyclerView, refreshLayout, statusBarSpace, tab, tabLayout);
    }
    // Reached only by a break. The id that failed is turned into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
