/*
 * Binds the views of the cl_points_hotel_company_home layout into one object with typed public
 * fields for nine widgets and three nested bindings. inflate creates the tree and passes it to
 * bind, or callers call bind on an existing tree. bind looks up twelve ids in a fixed order,
 * casting widgets to their field types. For three of those ids it wraps the found view by calling
 * another binding class's bind. It throws with the resource name of the first id not found;
 * otherwise every field is non-null.
 */
package com.zenlator.changlong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlator.changlong.appwidget.AdsorptionView;
import com.zenlator.changlong.appwidget.RichHtmlWebView;
import com.zenlator.changlong.entity.circus.weiget.CartViewLayout;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import androidx.viewbinding.ViewBindings;

/**
 * cl_points_hotel_company_home.xml
 */
public final class ClPointsHotelCompanyHomeBinding {
  /**
   * The view bind received, cast to RelativeLayout, exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final AdsorptionView adsorptionView;

  @NonNull
  public final CartViewLayout cartView;

  @NonNull
  public final LinearLayout fixedSelectLayout;

  @NonNull
  public final View fixedView;

  /**
   * Built by passing the view found under include_hotel_header to
   * LayoutHotelScenicHeaderBinding.bind.
   */
  @NonNull
  public final LayoutHotelScenicHeaderBinding hotelHeaderBinding;

  @NonNull
  public final LayoutHotelHomeDataNewBinding hotelHomeDataBinding;

  /**
   * Built from the view under include_hotel_info, although its type is CompanyTopLayoutBinding.
   */
  @NonNull
  public final CompanyTopLayoutBinding companyTopBinding;

  @NonNull
  public final RichHtmlWebView introduceWebView;

  @NonNull
  public final LinearLayout detailTabLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recommendGrid;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ClPointsHotelCompanyHomeBinding(@NonNull RelativeLayout rootLayout,
      @NonNull AdsorptionView adsorptionView, @NonNull CartViewLayout cartView,
      @NonNull LinearLayout fixedSelectLayout, @NonNull View fixedView,
      @NonNull LayoutHotelScenicHeaderBinding hotelHeaderBinding,
      @NonNull LayoutHotelHomeDataNewBinding hotelHomeDataBinding,
      @NonNull CompanyTopLayoutBinding companyTopBinding,
      @NonNull RichHtmlWebView introduceWebView, @NonNull LinearLayout detailTabLayout,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView recommendGrid,
      @NonNull RecyclerView recyclerView) {
    this.rootLayout = rootLayout;
    this.adsorptionView = adsorptionView;
    this.cartView = cartView;
    this.fixedSelectLayout = fixedSelectLayout;
    this.fixedView = fixedView;
    this.hotelHeaderBinding = hotelHeaderBinding;
    this.hotelHomeDataBinding = hotelHomeDataBinding;
    this.companyTopBinding = companyTopBinding;
    this.introduceWebView = introduceWebView;
    this.detailTabLayout = detailTabLayout;
    this.nestedScrollView = nestedScrollView;
    this.recommendGrid = recommendGrid;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent and without attaching, so parent-dependent layout attributes on the
   * root are not applied.
   */
  @NonNull
  public static ClPointsHotelCompanyHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClPointsHotelCompanyHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root layout params from parent
    // but still returns the inflated root, which bind requires.
    View root = inflater.inflate(ResourceLayouts.cl_points_hotel_company_home, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here, root stays attached to parent.
    return bind(root);
  }

  /**
   * findChildViewById searches beneath rootView, not rootView itself. A view of the wrong type
   * under a known id throws ClassCastException, and a non-RelativeLayout rootView fails the final
   * cast.
   */
  @NonNull
  public static ClPointsHotelCompanyHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Twelve lookups each store the id before searching, so a break leaves id set to the first one
    // that failed. For example, if fixed_view is missing, id is ViewIds.fixed_view, and no nested
    // binding has been built yet.
    missingId: {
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

      id = ViewIds.fixed_select_layout;
      LinearLayout fixedSelectLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (fixedSelectLayout == null) {
        break missingId;
      }

      id = ViewIds.fixed_view;
      View fixedView = ViewBindings.findChildViewById(rootView, id);
      if (fixedView == null) {
        break missingId;
      }

      id = ViewIds.include_hotel_header;
      // Kept as a plain View because it is only handed on to the nested binding's bind.
      View hotelHeader = ViewBindings.findChildViewById(rootView, id);
      if (hotelHeader == null) {
        break missingId;
      }
      // The nested binding is created as soon as its view is found, so it exists even if a later
      // required id turns out to be missing.
      LayoutHotelScenicHeaderBinding hotelHeaderBinding = LayoutHotelScenicHeaderBinding.bind(hotelHeader);

      id = ViewIds.include_hotel_home_data;
      View hotelHomeData = ViewBindings.findChildViewById(rootView, id);
      if (hotelHomeData == null) {
        break missingId;
      }
      LayoutHotelHomeDataNewBinding hotelHomeDataBinding = LayoutHotelHomeDataNewBinding.bind(hotelHomeData);

      id = ViewIds.include_hotel_info;
      View companyTop = ViewBindings.findChildViewById(rootView, id);
      if (companyTop == null) {
        break missingId;
      }
      CompanyTopLayoutBinding companyTopBinding = CompanyTopLayoutBinding.bind(companyTop);

      id = ViewIds.introduce;
      RichHtmlWebView introduceWebView = (RichHtmlWebView) ViewBindings.findChildViewById(rootView, id);
      if (introduceWebView == null) {
        break missingId;
      }

      id = ViewIds.lltDetailTab;
      LinearLayout detailTabLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailTabLayout == null) {
        break missingId;
      }

      id = ViewIds.nsv;
      NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = ViewIds.recommend_grid;
      RecyclerView recommendGrid = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recommendGrid == null) {
        break missingId;
      }

      id = ViewIds.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; adding a view means updating the
      // field, lookup, parameters and this call together.
      return new ClPointsHotelCompanyHomeBinding((RelativeLayout) rootView, adsorptionView,
          cartView, fixedSelectLayout, fixedView, hotelHeaderBinding, hotelHomeDataBinding,
          companyTopBinding, introduceWebView, detailTabLayout, nestedScrollView, recommendGrid,
          recyclerView);
    }
    // The numeric id is turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
