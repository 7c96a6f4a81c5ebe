/*
 * Binds an already built RelativeLayout tree that holds an empty_img ImageView. It offers only
 * bind, with no inflate methods, and throws a NullPointerException naming empty_img when that view
 * is absent.
 */
package com.zenlator.changlong.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class EmptyHotelBinding {
  private final RelativeLayout rootView;

  public final ImageView emptyImg;

  public final RelativeLayout layout;

  private EmptyHotelBinding(RelativeLayout rootView, ImageView emptyImg,
      RelativeLayout layout) {
    this.rootView = rootView;
    this.emptyImg = emptyImg;
    this.layout = layout;
  }

  public static EmptyHotelBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.empty_img;
      ImageView emptyImg = ViewBindings.findChildViewById(rootView, id);
      if (emptyImg == null) {
        break missingId;
      }

      // layout is not looked up by id; it is the root itself, so layout and rootView refer to the
      // same object.
      RelativeLayout layout = (RelativeLayout) rootView;

      return new EmptyHotelBinding((RelativeLayout) rootView, emptyImg, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
