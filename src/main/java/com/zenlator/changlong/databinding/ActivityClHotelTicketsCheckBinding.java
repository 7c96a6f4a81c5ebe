/*
 * Gives typed access to the child views of one inflated layout with a LinearLayout root, among
 * them an EditText for input and several text and image views. inflate creates the layout and
 * hands its root to bind. bind checks six child ids in order and builds the binding only when all
 * are present; a missing id ends the search with a NullPointerException naming it.
 */
package com.zenlator.changlong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceLayouts;
import app.res.ViewIds;

public final class ActivityClHotelTicketsCheckBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView checkButton;

  @NonNull
  public final EditText idCardInput;

  @NonNull
  public final ImageView idCardImage;

  @NonNull
  public final TextView idCardText;

  @NonNull
  public final TextView noticeText;

  @NonNull
  public final TextView noticeTitle;

  /**
   * Parameter order matches both the lookup order in bind and the field order above, so a new view
   * needs a field, a parameter and a lookup added together.
   */
  private ActivityClHotelTicketsCheckBinding(@NonNull LinearLayout rootView,
      @NonNull TextView checkButton, @NonNull EditText idCardInput, @NonNull ImageView idCardImage,
      @NonNull TextView idCardText, @NonNull TextView noticeText, @NonNull TextView noticeTitle) {
    this.rootView = rootView;
    this.checkButton = checkButton;
    this.idCardInput = idCardInput;
    this.idCardImage = idCardImage;
    this.idCardText = idCardText;
    this.noticeText = noticeText;
    this.noticeTitle = noticeTitle;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ActivityClHotelTicketsCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClHotelTicketsCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; parent serves only for layout params, and
    // addView below attaches on request.
    View root = inflater.inflate(ResourceLayouts.activity_cl_hotel_tickets_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClHotelTicketsCheckBinding bind(@NonNull View rootView) {
    // On a missing view, the block is left with id holding the id that was not found.
    int id;
    missingId: {
      id = ViewIds.btnCheckOrder;
      TextView checkButton = ViewBindings.findChildViewById(rootView, id);
      if (checkButton == null) {
        break missingId;
      }

      id = ViewIds.etIdCard;
      // Found by id only, so the view must be an EditText in the layout; a different type there
      // fails at this assignment with ClassCastException.
      EditText idCardInput = ViewBindings.findChildViewById(rootView, id);
      if (idCardInput == null) {
        break missingId;
      }

      id = ViewIds.ivIdCard;
      ImageView idCardImage = ViewBindings.findChildViewById(rootView, id);
      if (idCardImage == null) {
        break missingId;
      }

      id = ViewIds.tvIdCard;
      TextView idCardText = ViewBindings.findChildViewById(rootView, id);
      if (idCardText == null) {
        break missingId;
      }

      id = ViewIds.tvNotice;
      TextView noticeText = ViewBindings.findChildViewById(rootView, id);
      if (noticeText == null) {
        break missingId;
      }

      id = ViewIds.tvNoticeTitle;
      TextView noticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (noticeTitle == null) {
        break missingId;
      }

      // The binding is built only after all six views were found, so every public field holds a
      // non-null view.
      return new ActivityClHotelTicketsCheckBinding((LinearLayout) rootView, checkButton,
          idCardInput, idCardImage, idCardText, noticeText, noticeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
