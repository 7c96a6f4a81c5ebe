/*
 * Binds the dialog_show_big_picture layout, whose ConstraintLayout root holds an ImageView, a
 * PhotoView and a TextView, to final fields. Both inflate methods build the tree and call bind.
 * bind looks up the three ids in order and throws a NullPointerException naming the first one
 * missing.
 */
package com.zenlator.changlong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import uk.co.senab.photoview.PhotoView;

public final class DialogShowBigPictureBinding {
  private final ConstraintLayout rootView;

  public final ImageView closePicture;

  /**
   * Typed as PhotoView from the uk.co.senab.photoview library. The view under detail_photo must be
   * that class or a subclass, or the assignment from the generic lookup throws a
   * ClassCastException.
   */
  public final PhotoView detailPhoto;

  public final TextView gestureHint;

  private DialogShowBigPictureBinding(ConstraintLayout rootView,
      ImageView closePicture, PhotoView detailPhoto,
      TextView gestureHint) {
    this.rootView = rootView;
    this.closePicture = closePicture;
    this.detailPhoto = detailPhoto;
    this.gestureHint = gestureHint;
  }

  public ConstraintLayout getRootView() {
    return rootView;
  }

  public static DialogShowBigPictureBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogShowBigPictureBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater derive the root's layout params
    // from it; attaching happens only on the line below.
    View root = inflater.inflate(ResourceLayouts.dialog_show_big_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogShowBigPictureBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.close_picture;
      ImageView closePicture = ViewBindings.findChildViewById(rootView, id);
      if (closePicture == null) {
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

      // Reached only once all three views were found; the root is cast to ConstraintLayout here.
      return new DialogShowBigPictureBinding((ConstraintLayout) rootView, closePicture, detailPhoto,
          gestureHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
