/*
 * Holds the four views of the cl_home_ad_dialog layout under a ConstraintLayout root: an AnimView,
 * an ImageView, an SVGAImageView and an AppCompatImageView. inflate builds the layout and passes
 * its root to bind. bind looks up each child by id in field order and builds the object only when
 * all four exist; otherwise it throws NullPointerException naming the first absent id.
 */
package com.zenlator.changlong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.qgame.animplayer.AnimView;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import androidx.viewbinding.ViewBindings;

public final class ClHomeAdDialogBinding {
  private final ConstraintLayout rootView;

  public final AnimView actAnim;

  public final ImageView actImg;

  public final SVGAImageView actSvga;

  public final AppCompatImageView jumpedAdvert;

  private ClHomeAdDialogBinding(ConstraintLayout rootView, AnimView actAnim,
      ImageView actImg, SVGAImageView actSvga,
      AppCompatImageView jumpedAdvert) {
    this.rootView = rootView;
    this.actAnim = actAnim;
    this.actImg = actImg;
    this.actSvga = actSvga;
    this.jumpedAdvert = jumpedAdvert;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ClHomeAdDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false returns the layout's root rather than parent, which bind
   * needs for its cast; a true attachToParent requires a non-null parent.
   */
  public static ClHomeAdDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceLayouts.cl_home_ad_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ClHomeAdDialogBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookup order decides the report: if act_img and jumped_advert are both absent, only act_img
    // is named, because the block exits at the first failure.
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

      id = ViewIds.jumped_advert;
      AppCompatImageView jumpedAdvert = ViewBindings.findChildViewById(rootView, id);
      if (jumpedAdvert == null) {
        break missingId;
      }

      return new ClHomeAdDialogBinding((ConstraintLayout) rootView, actAnim, actImg, actSvga,
          jumpedAdvert);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
