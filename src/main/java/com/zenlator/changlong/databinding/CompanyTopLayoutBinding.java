/*
 * Wraps an already inflated header view and holds typed references to its banner, hotel name,
 * picture counter, contact and promotion child views. The static bind method is the only way to
 * get an instance: it looks up each child by id in a fixed order and hands all of them to the
 * private constructor. Because of that, every public field is set once and is non-null whenever an
 * instance exists. If any lookup fails, no instance is made and bind throws with the resource name
 * of the first id not found. Callers inflate the layout themselves and pass its root in.
 */
package com.zenlator.changlong.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bigkoo.convenientbanner.ConvenientBanner;

import app.res.ViewIds;

import androidx.viewbinding.ViewBindings;

public final class CompanyTopLayoutBinding {
  /**
   * The view given to bind, narrowed to LinearLayout; it is kept privately, and no method here
   * returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * banner & video 父布局
   */
  @NonNull
  public final ConstraintLayout bannerParent;

  /**
   * banner video播放按钮
   */
  @NonNull
  public final ImageView bannerVideoPlay;

  /**
   * banner
   */
  @NonNull
  public final ConvenientBanner convenientBanner;

  @NonNull
  public final TextView customerService;

  @NonNull
  public final TextView hotelNameText;

  @NonNull
  public final TextView hotelPictureCurIndex;

  @NonNull
  public final LinearLayout hotelPictureMoreLayout;

  @NonNull
  public final TextView hotelPictureTotalIndex;

  @NonNull
  public final TextView phone;

  @NonNull
  public final ImageView promotionArrow;

  /**
   * Declared as a plain View, so bind accepts any view class under this id, and callers get only
   * View methods without a cast.
   */
  @NonNull
  public final View promotionArrowElevation;

  @NonNull
  public final ConstraintLayout promotionContainer;

  @NonNull
  public final LinearLayout promotionLayout;

  /**
   * 优惠活动列表 scrollview
   */
  @NonNull
  public final HorizontalScrollView promotionScrollview;

  /**
   * Private, so instances come only from bind, which has already checked every argument; the
   * constructor stores them as given, without checks.
   */
  private CompanyTopLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout bannerParent, @NonNull ImageView bannerVideoPlay,
      @NonNull ConvenientBanner convenientBanner, @NonNull TextView customerService,
      @NonNull TextView hotelNameText, @NonNull TextView hotelPictureCurIndex,
      @NonNull LinearLayout hotelPictureMoreLayout, @NonNull TextView hotelPictureTotalIndex,
      @NonNull TextView phone, @NonNull ImageView promotionArrow,
      @NonNull View promotionArrowElevation, @NonNull ConstraintLayout promotionContainer,
      @NonNull LinearLayout promotionLayout, @NonNull HorizontalScrollView promotionScrollview) {
    this.rootView = rootView;
    this.bannerParent = bannerParent;
    this.bannerVideoPlay = bannerVideoPlay;
    this.convenientBanner = convenientBanner;
    this.customerService = customerService;
    this.hotelNameText = hotelNameText;
    this.hotelPictureCurIndex = hotelPictureCurIndex;
    this.hotelPictureMoreLayout = hotelPictureMoreLayout;
    this.hotelPictureTotalIndex = hotelPictureTotalIndex;
    this.phone = phone;
    this.promotionArrow = promotionArrow;
    this.promotionArrowElevation = promotionArrowElevation;
    this.promotionContainer = promotionContainer;
    this.promotionLayout = promotionLayout;
    this.promotionScrollview = promotionScrollview;
  }

  /**
   * Resolves each required child of rootView by id and builds the binding, or throws
   * NullPointerException naming the first absent id. rootView must be a LinearLayout; otherwise
   * the final cast throws ClassCastException, but only after all lookups succeed.
   */
  @NonNull
  public static CompanyTopLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Labeled block: each failed lookup breaks out past the return, with id still holding the id
    // that just failed. For example, if bannerParent is found but banner_video_play is not, id
    // equals ViewIds.banner_video_play when control reaches the throw.
    missingId: {
      id = ViewIds.bannerParent;
      // findChildViewById returns null when no matching view exists. The local's declared type
      // decides the cast, so a view of another class under this id throws ClassCastException here
      // instead of breaking out.
      ConstraintLayout bannerParent = ViewBindings.findChildViewById(rootView, id);
      if (bannerParent == null) {
        break missingId;
      }

      // The order of these blocks decides which id is reported when several are absent: only the
      // earliest one in this sequence reaches the message.
      id = ViewIds.banner_video_play;
      ImageView bannerVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (bannerVideoPlay == null) {
        break missingId;
      }

      id = ViewIds.convenientBanner;
      // The type comes from the imported convenientbanner library, so the view under this id must
      // be that class or a subclass.
      ConvenientBanner convenientBanner = ViewBindings.findChildViewById(rootView, id);
      if (convenientBanner == null) {
        break missingId;
      }

      id = ViewIds.customer_service;
      TextView customerService = ViewBindings.findChildViewById(rootView, id);
      if (customerService == null) {
        break missingId;
      }

      id = ViewIds.hotel_name_text;
      TextView hotelNameText = ViewBindings.findChildViewById(rootView, id);
      if (hotelNameText == null) {
        break missingId;
      }

      id = ViewIds.hotel_picture_cur_index;
      TextView hotelPictureCurIndex = ViewBindings.findChildViewById(rootView, id);
      if (hotelPictureCurIndex == null) {
        break missingId;
      }

      id = ViewIds.hotel_picture_more_layout;
      LinearLayout hotelPictureMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (hotelPictureMoreLayout == null) {
        break missingId;
      }

      id = ViewIds.hotel_picture_total_index;
      TextView hotelPictureTotalIndex = ViewBindings.findChildViewById(rootView, id);
      if (hotelPictureTotalIndex == null) {
        break missingId;
      }

      id = ViewIds.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = ViewIds.promotion_arrow;
      ImageView promotionArrow = ViewBindings.findChildViewById(rootView, id);
      if (promotionArrow == null) {
        break missingId;
      }

      id = ViewIds.promotion_arrow_elevation;
      View promotionArrowElevation = ViewBindings.findChildViewById(rootView, id);
      if (promotionArrowElevation == null) {
        break missingId;
      }

      id = ViewIds.promotion_container;
      ConstraintLayout promotionContainer = ViewBindings.findChildViewById(rootView, id);
      if (promotionContainer == null) {
        break missingId;
      }

      id = ViewIds.promotion_layout;
      LinearLayout promotionLayout = ViewBindings.findChildViewById(rootView, id);
      if (promotionLayout == null) {
        break missingId;
      }

      id = ViewIds.promotion_scrollview;
      HorizontalScrollView promotionScrollview = ViewBindings.findChildViewById(rootView, id);
      if (promotionScrollview == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found a view.
      return new CompanyTopLayoutBinding((LinearLayout) rootView, bannerParent, bannerVideoPlay,
          convenientBanner, customerService, hotelNameText, hotelPictureCurIndex,
          hotelPictureMoreLayout, hotelPictureTotalIndex, phone, promotionArrow,
          promotionArrowElevation, promotionContainer, promotionLayout, promotionScrollview);
    }
    // getResourceName turns the numeric id into its package:type/entry name for a readable
    // message. The local String can reuse the label's name because Java keeps labels and variables
    // in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception signals a layout that lacks a required view; no partly bound instance is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
