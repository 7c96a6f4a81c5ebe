/*
 * Binds the two images of the cl_hotel_room_introduce_fragment layout, held in a ScrollView root.
 * inflate builds the layout and passes the root to bind, which finds iv_room_cover then
 * iv_room_introduce and throws NullPointerException naming whichever is absent first.
 */
package com.zenlator.changlong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import androidx.viewbinding.ViewBindings;

public final class ClHotelRoomIntroduceFragmentBinding {
  private final ScrollView rootView;

  public final AppCompatImageView roomCover;

  public final AppCompatImageView roomIntroduce;

  /**
   * Both image parameters are AppCompatImageView, so swapping roomCover and roomIntroduce at the
   * call would compile and silently mix them up.
   */
  private ClHotelRoomIntroduceFragmentBinding(ScrollView rootView,
      AppCompatImageView roomCover, AppCompatImageView roomIntroduce) {
    this.rootView = rootView;
    this.roomCover = roomCover;
    this.roomIntroduce = roomIntroduce;
  }

  public ScrollView getRoot() {
    return rootView;
  }

  public static ClHotelRoomIntroduceFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ClHotelRoomIntroduceFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceLayouts.cl_hotel_room_introduce_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ClHotelRoomIntroduceFragmentBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If both images are missing, only iv_room_cover is reported, because the block exits at the
    // first failed lookup.
    missingId: {
      id = ViewIds.iv_room_cover;
      AppCompatImageView roomCover = ViewBindings.findChildViewById(rootView, id);
      if (roomCover == null) {
        break missingId;
      }

      id = ViewIds.iv_room_introduce;
      AppCompatImageView roomIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (roomIntroduce == null) {
        break missingId;
      }

      // The root cast to ScrollView fails with ClassCastException for any other root type.
      return new ClHotelRoomIntroduceFragmentBinding((ScrollView) rootView, roomCover,
          roomIntroduce);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
