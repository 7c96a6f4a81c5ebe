/*
 * Wraps one inflated hotel product layout so callers reach its views through typed final fields
 * instead of repeated ID lookups. Construction goes through inflate or bind. inflate builds the
 * view tree from ResourceLayouts.cl_new_point_hotel_single_product, optionally attaches it to a
 * parent, and hands the root to bind. bind walks a fixed sequence of ViewIds, looks each one up
 * beneath the root, and feeds the results by position into the private constructor, which only
 * stores them. Two included sub-layouts are wrapped by their own binding classes in the same pass.
 * If any lookup comes back null, no instance is built and a NullPointerException naming that
 * resource is thrown.
 */
package com.zenlator.changlong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.zenlator.changlong.appwidget.circular.CircularProgressBar;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import androidx.viewbinding.ViewBindings;

/**
 * Holds no state beyond the references captured at construction. Every field is final, so a
 * binding describes exactly one view tree, and a new tree needs a fresh inflate or bind. The
 * constructor is private, so instances come only from the static factories, and every stored
 * reference has passed the null checks in bind. The class adds no listeners and does not detach or
 * clear the views it references; their lifetime follows the hierarchy they belong to.
 */
public final class ClNewPointHotelSingleProductBinding {

  /**
   * Root of the bound tree, kept private and exposed through getRootView. bind fills it by casting
   * the view it was given, so it is the same object the caller passed to bind or that inflate
   * produced.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout accountLayout;

  @NonNull
  public final TextView allPrice;

  @NonNull
  public final TextView allShopping;

  /**
   * Declared as plain View, so bind accepts any view class under the bed_info_divider ID without a
   * class mismatch. Callers get only the View API from it.
   */
  @NonNull
  public final View bedInfoDivider;

  @NonNull
  public final TextView bedInfoLab;

  @NonNull
  public final LinearLayout bedInfoLayout;

  @NonNull
  public final RecyclerView bedLabContent;

  /**
   * One of five WebView fields, along with bookingNoticeInfo, hotelSingleInfo,
   * receptionDescriptionInfo and stickyInfo. This class only locates them and loads nothing into
   * any of them.
   */
  @NonNull
  public final WebView benefitInfo;

  @NonNull
  public final WebView bookingNoticeInfo;

  @NonNull
  public final CardView bookingNoticeLayout;

  @NonNull
  public final TextView bookingNoticeTitle;

  @NonNull
  public final TextView campText;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final TextView changciLab;

  @NonNull
  public final LinearLayout changciLayout;

  @NonNull
  public final TextView cheapText;

  @NonNull
  public final TextView checkInText;

  @NonNull
  public final TextView checkOutText;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final TextView closeText;

  @NonNull
  public final ConstraintLayout cltService;

  @NonNull
  public final LinearLayout contentBg;

  @NonNull
  public final ConvenientBanner convenientBanner;

  @NonNull
  public final TextView customerService;

  @NonNull
  public final TextView dateInfoText;

  /**
   * A RelativeLayout found beneath the root by the ID dialog_root_view. It is a different object
   * from the private rootView field despite the similar name.
   */
  @NonNull
  public final RelativeLayout dialogRootView;

  @NonNull
  public final RelativeLayout dialogTitleLayout;

  @NonNull
  public final TextView endDate;

  @NonNull
  public final LinearLayout endDateSelectLayout;

  @NonNull
  public final TextView errorMsgText;

  @NonNull
  public final RelativeLayout footer;

  @NonNull
  public final TextView gotoText;

  @NonNull
  public final RelativeLayout gotoVip;

  /**
   * Filled from ViewIds.hote_room_list_layout, whose spelling differs from this field's name, so
   * searching for the field name alone will not lead to the ID.
   */
  @NonNull
  public final RelativeLayout hotelRoomListLayout;

  @NonNull
  public final LinearLayout hotelDateSelectLayout;

  @NonNull
  public final ImageView hotelDetsArrow;

  @NonNull
  public final RelativeLayout hotelDetsLayout;

  @NonNull
  public final TextView hotelDetsText;

  @NonNull
  public final ImageView hotelImgLab;

  @NonNull
  public final NestedScrollView hotelScroll;

  @NonNull
  public final WebView hotelSingleInfo;

  @NonNull
  public final TextView imgSize;

  @NonNull
  public final TextView imgSizeTotal;

  /**
   * A nested binding rather than a view. bind finds the view with the ID
   * include_hotel_scenic_header and passes it to LayoutHotelScenicHeaderBinding.bind, so the
   * header's own views are reached through this object's fields.
   */
  @NonNull
  public final LayoutHotelScenicHeaderBinding scenicHeader;

  @NonNull
  public final TextView introText;

  @NonNull
  public final FrameLayout layoutBottom;

  /**
   * Filled from ViewIds.ll_page_index. The next field, topLayout, likewise comes from
   * ViewIds.ll_top, so field names and ID names here do not always match.
   */
  @NonNull
  public final LinearLayout pageIndexLayout;

  @NonNull
  public final LinearLayout topLayout;

  /**
   * Filled from ViewIds.lltHotelReturnData, and hotelTypeLayout below from ViewIds.lltHotelType.
   * Both IDs are camel case, while most IDs in this class use underscores.
   */
  @NonNull
  public final LinearLayout hotelReturnDataLayout;

  @NonNull
  public final LinearLayout hotelTypeLayout;

  /**
   * One of two CircularProgressBar fields. This one comes from ViewIds.loading, while spinner
   * comes from ViewIds.spinnerImageView, so the two refer to separate views even though they share
   * a type.
   */
  @NonNull
  public final CircularProgressBar loading;

  @NonNull
  public final LinearLayout loadingBar;

  @NonNull
  public final TextView message;

  @NonNull
  public final CardView officialReceptionLayout;

  @NonNull
  public final CardView packageIncludeLayout;

  @NonNull
  public final RecyclerView packageIncludeRecyclerView;

  @NonNull
  public final TextView packageIncludeTitle;

  @NonNull
  public final TextView pointPlus;

  @NonNull
  public final TextView pointPrice;

  @NonNull
  public final TextView pointSuffixText;

  @NonNull
  public final RelativeLayout priceLayout;

  @NonNull
  public final TextView pricePrefixText;

  @NonNull
  public final TextView priceSuffix;

  @NonNull
  public final CardView productSingleInfoLayout;

  @NonNull
  public final LinearLayout promotionLayout;

  @NonNull
  public final RelativeLayout purchaseLayoutBg;

  @NonNull
  public final WebView receptionDescriptionInfo;

  @NonNull
  public final RecyclerView roomContent;

  @NonNull
  public final TextView roomInfoLab;

  @NonNull
  public final ConstraintLayout roomInfoLayout;

  @NonNull
  public final TextView roomRespInfoLab;

  @NonNull
  public final RecyclerView roomTagsRecyclerView;

  @NonNull
  public final TextView roomText;

  @NonNull
  public final LinearLayout roomTextLayout;

  @NonNull
  public final ConstraintLayout scenicImgLayout;

  /**
   * Typed TextView even though its name ends in Layout. The view declared under
   * scenic_info_cate_layout must be a TextView or a subclass, or the assignment in bind fails with
   * a ClassCastException.
   */
  @NonNull
  public final TextView scenicInfoCateLayout;

  @NonNull
  public final TextView seekLoadText;

  @NonNull
  public final ImageView showCalendar;

  @NonNull
  public final RecyclerView showTimeContent;

  /**
   * Filled from ViewIds.spinnerImageView. The ID name differs from the field name, which matters
   * when tracing which view in the layout this field refers to.
   */
  @NonNull
  public final CircularProgressBar spinner;

  @NonNull
  public final TextView startDate;

  @NonNull
  public final LinearLayout startDateSelectLayout;

  @NonNull
  public final WebView stickyInfo;

  @NonNull
  public final CardView stickyLayout;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final TextView titleId;

  /**
   * Nested NoticeLayoutBinding for the view with the ID title_notice_layout, produced during bind
   * in the same way as scenicHeader.
   */
  @NonNull
  public final NoticeLayoutBinding titleNoticeLayout;

  @NonNull
  public final TextView totalDay;

  @NonNull
  public final RecyclerView travelContent;

  @NonNull
  public final LinearLayout travelInfoLayout;

  /**
   * Last field, filled from ViewIds.tv_room_comparison. It is also the last lookup in bind and the
   * last constructor argument, so it is the final point at which binding can fail.
   */
  @NonNull
  public final TextView roomComparison;

  private ClNewPointHotelSingleProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout accountLayout, @NonNull TextView allPrice,
      @NonNull TextView allShopping, @NonNull View bedInfoDivider, @NonNull TextView bedInfoLab,
      @NonNull LinearLayout bedInfoLayout, @NonNull RecyclerView bedLabContent,
      @NonNull WebView benefitInfo, @NonNull WebView bookingNoticeInfo,
      @NonNull CardView bookingNoticeLayout, @NonNull TextView bookingNoticeTitle,
      @NonNull TextView campText, @NonNull TextView categoryName, @NonNull TextView changciLab,
      @NonNull LinearLayout changciLayout, @NonNull TextView cheapText,
      @NonNull TextView checkInText, @NonNull TextView checkOutText, @NonNull ImageView closeImg,
      @NonNull TextView closeText, @NonNull ConstraintLayout cltService,
      @NonNull LinearLayout contentBg, @NonNull ConvenientBanner convenientBanner,
      @NonNull TextView customerService, @NonNull TextView dateInfoText,
      @NonNull RelativeLayout dialogRootView, @NonNull RelativeLayout dialogTitleLayout,
      @NonNull TextView endDate, @NonNull LinearLayout endDateSelectLayout,
      @NonNull TextView errorMsgText, @NonNull RelativeLayout footer, @NonNull TextView gotoText,
      @NonNull RelativeLayout gotoVip, @NonNull RelativeLayout hotelRoomListLayout,
      @NonNull LinearLayout hotelDateSelectLayout, @NonNull ImageView hotelDetsArrow,
      @NonNull RelativeLayout hotelDetsLayout, @NonNull TextView hotelDetsText,
      @NonNull ImageView hotelImgLab, @NonNull NestedScrollView hotelScroll,
      @NonNull WebView hotelSingleInfo, @NonNull TextView imgSize, @NonNull TextView imgSizeTotal,
      @NonNull LayoutHotelScenicHeaderBinding scenicHeader, @NonNull TextView introText,
      @NonNull FrameLayout layoutBottom, @NonNull LinearLayout pageIndexLayout,
      @NonNull LinearLayout topLayout, @NonNull LinearLayout hotelReturnDataLayout,
      @NonNull LinearLayout hotelTypeLayout, @NonNull CircularProgressBar loading,
      @NonNull LinearLayout loadingBar, @NonNull TextView message,
      @NonNull CardView officialReceptionLayout, @NonNull CardView packageIncludeLayout,
      @NonNull RecyclerView packageIncludeRecyclerView, @NonNull TextView packageIncludeTitle,
      @NonNull TextView pointPlus, @NonNull TextView pointPrice,
      @NonNull TextView pointSuffixText, @NonNull RelativeLayout priceLayout,
      @NonNull TextView pricePrefixText, @NonNull TextView priceSuffix,
      @NonNull CardView productSingleInfoLayout, @NonNull LinearLayout promotionLayout,
      @NonNull RelativeLayout purchaseLayoutBg, @NonNull WebView receptionDescriptionInfo,
      @NonNull RecyclerView roomContent, @NonNull TextView roomInfoLab,
      @NonNull ConstraintLayout roomInfoLayout, @NonNull TextView roomRespInfoLab,
      @NonNull RecyclerView roomTagsRecyclerView, @NonNull TextView roomText,
      @NonNull LinearLayout roomTextLayout, @NonNull ConstraintLayout scenicImgLayout,
      @NonNull TextView scenicInfoCateLayout, @NonNull TextView seekLoadText,
      @NonNull ImageView showCalendar, @NonNull RecyclerView showTimeContent,
      @NonNull CircularProgressBar spinner, @NonNull TextView startDate,
      @NonNull LinearLayout startDateSelectLayout, @NonNull WebView stickyInfo,
      @NonNull CardView stickyLayout, @NonNull TextView tipsText, @NonNull TextView titleId,
      @NonNull NoticeLayoutBinding titleNoticeLayout, @NonNull TextView totalDay,
      @NonNull RecyclerView travelContent, @NonNull LinearLayout travelInfoLayout,
      @NonNull TextView roomComparison) {
    // Plain assignments only. No listeners, adapters or visibility changes are set up, so building
    // a binding has no side effects on the views themselves.
    this.rootView = rootView;
    this.accountLayout = accountLayout;
    this.allPrice = allPrice;
    this.allShopping = allShopping;
    this.bedInfoDivider = bedInfoDivider;
    this.bedInfoLab = bedInfoLab;
    this.bedInfoLayout = bedInfoLayout;
    this.bedLabContent = bedLabContent;
    this.benefitInfo = benefitInfo;
    this.bookingNoticeInfo = bookingNoticeInfo;
    this.bookingNoticeLayout = bookingNoticeLayout;
    this.bookingNoticeTitle = bookingNoticeTitle;
    this.campText = campText;
    this.categoryName = categoryName;
    this.changciLab = changciLab;
    this.changciLayout = changciLayout;
    this.cheapText = cheapText;
    this.checkInText = checkInText;
    this.checkOutText = checkOutText;
    this.closeImg = closeImg;
    this.closeText = closeText;
    this.cltService = cltService;
    this.contentBg = contentBg;
    this.convenientBanner = convenientBanner;
    this.customerService = customerService;
    this.dateInfoText = dateInfoText;
    this.dialogRootView = dialogRootView;
    this.dialogTitleLayout = dialogTitleLayout;
    this.endDate = endDate;
    this.endDateSelectLayout = endDateSelectLayout;
    this.errorMsgText = errorMsgText;
    this.footer = footer;
    this.gotoText = gotoText;
    this.gotoVip = gotoVip;
    this.hotelRoomListLayout = hotelRoomListLayout;
    this.hotelDateSelectLayout = hotelDateSelectLayout;
    this.hotelDetsArrow = hotelDetsArrow;
    this.hotelDetsLayout = hotelDetsLayout;
    this.hotelDetsText = hotelDetsText;
    this.hotelImgLab = hotelImgLab;
    this.hotelScroll = hotelScroll;
    this.hotelSingleInfo = hotelSingleInfo;
    this.imgSize = imgSize;
    this.imgSizeTotal = imgSizeTotal;
    // Stores the nested binding object passed in by bind. The include's view is not kept as a
    // separate field of this class.
    this.scenicHeader = scenicHeader;
    this.introText = introText;
    this.layoutBottom = layoutBottom;
    this.pageIndexLayout = pageIndexLayout;
    this.topLayout = topLayout;
    this.hotelReturnDataLayout = hotelReturnDataLayout;
    this.hotelTypeLayout = hotelTypeLayout;
    this.loading = loading;
    this.loadingBar = loadingBar;
    this.message = message;
    this.officialReceptionLayout = officialReceptionLayout;
    this.packageIncludeLayout = packageIncludeLayout;
    this.packageIncludeRecyclerView = packageIncludeRecyclerView;
    this.packageIncludeTitle = packageIncludeTitle;
    this.pointPlus = pointPlus;
    this.pointPrice = pointPrice;
    this.pointSuffixText = pointSuffixText;
    this.priceLayout = priceLayout;
    this.pricePrefixText = pricePrefixText;
    this.priceSuffix = priceSuffix;
    this.productSingleInfoLayout = productSingleInfoLayout;
    this.promotionLayout = promotionLayout;
    this.purchaseLayoutBg = purchaseLayoutBg;
    this.receptionDescriptionInfo = receptionDescriptionInfo;
    this.roomContent = roomContent;
    this.roomInfoLab = roomInfoLab;
    this.roomInfoLayout = roomInfoLayout;
    this.roomRespInfoLab = roomRespInfoLab;
    this.roomTagsRecyclerView = roomTagsRecyclerView;
    this.roomText = roomText;
    this.roomTextLayout = roomTextLayout;
    this.scenicImgLayout = scenicImgLayout;
    this.scenicInfoCateLayout = scenicInfoCateLayout;
    this.seekLoadText = seekLoadText;
    this.showCalendar = showCalendar;
    this.showTimeContent = showTimeContent;
    this.spinner = spinner;
    this.startDate = startDate;
    this.startDateSelectLayout = startDateSelectLayout;
    this.stickyInfo = stickyInfo;
    this.stickyLayout = stickyLayout;
    this.tipsText = tipsText;
    this.titleId = titleId;
    this.titleNoticeLayout = titleNoticeLayout;
    this.totalDay = totalDay;
    this.travelContent = travelContent;
    this.travelInfoLayout = travelInfoLayout;
    this.roomComparison = roomComparison;
  }

  /**
   * Declared as ConstraintLayout because bind casts its argument to that type before constructing.
   * For bindings made by inflate, this is the freshly inflated view.
   */
  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  /**
   * Short form for trees with no parent: it passes null and false, so the root is not attached
   * anywhere.
   */
  @NonNull
  public static ClNewPointHotelSingleProductBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent from which to generate layout params for the
    // root. Layout attributes on the root element of the layout file therefore do not take effect
    // until the view is added somewhere that supplies params.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because addView is called
   * on it directly. When parent is given but attachToParent is false, the root is only given
   * layout params from the parent, and attaching is left to the caller.
   */
  @NonNull
  public static ClNewPointHotelSingleProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching is wanted. Passing parent lets
    // the inflater build LayoutParams for the root from it, and the false flag makes inflate
    // return the new root instead of the parent, which is what bind needs. Attaching is then done
    // separately below.
    View root = inflater.inflate(ResourceLayouts.cl_new_point_hotel_single_product, parent, false);
    // Attaching happens before bind runs, so if bind then throws for a missing view, the new root
    // has already been added to parent.
    if (attachToParent) {
      // addView here uses the LayoutParams the inflater generated from parent above.
      parent.addView(root);
    }
    // Shares the same lookups as a caller who inflated or obtained the view themselves, so both
    // paths go through one set of checks.
    return bind(root);
  }

  /**
   * Works on a view tree built by any means, as long as its root is a ConstraintLayout and every
   * required ID exists beneath it. Example: when all IDs exist, each lookup returns a view,
   * control falls through to the constructor call, and the binding is returned. If close_text is
   * absent, the lookups up to close_img succeed, id is set to ViewIds.close_text, the lookup
   * returns null, the break skips everything after it, and the method throws with that ID's
   * resource name.
   */
  @NonNull
  public static ClNewPointHotelSingleProductBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that its last value survives the break. It holds the
    // ID of the lookup that failed, which the error message reports.
    int id;
    // Labeled block used as a single exit for failure. Each null check breaks out of it, skipping
    // every later lookup and the constructor call, while success leaves through the return inside
    // it. The code after the block runs only when a lookup failed.
    missingId: {
      // The ID is stored in id before each lookup, not after, so a failed lookup can report it.
      id = ViewIds.account_layout;
      // ViewBindings.findChildViewById searches the views beneath rootView and returns null when
      // none has this ID. Its generic result is assigned to the declared type, so a view of an
      // incompatible class under this ID raises a ClassCastException here, not the missing-view
      // exception.
      LinearLayout accountLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountLayout == null) {
        // Breaking here jumps straight to the code after the labeled block. None of the views
        // found so far are kept.
        break missingId;
      }

      id = ViewIds.all_price;
      TextView allPrice = ViewBindings.findChildViewById(rootView, id);
      if (allPrice == null) {
        break missingId;
      }

      id = ViewIds.all_shopping;
      TextView allShopping = ViewBindings.findChildViewById(rootView, id);
      if (allShopping == null) {
        break missingId;
      }

      id = ViewIds.bed_info_divider;
      // Looked up as plain View to match the field type, so any class of view under this ID is
      // accepted.
      View bedInfoDivider = ViewBindings.findChildViewById(rootView, id);
      if (bedInfoDivider == null) {
        break missingId;
      }

      id = ViewIds.bed_info_lab;
      TextView bedInfoLab = ViewBindings.findChildViewById(rootView, id);
      if (bedInfoLab == null) {
        break missingId;
      }

      id = ViewIds.bed_info_layout;
      LinearLayout bedInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (bedInfoLayout == null) {
        break missingId;
      }

      // The IDs used in this method mix camel case, as in ViewIds.bedLabContent, with underscores.
      // New entries should copy the constant name exactly as ViewIds declares it.
      id = ViewIds.bedLabContent;
      RecyclerView bedLabContent = ViewBindings.findChildViewById(rootView, id);
      if (bedLabContent == null) {
        break missingId;
      }

      id = ViewIds.benefit_info;
      WebView benefitInfo = ViewBindings.findChildViewById(rootView, id);
      if (benefitInfo == null) {
        break missingId;
      }

      id = ViewIds.booking_notice_info;
      WebView bookingNoticeInfo = ViewBindings.findChildViewById(rootView, id);
      if (bookingNoticeInfo == null) {
        break missingId;
      }

      id = ViewIds.booking_notice_layout;
      CardView bookingNoticeLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookingNoticeLayout == null) {
        break missingId;
      }

      id = ViewIds.booking_notice_title;
      TextView bookingNoticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookingNoticeTitle == null) {
        break missingId;
      }

      id = ViewIds.camp_text;
      TextView campText = ViewBindings.findChildViewById(rootView, id);
      if (campText == null) {
        break missingId;
      }

      id = ViewIds.category_name;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      id = ViewIds.changci_lab;
      TextView changciLab = ViewBindings.findChildViewById(rootView, id);
      if (changciLab == null) {
        break missingId;
      }

      id = ViewIds.changci_layout;
      LinearLayout changciLayout = ViewBindings.findChildViewById(rootView, id);
      if (changciLayout == null) {
        break missingId;
      }

      id = ViewIds.cheap_text;
      TextView cheapText = ViewBindings.findChildViewById(rootView, id);
      if (cheapText == null) {
        break missingId;
      }

      id = ViewIds.check_in_text;
      TextView checkInText = ViewBindings.findChildViewById(rootView, id);
      if (checkInText == null) {
        break missingId;
      }

      id = ViewIds.check_out_text;
      TextView checkOutText = ViewBindings.findChildViewById(rootView, id);
      if (checkOutText == null) {
        break missingId;
      }

      id = ViewIds.close_img;
      ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      id = ViewIds.close_text;
      TextView closeText = ViewBindings.findChildViewById(rootView, id);
      if (closeText == null) {
        break missingId;
      }

      id = ViewIds.clt_service;
      ConstraintLayout cltService = ViewBindings.findChildViewById(rootView, id);
      if (cltService == null) {
        break missingId;
      }

      id = ViewIds.content_bg;
      LinearLayout contentBg = ViewBindings.findChildViewById(rootView, id);
      if (contentBg == null) {
        break missingId;
      }

      // Only locates the banner view; this method sets up no pages, adapter or paging behaviour on
      // it.
      id = ViewIds.convenientBanner;
      ConvenientBanner convenientBanner = ViewBindings.findChildViewById(rootView, id);
      if (convenientBanner == null) {
        break missingId;
      }

      id = ViewIds.customer_service;
      TextView customerService = ViewBindings.findChildViewById(rootView, id);
      if (customerService == null) {
        break missingId;
      }

      id = ViewIds.date_info_text;
      TextView dateInfoText = ViewBindings.findChildViewById(rootView, id);
      if (dateInfoText == null) {
        break missingId;
      }

      id = ViewIds.dialog_root_view;
      RelativeLayout dialogRootView = ViewBindings.findChildViewById(rootView, id);
      if (dialogRootView == null) {
        break missingId;
      }

      id = ViewIds.dialog_title_layout;
      RelativeLayout dialogTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleLayout == null) {
        break missingId;
      }

      id = ViewIds.end_date;
      TextView endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = ViewIds.end_date_select_layout;
      LinearLayout endDateSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (endDateSelectLayout == null) {
        break missingId;
      }

      id = ViewIds.error_msg_text;
      TextView errorMsgText = ViewBindings.findChildViewById(rootView, id);
      if (errorMsgText == null) {
        break missingId;
      }

      id = ViewIds.footer;
      RelativeLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = ViewIds.goto_text;
      TextView gotoText = ViewBindings.findChildViewById(rootView, id);
      if (gotoText == null) {
        break missingId;
      }

      id = ViewIds.goto_vip;
      RelativeLayout gotoVip = ViewBindings.findChildViewById(rootView, id);
      if (gotoVip == null) {
        break missingId;
      }

      // This line is the only link between the constant hote_room_list_layout and the field
      // hotelRoomListLayout, so renaming either side means updating it here.
      id = ViewIds.hote_room_list_layout;
      RelativeLayout hotelRoomListLayout = ViewBindings.findChildViewById(rootView, id);
      if (hotelRoomListLayout == null) {
        break missingId;
      }

      id = ViewIds.hotel_date_select_layout;
      LinearLayout hotelDateSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (hotelDateSelectLayout == null) {
        break missingId;
      }

      id = ViewIds.hotel_dets_arrow;
      ImageView hotelDetsArrow = ViewBindings.findChildViewById(rootView, id);
      if (hotelDetsArrow == null) {
        break missingId;
      }

      id = ViewIds.hotel_dets_layout;
      RelativeLayout hotelDetsLayout = ViewBindings.findChildViewById(rootView, id);
      if (hotelDetsLayout == null) {
        break missingId;
      }

      id = ViewIds.hotel_dets_text;
      TextView hotelDetsText = ViewBindings.findChildViewById(rootView, id);
      if (hotelDetsText == null) {
        break missingId;
      }

      id = ViewIds.hotel_img_lab;
      ImageView hotelImgLab = ViewBindings.findChildViewById(rootView, id);
      if (hotelImgLab == null) {
        break missingId;
      }

      id = ViewIds.hotel_scroll;
      NestedScrollView hotelScroll = ViewBindings.findChildViewById(rootView, id);
      if (hotelScroll == null) {
        break missingId;
      }

      id = ViewIds.hotel_single_info;
      WebView hotelSingleInfo = ViewBindings.findChildViewById(rootView, id);
      if (hotelSingleInfo == null) {
        break missingId;
      }

      id = ViewIds.img_size;
      TextView imgSize = ViewBindings.findChildViewById(rootView, id);
      if (imgSize == null) {
        break missingId;
      }

      id = ViewIds.img_size_total;
      TextView imgSizeTotal = ViewBindings.findChildViewById(rootView, id);
      if (imgSizeTotal == null) {
        break missingId;
      }

      // The include is first looked up as plain View by its own ID. If it is absent, the failure
      // is reported under include_hotel_scenic_header, like any other missing view.
      id = ViewIds.include_hotel_scenic_header;
      View scenicHeader = ViewBindings.findChildViewById(rootView, id);
      if (scenicHeader == null) {
        break missingId;
      }
      // Runs the header's own bind on the found view before the later lookups here have happened.
      // Anything that call throws propagates out of this method directly rather than through the
      // labeled-block path, because it is not one of the null checks.
      LayoutHotelScenicHeaderBinding binding_scenicHeader = LayoutHotelScenicHeaderBinding.bind(scenicHeader);

      id = ViewIds.intro_text;
      TextView introText = ViewBindings.findChildViewById(rootView, id);
      if (introText == null) {
        break missingId;
      }

      id = ViewIds.layout_bottom;
      FrameLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      // pageIndexLayout and topLayout come from IDs with an ll_ prefix that their field names
      // drop.
      id = ViewIds.ll_page_index;
      LinearLayout pageIndexLayout = ViewBindings.findChildViewById(rootView, id);
      if (pageIndexLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_top;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = ViewIds.lltHotelReturnData;
      LinearLayout hotelReturnDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (hotelReturnDataLayout == null) {
        break missingId;
      }

      id = ViewIds.lltHotelType;
      LinearLayout hotelTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (hotelTypeLayout == null) {
        break missingId;
      }

      // Both progress bars are checked separately, and binding succeeds only if both views exist.
      id = ViewIds.loading;
      CircularProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = ViewIds.loading_bar;
      LinearLayout loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = ViewIds.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = ViewIds.official_reception_layout;
      CardView officialReceptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (officialReceptionLayout == null) {
        break missingId;
      }

      id = ViewIds.package_include_layout;
      CardView packageIncludeLayout = ViewBindings.findChildViewById(rootView, id);
      if (packageIncludeLayout == null) {
        break missingId;
      }

      id = ViewIds.package_include_recycler_view;
      RecyclerView packageIncludeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (packageIncludeRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.package_include_title;
      TextView packageIncludeTitle = ViewBindings.findChildViewById(rootView, id);
      if (packageIncludeTitle == null) {
        break missingId;
      }

      id = ViewIds.point_plus;
      TextView pointPlus = ViewBindings.findChildViewById(rootView, id);
      if (pointPlus == null) {
        break missingId;
      }

      id = ViewIds.point_price;
      TextView pointPrice = ViewBindings.findChildViewById(rootView, id);
      if (pointPrice == null) {
        break missingId;
      }

      id = ViewIds.point_suffix_text;
      TextView pointSuffixText = ViewBindings.findChildViewById(rootView, id);
      if (pointSuffixText == null) {
        break missingId;
      }

      id = ViewIds.price_layout;
      RelativeLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = ViewIds.price_prefix_text;
      TextView pricePrefixText = ViewBindings.findChildViewById(rootView, id);
      if (pricePrefixText == null) {
        break missingId;
      }

      id = ViewIds.price_suffix;
      TextView priceSuffix = ViewBindings.findChildViewById(rootView, id);
      if (priceSuffix == null) {
        break missingId;
      }

      id = ViewIds.product_single_info_layout;
      CardView productSingleInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (productSingleInfoLayout == null) {
        break missingId;
      }

      id = ViewIds.promotion_layout;
      LinearLayout promotionLayout = ViewBindings.findChildViewById(rootView, id);
      if (promotionLayout == null) {
        break missingId;
      }

      id = ViewIds.purchase_layout_bg;
      RelativeLayout purchaseLayoutBg = ViewBindings.findChildViewById(rootView, id);
      if (purchaseLayoutBg == null) {
        break missingId;
      }

      id = ViewIds.reception_description_info;
      WebView receptionDescriptionInfo = ViewBindings.findChildViewById(rootView, id);
      if (receptionDescriptionInfo == null) {
        break missingId;
      }

      id = ViewIds.roomContent;
      RecyclerView roomContent = ViewBindings.findChildViewById(rootView, id);
      if (roomContent == null) {
        break missingId;
      }

      id = ViewIds.room_info_lab;
      TextView roomInfoLab = ViewBindings.findChildViewById(rootView, id);
      if (roomInfoLab == null) {
        break missingId;
      }

      id = ViewIds.room_info_layout;
      ConstraintLayout roomInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (roomInfoLayout == null) {
        break missingId;
      }

      id = ViewIds.room_resp_info_lab;
      TextView roomRespInfoLab = ViewBindings.findChildViewById(rootView, id);
      if (roomRespInfoLab == null) {
        break missingId;
      }

      id = ViewIds.room_tags_recycler_view;
      RecyclerView roomTagsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (roomTagsRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.room_text;
      TextView roomText = ViewBindings.findChildViewById(rootView, id);
      if (roomText == null) {
        break missingId;
      }

      id = ViewIds.room_text_layout;
      LinearLayout roomTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (roomTextLayout == null) {
        break missingId;
      }

      id = ViewIds.scenic_img_layout;
      ConstraintLayout scenicImgLayout = ViewBindings.findChildViewById(rootView, id);
      if (scenicImgLayout == null) {
        break missingId;
      }

      id = ViewIds.scenic_info_cate_layout;
      TextView scenicInfoCateLayout = ViewBindings.findChildViewById(rootView, id);
      if (scenicInfoCateLayout == null) {
        break missingId;
      }

      id = ViewIds.seek_load_text;
      TextView seekLoadText = ViewBindings.findChildViewById(rootView, id);
      if (seekLoadText == null) {
        break missingId;
      }

      id = ViewIds.show_calendar;
      ImageView showCalendar = ViewBindings.findChildViewById(rootView, id);
      if (showCalendar == null) {
        break missingId;
      }

      id = ViewIds.show_time_content;
      RecyclerView showTimeContent = ViewBindings.findChildViewById(rootView, id);
      if (showTimeContent == null) {
        break missingId;
      }

      // The view declared under spinnerImageView must be a CircularProgressBar or a subclass for
      // this assignment to succeed.
      id = ViewIds.spinnerImageView;
      CircularProgressBar spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = ViewIds.start_date;
      TextView startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = ViewIds.start_date_select_layout;
      LinearLayout startDateSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (startDateSelectLayout == null) {
        break missingId;
      }

      id = ViewIds.sticky_info;
      WebView stickyInfo = ViewBindings.findChildViewById(rootView, id);
      if (stickyInfo == null) {
        break missingId;
      }

      id = ViewIds.sticky_layout;
      CardView stickyLayout = ViewBindings.findChildViewById(rootView, id);
      if (stickyLayout == null) {
        break missingId;
      }

      id = ViewIds.tips_text;
      TextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      id = ViewIds.title_id;
      TextView titleId = ViewBindings.findChildViewById(rootView, id);
      if (titleId == null) {
        break missingId;
      }

      // Looked up as plain View, like the scenic header include, and wrapped right after the null
      // check.
      id = ViewIds.title_notice_layout;
      View titleNoticeLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleNoticeLayout == null) {
        break missingId;
      }
      // As with the scenic header, the nested bind runs in the middle of the sequence, and
      // anything it throws leaves this method without reaching the missing-view message.
      NoticeLayoutBinding binding_titleNoticeLayout = NoticeLayoutBinding.bind(titleNoticeLayout);

      id = ViewIds.total_day;
      TextView totalDay = ViewBindings.findChildViewById(rootView, id);
      if (totalDay == null) {
        break missingId;
      }

      id = ViewIds.travelContent;
      RecyclerView travelContent = ViewBindings.findChildViewById(rootView, id);
      if (travelContent == null) {
        break missingId;
      }

      id = ViewIds.travel_info_layout;
      LinearLayout travelInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (travelInfoLayout == null) {
        break missingId;
      }

      // Final lookup. After it succeeds, the only remaining failure point is the cast of the root
      // in the return below.
      id = ViewIds.tv_room_comparison;
      TextView roomComparison = ViewBindings.findChildViewById(rootView, id);
      if (roomComparison == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order exactly, with the nested
      // bindings passed in place of the included views. The cast of rootView to ConstraintLayout
      // happens only here, after every lookup has succeeded, so a root of another type fails with
      // a ClassCastException only once all IDs have been found.
      return new ClNewPointHotelSingleProductBinding((ConstraintLayout) rootView, accountLayout,
          allPrice, allShopping, bedInfoDivider, bedInfoLab, bedInfoLayout, bedLabContent,
          benefitInfo, bookingNoticeInfo, bookingNoticeLayout, bookingNoticeTitle, campText,
          categoryName, changciLab, changciLayout, cheapText, checkInText, checkOutText, closeImg,
          closeText, cltService, contentBg, convenientBanner, customerService, dateInfoText,
          dialogRootView, dialogTitleLayout, endDate, endDateSelectLayout, errorMsgText, footer,
          gotoText, gotoVip, hotelRoomListLayout, hotelDateSelectLayout, hotelDetsArrow,
          hotelDetsLayout, hotelDetsText, hotelImgLab, hotelScroll, hotelSingleInfo, imgSize,
          imgSizeTotal, binding_scenicHeader, introText, layoutBottom, pageIndexLayout, topLayout,
          hotelReturnDataLayout, hotelTypeLayout, loading, loadingBar, message,
          officialReceptionLayout, packageIncludeLayout, packageIncludeRecyclerView,
          packageIncludeTitle, pointPlus, pointPrice, pointSuffixText, priceLayout, pricePrefixText,
          priceSuffix, productSingleInfoLayout, promotionLayout, purchaseLayoutBg,
          receptionDescriptionInfo, roomContent, roomInfoLab, roomInfoLayout, roomRespInfoLab,
          roomTagsRecyclerView, roomText, roomTextLayout, scenicImgLayout, scenicInfoCateLayout,
          seekLoadText, showCalendar, showTimeContent, spinner, startDate, startDateSelectLayout,
          stickyInfo, stickyLayout, tipsText, titleId, binding_titleNoticeLayout, totalDay,
          travelContent, travelInfoLayout, roomComparison);
    }
    // Reached only through a break, with id holding the failing lookup's ID. getResourceName
    // returns the full name in the package:type/entry form, for example ending in id/close_text,
    // which is easier to read than the raw integer. If the integer were not a known resource,
    // getResourceName would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here means a required view was not found in the tree passed to bind.
    // The message is a fixed prefix followed by the resource name, so the missing ID can be read
    // from the text after that prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
