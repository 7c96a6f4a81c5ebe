/*
 * Binds the views of the cl_points_scenic_company_home layout to typed public final fields, so
 * callers reach them without repeated lookups. The two inflate methods create the view tree from
 * that layout and pass its root to bind. bind looks up twenty-eight child views by id, one after
 * another, and builds the object only when every lookup succeeds. The first absent view ends the
 * lookups and causes a throw that names that view's resource. getRoot then returns the
 * ConstraintLayout root, which is the view a caller places on screen.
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
import com.zenlator.changlong.entity.circus.weiget.CartViewLayout;

import app.res.ViewIds;
import app.res.ResourceLayouts;

import androidx.viewbinding.ViewBindings;

/**
 * Holds one reference for each view that has an id. Every field is final, so an instance keeps no
 * other state and never changes after construction.
 */
public final class ClPointsScenicCompanyHomeBinding {
  /**
   * Kept private and typed as ConstraintLayout. bind casts the given root to that type, so a root
   * of any other class fails with ClassCastException before any instance exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdsorptionView adsorptionView;

  @NonNull
  public final CartViewLayout cartView;

  @NonNull
  public final ConstraintLayout clyRecommendProduct;

  @NonNull
  public final LinearLayout dataBodyLayout;

  @NonNull
  public final LinearLayout dateSelectLayout;

  @NonNull
  public final ImageView emptyImg;

  @NonNull
  public final TextView emptyMsgText;

  @NonNull
  public final LinearLayout fixedSelectLayout;

  /**
   * Typed as a plain View, so bind stores whatever view carries the fixed_view id without a cast.
   */
  @NonNull
  public final View fixedView;

  @NonNull
  public final RecyclerView foodRecyclerView;

  @NonNull
  public final HorizontalScrollView horizontalScrollViewScenicCate;

  @NonNull
  public final LinearLayout lltDetailTab;

  @NonNull
  public final LinearLayout lltIntroduce;

  @NonNull
  public final LinearLayout lltParentLayout;

  @NonNull
  public final LinearLayout lltToTopViewParent;

  @NonNull
  public final LinearLayout llyRecommendProduct;

  @NonNull
  public final RecyclerView noticesRecyclerView;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final RecyclerView productRecylerView;

  @NonNull
  public final RecyclerView questionRecyclerView;

  @NonNull
  public final TextView recommendProductDesc;

  @NonNull
  public final TextView recommendProductName;

  @NonNull
  public final RecyclerView recommendProductRv;

  @NonNull
  public final RichHtmlWebView richHtml;

  @NonNull
  public final LinearLayout scenicCateLayout;

  @NonNull
  public final TextView scenicHintText;

  @NonNull
  public final RelativeLayout scenicListLayout;

  @NonNull
  public final RelativeLayout scenicRoomHint;

  private ClPointsScenicCompanyHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdsorptionView adsorptionView, @NonNull CartViewLayout cartView,
      @NonNull ConstraintLayout clyRecommendProduct, @NonNull LinearLayout dataBodyLayout,
      @NonNull LinearLayout dateSelectLayout, @NonNull ImageView emptyImg,
      @NonNull TextView emptyMsgText, @NonNull LinearLayout fixedSelectLayout,
      @NonNull View fixedView, @NonNull RecyclerView foodRecyclerView,
      @NonNull HorizontalScrollView horizontalScrollViewScenicCate,
      @NonNull LinearLayout lltDetailTab, @NonNull LinearLayout lltIntroduce,
      @NonNull LinearLayout lltParentLayout, @NonNull LinearLayout lltToTopViewParent,
      @NonNull LinearLayout llyRecommendProduct, @NonNull RecyclerView noticesRecyclerView,
      @NonNull NestedScrollView nsv, @NonNull RecyclerView productRecylerView,
      @NonNull RecyclerView questionRecyclerView, @NonNull TextView recommendProductDesc,
      @NonNull TextView recommendProductName, @NonNull RecyclerView recommendProductRv,
      @NonNull RichHtmlWebView richHtml, @NonNull LinearLayout scenicCateLayout,
      @NonNull TextView scenicHintText, @NonNull RelativeLayout scenicListLayout,
      @NonNull RelativeLayout scenicRoomHint) {
    // Only stores references: no listener, adapter or attribute is set on any view here.
    this.rootView = rootView;
    this.adsorptionView = adsorptionView;
    this.cartView = cartView;
    this.clyRecommendProduct = clyRecommendProduct;
    this.dataBodyLayout = dataBodyLayout;
    this.dateSelectLayout = dateSelectLayout;
    this.emptyImg = emptyImg;
    this.emptyMsgText = emptyMsgText;
    this.fixedSelectLayout = fixedSelectLayout;
    this.fixedView = fixedView;
    this.foodRecyclerView = foodRecyclerView;
    this.horizontalScrollViewScenicCate = horizontalScrollViewScenicCate;
    this.lltDetailTab = lltDetailTab;
    this.lltIntroduce = lltIntroduce;
    this.lltParentLayout = lltParentLayout;
    this.lltToTopViewParent = lltToTopViewParent;
    this.llyRecommendProduct = llyRecommendProduct;
    this.noticesRecyclerView = noticesRecyclerView;
    this.nsv = nsv;
    this.productRecylerView = productRecylerView;
    this.questionRecyclerView = questionRecyclerView;
    this.recommendProductDesc = recommendProductDesc;
    this.recommendProductName = recommendProductName;
    this.recommendProductRv = recommendProductRv;
    this.richHtml = richHtml;
    this.scenicCateLayout = scenicCateLayout;
    this.scenicHintText = scenicHintText;
    this.scenicListLayout = scenicListLayout;
    this.scenicRoomHint = scenicRoomHint;
  }

  /**
   * Returns the same root that was passed to bind. For a binding made by inflate, this is the
   * freshly inflated view, already added to the parent when attachToParent was true.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attachment. The root's layout_ attributes then get no parent to
   * produce layout params, and the caller must add the root somewhere itself.
   */
  @NonNull
  public static ClPointsScenicCompanyHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClPointsScenicCompanyHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent produce layout params from the root's
    // layout_ attributes while the tree stays detached. Attaching is done separately below.
    View root = inflater.inflate(ResourceLayouts.cl_points_scenic_company_home, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach. If a lookup fails, the exception leaves the root already
    // added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree that holds these ids, not only one produced by inflate. rootView must
   * be a ConstraintLayout.
   */
  @NonNull
  public static ClPointsScenicCompanyHomeBinding bind(@NonNull View rootView) {
    // A lookup that finds nothing leaves its id in 'id' for the error message.
    int id;
    // Labeled block: each failed check breaks past the return below and goes straight to the
    // throw, so construction runs only when every lookup succeeded. Lookups run in field order and
    // stop at the first miss. For example, if both cart_icon and nsv are absent, the error names
    // cart_icon only.
    missingId: {
      id = ViewIds.adsorptionView_ad_view;
      // Each cast checks the found view's class at runtime. A view with the right id but a
      // different type throws ClassCastException here, not the missing-view error.
      AdsorptionView adsorptionView = (AdsorptionView) ViewBindings.findChildViewById(rootView, id);
      if (adsorptionView == null) {
        break missingId;
      }

      id = ViewIds.cart_icon;
      CartViewLayout cartView = (CartViewLayout) ViewBindings.findChildViewById(rootView, id);
      if (cartView == null) {
        break missingId;
      }

      id = ViewIds.cly_recommend_product;
      ConstraintLayout clyRecommendProduct = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clyRecommendProduct == null) {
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
      ImageView emptyImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (emptyImg == null) {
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
      // No cast here, because the target is a plain View. Any view class with this id is accepted.
      View fixedView = ViewBindings.findChildViewById(rootView, id);
      if (fixedView == null) {
        break missingId;
      }

      id = ViewIds.foodRecyclerView;
      RecyclerView foodRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (foodRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.horizontal_scroll_view_scenic_cate;
      HorizontalScrollView horizontalScrollViewScenicCate = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollViewScenicCate == null) {
        break missingId;
      }

      id = ViewIds.lltDetailTab;
      LinearLayout lltDetailTab = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lltDetailTab == null) {
        break missingId;
      }

      id = ViewIds.lltIntroduce;
      LinearLayout lltIntroduce = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lltIntroduce == null) {
        break missingId;
      }

      id = ViewIds.lltParentLayout;
      LinearLayout lltParentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lltParentLayout == null) {
        break missingId;
      }

      id = ViewIds.lltToTopViewParent;
      LinearLayout lltToTopViewParent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lltToTopViewParent == null) {
        break missingId;
      }

      id = ViewIds.lly_recommend_product;
      LinearLayout llyRecommendProduct = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llyRecommendProduct == null) {
        break missingId;
      }

      id = ViewIds.noticesRecyclerView;
      RecyclerView noticesRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (noticesRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.nsv;
      NestedScrollView nsv = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = ViewIds.productRecylerView;
      RecyclerView productRecylerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (productRecylerView == null) {
        break missingId;
      }

      id = ViewIds.questionRecyclerView;
      RecyclerView questionRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (questionRecyclerView == null) {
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
      RecyclerView recommendProductRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recommendProductRv == null) {
        break missingId;
      }

      id = ViewIds.rich_html;
      RichHtmlWebView richHtml = (RichHtmlWebView) ViewBindings.findChildViewById(rootView, id);
      if (richHtml == null) {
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

      id = ViewIds.scenic_room_hint;
      RelativeLayout scenicRoomHint = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (scenicRoomHint == null) {
        break missingId;
      }

      // Casting rootView narrows it to the ConstraintLayout field type. This is the last point
      // where building can fail.
      return new ClPointsScenicCompanyHomeBinding((ConstraintLayout) rootView, adsorptionView,
          cartView, clyRecommendProduct, dataBodyLayout, dateSelectLayout, emptyImg, emptyMsgText,
          fixedSelectLayout, fixedView, foodRecyclerView, horizontalScrollViewScenicCate,
          lltDetailTab, lltIntroduce, lltParentLayout, lltToTopViewParent, llyRecommendProduct,
          noticesRecyclerView, nsv, productRecylerView, questionRecyclerView, recommendProductDesc,
          recommendProductName, recommendProductRv, richHtml, scenicCateLayout, scenicHintText,
          scenicListLayout, scenicRoomHint);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message, and throws Resources.NotFoundException itself if
    // the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so a caller that catches that type also catches a layout
    // that lacks one of these ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
