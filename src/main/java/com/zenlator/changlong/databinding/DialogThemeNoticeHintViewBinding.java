/*
 * Binds the dialog_theme_notice_hint_view layout, a LinearLayout root holding five TextViews and
 * one LinearLayout, to final fields. inflate builds the tree and passes the root to bind. bind
 * finds the six ids in order and builds the instance, or throws a NullPointerException naming the
 * first id that is absent.
 */
package com.zenlator.changlong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.res.ResourceLayouts;
import app.res.ViewIds;

public final class DialogThemeNoticeHintViewBinding {
  private final LinearLayout rootView;

  /**
   * The three button fields are typed TextView, so the layout may declare TextView or any subclass
   * of it, such as Button, under these ids.
   */
  public final TextView btnCanal;

  /**
   * Filled from ViewIds.btn_comfirm, so a missing view is reported by that id's resource name, not
   * by btnConfirm.
   */
  public final TextView btnConfirm;

  public final TextView btnOk;

  public final LinearLayout lltBottomBtn;

  public final TextView textTitle;

  public final TextView tvMsg;

  private DialogThemeNoticeHintViewBinding(LinearLayout rootView,
      TextView btnCanal, TextView btnConfirm, TextView btnOk,
      LinearLayout lltBottomBtn, TextView textTitle, TextView tvMsg) {
    this.rootView = rootView;
    this.btnCanal = btnCanal;
    this.btnConfirm = btnConfirm;
    this.btnOk = btnOk;
    this.lltBottomBtn = lltBottomBtn;
    this.textTitle = textTitle;
    this.tvMsg = tvMsg;
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  public static DialogThemeNoticeHintViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogThemeNoticeHintViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; when attachToParent is true the root is added to
    // it by hand, and parent must not be null.
    View root = inflater.inflate(ResourceLayouts.dialog_theme_notice_hint_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogThemeNoticeHintViewBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.btn_canal;
      TextView btnCanal = ViewBindings.findChildViewById(rootView, id);
      if (btnCanal == null) {
        break missingId;
      }

      id = ViewIds.btn_comfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = ViewIds.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = ViewIds.lltBottomBtn;
      LinearLayout lltBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (lltBottomBtn == null) {
        break missingId;
      }

      id = ViewIds.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = ViewIds.tvMsg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root must be a LinearLayout or this cast
      // throws a ClassCastException.
      return new DialogThemeNoticeHintViewBinding((LinearLayout) rootView, btnCanal, btnConfirm,
          btnOk, lltBottomBtn, textTitle, tvMsg);
    }
    // Example: if btn_canal and btn_comfirm were found but btn_ok is absent, id equals
    // ViewIds.btn_ok and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
