/*
 * Binds a ConstraintLayout-rooted layout from ResourceLayouts.cl_personal_info_activity to seven
 * child views and one nested binding. bind checks back, content, content_container, gift_picture,
 * head_text, include_improve_info, status_bar_space and submit_btn in that order, throwing on the
 * first one absent. The view found under include_improve_info is passed to
 * ClImproveInfoContentBinding.bind, and the object that call returns is stored instead of the raw
 * view. The constructor is private, so every instance comes through bind.
 */
package com.zenlator.changlong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ViewIds;
import app.res.ResourceLayouts;

import androidx.viewbinding.ViewBindings;

public final class ClPersonalInfoActivityBinding {
  private final ConstraintLayout rootView;

  public final ImageView back;

  public final LinearLayout content;

  public final FrameLayout contentContainer;

  public final ImageView giftPicture;

  public final TextView headText;

  /**
   * Holds the object that ClImproveInfoContentBinding.bind returned for the include_improve_info
   * view, not the view itself.
   */
  public final ClImproveInfoContentBinding improveInfo;

  public final View statusBarSpace;

  public final Button submitButton;

  private ClPersonalInfoActivityBinding(ConstraintLayout rootView, ImageView back,
      LinearLayout content, FrameLayout contentContainer,
      ImageView giftPicture, TextView headText,
      ClImproveInfoContentBinding improveInfo, View statusBarSpace,
      Button submitButton) {
    this.rootView = rootView;
    this.back = back;
    this.content = content;
    this.contentContainer = contentContainer;
    this.giftPicture = giftPicture;
    this.headText = headText;
    this.improveInfo = improveInfo;
    this.statusBarSpace = statusBarSpace;
    this.submitButton = submitButton;
  }

  /**
   * Returns the same ConstraintLayout that bind received and cast.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ClPersonalInfoActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. Inflating with false and adding by hand
   * keeps the inflated root as the value passed to bind.
   */
  public static ClPersonalInfoActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceLayouts.cl_personal_info_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ClPersonalInfoActivityBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = ViewIds.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = ViewIds.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = ViewIds.gift_picture;
      ImageView giftPicture = ViewBindings.findChildViewById(rootView, id);
      if (giftPicture == null) {
        break missingId;
      }

      id = ViewIds.head_text;
      TextView headText = ViewBindings.findChildViewById(rootView, id);
      if (headText == null) {
        break missingId;
      }

      id = ViewIds.include_improve_info;
      // Fetched as a plain View because only its presence is checked here; the nested bind call
      // below receives it.
      View improveInfo = ViewBindings.findChildViewById(rootView, id);
      if (improveInfo == null) {
        break missingId;
      }
      // The nested bind runs as soon as the include is found, before the last two lookups. If it
      // throws, status_bar_space and submit_btn are never checked.
      ClImproveInfoContentBinding binding_improveInfo = ClImproveInfoContentBinding.bind(improveInfo);

      id = ViewIds.status_bar_space;
      View statusBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (statusBarSpace == null) {
        break missingId;
      }

      id = ViewIds.submit_btn;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      return new ClPersonalInfoActivityBinding((ConstraintLayout) rootView, back, content,
          contentContainer, giftPicture, headText, binding_improveInfo, statusBarSpace,
          submitButton);
    }
    // If the include view itself is absent, id is include_improve_info and the message names that
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
