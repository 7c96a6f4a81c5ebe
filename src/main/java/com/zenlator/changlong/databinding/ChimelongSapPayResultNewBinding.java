/*
 * Binds the pay-result layout to typed fields. inflate builds the view tree from that layout and
 * hands its root to bind, and bind can also wrap a root inflated elsewhere. bind looks up
 * twenty-one child ids in a fixed order and stops at the first one it cannot find, throwing a
 * NullPointerException that names that id by resource name. One id points to an included layout,
 * which is wrapped in its own binding object. All fields are final, so the object keeps the same
 * references for its whole life.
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

public final class ChimelongSapPayResultNewBinding {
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
   * contentBg, infoBg and statusBarSpace are typed as plain View, so only View methods are
   * available on them without a cast.
   */
  @NonNull
  public final View contentBg;

  @NonNull
  public final TextView headText;

  /**
   * Holds the binding built from the included layout's root rather than that View itself, so code
   * reaches the include through this object.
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

  /**
   * Private, so instances come only from bind. The twenty-two parameters are stored unchanged.
   */
  private ChimelongSapPayResultNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView admissionHint, @NonNull TextView againBtn, @NonNull ImageView back,
      @NonNull TextView checkDetailBtn, @NonNull View contentBg, @NonNull TextView headText,
      @NonNull ClIncludeMessageNotificationBinding includeMessageHint, @NonNull View infoBg,
      @NonNull TextView orderIdTitle, @NonNull TextView orderIdValue, @NonNull TextView payAdd,
      @NonNull TextView payAmount, @NonNull LinearLayout payAmountLayout,
      @NonNull TextView payAmountTitle, @NonNull TextView payAmountUnit, @NonNull TextView payPoint,
      @NonNull TextView payPointNum, @NonNull TextView shareBtn, @NonNull View statusBarSpace,
      @NonNull ImageView successIcon, @NonNull TextView successTitle) {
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
  public static ChimelongSapPayResultNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent until it is added
    // to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChimelongSapPayResultNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and adds the root by hand, so parent still supplies layout params during
    // inflation. With attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(ResourceLayouts.chimelong_sap_pay_result_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChimelongSapPayResultNewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      // Lookups run in alphabetical id order, and only the first failure is reported. If both
      // again_btn and share_btn are absent, the message names again_btn only.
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
      View includeMessageHint = ViewBindings.findChildViewById(rootView, id);
      if (includeMessageHint == null) {
        break missingId;
      }
      // Any exception from this nested bind propagates directly and does not pass through
      // missingId, so its message comes from that binding.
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
      // findChildViewById returns its result cast to the variable's type. A view under
      // pay_amount_layout that is not a LinearLayout therefore throws ClassCastException here
      // instead of reaching missingId.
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

      // Arguments must follow the constructor's parameter order. Because most of them are
      // TextView, swapping two still compiles and silently binds the wrong views. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ChimelongSapPayResultNewBinding((ConstraintLayout) rootView, admissionHint,
          againBtn, back, checkDetailBtn, contentBg, headText, binding_includeMessageHint, infoBg,
          orderIdTitle, orderIdValue, payAdd, payAmount, payAmountLayout, payAmountTitle,
          payAmountUnit, payPoint, payPointNum, shareBtn, statusBarSpace, successIcon, successTitle);
    }
    // Reached only through break, with id still holding the failed lookup. getResourceName turns
    // that id into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
