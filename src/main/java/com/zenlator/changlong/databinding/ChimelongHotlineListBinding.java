/*
 * Wraps one layout, whether freshly inflated or already built, by looking up five child views by
 * id and keeping them, with the root, in final fields. Both inflate overloads end in bind, so
 * every way of getting an instance runs the same lookups. If any lookup fails, bind throws a
 * NullPointerException that names the first absent id, so callers never receive a partly filled
 * object.
 */
package com.zenlator.changlong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import androidx.viewbinding.ViewBindings;

public final class ChimelongHotlineListBinding {
  /**
   * Private and reachable only through getRoot. bind casts its argument to ConstraintLayout, so a
   * layout whose top view is another class fails with ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final ImageView backImage;

  public final TextView headText;

  public final LinearLayout hotlineRoot;

  public final ScrollView scrollView;

  public final View statusBarSpace;

  private ChimelongHotlineListBinding(ConstraintLayout rootView,
      ImageView backImage, TextView headText, LinearLayout hotlineRoot,
      ScrollView scrollView, View statusBarSpace) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.headText = headText;
    this.hotlineRoot = hotlineRoot;
    this.scrollView = scrollView;
    this.statusBarSpace = statusBarSpace;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ChimelongHotlineListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and then adds the view itself, so the returned root is the layout's
   * own top view; passing attachToParent as true requires a non-null parent.
   */
  public static ChimelongHotlineListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceLayouts.chimelong_hotline_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChimelongHotlineListBinding bind(View rootView) {
    // Every required child must be present; otherwise the first missing id is reported.
    int id;
    // The id is stored before each lookup, so after a break it still holds the id that was not
    // found, and the resource name is read from that value.
    missingId: {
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

      id = ViewIds.hotline_root;
      LinearLayout hotlineRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (hotlineRoot == null) {
        break missingId;
      }

      id = ViewIds.scroll_view;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.status_bar_space;
      View statusBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (statusBarSpace == null) {
        break missingId;
      }

      return new ChimelongHotlineListBinding((ConstraintLayout) rootView, backImage, headText,
          hotlineRoot, scrollView, statusBarSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
