/*
 * Gives typed access to the child views of one inflated layout with a LinearLayout root, including
 * a CircleImageView, a constraint Layer helper and a RecyclerView. Either inflate overload builds
 * the layout and passes its root to bind. bind resolves ten child ids one after another and
 * returns a binding only if all are found. The first id that cannot be found ends the search with
 * a NullPointerException carrying its resource name, so later ids are never checked.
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
import androidx.constraintlayout.helper.widget.Layer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.zenlator.changlong.appwidget.circle.CircleImageView;

import app.res.ResourceLayouts;
import app.res.ViewIds;

public final class ActivityClHotelTicketsActivateBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final TextView agreementStar;

  @NonNull
  public final TextView agreementTitle;

  @NonNull
  public final TextView checkInPerson;

  @NonNull
  public final CircleImageView headImage;

  @NonNull
  public final TextView idCardText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView selectImage;

  @NonNull
  public final Layer selectLayer;

  @NonNull
  public final TextView submitButton;

  /**
   * The constructor's parameter order follows the lookup order in bind, not the order in which the
   * fields are declared above.
   */
  private ActivityClHotelTicketsActivateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView submitButton, @NonNull CircleImageView headImage,
      @NonNull ImageView selectImage, @NonNull Layer selectLayer,
      @NonNull RecyclerView recyclerView, @NonNull TextView agreementText,
      @NonNull TextView agreementStar, @NonNull TextView agreementTitle,
      @NonNull TextView checkInPerson, @NonNull TextView idCardText) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.headImage = headImage;
    this.selectImage = selectImage;
    this.selectLayer = selectLayer;
    this.recyclerView = recyclerView;
    this.agreementText = agreementText;
    this.agreementStar = agreementStar;
    this.agreementTitle = agreementTitle;
    this.checkInPerson = checkInPerson;
    this.idCardText = idCardText;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ActivityClHotelTicketsActivateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params have no container to resolve against
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClHotelTicketsActivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from the parent without
    // adding it; the addView below attaches when asked.
    View root = inflater.inflate(ResourceLayouts.activity_cl_hotel_tickets_activate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClHotelTicketsActivateBinding bind(@NonNull View rootView) {
    // On a missing view, the block is left with id holding the id that was not found.
    int id;
    missingId: {
      // The first id checked; if it and later ones are all absent, only this one appears in the
      // exception message.
      id = ViewIds.btnSubmit;
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = ViewIds.imgHead;
      CircleImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = ViewIds.imgSelect;
      ImageView selectImage = ViewBindings.findChildViewById(rootView, id);
      if (selectImage == null) {
        break missingId;
      }

      id = ViewIds.imgSelectLayer;
      // A Layer is a ConstraintLayout helper, yet it is still looked up like any other child view
      // and must exist.
      Layer selectLayer = ViewBindings.findChildViewById(rootView, id);
      if (selectLayer == null) {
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

      // Ids here mix naming styles, tvAgreement next to tv_agreement_star; each must match the
      // layout's id exactly.
      id = ViewIds.tv_agreement_star;
      TextView agreementStar = ViewBindings.findChildViewById(rootView, id);
      if (agreementStar == null) {
        break missingId;
      }

      id = ViewIds.tv_agreement_title;
      TextView agreementTitle = ViewBindings.findChildViewById(rootView, id);
      if (agreementTitle == null) {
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

      // The cast to LinearLayout runs only after every lookup succeeded, so a root of another type
      // gives ClassCastException instead.
      return new ActivityClHotelTicketsActivateBinding((LinearLayout) rootView, submitButton,
          headImage, selectImage, selectLayer, recyclerView, agreementText, agreementStar,
          agreementTitle, checkInPerson, idCardText);
    }
    // getResourceName turns the failed numeric id into package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
