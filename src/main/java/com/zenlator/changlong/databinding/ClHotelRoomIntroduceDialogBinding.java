/*
 * Collects a close image, a guide image, a title text and a ViewPager2 from the
 * cl_hotel_room_introduce_dialog layout into final fields. inflate creates the layout and calls
 * bind. bind looks up the children by id in the order image_close, iv_guide, tv_title, vp_content
 * and only then builds the object; the first absent id raises NullPointerException with its
 * resource name.
 */
package com.zenlator.changlong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import androidx.viewbinding.ViewBindings;

public final class ClHotelRoomIntroduceDialogBinding {
  private final ConstraintLayout rootView;

  public final ViewPager2 contentPager;

  public final ImageView imageClose;

  public final AppCompatImageView guideImage;

  public final TextView titleText;

  /**
   * The constructor takes contentPager last although its field is declared first; the call in bind
   * must follow this parameter order, not the field order.
   */
  private ClHotelRoomIntroduceDialogBinding(ConstraintLayout rootView,
      ImageView imageClose, AppCompatImageView guideImage,
      TextView titleText, ViewPager2 contentPager) {
    this.rootView = rootView;
    this.imageClose = imageClose;
    this.guideImage = guideImage;
    this.titleText = titleText;
    this.contentPager = contentPager;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ClHotelRoomIntroduceDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false so the returned view is the layout root that bind casts. Passing
   * attachToParent true adds that root to parent, which must then be non-null.
   */
  public static ClHotelRoomIntroduceDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceLayouts.cl_hotel_room_introduce_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ClHotelRoomIntroduceDialogBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.image_close;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = ViewIds.iv_guide;
      AppCompatImageView guideImage = ViewBindings.findChildViewById(rootView, id);
      if (guideImage == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.vp_content;
      ViewPager2 contentPager = ViewBindings.findChildViewById(rootView, id);
      if (contentPager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws ClassCastException.
      return new ClHotelRoomIntroduceDialogBinding((ConstraintLayout) rootView, imageClose,
          guideImage, titleText, contentPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
