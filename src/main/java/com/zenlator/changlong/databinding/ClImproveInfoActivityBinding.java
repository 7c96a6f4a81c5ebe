/*
 * Exposes the views of the cl_improve_info_activity layout as final fields: a ConstraintLayout
 * root holding buttons, texts, containers and an included content section. inflate builds the tree
 * and hands its root to bind. bind resolves twelve children by id in a fixed order, wraps the
 * included section in its own ClImproveInfoContentBinding, then calls the private constructor. The
 * first id with no matching view ends the lookup with a NullPointerException naming that resource,
 * so no object is built with a null field.
 */
package com.zenlator.changlong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import androidx.viewbinding.ViewBindings;

public final class ClImproveInfoActivityBinding {
  private final ConstraintLayout rootView;

  public final ImageView backButton;

  public final TextView clickMore;

  public final LinearLayout content;

  public final FrameLayout contentContainer;

  public final ImageView giftPicture;

  public final TextView headText;

  /**
   * Nested binding for the included section, created in bind from the view found under
   * include_improve_info.
   */
  public final ClImproveInfoContentBinding includeImproveInfo;

  public final TextView notice;

  /**
   * A ConstraintLayout child distinct from the root, found by id rather than by casting rootView.
   */
  public final ConstraintLayout noticeContainer;

  public final TextView noticeContent;

  public final View statusBarSpace;

  public final Button submitButton;

  /**
   * Four parameters are TextView (clickMore, headText, notice, noticeContent), so their positions
   * must match the call in bind exactly; a swap compiles but binds the wrong views.
   */
  private ClImproveInfoActivityBinding(ConstraintLayout rootView,
      ImageView backButton, TextView clickMore, LinearLayout content,
      FrameLayout contentContainer, ImageView giftPicture,
      TextView headText, ClImproveInfoContentBinding includeImproveInfo,
      TextView notice, ConstraintLayout noticeContainer,
      TextView noticeContent, View statusBarSpace,
      Button submitButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.clickMore = clickMore;
    this.content = content;
    this.contentContainer = contentContainer;
    this.giftPicture = giftPicture;
    this.headText = headText;
    this.includeImproveInfo = includeImproveInfo;
    this.notice = notice;
    this.noticeContainer = noticeContainer;
    this.noticeContent = noticeContent;
    this.statusBarSpace = statusBarSpace;
    this.submitButton = submitButton;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ClImproveInfoActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot false makes inflate return the layout root for bind's cast. When attachToParent
   * is true, that root is added to parent, which must then be non-null.
   */
  public static ClImproveInfoActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceLayouts.cl_improve_info_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ClImproveInfoActivityBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Order matters for the report: if notice and submit_btn are both missing, only notice is
    // named, since the block is left at the first null.
    missingId: {
      id = ViewIds.back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.click_more;
      TextView clickMore = ViewBindings.findChildViewById(rootView, id);
      if (clickMore == null) {
        break missingId;
      }

      id = ViewIds.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = ViewIds.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = ViewIds.gift_picture;
      ImageView giftPicture = ViewBindings.findChildViewById(rootView, id);
      if (giftPicture == null) {
        break missingId;
      }

      id = ViewIds.head_text;
      TextView headText = ViewBindings.findChildViewById(rootView, id);
      if (headText == null) {
        break missingId;
      }

      id = ViewIds.include_improve_info;
      View includeImproveInfo = ViewBindings.findChildViewById(rootView, id);
      if (includeImproveInfo == null) {
        break missingId;
      }
      // The included view is bound before the remaining lookups, so its own binding runs even if a
      // later id such as notice turns out to be missing.
      ClImproveInfoContentBinding binding_includeImproveInfo = ClImproveInfoContentBinding.bind(includeImproveInfo);

      id = ViewIds.notice;
      TextView notice = ViewBindings.findChildViewById(rootView, id);
      if (notice == null) {
        break missingId;
      }

      id = ViewIds.notice_container;
      ConstraintLayout noticeContainer = ViewBindings.findChildViewById(rootView, id);
      if (noticeContainer == null) {
        break missingId;
      }

      id = ViewIds.notice_content;
      TextView noticeContent = ViewBindings.findChildViewById(rootView, id);
      if (noticeContent == null) {
        break missingId;
      }

      id = ViewIds.status_bar_space;
      View statusBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (statusBarSpace == null) {
        break missingId;
      }

      id = ViewIds.submit_btn;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException otherwise.
      return new ClImproveInfoActivityBinding((ConstraintLayout) rootView, backButton, clickMore,
          content, contentContainer, giftPicture, headText, binding_includeImproveInfo, notice,
          noticeContainer, noticeContent, statusBarSpace, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
