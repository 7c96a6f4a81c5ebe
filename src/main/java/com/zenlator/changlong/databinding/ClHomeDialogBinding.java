/*
 * Holds the views of the cl_home_dialog layout under a ConstraintLayout root: three animation or
 * image views, a close icon and a FrameLayout content area. inflate creates the tree and defers to
 * bind, which resolves all five children by id in order before calling the private constructor.
 * The first id that resolves to no view ends the lookup with a NullPointerException carrying that
 * id's resource name.
 */
package com.zenlator.changlong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.qgame.animplayer.AnimView;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import androidx.viewbinding.ViewBindings;

public final class ClHomeDialogBinding {
  private final ConstraintLayout rootView;

  public final AnimView actAnim;

  public final ImageView actImg;

  public final SVGAImageView actSvga;

  public final ImageView closeIcon;

  public final FrameLayout contentLayout;

  /**
   * actImg and closeIcon share the ImageView type, so their argument positions can be swapped
   * without a compile error.
   */
  private ClHomeDialogBinding(ConstraintLayout rootView, AnimView actAnim,
      ImageView actImg, SVGAImageView actSvga, ImageView closeIcon,
      FrameLayout contentLayout) {
    this.rootView = rootView;
    this.actAnim = actAnim;
    this.actImg = actImg;
    this.actSvga = actSvga;
    this.closeIcon = closeIcon;
    this.contentLayout = contentLayout;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ClHomeDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ClHomeDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceLayouts.cl_home_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches beneath the given root, so rootView must be the dialog layout's
   * root, not one of its children.
   */
  public static ClHomeDialogBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.act_anim;
      AnimView actAnim = ViewBindings.findChildViewById(rootView, id);
      if (actAnim == null) {
        break missingId;
      }

      id = ViewIds.act_img;
      ImageView actImg = ViewBindings.findChildViewById(rootView, id);
      if (actImg == null) {
        break missingId;
      }

      id = ViewIds.act_svga;
      SVGAImageView actSvga = ViewBindings.findChildViewById(rootView, id);
      if (actSvga == null) {
        break missingId;
      }

      id = ViewIds.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = ViewIds.lly_content;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Casting to ConstraintLayout throws ClassCastException when the root has another type.
      return new ClHomeDialogBinding((ConstraintLayout) rootView, actAnim, actImg, actSvga,
          closeIcon, contentLayout);
    }
    // The resource name, in package:type/entry form, is appended to the message so the missing
    // view can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
