/*
 * Binds the views of the cl_raiders_fragment layout to public final fields. These include a
 * ConvenientBanner, a CardView, a NestedScrollView, a RecyclerView list, a PtrClassicFrameLayout
 * and an included notification section. The one inflate method takes a parent and an attach flag,
 * then passes the inflated root to bind. bind checks every id in turn and throws, naming the first
 * one that is absent. The included notification view is wrapped in its own
 * ClIncludeNotificationBinding before the object is constructed.
 */
package com.zenlator.changlong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;

import app.res.ViewIds;
import app.res.ResourceLayouts;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import androidx.viewbinding.ViewBindings;

/**
 * Each field refers to a view inside rootView's tree, so changes made through a field act on the
 * displayed views themselves.
 */
public final class ClRaidersFragmentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConvenientBanner banner;

  @NonNull
  public final CardView bannerLayout;

  @NonNull
  public final LinearLayout categoryLayout;

  @NonNull
  public final TextView headText;

  @NonNull
  public final NestedScrollView homeScroll;

  /**
   * Holds the binding object for the included notification view, not the view itself.
   */
  @NonNull
  public final ClIncludeNotificationBinding includeNotification;

  @NonNull
  public final LinearLayout navigationLayout;

  @NonNull
  public final TextView raidersEnd;

  @NonNull
  public final RecyclerView raidersList;

  @NonNull
  public final PtrClassicFrameLayout refreshLayout;

  private ClRaidersFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConvenientBanner banner, @NonNull CardView bannerLayout,
      @NonNull LinearLayout categoryLayout, @NonNull TextView headText,
      @NonNull NestedScrollView homeScroll, @NonNull ClIncludeNotificationBinding includeNotification,
      @NonNull LinearLayout navigationLayout, @NonNull TextView raidersEnd,
      @NonNull RecyclerView raidersList, @NonNull PtrClassicFrameLayout refreshLayout) {
    this.rootView = rootView;
    this.banner = banner;
    this.bannerLayout = bannerLayout;
    this.categoryLayout = categoryLayout;
    this.headText = headText;
    this.homeScroll = homeScroll;
    this.includeNotification = includeNotification;
    this.navigationLayout = navigationLayout;
    this.raidersEnd = raidersEnd;
    this.raidersList = raidersList;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Callers pass parent and attachToParent explicitly. With a null parent and false, the root gets
   * no layout params from a parent and is returned unattached.
   */
  @NonNull
  public static ClRaidersFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceLayouts.cl_raiders_fragment, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClRaidersFragmentBinding bind(@NonNull View rootView) {
    // A lookup that finds nothing leaves its id in 'id' for the error message.
    int id;
    // Ten checks run in the listed order. The first one that finds nothing breaks to the throw
    // below, so later ids are never looked up.
    missingId: {
      id = ViewIds.banner;
      // Casts to the banner library's type. A view with this id but of another class throws
      // ClassCastException here instead of the missing-view error.
      ConvenientBanner banner = (ConvenientBanner) ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = ViewIds.banner_layout;
      CardView bannerLayout = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = ViewIds.category_layout;
      LinearLayout categoryLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (categoryLayout == null) {
        break missingId;
      }

      id = ViewIds.head_text;
      TextView headText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headText == null) {
        break missingId;
      }

      id = ViewIds.home_scroll;
      NestedScrollView homeScroll = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (homeScroll == null) {
        break missingId;
      }

      id = ViewIds.include_notification;
      View includeNotification = ViewBindings.findChildViewById(rootView, id);
      if (includeNotification == null) {
        break missingId;
      }
      // The nested bind runs before navigation_layout is checked. If it throws, that exception
      // propagates and the later lookups are skipped.
      ClIncludeNotificationBinding binding_includeNotification = ClIncludeNotificationBinding.bind(includeNotification);

      id = ViewIds.navigation_layout;
      LinearLayout navigationLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (navigationLayout == null) {
        break missingId;
      }

      id = ViewIds.raiders_end;
      TextView raidersEnd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (raidersEnd == null) {
        break missingId;
      }

      id = ViewIds.raiders_list;
      RecyclerView raidersList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (raidersList == null) {
        break missingId;
      }

      id = ViewIds.refresh_layout;
      PtrClassicFrameLayout refreshLayout = (PtrClassicFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout here; a root of another class throws
      // ClassCastException.
      return new ClRaidersFragmentBinding((ConstraintLayout) rootView, banner, bannerLayout,
          categoryLayout, headText, homeScroll, binding_includeNotification, navigationLayout,
          raidersEnd, raidersList, refreshLayout);
    }
    // getResourceName converts the id that failed into its resource name. It throws
    // Resources.NotFoundException itself if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
