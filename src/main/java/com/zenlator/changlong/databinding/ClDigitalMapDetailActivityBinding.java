/*
 * Binds the cl_digital_map_detail_activity screen, rooted at a ConstraintLayout, to typed
 * references for a header with back button and title, a gesture hint, a progress bar and a
 * WebView. inflate creates the tree, and bind looks up seven children by id. bind returns a
 * binding when all of them exist and otherwise throws an exception naming the first one missing.
 * The root is kept private and returned by getRoot.
 */
package com.zenlator.changlong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceLayouts;
import app.res.ViewIds;

public final class ClDigitalMapDetailActivityBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView gestureHint;

  @NonNull
  public final RelativeLayout head;

  @NonNull
  public final TextView headText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View statusBarSpace;

  /**
   * The field is named webView, but the id looked up for it is webview in lower case.
   */
  @NonNull
  public final WebView webView;

  /**
   * Private; bind is the only caller, and it calls only after each child has passed its null
   * check.
   */
  private ClDigitalMapDetailActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView back, @NonNull TextView gestureHint, @NonNull RelativeLayout head,
      @NonNull TextView headText, @NonNull ProgressBar progressBar, @NonNull View statusBarSpace,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.back = back;
    this.gestureHint = gestureHint;
    this.head = head;
    this.headText = headText;
    this.progressBar = progressBar;
    this.statusBarSpace = statusBarSpace;
    this.webView = webView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClDigitalMapDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClDigitalMapDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent for layout params without attaching; when attachToParent is true the root is
    // added by hand, so parent must then be non-null.
    View root = inflater.inflate(ResourceLayouts.cl_digital_map_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a ConstraintLayout root, since the success path casts rootView to that type.
   */
  @NonNull
  public static ClDigitalMapDetailActivityBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = ViewIds.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // Lookups follow field order, so with gesture_hint and webview both absent the error names
      // gesture_hint.
      id = ViewIds.gesture_hint;
      TextView gestureHint = ViewBindings.findChildViewById(rootView, id);
      if (gestureHint == null) {
        break missingId;
      }

      id = ViewIds.head;
      RelativeLayout head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = ViewIds.head_text;
      TextView headText = ViewBindings.findChildViewById(rootView, id);
      if (headText == null) {
        break missingId;
      }

      id = ViewIds.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.status_bar_space;
      View statusBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (statusBarSpace == null) {
        break missingId;
      }

      // The id here is ViewIds.webview; renaming that entry in the layout without changing this
      // line makes every bind fail at this step.
      id = ViewIds.webview;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ClDigitalMapDetailActivityBinding((ConstraintLayout) rootView, back, gestureHint,
          head, headText, progressBar, statusBarSpace, webView);
    }
    // getResourceName maps the int id back to its entry name for the message; it throws its own
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
