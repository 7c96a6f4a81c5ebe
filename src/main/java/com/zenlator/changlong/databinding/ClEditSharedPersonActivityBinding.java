/*
 * Binds the cl_edit_shared_person_activity form, whose root is a LinearLayout, to typed references
 * for a save button, two text inputs, three titles, two notices, a subtitle and a divider. inflate
 * builds the tree and delegates to bind, which looks up ten children by id in a fixed order. If
 * all are present it returns a binding holding them. Otherwise it throws NullPointerException
 * carrying the resource name of the first child not found.
 */
package com.zenlator.changlong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceLayouts;
import app.res.ViewIds;

public final class ClEditSharedPersonActivityBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as Button, so the view under btn_save must be a Button or a subclass, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final Button btnSave;

  /**
   * Plain View, so any view type under divider_name satisfies the lookup.
   */
  @NonNull
  public final View dividerName;

  @NonNull
  public final EditText editIdCard;

  @NonNull
  public final EditText editName;

  @NonNull
  public final TextView idCardSubtitle;

  @NonNull
  public final TextView noticeIdCard;

  @NonNull
  public final TextView noticeName;

  @NonNull
  public final TextView titleIdCard;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final TextView titleSurname;

  /**
   * Private; bind is the only caller and passes children it has already checked for null.
   */
  private ClEditSharedPersonActivityBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull View dividerName, @NonNull EditText editIdCard, @NonNull EditText editName,
      @NonNull TextView idCardSubtitle, @NonNull TextView noticeIdCard,
      @NonNull TextView noticeName, @NonNull TextView titleIdCard, @NonNull TextView titleName,
      @NonNull TextView titleSurname) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.dividerName = dividerName;
    this.editIdCard = editIdCard;
    this.editName = editName;
    this.idCardSubtitle = idCardSubtitle;
    this.noticeIdCard = noticeIdCard;
    this.noticeName = noticeName;
    this.titleIdCard = titleIdCard;
    this.titleName = titleName;
    this.titleSurname = titleSurname;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClEditSharedPersonActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClEditSharedPersonActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is attached by hand below when requested,
    // which needs a non-null parent.
    View root = inflater.inflate(ResourceLayouts.cl_edit_shared_person_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, because the final step casts it; the root is not itself
   * searched for by id.
   */
  @NonNull
  public static ClEditSharedPersonActivityBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = ViewIds.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = ViewIds.divider_name;
      View dividerName = ViewBindings.findChildViewById(rootView, id);
      if (dividerName == null) {
        break missingId;
      }

      // Checks follow declaration order: with both edit_id_card and title_surname missing, only
      // edit_id_card is reported.
      id = ViewIds.edit_id_card;
      EditText editIdCard = ViewBindings.findChildViewById(rootView, id);
      if (editIdCard == null) {
        break missingId;
      }

      id = ViewIds.edit_name;
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = ViewIds.id_card_subtitle;
      TextView idCardSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (idCardSubtitle == null) {
        break missingId;
      }

      id = ViewIds.notice_id_card;
      TextView noticeIdCard = ViewBindings.findChildViewById(rootView, id);
      if (noticeIdCard == null) {
        break missingId;
      }

      id = ViewIds.notice_name;
      TextView noticeName = ViewBindings.findChildViewById(rootView, id);
      if (noticeName == null) {
        break missingId;
      }

      id = ViewIds.title_id_card;
      TextView titleIdCard = ViewBindings.findChildViewById(rootView, id);
      if (titleIdCard == null) {
        break missingId;
      }

      id = ViewIds.title_name;
      TextView titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      id = ViewIds.title_surname;
      TextView titleSurname = ViewBindings.findChildViewById(rootView, id);
      if (titleSurname == null) {
        break missingId;
      }

      return new ClEditSharedPersonActivityBinding((LinearLayout) rootView, btnSave, dividerName,
          editIdCard, editName, idCardSubtitle, noticeIdCard, noticeName, titleIdCard, titleName,
          titleSurname);
    }
    // Maps the int id to a resource name, for example one ending in id/edit_name, for the message
    // below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
