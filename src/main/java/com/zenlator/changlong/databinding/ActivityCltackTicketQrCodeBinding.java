/*
 * Gives typed access to the child views of one inflated layout with a ConstraintLayout root,
 * including a ViewPager2, two arrow images and a nested binding built from an included view. Both
 * inflate overloads create the layout and pass the root to bind. bind resolves six ids in order,
 * wraps the included view with ClHandTopBarBinding.bind, and returns the binding only if nothing
 * is missing; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.zenlator.changlong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.res.ResourceLayouts;
import app.res.ViewIds;

public final class ActivityCltackTicketQrCodeBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowLeft;

  @NonNull
  public final ImageView arrowRight;

  @NonNull
  public final ClHandTopBarBinding topBar;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Parameter order follows the lookup order in bind, which is also the field order.
   */
  private ActivityCltackTicketQrCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowLeft, @NonNull ImageView arrowRight,
      @NonNull ClHandTopBarBinding topBar, @NonNull TextView hintText,
      @NonNull TextView titleText, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.arrowLeft = arrowLeft;
    this.arrowRight = arrowRight;
    this.topBar = topBar;
    this.hintText = hintText;
    this.titleText = titleText;
    this.viewPager = viewPager;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ActivityCltackTicketQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCltackTicketQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only provides layout params, and the addView call below
    // attaches when requested.
    View root = inflater.inflate(ResourceLayouts.activity_cltack_ticket_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCltackTicketQrCodeBinding bind(@NonNull View rootView) {
    // On a missing view, the block is left with id holding the id that was not found.
    int id;
    missingId: {
      id = ViewIds.imgArrowLeft;
      ImageView arrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (arrowLeft == null) {
        break missingId;
      }

      id = ViewIds.imgArrowRight;
      ImageView arrowRight = ViewBindings.findChildViewById(rootView, id);
      if (arrowRight == null) {
        break missingId;
      }

      id = ViewIds.includeHeadView;
      // Found as a plain View and passed on whole to the nested bind below.
      View includeHeadView = ViewBindings.findChildViewById(rootView, id);
      if (includeHeadView == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups, so it is created even when a
      // later id turns out missing and the call throws.
      ClHandTopBarBinding topBar = ClHandTopBarBinding.bind(includeHeadView);

      id = ViewIds.tvHint;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.viewPager2;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all lookups, so a wrong root type gives
      // ClassCastException rather than the missing-view message.
      return new ActivityCltackTicketQrCodeBinding((ConstraintLayout) rootView, arrowLeft,
          arrowRight, topBar, hintText, titleText, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
