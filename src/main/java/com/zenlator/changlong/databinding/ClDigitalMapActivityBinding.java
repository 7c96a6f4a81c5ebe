/*
 * Binds the cl_digital_map_activity screen, whose root is a ConstraintLayout, to typed references
 * for its header, tab strip, pull-to-refresh container and list. inflate builds the tree from that
 * layout and passes it to bind. bind resolves eight children by id in a fixed order and either
 * returns a binding or throws NullPointerException naming the first child not found. The
 * statusBarSpace field is typed as plain View, so a view of any kind with that id satisfies its
 * lookup.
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
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public final class ClDigitalMapActivityBinding {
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

  /**
   * PtrClassicFrameLayout comes from the in.srain.cube pull-to-refresh library; the binding only
   * keeps the reference.
   */
  @NonNull
  public final PtrClassicFrameLayout refreshLayout;

  @NonNull
  public final View statusBarSpace;

  @NonNull
  public final FrameLayout tab;

  /**
   * TabLayout is the Material Components tab strip; the FrameLayout found under ViewIds.tab is a
   * separate view from it.
   */
  @NonNull
  public final TabLayout tabLayout;

  /**
   * Private; reached only from bind once all eight children are known to be non-null.
   */
  private ClDigitalMapActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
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
  public static ClDigitalMapActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClDigitalMapActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params and never attaches during inflation; when
    // attachToParent is true the root is added here, which needs a non-null parent, and is then
    // bound.
    View root = inflater.inflate(ResourceLayouts.cl_digital_map_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, because the final constructor call casts it.
   */
  @NonNull
  public static ClDigitalMapActivityBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id so the error can name it.
    int id;
    // Every failed lookup breaks out of this block and skips the return, so reaching the lines
    // after it means id holds the missing child.
    missingId: {
      id = ViewIds.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = ViewIds.head;
      RelativeLayout head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = ViewIds.head_text;
      TextView headText = ViewBindings.findChildViewById(rootView, id);
      if (headText == null) {
        break missingId;
      }

      // The list is looked up under recycler_view; a layout that uses a different entry name fails
      // at this step.
      id = ViewIds.recycler_view;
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

      id = ViewIds.tab;
      FrameLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = ViewIds.tab_layout;
      // Because the result is assigned to a TabLayout, a view of another type under this id fails
      // with ClassCastException rather than with the missing-view error.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      return new ClDigitalMapActivityBinding((ConstraintLayout) rootView, back, head, headText,
          recyclerView, refreshLayout, statusBarSpace, tab, tabLayout);
    }
    // Resolves the id to its resource entry name, for instance one ending in id/tab_layout, so the
    // error points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
