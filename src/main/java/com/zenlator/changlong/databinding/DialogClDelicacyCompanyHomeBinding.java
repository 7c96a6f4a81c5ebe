/*
 * Binds a RelativeLayout-rooted dialog whose structure matches the circus product dialog, except
 * that scenic_single_info is a platform WebView. inflate builds the tree and calls bind. bind
 * checks each child id in sequence and turns the view under empty_view into an EmptyHotelBinding.
 * Only after all of these succeed does it construct the instance, so every public field is
 * non-null. A missing id ends bind with a NullPointerException carrying that id's resource name,
 * and getRoot returns the RelativeLayout root.
 */
package com.zenlator.changlong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.ViewIds;
import app.res.ResourceLayouts;

import androidx.viewbinding.ViewBindings;

public final class DialogClDelicacyCompanyHomeBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout calendarLayout;

  @NonNull
  public final LinearLayout dateSelectLayout;

  /**
   * 缺省图
   */
  @NonNull
  public final EmptyHotelBinding emptyView;

  /**
   * Declared as View, so bind accepts any view type under this id.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout lltSingleInfo;

  @NonNull
  public final LinearLayout lltTags;

  @NonNull
  public final LinearLayout productSingleInfoLayout;

  /**
   * Platform WebView; any WebView subclass under this id also passes the cast in bind.
   */
  @NonNull
  public final WebView scenicSingleInfo;

  @NonNull
  public final LinearLayout titleInfoLayout;

  @NonNull
  public final TextView tvProductName;

  /**
   * Private; instances come only from bind, after all ten references are resolved.
   */
  private DialogClDelicacyCompanyHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout calendarLayout, @NonNull LinearLayout dateSelectLayout,
      @NonNull EmptyHotelBinding emptyView, @NonNull View line, @NonNull LinearLayout lltSingleInfo,
      @NonNull LinearLayout lltTags, @NonNull LinearLayout productSingleInfoLayout,
      @NonNull WebView scenicSingleInfo, @NonNull LinearLayout titleInfoLayout,
      @NonNull TextView tvProductName) {
    this.rootView = rootView;
    this.calendarLayout = calendarLayout;
    this.dateSelectLayout = dateSelectLayout;
    this.emptyView = emptyView;
    this.line = line;
    this.lltSingleInfo = lltSingleInfo;
    this.lltTags = lltTags;
    this.productSingleInfoLayout = productSingleInfoLayout;
    this.scenicSingleInfo = scenicSingleInfo;
    this.titleInfoLayout = titleInfoLayout;
    this.tvProductName = tvProductName;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClDelicacyCompanyHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root carries no parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClDelicacyCompanyHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns this layout's root, which bind needs, and not the
    // parent.
    View root = inflater.inflate(ResourceLayouts.dialog_cl_delicacy_company_home, parent, false);
    // Adds the root by hand when asked; a null parent with attachToParent true throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClDelicacyCompanyHomeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Any null lookup breaks out of this block with id set to the id that failed, skipping the
    // return.
    missingId: {
      id = ViewIds.calendarLayout;
      RelativeLayout calendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = ViewIds.date_select_layout;
      LinearLayout dateSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateSelectLayout == null) {
        break missingId;
      }

      id = ViewIds.empty_view;
      // Only existence is checked here; the nested binding resolves the inner views of this
      // included view.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // Called only with a non-null view. Exceptions from the nested bind propagate directly and
      // skip the missing-id message.
      EmptyHotelBinding binding_emptyView = EmptyHotelBinding.bind(emptyView);

      id = ViewIds.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = ViewIds.lltSingleInfo;
      LinearLayout lltSingleInfo = ViewBindings.findChildViewById(rootView, id);
      if (lltSingleInfo == null) {
        break missingId;
      }

      id = ViewIds.lltTags;
      LinearLayout lltTags = ViewBindings.findChildViewById(rootView, id);
      if (lltTags == null) {
        break missingId;
      }

      id = ViewIds.product_single_info_layout;
      LinearLayout productSingleInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (productSingleInfoLayout == null) {
        break missingId;
      }

      id = ViewIds.scenic_single_info;
      // The declared type makes the generic lookup cast to WebView, so a non-WebView under this id
      // throws ClassCastException.
      WebView scenicSingleInfo = ViewBindings.findChildViewById(rootView, id);
      if (scenicSingleInfo == null) {
        break missingId;
      }

      id = ViewIds.title_info_layout;
      LinearLayout titleInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleInfoLayout == null) {
        break missingId;
      }

      id = ViewIds.tvProductName;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      // Reached when every lookup succeeded; the root must be a RelativeLayout.
      return new DialogClDelicacyCompanyHomeBinding((RelativeLayout) rootView, calendarLayout,
          dateSelectLayout, binding_emptyView, line, lltSingleInfo, lltTags, productSingleInfoLayout,
          scenicSingleInfo, titleInfoLayout, tvProductName);
    }
    // Reports the first missing id by resource name, following the lookup order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
