/*
 * Inflates the hotel ticket layout and holds its root RelativeLayout plus six child views in final
 * fields. Both inflate overloads inflate the layout resource without attaching it, and then pass
 * the root to bind. Callers can also call bind directly on a view that is already inflated. bind
 * looks up each child by id in a fixed order and builds the binding only when all six are found;
 * otherwise it throws an exception that names the first missing id.
 */
package com.zenlator.changlong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import androidx.viewbinding.ViewBindings;

public final class ViewHotelTicketLayoutBinding {
  /**
   * The root view is private, so getRoot is the only way to reach it.
   */
  private final RelativeLayout rootView;

  public final TextView btnAction;

  public final ImageView emptyImg;

  public final LinearLayout lltContent;

  public final RelativeLayout loadingEmptyLayout;

  public final RecyclerView recyclerView;

  public final TextView tvEmptyMsg;

  private ViewHotelTicketLayoutBinding(RelativeLayout rootView,
     TextView btnAction, ImageView emptyImg, LinearLayout lltContent,
     RelativeLayout loadingEmptyLayout, RecyclerView recyclerView,
     TextView tvEmptyMsg) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.emptyImg = emptyImg;
    this.lltContent = lltContent;
    this.loadingEmptyLayout = loadingEmptyLayout;
    this.recyclerView = recyclerView;
    this.tvEmptyMsg = tvEmptyMsg;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and attachToParent false, so the root is never added to a parent.
   */
  public static ViewHotelTicketLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewHotelTicketLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, so the view is attached at most once, by the explicit addView
    // below; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(ResourceLayouts.view_hotel_ticket_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewHotelTicketLayoutBinding bind(View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = ViewIds.btnAction;
      TextView btnAction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = ViewIds.empty_img;
      ImageView emptyImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (emptyImg == null) {
        break missingId;
      }

      id = ViewIds.lltContent;
      LinearLayout lltContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lltContent == null) {
        break missingId;
      }

      id = ViewIds.loading_empty_layout;
      RelativeLayout loadingEmptyLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (loadingEmptyLayout == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.tvEmptyMsg;
      TextView tvEmptyMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyMsg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ViewHotelTicketLayoutBinding((RelativeLayout) rootView, btnAction, emptyImg,
          lltContent, loadingEmptyLayout, recyclerView, tvEmptyMsg);
    }
    // This line is reached only through a break, and id still holds the id that failed. For
    // example, if empty_img is absent, the message names ViewIds.empty_img and the later views are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
