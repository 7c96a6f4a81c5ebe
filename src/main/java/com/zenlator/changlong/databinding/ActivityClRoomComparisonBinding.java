/*
 * Gives typed access to the child views of one inflated layout with a ConstraintLayout root,
 * including a PhotoView and a header RelativeLayout. inflate builds the layout and passes the root
 * to bind. bind resolves six child ids in order and also exposes the root a second time as
 * container. The binding is returned only when all ids are found; otherwise a NullPointerException
 * names the first missing one.
 */
package com.zenlator.changlong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import uk.co.senab.photoview.PhotoView;

public final class ActivityClRoomComparisonBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  /**
   * Holds the same object as the private root, not a separate child: bind assigns the cast root to
   * it.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final PhotoView detailPhoto;

  @NonNull
  public final TextView gestureHint;

  @NonNull
  public final RelativeLayout headLayout;

  /**
   * Typed as plain View, so any view type with this id in the layout satisfies the lookup.
   */
  @NonNull
  public final View statusBarSpace;

  @NonNull
  public final TextView titleText;

  private ActivityClRoomComparisonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull PhotoView detailPhoto,
      @NonNull TextView gestureHint, @NonNull RelativeLayout headLayout,
      @NonNull ConstraintLayout container, @NonNull View statusBarSpace,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.detailPhoto = detailPhoto;
    this.gestureHint = gestureHint;
    this.headLayout = headLayout;
    this.container = container;
    this.statusBarSpace = statusBarSpace;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ActivityClRoomComparisonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClRoomComparisonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; attaching happens below on request, so inflation is the
    // same in both cases.
    View root = inflater.inflate(ResourceLayouts.activity_cl_room_comparison, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClRoomComparisonBinding bind(@NonNull View rootView) {
    // On a missing view, the block is left with id holding the id that was not found.
    int id;
    missingId: {
      id = ViewIds.back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.detail_photo;
      PhotoView detailPhoto = ViewBindings.findChildViewById(rootView, id);
      if (detailPhoto == null) {
        break missingId;
      }

      id = ViewIds.gesture_hint;
      TextView gestureHint = ViewBindings.findChildViewById(rootView, id);
      if (gestureHint == null) {
        break missingId;
      }

      // The id head is looked up as a RelativeLayout here, so the layout must give that id a
      // RelativeLayout.
      id = ViewIds.head;
      RelativeLayout headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      // No lookup is needed because container is the root itself. It is cast early, so a
      // non-ConstraintLayout root fails here with ClassCastException before the two remaining
      // lookups run.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ViewIds.status_bar_space;
      View statusBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (statusBarSpace == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // container and the first argument are the same object, so the binding holds the root twice
      // under two names.
      return new ActivityClRoomComparisonBinding((ConstraintLayout) rootView, backButton,
          detailPhoto, gestureHint, headLayout, container, statusBarSpace, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
