/*
 * Binds the views of the chimelong_message layout, whose root is a ConstraintLayout, to typed
 * final fields. The inflate overloads create the tree and pass its root to bind, and bind can also
 * be called on a tree inflated elsewhere. bind looks up thirteen children by id, casts the root
 * itself to fill rootLayout, and builds the instance through the private constructor. It throws as
 * soon as any child is missing, so a returned binding always has every field set.
 */
package com.zenlator.changlong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ViewIds;
import app.res.ResourceLayouts;

import androidx.viewbinding.ViewBindings;

public final class ChimelongMessageBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addImgLayout;

  /**
   * This field is filled from the id back, not from an id named after the field, so the field name
   * and its id differ.
   */
  @NonNull
  public final ImageView backView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView descriptionTitle;

  @NonNull
  public final TextView headText;

  @NonNull
  public final TextView imgCountText;

  @NonNull
  public final RecyclerView imgRecyclerView;

  @NonNull
  public final EditText msgInput;

  @NonNull
  public final TextView phoneText;

  /**
   * This is not a child: it holds the root itself, the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Button saveBtn;

  @NonNull
  public final View statusBarSpace;

  @NonNull
  public final RecyclerView typeRecyclerView;

  @NonNull
  public final TextView typeTitle;

  /**
   * The constructor is private, so bind is the only way to create an instance. It copies each
   * reference as given and adds no checks of its own.
   */
  private ChimelongMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addImgLayout, @NonNull ImageView backView,
      @NonNull TextView countText, @NonNull TextView descriptionTitle,
      @NonNull TextView headText, @NonNull TextView imgCountText,
      @NonNull RecyclerView imgRecyclerView, @NonNull EditText msgInput,
      @NonNull TextView phoneText, @NonNull ConstraintLayout rootLayout, @NonNull Button saveBtn,
      @NonNull View statusBarSpace, @NonNull RecyclerView typeRecyclerView,
      @NonNull TextView typeTitle) {
    this.rootView = rootView;
    this.addImgLayout = addImgLayout;
    this.backView = backView;
    this.countText = countText;
    this.descriptionTitle = descriptionTitle;
    this.headText = headText;
    this.imgCountText = imgCountText;
    this.imgRecyclerView = imgRecyclerView;
    this.msgInput = msgInput;
    this.phoneText = phoneText;
    this.rootLayout = rootLayout;
    this.saveBtn = saveBtn;
    this.statusBarSpace = statusBarSpace;
    this.typeRecyclerView = typeRecyclerView;
    this.typeTitle = typeTitle;
  }

  /**
   * Returns the ConstraintLayout root, which is identical to rootLayout.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing, so the root's XML layout params have no parent
   * to build them from.
   */
  @NonNull
  public static ChimelongMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChimelongMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, because false is always passed, so it returns
    // the layout root. The optional parent only supplies the root's layout params.
    View root = inflater.inflate(ResourceLayouts.chimelong_message, parent, false);
    // Attaching requires a non-null parent; a null parent with true fails at addView with
    // NullPointerException. Attaching happens before bind, so a bind failure leaves the view in
    // the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChimelongMessageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in an exception naming its id.
    int id;
    // The labelled block lets each failed lookup jump past the return while id keeps the last id
    // tried. The statements after the block run only on such a break.
    missingId: {
      id = ViewIds.add_img_layout;
      LinearLayout addImgLayout = ViewBindings.findChildViewById(rootView, id);
      if (addImgLayout == null) {
        break missingId;
      }

      // The lookup uses ViewIds.back but stores the result as backView. Renaming that id in the
      // layout means changing this line, not the field.
      id = ViewIds.back;
      ImageView backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = ViewIds.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = ViewIds.description_title;
      TextView descriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTitle == null) {
        break missingId;
      }

      id = ViewIds.head_text;
      TextView headText = ViewBindings.findChildViewById(rootView, id);
      if (headText == null) {
        break missingId;
      }

      id = ViewIds.img_count_text;
      TextView imgCountText = ViewBindings.findChildViewById(rootView, id);
      if (imgCountText == null) {
        break missingId;
      }

      id = ViewIds.img_recycler_view;
      RecyclerView imgRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (imgRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.msg_input;
      EditText msgInput = ViewBindings.findChildViewById(rootView, id);
      if (msgInput == null) {
        break missingId;
      }

      id = ViewIds.phone_text;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      // This cast sits between the phone_text and save_btn lookups. A root that is not a
      // ConstraintLayout therefore throws ClassCastException after nine lookups succeed and before
      // the last four run, instead of the missing-view exception.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = ViewIds.save_btn;
      Button saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = ViewIds.status_bar_space;
      View statusBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (statusBarSpace == null) {
        break missingId;
      }

      id = ViewIds.type_recycler_view;
      RecyclerView typeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (typeRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.type_title;
      TextView typeTitle = ViewBindings.findChildViewById(rootView, id);
      if (typeTitle == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameters. Several arguments share a type
      // (TextView, RecyclerView), so a swap compiles and binds the wrong view.
      return new ChimelongMessageBinding((ConstraintLayout) rootView, addImgLayout, backView,
          countText, descriptionTitle, headText, imgCountText, imgRecyclerView, msgInput, phoneText,
          rootLayout, saveBtn, statusBarSpace, typeRecyclerView, typeTitle);
    }
    // Example: if only type_title is absent, the last break leaves id equal to ViewIds.type_title,
    // and the message ends with that id's full package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
