/*
 * Binds the views of the dialog_future_hotel_exchange_detail layout to typed final fields, so
 * callers can reach them without doing their own lookups. Both inflate methods build the view tree
 * and hand its root to bind. bind looks up all twenty-one child ids in a fixed order and only then
 * builds the object through the private constructor. If any lookup returns null, bind throws a
 * NullPointerException that names that id, so an instance exists only with every field set. The
 * root itself must be a LinearLayout.
 */
package com.zenlator.changlong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceLayouts;
import app.res.ViewIds;

public final class DialogFutureHotelExchangeDetailBinding {
  /**
   * Kept private and returned by getRootView; it is the same object bind received, cast to
   * LinearLayout.
   */
  private final LinearLayout rootView;

  /**
   * Like every public view field here, it is set once in the constructor and is never null,
   * because bind checks each lookup before constructing.
   */
  public final Button btnExchangeNow;

  public final RelativeLayout calendarLayout;

  public final LinearLayout lltDateLayout;

  public final LinearLayout lltEmptyView;

  public final LinearLayout lltHotelProDetail;

  public final LinearLayout lltNumLayout;

  public final LinearLayout lltPriceLayout;

  public final LinearLayout lltRoomLayout;

  public final LinearLayout lltSecondShowTime;

  public final LinearLayout lltShowTimeLayout;

  /**
   * Both RecyclerView fields are only located here; this class sets no adapter or layout manager
   * on either of them.
   */
  public final RecyclerView roomRecycerView;

  public final NestedScrollView scrollView;

  public final RecyclerView showTimeRecycerView;

  public final TextView tvDate;

  public final TextView tvEmptyMsg;

  public final TextView tvNum;

  public final TextView tvPrice;

  public final TextView tvPricePrefix;

  public final TextView tvSecondShowTimeLabel;

  public final TextView tvSecondShowTimeTitle;

  public final TextView tvShowTimeTitle;

  /**
   * Private, so the only way to get an instance is through bind, which guarantees that every
   * argument is non-null; the constructor only stores each reference.
   */
  private DialogFutureHotelExchangeDetailBinding(LinearLayout rootView,
      Button btnExchangeNow, RelativeLayout calendarLayout,
      LinearLayout lltDateLayout, LinearLayout lltEmptyView,
      LinearLayout lltHotelProDetail, LinearLayout lltNumLayout,
      LinearLayout lltPriceLayout, LinearLayout lltRoomLayout,
      LinearLayout lltSecondShowTime, LinearLayout lltShowTimeLayout,
      RecyclerView roomRecycerView, NestedScrollView scrollView,
      RecyclerView showTimeRecycerView, TextView tvDate,
      TextView tvEmptyMsg, TextView tvNum, TextView tvPrice,
      TextView tvPricePrefix, TextView tvSecondShowTimeLabel,
      TextView tvSecondShowTimeTitle, TextView tvShowTimeTitle) {
    this.rootView = rootView;
    this.btnExchangeNow = btnExchangeNow;
    this.calendarLayout = calendarLayout;
    this.lltDateLayout = lltDateLayout;
    this.lltEmptyView = lltEmptyView;
    this.lltHotelProDetail = lltHotelProDetail;
    this.lltNumLayout = lltNumLayout;
    this.lltPriceLayout = lltPriceLayout;
    this.lltRoomLayout = lltRoomLayout;
    this.lltSecondShowTime = lltSecondShowTime;
    this.lltShowTimeLayout = lltShowTimeLayout;
    this.roomRecycerView = roomRecycerView;
    this.scrollView = scrollView;
    this.showTimeRecycerView = showTimeRecycerView;
    this.tvDate = tvDate;
    this.tvEmptyMsg = tvEmptyMsg;
    this.tvNum = tvNum;
    this.tvPrice = tvPrice;
    this.tvPricePrefix = tvPricePrefix;
    this.tvSecondShowTimeLabel = tvSecondShowTimeLabel;
    this.tvSecondShowTimeTitle = tvSecondShowTimeTitle;
    this.tvShowTimeTitle = tvShowTimeTitle;
  }

  /**
   * Returns the root LinearLayout of the inflated or bound tree; every public field is a
   * descendant of it.
   */
  public LinearLayout getRootView() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params derived from a parent and stays
   * detached; it behaves the same as the three-argument form called with null and false.
   */
  public static DialogFutureHotelExchangeDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogFutureHotelExchangeDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it; attaching is
    // never left to the inflater and is done by hand below.
    View root = inflater.inflate(ResourceLayouts.dialog_future_hotel_exchange_detail, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a view is missing the exception is thrown after the
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any already built view tree whose root is a LinearLayout holding all twenty-one ids.
   * Views are found with ViewBindings.findChildViewById, which searches beneath rootView instead
   * of matching rootView itself.
   */
  public static DialogFutureHotelExchangeDetailBinding bind(View rootView) {
    // Assigned just before each lookup, so when a lookup fails, id still holds the id that was
    // missing and the code after the block can name it.
    int id;
    // Every failed lookup breaks out of this labeled block to the error path; reaching the return
    // means all lookups succeeded.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. If both btnExchangeNow and
      // tvDate are absent, only btnExchangeNow is reported.
      id = ViewIds.btnExchangeNow;
      Button btnExchangeNow = ViewBindings.findChildViewById(rootView, id);
      if (btnExchangeNow == null) {
        break missingId;
      }

      id = ViewIds.calendarLayout;
      RelativeLayout calendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = ViewIds.lltDateLayout;
      LinearLayout lltDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (lltDateLayout == null) {
        break missingId;
      }

      id = ViewIds.lltEmptyView;
      LinearLayout lltEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (lltEmptyView == null) {
        break missingId;
      }

      id = ViewIds.lltHotelProDetail;
      LinearLayout lltHotelProDetail = ViewBindings.findChildViewById(rootView, id);
      if (lltHotelProDetail == null) {
        break missingId;
      }

      id = ViewIds.lltNumLayout;
      LinearLayout lltNumLayout = ViewBindings.findChildViewById(rootView, id);
      if (lltNumLayout == null) {
        break missingId;
      }

      id = ViewIds.lltPriceLayout;
      LinearLayout lltPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (lltPriceLayout == null) {
        break missingId;
      }

      id = ViewIds.lltRoomLayout;
      LinearLayout lltRoomLayout = ViewBindings.findChildViewById(rootView, id);
      if (lltRoomLayout == null) {
        break missingId;
      }

      id = ViewIds.lltSecondShowTime;
      LinearLayout lltSecondShowTime = ViewBindings.findChildViewById(rootView, id);
      if (lltSecondShowTime == null) {
        break missingId;
      }

      id = ViewIds.lltShowTimeLayout;
      LinearLayout lltShowTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (lltShowTimeLayout == null) {
        break missingId;
      }

      id = ViewIds.roomRecycerView;
      RecyclerView roomRecycerView = ViewBindings.findChildViewById(rootView, id);
      if (roomRecycerView == null) {
        break missingId;
      }

      id = ViewIds.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.showTimeRecycerView;
      RecyclerView showTimeRecycerView = ViewBindings.findChildViewById(rootView, id);
      if (showTimeRecycerView == null) {
        break missingId;
      }

      id = ViewIds.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = ViewIds.tvEmptyMsg;
      TextView tvEmptyMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyMsg == null) {
        break missingId;
      }

      id = ViewIds.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = ViewIds.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = ViewIds.tvPricePrefix;
      TextView tvPricePrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvPricePrefix == null) {
        break missingId;
      }

      id = ViewIds.tvSecondShowTimeLabel;
      TextView tvSecondShowTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondShowTimeLabel == null) {
        break missingId;
      }

      id = ViewIds.tvSecondShowTimeTitle;
      TextView tvSecondShowTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondShowTimeTitle == null) {
        break missingId;
      }

      id = ViewIds.tvShowTimeTitle;
      TextView tvShowTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShowTimeTitle == null) {
        break missingId;
      }

      // The cast comes only after all lookups succeed; a root that is not a LinearLayout fails
      // here with a ClassCastException instead of the missing-view error.
      return new DialogFutureHotelExchangeDetailBinding((LinearLayout) rootView, btnExchangeNow,
          calendarLayout, lltDateLayout, lltEmptyView, lltHotelProDetail, lltNumLayout,
          lltPriceLayout, lltRoomLayout, lltSecondShowTime, lltShowTimeLayout, roomRecycerView,
          scrollView, showTimeRecycerView, tvDate, tvEmptyMsg, tvNum, tvPrice, tvPricePrefix,
          tvSecondShowTimeLabel, tvSecondShowTimeTitle, tvShowTimeTitle);
    }
    // Turns the numeric id into its full resource name, in the form package:id/entry, for example
    // ending in id/tvPrice when tvPrice is the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view is reported through this one NullPointerException, whose message is the
    // fixed prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
