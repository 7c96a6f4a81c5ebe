/*
 * Binds the cl_customer_service_activity layout, whose root is a RelativeLayout, to final
 * references for nine children. These include two RecyclerViews, a NestedScrollView and a
 * PtrClassicFrameLayout. Inflation and direct binding both pass through bind, which checks each id
 * in a fixed order and throws NullPointerException naming the first one not found. Because every
 * field is final, a rebuilt view tree needs a new binding.
 */
package com.zenlator.changlong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import app.res.ResourceLayouts;
import app.res.ViewIds;

public final class ClCustomerServiceActivityBinding {
  /**
   * Typed as RelativeLayout, unlike the ConstraintLayout roots of the dialog bindings above.
   * bind's cast fails with ClassCastException if the layout root has another type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final RecyclerView commonProblemRecyclerView;

  @NonNull
  public final RelativeLayout headLayout;

  @NonNull
  public final TextView headText;

  @NonNull
  public final RecyclerView hotProblemRecyclerView;

  @NonNull
  public final TextView messageText;

  /**
   * bind only checks that the scroll view and refreshLayout each exist under the root, not that
   * one is nested in the other.
   */
  @NonNull
  public final NestedScrollView ptrContentView;

  @NonNull
  public final PtrClassicFrameLayout refreshLayout;

  private ClCustomerServiceActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView back, @NonNull ImageView banner,
      @NonNull RecyclerView commonProblemRecyclerView, @NonNull RelativeLayout headLayout,
      @NonNull TextView headText, @NonNull RecyclerView hotProblemRecyclerView,
      @NonNull TextView messageText, @NonNull NestedScrollView ptrContentView,
      @NonNull PtrClassicFrameLayout refreshLayout) {
    this.rootView = rootView;
    this.back = back;
    this.banner = banner;
    this.commonProblemRecyclerView = commonProblemRecyclerView;
    this.headLayout = headLayout;
    this.headText = headText;
    this.hotProblemRecyclerView = hotProblemRecyclerView;
    this.messageText = messageText;
    this.ptrContentView = ptrContentView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClCustomerServiceActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClCustomerServiceActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root is returned for bind, while parent
    // supplies its layout params.
    View root = inflater.inflate(ResourceLayouts.cl_customer_service_activity, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClCustomerServiceActivityBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run in the order the fields are declared. For example, with only refresh_layout
    // absent, eight lookups succeed and the ninth is reported.
    missingId: {
      id = ViewIds.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = ViewIds.banner;
      ImageView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = ViewIds.common_problem_recycler_view;
      RecyclerView commonProblemRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (commonProblemRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.head_layout;
      RelativeLayout headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = ViewIds.head_text;
      TextView headText = ViewBindings.findChildViewById(rootView, id);
      if (headText == null) {
        break missingId;
      }

      id = ViewIds.hot_problem_recycler_view;
      RecyclerView hotProblemRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (hotProblemRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = ViewIds.ptr_content_view;
      NestedScrollView ptrContentView = ViewBindings.findChildViewById(rootView, id);
      if (ptrContentView == null) {
        break missingId;
      }

      id = ViewIds.refresh_layout;
      // Assigned as PtrClassicFrameLayout, so a view of another class under refresh_layout fails
      // here with ClassCastException.
      PtrClassicFrameLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new ClCustomerServiceActivityBinding((RelativeLayout) rootView, back, banner,
          commonProblemRecyclerView, headLayout, headText, hotProblemRecyclerView, messageText,
          ptrContentView, refreshLayout);
    }
    // id still names the failed lookup, and getResourceName expands it into the package:type/entry
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
