/*
 * Gives typed access to the child views of one inflated layout with a LinearLayout root, among
 * them a TabLayout and a ViewPager2. Both inflate overloads create the layout and pass the root to
 * bind. bind resolves five child ids in sequence and builds the binding only when none is missing;
 * otherwise it throws a NullPointerException naming the first absent id.
 */
package com.zenlator.changlong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.res.ResourceLayouts;
import app.res.ViewIds;

public final class ActivityClHotelTicketListBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout tipLayout;

  @NonNull
  public final ImageView newsArrow;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textTips;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityClHotelTicketListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout tipLayout, @NonNull ImageView newsArrow, @NonNull TabLayout tabLayout,
      @NonNull TextView textTips, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tipLayout = tipLayout;
    this.newsArrow = newsArrow;
    this.tabLayout = tabLayout;
    this.textTips = textTips;
    this.viewPager = viewPager;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ActivityClHotelTicketListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClHotelTicketListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation; the parent, if any, only lends layout params, and the
    // optional addView below does the attaching.
    View root = inflater.inflate(ResourceLayouts.activity_cl_hotel_ticket_list, parent, false);
    if (attachToParent) {
      // With attachToParent true and parent null, this call throws NullPointerException, so
      // callers must supply a parent in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClHotelTicketListBinding bind(@NonNull View rootView) {
    // On a missing view, the block is left with id holding the id that was not found.
    int id;
    missingId: {
      id = ViewIds.lltTip;
      LinearLayout tipLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipLayout == null) {
        break missingId;
      }

      // Id names and field names differ, for example news_arrow fills newsArrow and lltTip fills
      // tipLayout, so search by the id when tracing a layout change.
      id = ViewIds.news_arrow;
      ImageView newsArrow = ViewBindings.findChildViewById(rootView, id);
      if (newsArrow == null) {
        break missingId;
      }

      id = ViewIds.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds.text_tips;
      TextView textTips = ViewBindings.findChildViewById(rootView, id);
      if (textTips == null) {
        break missingId;
      }

      id = ViewIds.viewPager2;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // All five views are known non-null at this point, matching the @NonNull fields; the root is
      // cast to LinearLayout only now.
      return new ActivityClHotelTicketListBinding((LinearLayout) rootView, tipLayout, newsArrow,
          tabLayout, textTips, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
