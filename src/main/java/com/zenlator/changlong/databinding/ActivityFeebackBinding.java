/*
 * Binds the feedback screen layout to typed view references, so callers can reach each child
 * without doing their own lookups. Either inflate overload builds the view tree from
 * ResourceLayouts.activity_feeback and passes it to bind. bind can also take a tree that was
 * inflated elsewhere. It resolves every required child by ID and builds an immutable holder. The
 * first ID that matches no view stops binding with a NullPointerException that names that
 * resource, so a layout that loses a view fails at bind time rather than at first use.
 */
package com.zenlator.changlong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import androidx.viewbinding.ViewBindings;

public final class ActivityFeebackBinding {
    /**
     * Outermost view of the bound tree, returned by getRoot. bind also casts this same view into
     * rootLayout, so both fields refer to one object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout addImgLayout;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final EditText contactEdit;

    @NonNull
    public final TextView contactTitle;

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
    public final LinearLayout contentLayout;

    @NonNull
    public final EditText msgInput;

    @NonNull
    public final TextView phoneText;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView saveButton;

    @NonNull
    public final View statusBarSpace;

    @NonNull
    public final TextView uploadHintText;

    @NonNull
    public final RecyclerView typeRecyclerView;

    @NonNull
    public final TextView typeTitle;

    /**
     * Private, so instances come only from bind, which passes a non-null view for every argument.
     */
    private ActivityFeebackBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout addImgLayout,
                                   @NonNull ImageView backButton, @NonNull EditText contactEdit, @NonNull TextView contactTitle,
                                   @NonNull TextView countText, @NonNull TextView descriptionTitle, @NonNull TextView headText,
                                   @NonNull TextView imgCountText, @NonNull RecyclerView imgRecyclerView,
                                   @NonNull LinearLayout contentLayout, @NonNull EditText msgInput, @NonNull TextView phoneText,
                                   @NonNull ConstraintLayout rootLayout, @NonNull TextView saveButton, @NonNull View statusBarSpace,
                                   @NonNull TextView uploadHintText, @NonNull RecyclerView typeRecyclerView,
                                   @NonNull TextView typeTitle) {
        this.rootView = rootView;
        this.addImgLayout = addImgLayout;
        this.backButton = backButton;
        this.contactEdit = contactEdit;
        this.contactTitle = contactTitle;
        this.countText = countText;
        this.descriptionTitle = descriptionTitle;
        this.headText = headText;
        this.imgCountText = imgCountText;
        this.imgRecyclerView = imgRecyclerView;
        this.contentLayout = contentLayout;
        this.msgInput = msgInput;
        this.phoneText = phoneText;
        this.rootLayout = rootLayout;
        this.saveButton = saveButton;
        this.statusBarSpace = statusBarSpace;
        this.uploadHintText = uploadHintText;
        this.typeRecyclerView = typeRecyclerView;
        this.typeTitle = typeTitle;
    }

    /**
     * Returns the exact view that bind received, which is the top node of the tree.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout attributes are not turned into layout params until it is
     * added to a container.
     */
    @NonNull
    public static ActivityFeebackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFeebackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // without adding the view. The returned value is then the inflated root itself and not
        // parent.
        View root = inflater.inflate(ResourceLayouts.activity_feeback, parent, false);
        // Attaching is done by hand through addView, so a true flag needs a non-null parent; a
        // null parent throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the required children in a fixed order. id is assigned before every lookup, so when
     * a null check breaks out of the missingId block, id still holds the ID that failed. The
     * constructor runs only after every lookup has succeeded.
     */
    @NonNull
    public static ActivityFeebackBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: any break jumps to the error path after it, so the return inside the
        // block is the only normal exit.
        missingId: {
        id = ViewIds.add_img_layout;
        // A null result means no view under the root has this ID. A view with the ID but of
        // another class fails with ClassCastException instead, because the generic result is
        // assigned to a typed local.
        LinearLayout addImgLayout = ViewBindings.findChildViewById(rootView, id);
        if (addImgLayout == null) {
            break missingId;
        }

        id = ViewIds.back;
        ImageView backButton = ViewBindings.findChildViewById(rootView, id);
        if (backButton == null) {
            break missingId;
        }

        id = ViewIds.contact_edit;
        EditText contactEdit = ViewBindings.findChildViewById(rootView, id);
        if (contactEdit == null) {
            break missingId;
        }

        id = ViewIds.contact_title;
        TextView contactTitle = ViewBindings.findChildViewById(rootView, id);
        if (contactTitle == null) {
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

        // Field and ID names differ here and for back and save_btn. Only the ViewIds constant
        // decides which view is found.
        id = ViewIds.lltContentView;
        LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
        if (contentLayout == null) {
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

        // The root is cast rather than searched because it is the top node, not a child. If the
        // root is not a ConstraintLayout, a ClassCastException is thrown here, before the
        // remaining lookups run.
        ConstraintLayout rootLayout = (ConstraintLayout) rootView;

        id = ViewIds.save_btn;
        TextView saveButton = ViewBindings.findChildViewById(rootView, id);
        if (saveButton == null) {
            break missingId;
        }

        id = ViewIds.status_bar_space;
        View statusBarSpace = ViewBindings.findChildViewById(rootView, id);
        if (statusBarSpace == null) {
            break missingId;
        }

        id = ViewIds.tv_upload_hint;
        TextView uploadHintText = ViewBindings.findChildViewById(rootView, id);
        if (uploadHintText == null) {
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

        // The second cast of the same root means rootView and rootLayout hold one object.
        return new ActivityFeebackBinding((ConstraintLayout) rootView, addImgLayout, backButton,
                contactEdit, contactTitle, countText, descriptionTitle, headText, imgCountText,
                imgRecyclerView, contentLayout, msgInput, phoneText, rootLayout, saveButton,
                statusBarSpace, uploadHintText, typeRecyclerView, typeTitle);
        }
        // This line is reached only through a break. getResourceName turns id into a
        // package:type/entry string, so a layout without save_btn produces a message ending in
        // id/save_btn.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means a caller never receives a partly bound holder.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }
}
