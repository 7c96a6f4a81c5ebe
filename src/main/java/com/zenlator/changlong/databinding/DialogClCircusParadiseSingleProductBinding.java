/*
 * Binds a product dialog rooted in a RelativeLayout: calendar and date-selection areas, a nested
 * empty-state binding, a plain View named line, several info and tag containers, a CLWebView and a
 * product name text view. inflate creates the view tree and passes it to bind. bind resolves each
 * child by id in a fixed order and wraps the view found under empty_view through
 * EmptyHotelBinding.bind before calling the private constructor. The first id not found stops
 * construction with a NullPointerException naming that id. getRoot hands back the RelativeLayout.
 */
package com.zenlator.changlong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlator.changlong.appwidget.CLWebView;

import app.res.ViewIds;
import app.res.ResourceLayouts;

import androidx.viewbinding.ViewBindings;

public final class DialogClCircusParadiseSingleProductBinding {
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
   * A plain View, so any view class is accepted under this id.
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
   * Typed as CLWebView from the app's widget package; the delicacy dialog binding uses a platform
   * WebView under the same id name instead.
   */
  @NonNull
  public final CLWebView scenicSingleInfo;

  @NonNull
  public final LinearLayout titleInfoLayout;

  @NonNull
  public final TextView tvProductName;

  /**
   * Private; reached only from bind, after every reference, including the nested binding, has been
   * resolved.
   */
  private DialogClCircusParadiseSingleProductBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout calendarLayout, @NonNull LinearLayout dateSelectLayout,
      @NonNull EmptyHotelBinding emptyView, @NonNull View line, @NonNull LinearLayout lltSingleInfo,
      @NonNull LinearLayout lltTags, @NonNull LinearLayout productSingleInfoLayout,
      @NonNull CLWebView scenicSingleInfo, @NonNull LinearLayout titleInfoLayout,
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
  public static DialogClCircusParadiseSingleProductBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClCircusParadiseSingleProductBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value; attaching is done separately just
    // below.
    View root = inflater.inflate(ResourceLayouts.dialog_cl_circus_paradise_single_product, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClCircusParadiseSingleProductBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labeled block lets any failed lookup skip the constructor call, with id holding the id
    // that was just tried.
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
      // Looked up as a plain View because only its presence is checked here; its own children are
      // resolved by the nested binding next.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // Runs only after the null check, so EmptyHotelBinding.bind always gets a non-null view. Any
      // exception it throws leaves this method directly instead of reaching the missing-id message
      // below. The emptyView field stores this result, not the found view.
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
      // The generic lookup casts to CLWebView on assignment, so a platform WebView under this id
      // throws ClassCastException rather than breaking out.
      CLWebView scenicSingleInfo = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only after all ten lookups succeed; the root must be a RelativeLayout or the cast
      // throws.
      return new DialogClCircusParadiseSingleProductBinding((RelativeLayout) rootView, calendarLayout,
          dateSelectLayout, binding_emptyView, line, lltSingleInfo, lltTags, productSingleInfoLayout,
          scenicSingleInfo, titleInfoLayout, tvProductName);
    }
    // Names the first absent id, in lookup order, using its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
