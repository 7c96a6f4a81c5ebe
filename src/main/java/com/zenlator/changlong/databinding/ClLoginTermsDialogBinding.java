/*
 * Binds a ConstraintLayout-rooted layout from ResourceLayouts.cl_login_terms_dialog to five public
 * fields. bind looks up agree_btn, content_web_view, title and web_progress_bar in that order and
 * throws on the first one absent. container is not looked up; it is simply the root itself.
 * inflate is the usual way in, and bind is the only way to build an instance because the
 * constructor is private.
 */
package com.zenlator.changlong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ViewIds;
import app.res.ResourceLayouts;

import androidx.viewbinding.ViewBindings;

public final class ClLoginTermsDialogBinding {
  private final ConstraintLayout rootView;

  public final Button agreeButton;

  /**
   * Refers to the same object as rootView, not to a separate child view.
   */
  public final ConstraintLayout container;

  public final WebView contentWebView;

  public final TextView title;

  public final ProgressBar webProgressBar;

  private ClLoginTermsDialogBinding(ConstraintLayout rootView,
      Button agreeButton, ConstraintLayout container,
      WebView contentWebView, TextView title,
      ProgressBar webProgressBar) {
    this.rootView = rootView;
    this.agreeButton = agreeButton;
    this.container = container;
    this.contentWebView = contentWebView;
    this.title = title;
    this.webProgressBar = webProgressBar;
  }

  public ConstraintLayout getRootView() {
    return rootView;
  }

  public static ClLoginTermsDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. Inflating with false and adding by hand
   * keeps the inflated root, not the parent, as the value passed to bind.
   */
  public static ClLoginTermsDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceLayouts.cl_login_terms_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ClLoginTermsDialogBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.agree_btn;
      Button agreeButton = ViewBindings.findChildViewById(rootView, id);
      if (agreeButton == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than a lookup, so it has no missing-ID check. A root
      // that is not a ConstraintLayout throws ClassCastException here, before the last three
      // lookups run.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ViewIds.content_web_view;
      WebView contentWebView = ViewBindings.findChildViewById(rootView, id);
      if (contentWebView == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.web_progress_bar;
      ProgressBar webProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (webProgressBar == null) {
        break missingId;
      }

      return new ClLoginTermsDialogBinding((ConstraintLayout) rootView, agreeButton, container,
          contentWebView, title, webProgressBar);
    }
    // id holds the last ID tried, because the container step never sets it. For example, a missing
    // web_progress_bar yields a message naming web_progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
