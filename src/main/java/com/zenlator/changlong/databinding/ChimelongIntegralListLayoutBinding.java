/*
 * Collects thirty child views of one layout and one nested binding into public final fields, plus
 * the root, so screen code can reach them without its own lookups. The inflate overloads produce
 * the view and hand it to bind. bind resolves each id in turn and stops at the first one that is
 * not found, reporting it by resource name in a NullPointerException. Only when every lookup
 * succeeds does it call the constructor. The nested binding is built from the view found under one
 * id and is stored in place of that view.
 */
package com.zenlator.changlong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import androidx.viewbinding.ViewBindings;

public final class ChimelongIntegralListLayoutBinding {
  /**
   * Private; it is set from bind's argument after the cast to ConstraintLayout, and getRoot is its
   * only accessor.
   */
  private final ConstraintLayout rootView;

  public final LinearLayout allLayout;

  public final TextView allText;

  public final View allView;

  public final AppBarLayout appbarLayout;

  public final ImageView backImage;

  public final View cardBg;

  public final LinearLayout consumeLayout;

  public final TextView consumeText;

  public final View consumeView;

  public final CoordinatorLayout contentLayout;

  public final TextView detailTitle;

  public final ImageView emptyImage;

  public final TextView exchangeEqualsTitle;

  public final TextView exchangeUnit;

  public final TextView exchangeValue;

  /**
   * A ConstraintLayout Group, so changing its visibility changes the visibility of every view it
   * references in one step.
   */
  public final Group expireGroup;

  public final TextView expireHint;

  public final View expireHintBg;

  public final LinearLayout gainLayout;

  public final TextView gainText;

  public final View gainView;

  public final TextView headText;

  /**
   * Holds a binding object rather than a view. It is built by
   * ClIncludeMessageNotificationBinding.bind from the view with id include_message_hint, and only
   * that nested binding is kept.
   */
  public final ClIncludeMessageNotificationBinding includeMessage;

  public final ExpandableListView integralListView;

  /**
   * Typed RelativeLayout in this binding, while the leaving-message binding types its
   * loadingEmptyLayout as LinearLayout, so code shared between the two must handle it as a common
   * type such as View.
   */
  public final RelativeLayout loadingEmptyLayout;

  public final TextView myPointNum;

  public final TextView myPointTitle;

  public final TextView pointRuleText;

  /**
   * A PtrClassicFrameLayout from the in.srain.cube ptr library; the view under refresh_layout must
   * be of that class, or the cast in bind throws ClassCastException.
   */
  public final PtrClassicFrameLayout refreshLayout;

  public final View statusBarSpace;

  public final TextView switchYearButton;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each view argument is
   * non-null. The argument order must match bind's call exactly: many parameters share the type
   * TextView or View, so a swap would compile without error and silently mix up fields.
   */
  private ChimelongIntegralListLayoutBinding(ConstraintLayout rootView,
      LinearLayout allLayout, TextView allText, View allView,
      AppBarLayout appbarLayout, ImageView backImage, View cardBg,
      LinearLayout consumeLayout, TextView consumeText, View consumeView,
      CoordinatorLayout contentLayout, TextView detailTitle,
      ImageView emptyImage, TextView exchangeEqualsTitle,
      TextView exchangeUnit, TextView exchangeValue, Group expireGroup,
      TextView expireHint, View expireHintBg,
      LinearLayout gainLayout, TextView gainText, View gainView,
      TextView headText,
      ClIncludeMessageNotificationBinding includeMessage,
      ExpandableListView integralListView,
      RelativeLayout loadingEmptyLayout, TextView myPointNum,
      TextView myPointTitle, TextView pointRuleText,
      PtrClassicFrameLayout refreshLayout, View statusBarSpace,
      TextView switchYearButton) {
    this.rootView = rootView;
    this.allLayout = allLayout;
    this.allText = allText;
    this.allView = allView;
    this.appbarLayout = appbarLayout;
    this.backImage = backImage;
    this.cardBg = cardBg;
    this.consumeLayout = consumeLayout;
    this.consumeText = consumeText;
    this.consumeView = consumeView;
    this.contentLayout = contentLayout;
    this.detailTitle = detailTitle;
    this.emptyImage = emptyImage;
    this.exchangeEqualsTitle = exchangeEqualsTitle;
    this.exchangeUnit = exchangeUnit;
    this.exchangeValue = exchangeValue;
    this.expireGroup = expireGroup;
    this.expireHint = expireHint;
    this.expireHintBg = expireHintBg;
    this.gainLayout = gainLayout;
    this.gainText = gainText;
    this.gainView = gainView;
    this.headText = headText;
    this.includeMessage = includeMessage;
    this.integralListView = integralListView;
    this.loadingEmptyLayout = loadingEmptyLayout;
    this.myPointNum = myPointNum;
    this.myPointTitle = myPointTitle;
    this.pointRuleText = pointRuleText;
    this.refreshLayout = refreshLayout;
    this.statusBarSpace = statusBarSpace;
    this.switchYearButton = switchYearButton;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root comes back unattached and without layout
   * parameters from a parent.
   */
  public static ChimelongIntegralListLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ChimelongIntegralListLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView does it afterwards, so attachToParent true with a
    // null parent throws NullPointerException before bind runs.
    View root = inflater.inflate(ResourceLayouts.chimelong_integral_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChimelongIntegralListLayoutBinding bind(View rootView) {
    // Every required child must be present; otherwise the first missing id is reported.
    int id;
    missingId: {
      // Lookups run in field order. If both consume_text and gain_text are absent, the block
      // breaks at consume_text because it is checked first, and the message names only that id.
      id = ViewIds.all_layout;
      LinearLayout allLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (allLayout == null) {
        break missingId;
      }

      id = ViewIds.all_text;
      TextView allText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (allText == null) {
        break missingId;
      }

      id = ViewIds.all_view;
      View allView = ViewBindings.findChildViewById(rootView, id);
      if (allView == null) {
        break missingId;
      }

      id = ViewIds.appbar_layout;
      AppBarLayout appbarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      // The field backImage reads the id back. Several fields differ from their ids: emptyImage
      // from empty_img, integralListView from integral_expandable_listview, includeMessage from
      // include_message_hint, and switchYearButton from switch_year_btn. Renaming a field does not
      // change which view it holds.
      id = ViewIds.back;
      ImageView backImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = ViewIds.card_bg;
      View cardBg = ViewBindings.findChildViewById(rootView, id);
      if (cardBg == null) {
        break missingId;
      }

      id = ViewIds.consume_layout;
      LinearLayout consumeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (consumeLayout == null) {
        break missingId;
      }

      id = ViewIds.consume_text;
      TextView consumeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (consumeText == null) {
        break missingId;
      }

      id = ViewIds.consume_view;
      View consumeView = ViewBindings.findChildViewById(rootView, id);
      if (consumeView == null) {
        break missingId;
      }

      id = ViewIds.content_layout;
      CoordinatorLayout contentLayout = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.detail_title;
      TextView detailTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailTitle == null) {
        break missingId;
      }

      id = ViewIds.empty_img;
      ImageView emptyImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = ViewIds.exchange_equals_title;
      TextView exchangeEqualsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (exchangeEqualsTitle == null) {
        break missingId;
      }

      id = ViewIds.exchange_unit;
      TextView exchangeUnit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (exchangeUnit == null) {
        break missingId;
      }

      id = ViewIds.exchange_value;
      TextView exchangeValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (exchangeValue == null) {
        break missingId;
      }

      id = ViewIds.expire_group;
      Group expireGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (expireGroup == null) {
        break missingId;
      }

      id = ViewIds.expire_hint;
      TextView expireHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (expireHint == null) {
        break missingId;
      }

      id = ViewIds.expire_hint_bg;
      View expireHintBg = ViewBindings.findChildViewById(rootView, id);
      if (expireHintBg == null) {
        break missingId;
      }

      id = ViewIds.gain_layout;
      LinearLayout gainLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (gainLayout == null) {
        break missingId;
      }

      id = ViewIds.gain_text;
      TextView gainText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gainText == null) {
        break missingId;
      }

      id = ViewIds.gain_view;
      View gainView = ViewBindings.findChildViewById(rootView, id);
      if (gainView == null) {
        break missingId;
      }

      id = ViewIds.head_text;
      TextView headText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headText == null) {
        break missingId;
      }

      // The included view is checked for null before the nested bind runs, so that bind only
      // receives a found view. Any exception it throws is not caught here and ends this bind
      // without a result.
      id = ViewIds.include_message_hint;
      View includeMessage = ViewBindings.findChildViewById(rootView, id);
      if (includeMessage == null) {
        break missingId;
      }
      ClIncludeMessageNotificationBinding binding_includeMessage = ClIncludeMessageNotificationBinding.bind(includeMessage);

      // The id is reassigned only after the nested bind returns, so a missing view from this point
      // on is still reported under its own id.
      id = ViewIds.integral_expandable_listview;
      ExpandableListView integralListView = (ExpandableListView) ViewBindings.findChildViewById(rootView, id);
      if (integralListView == null) {
        break missingId;
      }

      id = ViewIds.loading_empty_layout;
      RelativeLayout loadingEmptyLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (loadingEmptyLayout == null) {
        break missingId;
      }

      id = ViewIds.my_point_num;
      TextView myPointNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (myPointNum == null) {
        break missingId;
      }

      id = ViewIds.my_point_title;
      TextView myPointTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (myPointTitle == null) {
        break missingId;
      }

      id = ViewIds.point_rule_text;
      TextView pointRuleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pointRuleText == null) {
        break missingId;
      }

      id = ViewIds.refresh_layout;
      PtrClassicFrameLayout refreshLayout = (PtrClassicFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ViewIds.status_bar_space;
      View statusBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (statusBarSpace == null) {
        break missingId;
      }

      id = ViewIds.switch_year_btn;
      TextView switchYearButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (switchYearButton == null) {
        break missingId;
      }

      // rootView is cast only at this point, after all lookups, so a root of the wrong class
      // surfaces as ClassCastException only once every child has been found.
      return new ChimelongIntegralListLayoutBinding((ConstraintLayout) rootView, allLayout,
          allText, allView, appbarLayout, backImage, cardBg, consumeLayout, consumeText,
          consumeView, contentLayout, detailTitle, emptyImage, exchangeEqualsTitle, exchangeUnit,
          exchangeValue, expireGroup, expireHint, expireHintBg, gainLayout, gainText, gainView,
          headText, binding_includeMessage, integralListView, loadingEmptyLayout, myPointNum,
          myPointTitle, pointRuleText, refreshLayout, statusBarSpace, switchYearButton);
    }
    // Reached only through a break, when id holds the failing lookup; getResourceName turns that
    // int back into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
