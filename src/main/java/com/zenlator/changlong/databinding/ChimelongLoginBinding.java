/*
 * Binds the views of the chimelong_login layout to typed final fields, so callers reach each child
 * without doing their own lookups. A caller gets an instance from one of the two inflate methods,
 * which inflate the layout and pass the new root to bind, or by calling bind on a tree inflated
 * elsewhere. bind resolves every required child id and builds the object through the private
 * constructor, so any returned binding has all of its fields set. The root must be a
 * RelativeLayout, and rootView and rootLayout refer to that same root object.
 */
package com.zenlator.changlong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ViewIds;
import app.res.ResourceLayouts;

import androidx.viewbinding.ViewBindings;

/**
 * Instances cannot change after they are built: every field is final and is set once, from bind,
 * and the class keeps no other state.
 */
public final class ChimelongLoginBinding {
  /**
   * This is the same object as rootLayout; it is private and is reached only through getRootView.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView agreementCheckbox;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final ImageView back;

  @NonNull
  public final EditText code;

  @NonNull
  public final EditText codeEdit;

  @NonNull
  public final ImageView codeImg;

  @NonNull
  public final View codeInputDivider;

  @NonNull
  public final RelativeLayout codeLayout;

  @NonNull
  public final TextView countryCode;

  @NonNull
  public final View countryCodeWindowStart;

  @NonNull
  public final TextView getCodeBtn;

  @NonNull
  public final TextView headText;

  @NonNull
  public final View line3;

  @NonNull
  public final Button loginBtn;

  @NonNull
  public final RelativeLayout loginHead;

  @NonNull
  public final ImageView loginLogo;

  @NonNull
  public final ConstraintLayout noticeLayout;

  @NonNull
  public final EditText phoneNumber;

  @NonNull
  public final View phoneNumberDivider;

  @NonNull
  public final TextView registText;

  @NonNull
  public final ScrollView scrollView1;

  /**
   * This view is not found by id: bind casts the root view itself, so the field holds the root
   * rather than one of its children.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * The constructor is private, so bind is the only way to create an instance. It stores each
   * reference as given and checks nothing, relying on bind to pass only views it has found.
   */
  private ChimelongLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView agreementCheckbox, @NonNull TextView agreementText,
      @NonNull ImageView back, @NonNull EditText code, @NonNull EditText codeEdit,
      @NonNull ImageView codeImg, @NonNull View codeInputDivider,
      @NonNull RelativeLayout codeLayout, @NonNull TextView countryCode,
      @NonNull View countryCodeWindowStart, @NonNull TextView getCodeBtn,
      @NonNull TextView headText, @NonNull View line3, @NonNull Button loginBtn,
      @NonNull RelativeLayout loginHead, @NonNull ImageView loginLogo,
      @NonNull ConstraintLayout noticeLayout, @NonNull EditText phoneNumber,
      @NonNull View phoneNumberDivider, @NonNull TextView registText,
      @NonNull ScrollView scrollView1, @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.agreementCheckbox = agreementCheckbox;
    this.agreementText = agreementText;
    this.back = back;
    this.code = code;
    this.codeEdit = codeEdit;
    this.codeImg = codeImg;
    this.codeInputDivider = codeInputDivider;
    this.codeLayout = codeLayout;
    this.countryCode = countryCode;
    this.countryCodeWindowStart = countryCodeWindowStart;
    this.getCodeBtn = getCodeBtn;
    this.headText = headText;
    this.line3 = line3;
    this.loginBtn = loginBtn;
    this.loginHead = loginHead;
    this.loginLogo = loginLogo;
    this.noticeLayout = noticeLayout;
    this.phoneNumber = phoneNumber;
    this.phoneNumberDivider = phoneNumberDivider;
    this.registText = registText;
    this.scrollView1 = scrollView1;
    this.rootLayout = rootLayout;
  }

  /**
   * Returns the root of the bound tree, which is the same object as rootLayout.
   */
  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  /**
   * No parent and no attaching here. With a null parent the inflater has nothing to build layout
   * params from, so the root's XML layout attributes are not applied.
   */
  @NonNull
  public static ChimelongLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChimelongLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so the inflater returns the layout root
    // itself rather than the parent. A parent that is given still supplies the root's layout
    // params.
    View root = inflater.inflate(ResourceLayouts.chimelong_login, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    // The view is attached before bind runs, so if bind then throws, the view stays attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChimelongLoginBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in an exception naming its id.
    int id;
    // This is a labelled block. Each failed lookup breaks out while id still holds the id it just
    // tried, and the code after the block turns that id into the error message. Control never
    // reaches the end of the block normally, because the block ends in a return.
    missingId: {
      id = ViewIds.agreement_checkbox;
      ImageView agreementCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (agreementCheckbox == null) {
        break missingId;
      }

      id = ViewIds.agreement_text;
      TextView agreementText = ViewBindings.findChildViewById(rootView, id);
      if (agreementText == null) {
        break missingId;
      }

      id = ViewIds.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = ViewIds.code;
      EditText code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = ViewIds.code_edit;
      EditText codeEdit = ViewBindings.findChildViewById(rootView, id);
      if (codeEdit == null) {
        break missingId;
      }

      id = ViewIds.code_img;
      ImageView codeImg = ViewBindings.findChildViewById(rootView, id);
      if (codeImg == null) {
        break missingId;
      }

      id = ViewIds.code_input_divider;
      View codeInputDivider = ViewBindings.findChildViewById(rootView, id);
      if (codeInputDivider == null) {
        break missingId;
      }

      id = ViewIds.code_layout;
      RelativeLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeLayout == null) {
        break missingId;
      }

      id = ViewIds.country_code;
      TextView countryCode = ViewBindings.findChildViewById(rootView, id);
      if (countryCode == null) {
        break missingId;
      }

      id = ViewIds.country_code_window_start;
      View countryCodeWindowStart = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeWindowStart == null) {
        break missingId;
      }

      id = ViewIds.get_code_btn;
      TextView getCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (getCodeBtn == null) {
        break missingId;
      }

      id = ViewIds.head_text;
      TextView headText = ViewBindings.findChildViewById(rootView, id);
      if (headText == null) {
        break missingId;
      }

      id = ViewIds.line_3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = ViewIds.login_btn;
      Button loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = ViewIds.login_head;
      RelativeLayout loginHead = ViewBindings.findChildViewById(rootView, id);
      if (loginHead == null) {
        break missingId;
      }

      id = ViewIds.login_logo;
      ImageView loginLogo = ViewBindings.findChildViewById(rootView, id);
      if (loginLogo == null) {
        break missingId;
      }

      id = ViewIds.notice_layout;
      ConstraintLayout noticeLayout = ViewBindings.findChildViewById(rootView, id);
      if (noticeLayout == null) {
        break missingId;
      }

      id = ViewIds.phone_number;
      EditText phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = ViewIds.phone_number_divider;
      View phoneNumberDivider = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberDivider == null) {
        break missingId;
      }

      id = ViewIds.regist_text;
      TextView registText = ViewBindings.findChildViewById(rootView, id);
      if (registText == null) {
        break missingId;
      }

      id = ViewIds.scrollView1;
      ScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView1 == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a RelativeLayout fails here
      // with ClassCastException instead of the missing-view exception, and only after all 21 child
      // lookups have succeeded.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      // The arguments must follow the constructor's parameter order exactly. Many of them share a
      // type (three EditText, several TextView and plain View), so a swapped pair would still
      // compile and silently bind the wrong view.
      return new ChimelongLoginBinding((RelativeLayout) rootView, agreementCheckbox, agreementText,
          back, code, codeEdit, codeImg, codeInputDivider, codeLayout, countryCode,
          countryCodeWindowStart, getCodeBtn, headText, line3, loginBtn, loginHead, loginLogo,
          noticeLayout, phoneNumber, phoneNumberDivider, registText, scrollView1, rootLayout);
    }
    // Example: if phone_number is absent, id holds ViewIds.phone_number at the break and the later
    // lookups never run. getResourceName then gives the full name in the form package:type/entry,
    // and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException that carries the resource name only
    // in its message text. getResourceName itself throws Resources.NotFoundException for an id it
    // cannot name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
