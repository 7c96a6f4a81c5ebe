/*
 * Wraps the views of the cl_graphic_raiders_activity layout in one object with a final field per
 * view, so callers reach them without repeated lookups. The inflate overloads build the view tree
 * from that layout and hand its root to bind. bind finds each required child by id in a fixed
 * order and, once all are found, passes them to the private constructor. The first absent id stops
 * the lookup and throws NullPointerException naming that id's resource, so no object is built with
 * a missing view.
 */
package com.zenlator.changlong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.zenlator.changlong.appwidget.RichHtmlWebView;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import androidx.viewbinding.ViewBindings;

public final class ClGraphicRaidersActivityBinding {
  private final ConstraintLayout rootView;

  public final ImageView backButton;

  public final ConvenientBanner banner;

  public final TextView headText;

  public final RichHtmlWebView htmlWebView;

  public final TextView item;

  public final ImageView shareButton;

  public final View statusBarSpace;

  public final RecyclerView tagsList;

  public final TextView title;

  public final LinearLayout webContent;

  /**
   * Nested binding for the included layout, built in bind from the view found under
   * ViewIds.webViewLayout rather than holding that view directly.
   */
  public final BaseWebviewLayoutBinding webViewLayout;

  /**
   * Parameters are positional and several share a type (headText, item and title are all
   * TextView), so reordering the arguments in bind still compiles but attaches views to the wrong
   * fields.
   */
  private ClGraphicRaidersActivityBinding(ConstraintLayout rootView,
      ImageView backButton, ConvenientBanner banner,
      TextView headText, RichHtmlWebView htmlWebView, TextView item,
      ImageView shareButton, View statusBarSpace,
      RecyclerView tagsList, TextView title, LinearLayout webContent,
      BaseWebviewLayoutBinding webViewLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.banner = banner;
    this.headText = headText;
    this.htmlWebView = htmlWebView;
    this.item = item;
    this.shareButton = shareButton;
    this.statusBarSpace = statusBarSpace;
    this.tagsList = tagsList;
    this.title = title;
    this.webContent = webContent;
    this.webViewLayout = webViewLayout;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ClGraphicRaidersActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToRoot false so the call returns the layout's own root,
   * which bind casts; the parent only supplies layout params. When attachToParent is true, parent
   * must be non-null because addView is called on it.
   */
  public static ClGraphicRaidersActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceLayouts.cl_graphic_raiders_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ClGraphicRaidersActivityBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the first absent view. For
    // example, if back and banner are found but head_text is not, id stays at ViewIds.head_text
    // and later ids are never looked up.
    missingId: {
      id = ViewIds.back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.banner;
      ConvenientBanner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = ViewIds.head_text;
      TextView headText = ViewBindings.findChildViewById(rootView, id);
      if (headText == null) {
        break missingId;
      }

      id = ViewIds.htmlWebView;
      RichHtmlWebView htmlWebView = ViewBindings.findChildViewById(rootView, id);
      if (htmlWebView == null) {
        break missingId;
      }

      id = ViewIds.item;
      TextView item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = ViewIds.share_btn;
      ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = ViewIds.status_bar_space;
      View statusBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (statusBarSpace == null) {
        break missingId;
      }

      id = ViewIds.tags_list;
      RecyclerView tagsList = ViewBindings.findChildViewById(rootView, id);
      if (tagsList == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.web_content;
      LinearLayout webContent = ViewBindings.findChildViewById(rootView, id);
      if (webContent == null) {
        break missingId;
      }

      id = ViewIds.webViewLayout;
      View webViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (webViewLayout == null) {
        break missingId;
      }
      BaseWebviewLayoutBinding binding_webViewLayout = BaseWebviewLayoutBinding.bind(webViewLayout);

      // The cast requires the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ClGraphicRaidersActivityBinding((ConstraintLayout) rootView, backButton, banner,
          headText, htmlWebView, item, shareButton, statusBarSpace, tagsList, title, webContent,
          binding_webViewLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
