/*
 * Holds typed references to the views of the questions-list layout, obtained by inflating that
 * layout or by wrapping a root already inflated elsewhere. Both inflate overloads end in bind,
 * which looks up the four child views in a fixed order and throws on the first one it cannot find.
 */
package com.zenlator.changlong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.zenlator.changlong.appwidget.ChimelongScorllExpandable;

import app.res.ResourceLayouts;
import app.res.ViewIds;

public final class ChimelongQuestionsListBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ChimelongScorllExpandable expandableListView;

  @NonNull
  public final TextView headText;

  @NonNull
  public final View statusBarSpace;

  private ChimelongQuestionsListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull ChimelongScorllExpandable expandableListView, @NonNull TextView headText,
      @NonNull View statusBarSpace) {
    this.rootView = rootView;
    this.back = back;
    this.expandableListView = expandableListView;
    this.headText = headText;
    this.statusBarSpace = statusBarSpace;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChimelongQuestionsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent until it is added
    // to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChimelongQuestionsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and adds the root by hand, so parent still supplies layout params during
    // inflation. With attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(ResourceLayouts.chimelong_questions_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChimelongQuestionsListBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = ViewIds.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = ViewIds.expandableListView;
      ChimelongScorllExpandable expandableListView = ViewBindings.findChildViewById(rootView, id);
      if (expandableListView == null) {
        break missingId;
      }

      id = ViewIds.head_text;
      TextView headText = ViewBindings.findChildViewById(rootView, id);
      if (headText == null) {
        break missingId;
      }

      id = ViewIds.status_bar_space;
      View statusBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (statusBarSpace == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even after all
      // four lookups succeed.
      return new ChimelongQuestionsListBinding((ConstraintLayout) rootView, back,
          expandableListView, headText, statusBarSpace);
    }
    // Reached only through break, with id still holding the lookup that failed. For example, if
    // back is found but expandableListView is not, the message names the expandableListView
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
