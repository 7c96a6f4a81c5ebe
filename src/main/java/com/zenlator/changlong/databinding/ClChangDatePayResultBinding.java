/*
 * Gives the cl_chang_date_pay_result layout a binding with final references to the root and
 * twenty-one children, one of them held as a nested binding. The inflate overloads create the view
 * tree and hand it to bind. bind resolves every child by id in a fixed order and breaks out at the
 * first absent one to throw a NullPointerException naming it. include_message_hint is found as a
 * plain View and then wrapped in its own binding type. All references are set once in the private
 * constructor.
 */
package com.zenlator.changlong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceLayouts;
import app.res.ViewIds;

public final class ClChangDatePayResultBinding {
  /**
   * Private and exposed through getRoot. bind casts its argument to ConstraintLayout, so a root of
   * another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView admissionHint;

  @NonNull
  public final TextView againBtn;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView checkDetailBtn;

  /**
   * Declared as a plain View, so any view type under content_bg is accepted; the same holds for
   * infoBg and statusBarSpace.
   */
  @NonNull
  public final View contentBg;

  @NonNull
  public final TextView headText;

  /**
   * Holds the nested binding built from the include_message_hint view, not the view itself.
   */
  @NonNull
  public final ClIncludeMessageNotificationBinding includeMessageHint;

  @NonNull
  public final View infoBg;

  @NonNull
  public final TextView orderIdTitle;

  @NonNull
  public final TextView orderIdValue;

  @NonNull
  public final TextView payAdd;

  @NonNull
  public final TextView payAmount;

  @NonNull
  public final LinearLayout payAmountLayout;

  @NonNull
  public final TextView payAmountTitle;

  @NonNull
  public final TextView payAmountUnit;

  @NonNull
  public final TextView payPoint;

  @NonNull
  public final TextView payPointNum;

  @NonNull
  public final TextView shareBtn;

  @NonNull
  public final View statusBarSpace;

  @NonNull
  public final ImageView successIcon;

  @NonNull
  public final TextView successTitle;

  private ClChangDatePayResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView admissionHint, @NonNull TextView againBtn, @NonNull ImageView back,
      @NonNull TextView checkDetailBtn, @NonNull View contentBg, @NonNull TextView headText,
      @NonNull ClIncludeMessageNotificationBinding includeMessageHint, @NonNull View infoBg,
      @NonNull TextView orderIdTitle, @NonNull TextView orderIdValue, @NonNull TextView payAdd,
      @NonNull TextView payAmount, @NonNull LinearLayout payAmountLayout,
      @NonNull TextView payAmountTitle, @NonNull TextView payAmountUnit,
      @NonNull TextView payPoint, @NonNull TextView payPointNum, @NonNull TextView shareBtn,
      @NonNull View statusBarSpace, @NonNull ImageView successIcon,
      @NonNull TextView successTitle) {
    // Stores each argument unchanged. bind is the only caller, so every argument has already been
    // checked for null.
    this.rootView = rootView;
    this.admissionHint = admissionHint;
    this.againBtn = againBtn;
    this.back = back;
    this.checkDetailBtn = checkDetailBtn;
    this.contentBg = contentBg;
    this.headText = headText;
    this.includeMessageHint = includeMessageHint;
    this.infoBg = infoBg;
    this.orderIdTitle = orderIdTitle;
    this.orderIdValue = orderIdValue;
    this.payAdd = payAdd;
    this.payAmount = payAmount;
    this.payAmountLayout = payAmountLayout;
    this.payAmountTitle = payAmountTitle;
    this.payAmountUnit = payAmountUnit;
    this.payPoint = payPoint;
    this.payPointNum = payPointNum;
    this.shareBtn = shareBtn;
    this.statusBarSpace = statusBarSpace;
    this.successIcon = successIcon;
    this.successTitle = successTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClChangDatePayResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClChangDatePayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root comes back for bind, while parent still
    // supplies its layout params.
    View root = inflater.inflate(ResourceLayouts.cl_chang_date_pay_result, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClChangDatePayResultBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // With twenty-one lookups, the first null decides the message. For example, if head_text and
    // pay_add are both absent, head_text is reported and pay_add is never checked.
    missingId: {
      id = ViewIds.admission_hint;
      TextView admissionHint = ViewBindings.findChildViewById(rootView, id);
      if (admissionHint == null) {
        break missingId;
      }

      id = ViewIds.again_btn;
      TextView againBtn = ViewBindings.findChildViewById(rootView, id);
      if (againBtn == null) {
        break missingId;
      }

      id = ViewIds.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = ViewIds.check_detail_btn;
      TextView checkDetailBtn = ViewBindings.findChildViewById(rootView, id);
      if (checkDetailBtn == null) {
        break missingId;
      }

      id = ViewIds.content_bg;
      View contentBg = ViewBindings.findChildViewById(rootView, id);
      if (contentBg == null) {
        break missingId;
      }

      id = ViewIds.head_text;
      TextView headText = ViewBindings.findChildViewById(rootView, id);
      if (headText == null) {
        break missingId;
      }

      id = ViewIds.include_message_hint;
      // Looked up as a plain View because only its presence is checked here; the typed wrapping
      // happens on the next step.
      View includeMessageHint = ViewBindings.findChildViewById(rootView, id);
      if (includeMessageHint == null) {
        break missingId;
      }
      // Runs before info_bg and the later ids are looked up. Anything thrown while binding the
      // included layout surfaces ahead of a missing-view error for those later children.
      ClIncludeMessageNotificationBinding binding_includeMessageHint = ClIncludeMessageNotificationBinding.bind(includeMessageHint);

      id = ViewIds.info_bg;
      View infoBg = ViewBindings.findChildViewById(rootView, id);
      if (infoBg == null) {
        break missingId;
      }

      id = ViewIds.order_id_title;
      TextView orderIdTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderIdTitle == null) {
        break missingId;
      }

      id = ViewIds.order_id_value;
      TextView orderIdValue = ViewBindings.findChildViewById(rootView, id);
      if (orderIdValue == null) {
        break missingId;
      }

      id = ViewIds.pay_add;
      TextView payAdd = ViewBindings.findChildViewById(rootView, id);
      if (payAdd == null) {
        break missingId;
      }

      id = ViewIds.pay_amount;
      TextView payAmount = ViewBindings.findChildViewById(rootView, id);
      if (payAmount == null) {
        break missingId;
      }

      id = ViewIds.pay_amount_layout;
      // Assigned as LinearLayout, so a view of another type under pay_amount_layout fails here
      // with ClassCastException instead of being reported as missing.
      LinearLayout payAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (payAmountLayout == null) {
        break missingId;
      }

      id = ViewIds.pay_amount_title;
      TextView payAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (payAmountTitle == null) {
        break missingId;
      }

      id = ViewIds.pay_amount_unit;
      TextView payAmountUnit = ViewBindings.findChildViewById(rootView, id);
      if (payAmountUnit == null) {
        break missingId;
      }

      id = ViewIds.pay_point;
      TextView payPoint = ViewBindings.findChildViewById(rootView, id);
      if (payPoint == null) {
        break missingId;
      }

      id = ViewIds.pay_point_num;
      TextView payPointNum = ViewBindings.findChildViewById(rootView, id);
      if (payPointNum == null) {
        break missingId;
      }

      id = ViewIds.share_btn;
      TextView shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      id = ViewIds.status_bar_space;
      View statusBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (statusBarSpace == null) {
        break missingId;
      }

      id = ViewIds.success_icon;
      ImageView successIcon = ViewBindings.findChildViewById(rootView, id);
      if (successIcon == null) {
        break missingId;
      }

      id = ViewIds.success_title;
      TextView successTitle = ViewBindings.findChildViewById(rootView, id);
      if (successTitle == null) {
        break missingId;
      }

      // The nested binding, not the raw include view, goes into the include slot of the
      // constructor.
      return new ClChangDatePayResultBinding((ConstraintLayout) rootView, admissionHint, againBtn,
          back, checkDetailBtn, contentBg, headText, binding_includeMessageHint, infoBg,
          orderIdTitle, orderIdValue, payAdd, payAmount, payAmountLayout, payAmountTitle,
          payAmountUnit, payPoint, payPointNum, shareBtn, statusBarSpace, successIcon,
          successTitle);
    }
    // id still holds the resource that failed, and getResourceName turns it into a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
