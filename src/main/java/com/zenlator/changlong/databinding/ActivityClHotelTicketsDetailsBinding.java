/*
 * Gives typed access to the child views of one inflated layout whose root is a NestedScrollView,
 * including a CircleImageView and a RecyclerView. Both inflate overloads build the layout and pass
 * the root to bind. bind resolves six child ids in turn and constructs the binding only when every
 * one is found; the first miss ends the search with a NullPointerException naming that id.
 */
package com.zenlator.changlong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.zenlator.changlong.appwidget.circle.CircleImageView;

import app.res.ResourceLayouts;
import app.res.ViewIds;

public final class ActivityClHotelTicketsDetailsBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final TextView checkInPerson;

  @NonNull
  public final CircleImageView headImage;

  @NonNull
  public final TextView idCardText;

  @NonNull
  public final TextView orderStatusText;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityClHotelTicketsDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull CircleImageView headImage, @NonNull TextView orderStatusText,
      @NonNull RecyclerView recyclerView, @NonNull TextView agreementText,
      @NonNull TextView checkInPerson, @NonNull TextView idCardText) {
    this.rootView = rootView;
    this.headImage = headImage;
    this.orderStatusText = orderStatusText;
    this.recyclerView = recyclerView;
    this.agreementText = agreementText;
    this.checkInPerson = checkInPerson;
    this.idCardText = idCardText;
  }

  @NonNull
  public NestedScrollView getRootView() {
    // Returns the root that bind cast to NestedScrollView; every other field is a view found
    // beneath it.
    return rootView;
  }

  @NonNull
  public static ActivityClHotelTicketsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClHotelTicketsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only supplies layout params to the root; attaching is
    // left to the step below.
    View root = inflater.inflate(ResourceLayouts.activity_cl_hotel_tickets_details, parent, false);
    if (attachToParent) {
      // Requires a non-null parent, since it is only reached when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClHotelTicketsDetailsBinding bind(@NonNull View rootView) {
    // On a missing view, the block is left with id holding the id that was not found.
    int id;
    missingId: {
      id = ViewIds.imgHead;
      CircleImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      // The id field order_status_text fills orderStatusText; the names differ in style, so trace
      // by id when changing the layout.
      id = ViewIds.order_status_text;
      TextView orderStatusText = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusText == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.tvAgreement;
      TextView agreementText = ViewBindings.findChildViewById(rootView, id);
      if (agreementText == null) {
        break missingId;
      }

      id = ViewIds.tvCheckInPerson;
      TextView checkInPerson = ViewBindings.findChildViewById(rootView, id);
      if (checkInPerson == null) {
        break missingId;
      }

      id = ViewIds.tvIdCard;
      TextView idCardText = ViewBindings.findChildViewById(rootView, id);
      if (idCardText == null) {
        break missingId;
      }

      // The cast requires a NestedScrollView root; because it follows every lookup, a wrong root
      // type fails with ClassCastException, not the missing-view message.
      return new ActivityClHotelTicketsDetailsBinding((NestedScrollView) rootView, headImage,
          orderStatusText, recyclerView, agreementText, checkInPerson, idCardText);
    }
    // getResourceName turns the numeric id left from the break into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
