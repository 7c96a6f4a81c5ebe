/*
 * Binds the three views of the cl_product_description_dialog layout, a close icon and two text
 * views, to public final fields. inflate builds the tree from that layout and hands its root to
 * bind. bind looks the views up in order and either returns a binding or throws, naming the first
 * absent id.
 */
package com.zenlator.changlong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ViewIds;
import app.res.ResourceLayouts;

import androidx.viewbinding.ViewBindings;

/**
 * Immutable holder: all fields are final and are set once by the private constructor.
 */
public final class ClProductDescriptionDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  private ClProductDescriptionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIcon, @NonNull TextView description, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.description = description;
    this.title = title;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClProductDescriptionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClProductDescriptionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params for the root. Attaching is left to the addView call
    // below.
    View root = inflater.inflate(ResourceLayouts.cl_product_description_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClProductDescriptionDialogBinding bind(@NonNull View rootView) {
    // A lookup that finds nothing leaves its id in 'id' for the error message.
    int id;
    // Lookups go close_icon, description, title. If both description and title are absent, the
    // message names description, because the block is left at the first miss.
    missingId: {
      id = ViewIds.close_icon;
      ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = ViewIds.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; a root of any other class throws ClassCastException
      // at this cast.
      return new ClProductDescriptionDialogBinding((ConstraintLayout) rootView, closeIcon,
          description, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
