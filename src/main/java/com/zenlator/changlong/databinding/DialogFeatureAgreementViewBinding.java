/*
 * Binds an agreement dialog rooted in a ConstraintLayout: an agree button, a close icon, a
 * scroll-arrow image, a bottom button row, a NestedScrollView, a title and a WebView for content.
 * Both inflate overloads pass the new view tree to bind. bind resolves the seven children by id in
 * order and only then calls the private constructor, so every field is non-null. A missing child
 * aborts with a NullPointerException naming the first absent id, and getRoot returns the
 * ConstraintLayout root.
 */
package com.zenlator.changlong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import app.res.ViewIds;
import app.res.ResourceLayouts;

import androidx.viewbinding.ViewBindings;

public final class DialogFeatureAgreementViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAgree;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView imgScrollArrow;

  @NonNull
  public final LinearLayout lltBottomBtn;

  /**
   * The androidx NestedScrollView, not the platform ScrollView; the view under this id must be
   * that class.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView webContent;

  /**
   * Private; only bind calls it, after all seven lookups succeed.
   */
  private DialogFeatureAgreementViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAgree, @NonNull ImageView closeIcon, @NonNull ImageView imgScrollArrow,
      @NonNull LinearLayout lltBottomBtn, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvTitle, @NonNull WebView webContent) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.closeIcon = closeIcon;
    this.imgScrollArrow = imgScrollArrow;
    this.lltBottomBtn = lltBottomBtn;
    this.scrollView = scrollView;
    this.tvTitle = tvTitle;
    this.webContent = webContent;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeatureAgreementViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is unattached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeatureAgreementViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, which bind needs.
    View root = inflater.inflate(ResourceLayouts.dialog_feature_agreement_view, parent, false);
    // Manual attach; a null parent with attachToParent true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeatureAgreementViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A failed lookup breaks out with id still naming the id just tried, which the throw below
    // reports.
    missingId: {
      id = ViewIds.btnAgree;
      Button btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = ViewIds.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = ViewIds.imgScrollArrow;
      ImageView imgScrollArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgScrollArrow == null) {
        break missingId;
      }

      id = ViewIds.lltBottomBtn;
      LinearLayout lltBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (lltBottomBtn == null) {
        break missingId;
      }

      id = ViewIds.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.webContent;
      WebView webContent = ViewBindings.findChildViewById(rootView, id);
      if (webContent == null) {
        break missingId;
      }

      // Reached only when all seven views were found; a root that is not a ConstraintLayout makes
      // the cast throw.
      return new DialogFeatureAgreementViewBinding((ConstraintLayout) rootView, btnAgree, closeIcon,
          imgScrollArrow, lltBottomBtn, scrollView, tvTitle, webContent);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
