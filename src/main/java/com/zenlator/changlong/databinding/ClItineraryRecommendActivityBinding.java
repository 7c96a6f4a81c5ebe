/*
 * Holds the views of a layout inflated from ResourceLayouts.cl_itinerary_recommend_activity: the
 * root plus sixteen children, each in a final field. The inflate overloads build the view tree and
 * pass its root to bind. bind is the only path to an instance, because the constructor is private.
 * bind looks up each required child in a fixed order. It either returns an object with every field
 * set or throws on the first view it cannot find, so a caller never holds a null field.
 */
package com.zenlator.changlong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import app.res.ViewIds;
import app.res.ResourceLayouts;

import androidx.viewbinding.ViewBindings;

public final class ClItineraryRecommendActivityBinding {
  /**
   * Kept private and read through getRootView. bind casts the root to ConstraintLayout only after
   * all sixteen lookups succeed, so a root of another type throws ClassCastException at that
   * point.
   */
  private final ConstraintLayout rootView;

  public final AppBarLayout appBarLayout;

  public final ImageView back;

  public final CardView cardIntroduce;

  public final CardView cardShowTime;

  public final CoordinatorLayout contentLayout;

  public final ImageView emptyImg;

  public final TextView emptyMsgText;

  public final TextView headText;

  public final AppCompatImageView ivCustomerService;

  public final LinearLayout llyTab;

  public final RelativeLayout loadingEmptyLayout;

  public final RecyclerView recyclerView;

  public final NestedScrollView scrollView;

  public final View statusBarSpace;

  public final RelativeLayout topBarLayout;

  public final TextView tvMore;

  /**
   * Only bind calls this, and it has already checked every argument for null.
   */
  private ClItineraryRecommendActivityBinding(ConstraintLayout rootView,
      AppBarLayout appBarLayout, ImageView back,
      CardView cardIntroduce, CardView cardShowTime,
      CoordinatorLayout contentLayout, ImageView emptyImg,
      TextView emptyMsgText, TextView headText,
      AppCompatImageView ivCustomerService, LinearLayout llyTab,
      RelativeLayout loadingEmptyLayout, RecyclerView recyclerView,
      NestedScrollView scrollView, View statusBarSpace,
      RelativeLayout topBarLayout, TextView tvMore) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.back = back;
    this.cardIntroduce = cardIntroduce;
    this.cardShowTime = cardShowTime;
    this.contentLayout = contentLayout;
    this.emptyImg = emptyImg;
    this.emptyMsgText = emptyMsgText;
    this.headText = headText;
    this.ivCustomerService = ivCustomerService;
    this.llyTab = llyTab;
    this.loadingEmptyLayout = loadingEmptyLayout;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.statusBarSpace = statusBarSpace;
    this.topBarLayout = topBarLayout;
    this.tvMore = tvMore;
  }

  public ConstraintLayout getRootView() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters derived from a parent and stays
   * detached.
   */
  public static ClItineraryRecommendActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, otherwise parent.addView throws
   * NullPointerException.
   */
  public static ClItineraryRecommendActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout parameters from it while still
    // returning the inflated root. Inflating with true would return the parent instead, which is
    // not the root bind expects.
    View root = inflater.inflate(ResourceLayouts.cl_itinerary_recommend_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores its ID in id before searching. When a lookup returns null, id therefore still
   * holds exactly that ID for the message below.
   */
  public static ClItineraryRecommendActivityBinding bind(View rootView) {
    int id;
    // The labelled block is the single failure exit. Falling off its end is impossible because it
    // ends in a return, so any break jumps straight to the exception.
    missingId: {
      id = ViewIds.appbar_layout;
      // ViewBindings.findChildViewById searches the root's descendants but skips the root itself.
      // It returns null when rootView is not a ViewGroup, so such a root fails here on
      // appbar_layout.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // Order only affects reporting. If appbar_layout exists but back does not, the exception
      // names back and none of the later IDs are searched.
      id = ViewIds.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = ViewIds.card_introduce;
      CardView cardIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (cardIntroduce == null) {
        break missingId;
      }

      id = ViewIds.card_show_time;
      CardView cardShowTime = ViewBindings.findChildViewById(rootView, id);
      if (cardShowTime == null) {
        break missingId;
      }

      id = ViewIds.content_layout;
      CoordinatorLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.empty_img;
      ImageView emptyImg = ViewBindings.findChildViewById(rootView, id);
      if (emptyImg == null) {
        break missingId;
      }

      id = ViewIds.empty_msg_text;
      TextView emptyMsgText = ViewBindings.findChildViewById(rootView, id);
      if (emptyMsgText == null) {
        break missingId;
      }

      id = ViewIds.head_text;
      TextView headText = ViewBindings.findChildViewById(rootView, id);
      if (headText == null) {
        break missingId;
      }

      id = ViewIds.iv_customer_service;
      AppCompatImageView ivCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomerService == null) {
        break missingId;
      }

      id = ViewIds.lly_tab;
      LinearLayout llyTab = ViewBindings.findChildViewById(rootView, id);
      if (llyTab == null) {
        break missingId;
      }

      id = ViewIds.loading_empty_layout;
      RelativeLayout loadingEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingEmptyLayout == null) {
        break missingId;
      }

      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.status_bar_space;
      View statusBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (statusBarSpace == null) {
        break missingId;
      }

      id = ViewIds.top_bar_layout;
      RelativeLayout topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      return new ClItineraryRecommendActivityBinding((ConstraintLayout) rootView, appBarLayout,
          back, cardIntroduce, cardShowTime, contentLayout, emptyImg, emptyMsgText, headText,
          ivCustomerService, llyTab, loadingEmptyLayout, recyclerView, scrollView, statusBarSpace,
          topBarLayout, tvMore);
    }
    // getResourceName returns the full package:type/entry form. For example, a missing
    // card_show_time gives a message ending in id/card_show_time after the package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null makes a layout that lacks any of these views fail at bind
    // time rather than at first field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
