/*
 * Binds a top bar's views, held in a RelativeLayout root, into final fields through the static
 * bind method. bind looks up three children by id and throws NullPointerException naming the first
 * one absent.
 */
package com.zenlator.changlong.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.res.ViewIds;

import androidx.viewbinding.ViewBindings;

public final class ClHandTopBarBinding {
  private final RelativeLayout rootView;

  public final ImageView backButton;

  public final RelativeLayout container;

  public final TextView headText;

  public final ImageView topBarImageShard;

  /**
   * Argument order differs from field order, and backButton and topBarImageShard are both
   * ImageView, so swapping them at the call compiles unnoticed.
   */
  private ClHandTopBarBinding(RelativeLayout rootView, ImageView backButton,
      TextView headText, ImageView topBarImageShard,
      RelativeLayout container) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.container = container;
    this.headText = headText;
    this.topBarImageShard = topBarImageShard;
  }

  public static ClHandTopBarBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.head_text;
      TextView headText = ViewBindings.findChildViewById(rootView, id);
      if (headText == null) {
        break missingId;
      }

      id = ViewIds.top_bar_image_shard;
      ImageView topBarImageShard = ViewBindings.findChildViewById(rootView, id);
      if (topBarImageShard == null) {
        break missingId;
      }

      // container is the root view cast, not a looked-up child, so it and rootView are the same
      // object; the cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout container = (RelativeLayout) rootView;

      return new ClHandTopBarBinding((RelativeLayout) rootView, backButton, headText,
          topBarImageShard, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
