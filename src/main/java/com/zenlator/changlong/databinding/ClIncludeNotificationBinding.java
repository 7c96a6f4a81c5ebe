/*
 * Wraps a LinearLayout notification strip: the root serves as rlNewsContainer. bind looks up an
 * arrow image and an AdapterViewFlipper beneath it, throwing with the resource name of whichever
 * is missing first.
 */
package com.zenlator.changlong.databinding;

import android.view.View;
import android.widget.AdapterViewFlipper;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class ClIncludeNotificationBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView newsArrow;

  /**
   * Same object as the root view, assigned by bind from the cast root.
   */
  @NonNull
  public final LinearLayout rlNewsContainer;

  @NonNull
  public final AdapterViewFlipper textSwitcher;

  private ClIncludeNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView newsArrow, @NonNull LinearLayout rlNewsContainer,
      @NonNull AdapterViewFlipper textSwitcher) {
    this.rootView = rootView;
    this.newsArrow = newsArrow;
    this.rlNewsContainer = rlNewsContainer;
    this.textSwitcher = textSwitcher;
  }

  @NonNull
  public static ClIncludeNotificationBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = ViewIds.news_arrow;
      ImageView newsArrow = ViewBindings.findChildViewById(rootView, id);
      if (newsArrow == null) {
        break missingId;
      }

      // The cast runs after news_arrow is found but before text_switcher is checked, so a
      // non-LinearLayout root raises ClassCastException even when text_switcher is absent.
      LinearLayout rlNewsContainer = (LinearLayout) rootView;

      id = ViewIds.text_switcher;
      AdapterViewFlipper textSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (textSwitcher == null) {
        break missingId;
      }

      return new ClIncludeNotificationBinding((LinearLayout) rootView, newsArrow,
          rlNewsContainer, textSwitcher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
