/*
 * Holds six child views of one layout, plus its root, found by id either after inflation or on an
 * existing view. Both inflate overloads lead into bind, which checks the ids in field order. It
 * throws a NullPointerException carrying the resource name of the first absent id, and calls the
 * constructor only when all six are found.
 */
package com.zenlator.changlong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import androidx.viewbinding.ViewBindings;

public final class ChimelongLeavingMsgListBinding {
  /**
   * Set from bind's argument after a cast, so the layout's top view must be a ConstraintLayout or
   * bind throws ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final ImageView backImage;

  public final TextView headText;

  public final LinearLayout leavingMsgLayout;

  public final RecyclerView leavingRecyclerView;

  /**
   * Typed LinearLayout here; a view under this id of another class makes the cast in bind throw
   * ClassCastException.
   */
  public final LinearLayout loadingEmptyLayout;

  public final View statusBarSpace;

  private ChimelongLeavingMsgListBinding(ConstraintLayout rootView,
      ImageView backImage, TextView headText,
      LinearLayout leavingMsgLayout, RecyclerView leavingRecyclerView,
      LinearLayout loadingEmptyLayout, View statusBarSpace) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.headText = headText;
    this.leavingMsgLayout = leavingMsgLayout;
    this.leavingRecyclerView = leavingRecyclerView;
    this.loadingEmptyLayout = loadingEmptyLayout;
    this.statusBarSpace = statusBarSpace;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the view comes back unattached and without layout
   * parameters from a parent.
   */
  public static ChimelongLeavingMsgListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ChimelongLeavingMsgListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so a true flag with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(ResourceLayouts.chimelong_leaving_msg_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChimelongLeavingMsgListBinding bind(View rootView) {
    // Every required child must be present; otherwise the first missing id is reported.
    int id;
    missingId: {
      // Here the field name backImage differs from the id name back, so look up the id, not the
      // field name, when tracing which view it holds.
      id = ViewIds.back;
      ImageView backImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = ViewIds.head_text;
      TextView headText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headText == null) {
        break missingId;
      }

      id = ViewIds.leaving_msg_layout;
      LinearLayout leavingMsgLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (leavingMsgLayout == null) {
        break missingId;
      }

      id = ViewIds.leaving_recycler_view;
      RecyclerView leavingRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (leavingRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.loading_empty_layout;
      LinearLayout loadingEmptyLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (loadingEmptyLayout == null) {
        break missingId;
      }

      id = ViewIds.status_bar_space;
      View statusBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (statusBarSpace == null) {
        break missingId;
      }

      return new ChimelongLeavingMsgListBinding((ConstraintLayout) rootView, backImage, headText,
          leavingMsgLayout, leavingRecyclerView, loadingEmptyLayout, statusBarSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
