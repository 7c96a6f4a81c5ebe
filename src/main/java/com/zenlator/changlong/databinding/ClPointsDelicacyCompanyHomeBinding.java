/*
 * Binds the views of the cl_points_delicacy_company_home layout into one object whose public final
 * fields give typed access to thirty required child views. Callers either inflate the layout
 * through inflate, which hands the new view tree to bind, or pass an existing tree to bind
 * directly. bind looks up each child by id in a fixed order and casts it to the expected widget
 * type. It builds the object only when every lookup succeeds; otherwise it throws with the
 * resource name of the first id that was not found. Fields are set once in the private constructor
 * and never reassigned.
 */
package com.zenlator.changlong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlator.changlong.appwidget.AdsorptionView;
import com.zenlator.changlong.appwidget.RichHtmlWebView;
import com.zenlator.changlong.appwidget.circular.CircularProgressBar;
import com.zenlator.changlong.entity.circus.weiget.CartViewLayout;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import androidx.viewbinding.ViewBindings;

public final class ClPointsDelicacyCompanyHomeBinding {
  /**
   * The root view that bind received, cast to RelativeLayout, kept private and exposed only
   * through getRoot.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final AdsorptionView adsorptionView;

  @NonNull
  public final CartViewLayout cartView;

  @NonNull
  public final RecyclerView circusRecyclerView;

  @NonNull
  public final ConstraintLayout recommendProductLayout;

  @NonNull
  public final LinearLayout dataBodyLayout;

  @NonNull
  public final LinearLayout dateSelectLayout;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView emptyMsgText;

  @NonNull
  public final LinearLayout fixedSelectLayout;

  @NonNull
  public final View fixedView;

  @NonNull
  public final HorizontalScrollView scenicCateScrollView;

  @NonNull
  public final LinearLayout innerSelectLayout;

  @NonNull
  public final LinearLayout categoryLayout;

  @NonNull
  public final LinearLayout detailTabLayout;

  @NonNull
  public final LinearLayout introduceLayout;

  @NonNull
  public final LinearLayout toTopViewParent;

  @NonNull
  public final LinearLayout recommendProductListLayout;

  @NonNull
  public final CircularProgressBar loadingProgressBar;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView productCategoryRecyclerView;

  @NonNull
  public final RecyclerView recommendGrid;

  @NonNull
  public final TextView recommendProductDesc;

  @NonNull
  public final TextView recommendProductName;

  @NonNull
  public final RecyclerView recommendProductRecyclerView;

  @NonNull
  public final RichHtmlWebView richHtmlWebView;

  @NonNull
  public final LinearLayout scenicCateLayout;

  @NonNull
  public final TextView scenicHintText;

  @NonNull
  public final RelativeLayout scenicListLayout;

  @NonNull
  public final RecyclerView scenicRecyclerView;

  @NonNull
  public final RelativeLayout scenicRoomHintLayout;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null; the constructor itself does no checks and only copies references.
   */
  private ClPointsDelicacyCompanyHomeBinding(@NonNull RelativeLayout rootLayout,
      @NonNull AdsorptionView adsorptionView, @NonNull CartViewLayout cartView,
      @NonNull RecyclerView circusRecyclerView,
      @NonNull ConstraintLayout recommendProductLayout, @NonNull LinearLayout dataBodyLayout,
      @NonNull LinearLayout dateSelectLayout, @NonNull ImageView emptyImage,
      @NonNull TextView emptyMsgText, @NonNull LinearLayout fixedSelectLayout,
      @NonNull View fixedView, @NonNull HorizontalScrollView scenicCateScrollView,
      @NonNull LinearLayout innerSelectLayout, @NonNull LinearLayout categoryLayout,
      @NonNull LinearLayout detailTabLayout, @NonNull LinearLayout introduceLayout,
      @NonNull LinearLayout toTopViewParent, @NonNull LinearLayout recommendProductListLayout,
      @NonNull CircularProgressBar loadingProgressBar, @NonNull NestedScrollView nestedScrollView,
      @NonNull RecyclerView productCategoryRecyclerView, @NonNull RecyclerView recommendGrid,
      @NonNull TextView recommendProductDesc, @NonNull TextView recommendProductName,
      @NonNull RecyclerView recommendProductRecyclerView, @NonNull RichHtmlWebView richHtmlWebView,
      @NonNull LinearLayout scenicCateLayout, @NonNull TextView scenicHintText,
      @NonNull RelativeLayout scenicListLayout, @NonNull RecyclerView scenicRecyclerView,
      @NonNull RelativeLayout scenicRoomHintLayout) {
    this.rootLayout = rootLayout;
    this.adsorptionView = adsorptionView;
    this.cartView = cartView;
    this.circusRecyclerView = circusRecyclerView;
    this.recommendProductLayout = recommendProductLayout;
    this.dataBodyLayout = dataBodyLayout;
    this.dateSelectLayout = dateSelectLayout;
    this.emptyImage = emptyImage;
    this.emptyMsgText = emptyMsgText;
    this.fixedSelectLayout = fixedSelectLayout;
    this.fixedView = fixedView;
    this.scenicCateScrollView = scenicCateScrollView;
    this.innerSelectLayout = innerSelectLayout;
    this.categoryLayout = categoryLayout;
    this.detailTabLayout = detailTabLayout;
    this.introduceLayout = introduceLayout;
    this.toTopViewParent = toTopViewParent;
    this.recommendProductListLayout = recommendProductListLayout;
    this.loadingProgressBar = loadingProgressBar;
    this.nestedScrollView = nestedScrollView;
    this.productCategoryRecyclerView = productCategoryRecyclerView;
    this.recommendGrid = recommendGrid;
    this.recommendProductDesc = recommendProductDesc;
    this.recommendProductName = recommendProductName;
    this.recommendProductRecyclerView = recommendProductRecyclerView;
    this.richHtmlWebView = richHtmlWebView;
    this.scenicCateLayout = scenicCateLayout;
    this.scenicHintText = scenicHintText;
    this.scenicListLayout = scenicListLayout;
    this.scenicRecyclerView = scenicRecyclerView;
    this.scenicRoomHintLayout = scenicRoomHintLayout;
  }

  /**
   * Returns the exact view passed to bind, which is the top of the inflated tree when the binding
   * was created through inflate.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent and without attaching, so layout attributes on the root that depend on
   * a parent are not applied; use the three-argument form when a parent is available.
   */
  @NonNull
  public static ClPointsDelicacyCompanyHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Whatever attachToParent says, the layout is inflated against parent, and attaching is a
   * separate step.
   */
  @NonNull
  public static ClPointsDelicacyCompanyHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params, and it makes
    // inflate return the inflated root rather than the parent, which is the view bind needs.
    View root = inflater.inflate(ResourceLayouts.cl_points_delicacy_company_home, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a required view is missing the exception is thrown while
    // root is already added to parent.
    return bind(root);
  }

  /**
   * Each lookup uses ViewBindings.findChildViewById, which searches the views beneath rootView and
   * not rootView itself, then casts the result to the field's type. A view with the right id but a
   * different type raises ClassCastException instead of the missing-view error. rootView must
   * itself be a RelativeLayout for the final cast to succeed.
   */
  @NonNull
  public static ClPointsDelicacyCompanyHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The id is stored before each lookup and the block is left on the first null, so the code
    // after the block sees exactly the failing id. For example, if adsorptionView_ad_view and
    // cart_icon are found but circusRecyclerView is not, id holds ViewIds.circusRecyclerView and
    // the remaining twenty-seven lookups are skipped.
    missingId: {
      // The order of these checks decides which id is reported when several views are missing;
      // only the first missing one in this sequence is named.
      id = ViewIds.adsorptionView_ad_view;
      AdsorptionView adsorptionView = (AdsorptionView) ViewBindings.findChildViewById(rootView, id);
      if (adsorptionView == null) {
        break missingId;
      }

      id = ViewIds.cart_icon;
      CartViewLayout cartView = (CartViewLayout) ViewBindings.findChildViewById(rootView, id);
      if (cartView == null) {
        break missingId;
      }

      id = ViewIds.circusRecyclerView;
      RecyclerView circusRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (circusRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.cly_recommend_product;
      ConstraintLayout recommendProductLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (recommendProductLayout == null) {
        break missingId;
      }

      id = ViewIds.data_body_layout;
      LinearLayout dataBodyLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dataBodyLayout == null) {
        break missingId;
      }

      id = ViewIds.date_select_layout;
      LinearLayout dateSelectLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dateSelectLayout == null) {
        break missingId;
      }

      id = ViewIds.empty_img;
      ImageView emptyImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = ViewIds.empty_msg_text;
      TextView emptyMsgText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyMsgText == null) {
        break missingId;
      }

      id = ViewIds.fixed_select_layout;
      LinearLayout fixedSelectLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (fixedSelectLayout == null) {
        break missingId;
      }

      id = ViewIds.fixed_view;
      // No cast here, matching the plain View type of the fixedView field, so any widget type
      // under fixed_view is accepted.
      View fixedView = ViewBindings.findChildViewById(rootView, id);
      if (fixedView == null) {
        break missingId;
      }

      id = ViewIds.horizontal_scroll_view_scenic_cate;
      HorizontalScrollView scenicCateScrollView = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scenicCateScrollView == null) {
        break missingId;
      }

      id = ViewIds.inner_select_layout;
      LinearLayout innerSelectLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (innerSelectLayout == null) {
        break missingId;
      }

      id = ViewIds.lltCategoryLayout;
      LinearLayout categoryLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (categoryLayout == null) {
        break missingId;
      }

      id = ViewIds.lltDetailTab;
      LinearLayout detailTabLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailTabLayout == null) {
        break missingId;
      }

      id = ViewIds.lltIntroduce;
      LinearLayout introduceLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (introduceLayout == null) {
        break missingId;
      }

      id = ViewIds.lltToTopViewParent;
      LinearLayout toTopViewParent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (toTopViewParent == null) {
        break missingId;
      }

      id = ViewIds.lly_recommend_product;
      LinearLayout recommendProductListLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (recommendProductListLayout == null) {
        break missingId;
      }

      id = ViewIds.loading;
      CircularProgressBar loadingProgressBar = (CircularProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = ViewIds.nsv;
      NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = ViewIds.product_category_recycler_view;
      RecyclerView productCategoryRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (productCategoryRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.recommend_grid;
      RecyclerView recommendGrid = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recommendGrid == null) {
        break missingId;
      }

      id = ViewIds.recommend_product_desc;
      TextView recommendProductDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recommendProductDesc == null) {
        break missingId;
      }

      id = ViewIds.recommend_product_name;
      TextView recommendProductName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recommendProductName == null) {
        break missingId;
      }

      id = ViewIds.recommend_product_rv;
      RecyclerView recommendProductRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recommendProductRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.rich_html;
      RichHtmlWebView richHtmlWebView = (RichHtmlWebView) ViewBindings.findChildViewById(rootView, id);
      if (richHtmlWebView == null) {
        break missingId;
      }

      id = ViewIds.scenic_cate_layout;
      LinearLayout scenicCateLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (scenicCateLayout == null) {
        break missingId;
      }

      id = ViewIds.scenic_hint_text;
      TextView scenicHintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scenicHintText == null) {
        break missingId;
      }

      id = ViewIds.scenic_list_layout;
      RelativeLayout scenicListLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (scenicListLayout == null) {
        break missingId;
      }

      id = ViewIds.scenicRecyclerView;
      RecyclerView scenicRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (scenicRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.scenic_room_hint;
      RelativeLayout scenicRoomHintLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (scenicRoomHintLayout == null) {
        break missingId;
      }

      // Reached only when all thirty lookups returned non-null. The arguments follow the
      // constructor's parameter order, so adding or removing a view means changing the field, the
      // lookup, the parameter list and this call together.
      return new ClPointsDelicacyCompanyHomeBinding((RelativeLayout) rootView, adsorptionView,
          cartView, circusRecyclerView, recommendProductLayout, dataBodyLayout, dateSelectLayout,
          emptyImage, emptyMsgText, fixedSelectLayout, fixedView, scenicCateScrollView,
          innerSelectLayout, categoryLayout, detailTabLayout, introduceLayout, toTopViewParent,
          recommendProductListLayout, loadingProgressBar, nestedScrollView,
          productCategoryRecyclerView, recommendGrid, recommendProductDesc, recommendProductName,
          recommendProductRecyclerView, richHtmlWebView, scenicCateLayout, scenicHintText,
          scenicListLayout, scenicRecyclerView, scenicRoomHintLayout);
    }
    // getResourceName turns the numeric id into its full resource name, so the message identifies
    // the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so callers that catch only other exception
    // types will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
