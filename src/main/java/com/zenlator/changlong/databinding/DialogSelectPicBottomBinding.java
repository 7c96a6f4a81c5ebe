/*
 * Binds the dialog_select_pic_bottom layout, a FrameLayout root holding a divider and three
 * TextViews, to final fields. inflate builds the tree and passes it to bind, which looks up four
 * ids in order and throws a NullPointerException naming the first one that is absent.
 */
package com.zenlator.changlong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.res.ResourceLayouts;
import app.res.ViewIds;

public final class DialogSelectPicBottomBinding {
  private final FrameLayout rootView;

  /**
   * Bound from ViewIds.line3, so a missing divider is reported under that id's resource name, not
   * under the name divider.
   */
  public final View divider;

  public final TextView tvAlbum;

  public final TextView tvCamera;

  public final TextView tvCancel;

  private DialogSelectPicBottomBinding(FrameLayout rootView, View divider,
      TextView tvAlbum, TextView tvCamera, TextView tvCancel) {
    this.rootView = rootView;
    this.divider = divider;
    this.tvAlbum = tvAlbum;
    this.tvCamera = tvCamera;
    this.tvCancel = tvCancel;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static DialogSelectPicBottomBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogSelectPicBottomBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root to parent by hand when attachToParent is true;
    // parent must then be non-null.
    View root = inflater.inflate(ResourceLayouts.dialog_select_pic_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogSelectPicBottomBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.line3;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.tvAlbum;
      TextView tvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbum == null) {
        break missingId;
      }

      id = ViewIds.tvCamera;
      TextView tvCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvCamera == null) {
        break missingId;
      }

      id = ViewIds.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after every lookup succeeds; any other root type
      // fails here with a ClassCastException.
      return new DialogSelectPicBottomBinding((FrameLayout) rootView, divider, tvAlbum, tvCamera,
          tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
