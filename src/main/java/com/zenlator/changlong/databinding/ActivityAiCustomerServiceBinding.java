/*
 * Gives typed access to the child views of one inflated layout, so callers skip their own id
 * lookups. Both inflate overloads create the layout and pass its root to bind. bind looks up each
 * required child by id in a fixed order, wraps one included view in a nested binding and returns
 * an instance only when all lookups succeed. The first miss raises a NullPointerException naming
 * that id.
 */
package com.zenlator.changlong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceLayouts;
import app.res.ViewIds;

public final class ActivityAiCustomerServiceBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView contentWebView;

  @NonNull
  public final ClTopTitleBarBinding topTitleBar;

  @NonNull
  public final ProgressBar webProgressBar;

  private ActivityAiCustomerServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView contentWebView, @NonNull ClTopTitleBarBinding topTitleBar,
      @NonNull ProgressBar webProgressBar) {
    this.rootView = rootView;
    this.contentWebView = contentWebView;
    this.topTitleBar = topTitleBar;
    this.webProgressBar = webProgressBar;
  }

  /**
   * Returns the same root that bind received, cast to ConstraintLayout.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiCustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater derive the root's layout params from it, while false
    // leaves attaching to the step below.
    View root = inflater.inflate(ResourceLayouts.activity_ai_customer_service, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, so that case needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiCustomerServiceBinding bind(@NonNull View rootView) {
    // On a missing view, the block is left with id holding the id that was not found.
    int id;
    missingId: {
      id = ViewIds.contentWebView;
      WebView contentWebView = ViewBindings.findChildViewById(rootView, id);
      if (contentWebView == null) {
        break missingId;
      }

      id = ViewIds.head;
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }
      // The view under this id is only checked for presence here; ClTopTitleBarBinding.bind then
      // builds the nested binding from it.
      ClTopTitleBarBinding topTitleBar = ClTopTitleBarBinding.bind(head);

      id = ViewIds.webProgressBar;
      ProgressBar webProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (webProgressBar == null) {
        break missingId;
      }

      return new ActivityAiCustomerServiceBinding((ConstraintLayout) rootView, contentWebView,
          topTitleBar, webProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
