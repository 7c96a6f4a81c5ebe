/*
 * Inflates the cl_select_shared_person_dialog layout and holds typed references to fifteen of its
 * descendant views, plus the ConstraintLayout root. Both inflate overloads end in bind, which
 * resolves every child by id and throws as soon as one is absent. Only then does bind build the
 * object through the private constructor. Because the constructor is private and bind checks each
 * lookup, every field of a built instance is non-null. The object keeps no state beyond these
 * final references and changes nothing on the views.
 */
package com.zenlator.changlong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import androidx.viewbinding.ViewBindings;

public final class ClSelectSharedPersonDialogBinding {

    /**
     * The view handed to bind, cast to ConstraintLayout; it stays private and is read through
     * getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Bound from id accept_btn and cast to Button, so any other widget type under that id makes
     * bind throw ClassCastException.
     */
    @NonNull
    public final Button acceptButton;
    @NonNull
    public final TextView addPersonButton;
    @NonNull
    public final TextView addPersonHint;
    /**
     * ConstraintLayout Barrier from id barrier_list; it takes its position from the views it
     * references and shows no content of its own.
     */
    @NonNull
    public final Barrier barrierList;
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final LinearLayout emptyLayout;
    /**
     * An ImageView from id myself_checkbox, not a CheckBox, so it carries no checked state of its
     * own.
     */
    @NonNull
    public final ImageView myselfCheckbox;
    @NonNull
    public final View myselfDivider;
    @NonNull
    public final TextView myselfId;
    @NonNull
    public final TextView myselfIdType;
    @NonNull
    public final TextView myselfName;
    @NonNull
    public final TextView myselfTitle;
    @NonNull
    public final View myselfView;
    /**
     * Bound from id recycler_view; this class sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView sharedPersonTitle;

    /**
     * Private, so instances come only from bind after every argument has passed its null check.
     * The parameters follow field order, which differs from the lookup order in bind.
     */
    private ClSelectSharedPersonDialogBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Button acceptButton,
            @NonNull TextView addPersonButton,
            @NonNull TextView addPersonHint,
            @NonNull Barrier barrierList,
            @NonNull ImageView closeIcon,
            @NonNull LinearLayout emptyLayout,
            @NonNull ImageView myselfCheckbox,
            @NonNull View myselfDivider,
            @NonNull TextView myselfId,
            @NonNull TextView myselfIdType,
            @NonNull TextView myselfName,
            @NonNull TextView myselfTitle,
            @NonNull View myselfView,
            @NonNull RecyclerView recyclerView,
            @NonNull TextView sharedPersonTitle) {
        this.rootView = rootView;
        this.acceptButton = acceptButton;
        this.addPersonButton = addPersonButton;
        this.addPersonHint = addPersonHint;
        this.barrierList = barrierList;
        this.closeIcon = closeIcon;
        this.emptyLayout = emptyLayout;
        this.myselfCheckbox = myselfCheckbox;
        this.myselfDivider = myselfDivider;
        this.myselfId = myselfId;
        this.myselfIdType = myselfIdType;
        this.myselfName = myselfName;
        this.myselfTitle = myselfTitle;
        this.myselfView = myselfView;
        this.recyclerView = recyclerView;
        this.sharedPersonTitle = sharedPersonTitle;
    }

    /**
     * Returns the view that bind received, which is the top of the inflated tree and the one to
     * attach or show.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attach, so the root is left detached and gets no layout
     * params from a parent.
     */
    @NonNull
    public static ClSelectSharedPersonDialogBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing true for attachToParent needs a non-null parent, because addView is then called on
     * it.
     */
    @NonNull
    public static ClSelectSharedPersonDialogBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach false makes the inflater return the new root itself and use parent
        // only for its layout params; attach true would return parent instead.
        final View root = inflater.inflate(ResourceLayouts.cl_select_shared_person_dialog, parent, false);
        if (attachToParent) {
            // The root is added before bind runs, so if bind then throws, the root is already in
            // parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child by id through ViewBindings.findChildViewById and fails fast on the first
     * missing one. The cast of view to ConstraintLayout throws ClassCastException if the root has
     * another type.
     */
    @NonNull
    public static ClSelectSharedPersonDialogBinding bind(@NonNull View view) {
        // Ids are resolved in alphabetical order from accept_btn to shared_person_title, so when
        // several are missing the first in that order is reported. For example, a layout lacking
        // both close_icon and recycler_view fails naming close_icon.
        final Button acceptButton = (Button) ViewBindings.findChildViewById(view, ViewIds.accept_btn);
        if (acceptButton == null) {
            throw missingId(view, ViewIds.accept_btn);
        }
        final TextView addPersonButton = (TextView) ViewBindings.findChildViewById(view, ViewIds.add_person_btn);
        if (addPersonButton == null) {
            throw missingId(view, ViewIds.add_person_btn);
        }
        final TextView addPersonHint = (TextView) ViewBindings.findChildViewById(view, ViewIds.add_person_hint);
        if (addPersonHint == null) {
            throw missingId(view, ViewIds.add_person_hint);
        }
        final Barrier barrierList = (Barrier) ViewBindings.findChildViewById(view, ViewIds.barrier_list);
        if (barrierList == null) {
            throw missingId(view, ViewIds.barrier_list);
        }
        final ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(view, ViewIds.close_icon);
        if (closeIcon == null) {
            throw missingId(view, ViewIds.close_icon);
        }
        final LinearLayout emptyLayout = (LinearLayout) ViewBindings.findChildViewById(view, ViewIds.empty_layout);
        if (emptyLayout == null) {
            throw missingId(view, ViewIds.empty_layout);
        }
        final ImageView myselfCheckbox = (ImageView) ViewBindings.findChildViewById(view, ViewIds.myself_checkbox);
        if (myselfCheckbox == null) {
            throw missingId(view, ViewIds.myself_checkbox);
        }
        // No cast here, so any View subclass under myself_divider passes; the same holds for
        // myself_view below.
        final View myselfDivider = ViewBindings.findChildViewById(view, ViewIds.myself_divider);
        if (myselfDivider == null) {
            throw missingId(view, ViewIds.myself_divider);
        }
        final TextView myselfId = (TextView) ViewBindings.findChildViewById(view, ViewIds.myself_id);
        if (myselfId == null) {
            throw missingId(view, ViewIds.myself_id);
        }
        final TextView myselfIdType = (TextView) ViewBindings.findChildViewById(view, ViewIds.myself_id_type);
        if (myselfIdType == null) {
            throw missingId(view, ViewIds.myself_id_type);
        }
        final TextView myselfName = (TextView) ViewBindings.findChildViewById(view, ViewIds.myself_name);
        if (myselfName == null) {
            throw missingId(view, ViewIds.myself_name);
        }
        final TextView myselfTitle = (TextView) ViewBindings.findChildViewById(view, ViewIds.myself_title);
        if (myselfTitle == null) {
            throw missingId(view, ViewIds.myself_title);
        }
        final View myselfView = ViewBindings.findChildViewById(view, ViewIds.myself_view);
        if (myselfView == null) {
            throw missingId(view, ViewIds.myself_view);
        }
        final RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, ViewIds.recycler_view);
        if (recyclerView == null) {
            throw missingId(view, ViewIds.recycler_view);
        }
        final TextView sharedPersonTitle = (TextView) ViewBindings.findChildViewById(view, ViewIds.shared_person_title);
        if (sharedPersonTitle == null) {
            throw missingId(view, ViewIds.shared_person_title);
        }
        // The root cast runs only after all fifteen lookups succeed, and the arguments are
        // reordered here into constructor order.
        return new ClSelectSharedPersonDialogBinding((ConstraintLayout) view, acceptButton, addPersonButton, addPersonHint, barrierList, closeIcon, emptyLayout, myselfCheckbox, myselfDivider, myselfId, myselfIdType, myselfName, myselfTitle, myselfView, recyclerView, sharedPersonTitle);
    }

    /**
     * Returns the exception rather than throwing it, so each call site writes throw and the
     * compiler treats the branch as ending. getResourceName turns the int id into its
     * package:type/name form, giving a message that ends in id/accept_btn, for example. It throws
     * Resources.NotFoundException for an id unknown to the view's resources.
     */
    @NonNull
    private static NullPointerException missingId(@NonNull View view, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
