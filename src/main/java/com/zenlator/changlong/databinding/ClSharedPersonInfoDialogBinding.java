/*
 * Inflates cl_shared_person_info_dialog and exposes seventeen of its views as final typed fields,
 * beside a private ConstraintLayout root. Each inflate overload produces the root and passes it to
 * bind. bind resolves every id, throws NullPointerException naming the first missing one, and only
 * then calls the private constructor. The fields include three EditText inputs and a
 * CircularProgressBar from the app's own widget package. This class sets no text, listeners or
 * visibility on any of them.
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

import com.zenlator.changlong.appwidget.circular.CircularProgressBar;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import androidx.viewbinding.ViewBindings;

public final class ClSharedPersonInfoDialogBinding {

    /**
     * The view handed to bind; it stays private and is returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * From id close_icon, an id name also used by the select dialog binding; each binding searches
     * only its own tree.
     */
    @NonNull
    public final ImageView closeIcon;
    /**
     * Plain TextView from id id_card, a separate view from idCardEdit.
     */
    @NonNull
    public final TextView idCard;
    @NonNull
    public final EditText idCardEdit;
    @NonNull
    public final ImageView idCardIcon;
    @NonNull
    public final TextView idCardSubtitle;
    /**
     * Typed only as LinearLayout, bound from id loading_bar.
     */
    @NonNull
    public final LinearLayout loadingBar;
    @NonNull
    public final TextView memberName;
    /**
     * Plain View from id member_name_divider, accepted without a cast.
     */
    @NonNull
    public final View memberNameDivider;
    @NonNull
    public final EditText memberNameEdit;
    /**
     * TextView from the bare id message.
     */
    @NonNull
    public final TextView message;
    @NonNull
    public final TextView phone;
    /**
     * Uncast View from id phone_divider.
     */
    @NonNull
    public final View phoneDivider;
    @NonNull
    public final EditText phoneEdit;
    @NonNull
    public final TextView sharedPersonHintFirst;
    @NonNull
    public final TextView sharedPersonHintSecond;
    /**
     * Bound from id spinnerImageView, the only camelCase id here, and cast to CircularProgressBar.
     */
    @NonNull
    public final CircularProgressBar spinner;
    /**
     * Button from id submit_btn.
     */
    @NonNull
    public final Button submitButton;

    /**
     * Arguments arrive in field order; the three EditText and seven TextView arguments could be
     * swapped without a compile error, so keep this order matched to the call at the end of bind.
     */
    private ClSharedPersonInfoDialogBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView closeIcon,
            @NonNull TextView idCard,
            @NonNull EditText idCardEdit,
            @NonNull ImageView idCardIcon,
            @NonNull TextView idCardSubtitle,
            @NonNull LinearLayout loadingBar,
            @NonNull TextView memberName,
            @NonNull View memberNameDivider,
            @NonNull EditText memberNameEdit,
            @NonNull TextView message,
            @NonNull TextView phone,
            @NonNull View phoneDivider,
            @NonNull EditText phoneEdit,
            @NonNull TextView sharedPersonHintFirst,
            @NonNull TextView sharedPersonHintSecond,
            @NonNull CircularProgressBar spinner,
            @NonNull Button submitButton) {
        this.rootView = rootView;
        this.closeIcon = closeIcon;
        this.idCard = idCard;
        this.idCardEdit = idCardEdit;
        this.idCardIcon = idCardIcon;
        this.idCardSubtitle = idCardSubtitle;
        this.loadingBar = loadingBar;
        this.memberName = memberName;
        this.memberNameDivider = memberNameDivider;
        this.memberNameEdit = memberNameEdit;
        this.message = message;
        this.phone = phone;
        this.phoneDivider = phoneDivider;
        this.phoneEdit = phoneEdit;
        this.sharedPersonHintFirst = sharedPersonHintFirst;
        this.sharedPersonHintSecond = sharedPersonHintSecond;
        this.spinner = spinner;
        this.submitButton = submitButton;
    }

    /**
     * Returns the root that bind received, the view to place in a dialog window.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attach.
     */
    @NonNull
    public static ClSharedPersonInfoDialogBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since addView is then called on it.
     */
    @NonNull
    public static ClSharedPersonInfoDialogBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is false so that the inflater returns the new root, not parent, and bind receives
        // the dialog layout itself.
        final View root = inflater.inflate(ResourceLayouts.cl_shared_person_info_dialog, parent, false);
        if (attachToParent) {
            // Happens before bind, so a failed lookup leaves the root attached to parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClSharedPersonInfoDialogBinding bind(@NonNull View view) {
        // Ids are checked in alphabetical order from close_icon through submit_btn, with
        // spinnerImageView falling between shared_person_hint_second and submit_btn. If both
        // phone_edit and submit_btn are missing, phone_edit is reported.
        final ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(view, ViewIds.close_icon);
        if (closeIcon == null) {
            throw missingId(view, ViewIds.close_icon);
        }
        final TextView idCard = (TextView) ViewBindings.findChildViewById(view, ViewIds.id_card);
        if (idCard == null) {
            throw missingId(view, ViewIds.id_card);
        }
        final EditText idCardEdit = (EditText) ViewBindings.findChildViewById(view, ViewIds.id_card_edit);
        if (idCardEdit == null) {
            throw missingId(view, ViewIds.id_card_edit);
        }
        final ImageView idCardIcon = (ImageView) ViewBindings.findChildViewById(view, ViewIds.id_card_icon);
        if (idCardIcon == null) {
            throw missingId(view, ViewIds.id_card_icon);
        }
        final TextView idCardSubtitle = (TextView) ViewBindings.findChildViewById(view, ViewIds.id_card_subtitle);
        if (idCardSubtitle == null) {
            throw missingId(view, ViewIds.id_card_subtitle);
        }
        final LinearLayout loadingBar = (LinearLayout) ViewBindings.findChildViewById(view, ViewIds.loading_bar);
        if (loadingBar == null) {
            throw missingId(view, ViewIds.loading_bar);
        }
        final TextView memberName = (TextView) ViewBindings.findChildViewById(view, ViewIds.member_name);
        if (memberName == null) {
            throw missingId(view, ViewIds.member_name);
        }
        // Uncast, so any View under member_name_divider passes.
        final View memberNameDivider = ViewBindings.findChildViewById(view, ViewIds.member_name_divider);
        if (memberNameDivider == null) {
            throw missingId(view, ViewIds.member_name_divider);
        }
        final EditText memberNameEdit = (EditText) ViewBindings.findChildViewById(view, ViewIds.member_name_edit);
        if (memberNameEdit == null) {
            throw missingId(view, ViewIds.member_name_edit);
        }
        final TextView message = (TextView) ViewBindings.findChildViewById(view, ViewIds.message);
        if (message == null) {
            throw missingId(view, ViewIds.message);
        }
        final TextView phone = (TextView) ViewBindings.findChildViewById(view, ViewIds.phone);
        if (phone == null) {
            throw missingId(view, ViewIds.phone);
        }
        final View phoneDivider = ViewBindings.findChildViewById(view, ViewIds.phone_divider);
        if (phoneDivider == null) {
            throw missingId(view, ViewIds.phone_divider);
        }
        final EditText phoneEdit = (EditText) ViewBindings.findChildViewById(view, ViewIds.phone_edit);
        if (phoneEdit == null) {
            throw missingId(view, ViewIds.phone_edit);
        }
        final TextView sharedPersonHintFirst = (TextView) ViewBindings.findChildViewById(view, ViewIds.shared_person_hint_first);
        if (sharedPersonHintFirst == null) {
            throw missingId(view, ViewIds.shared_person_hint_first);
        }
        final TextView sharedPersonHintSecond = (TextView) ViewBindings.findChildViewById(view, ViewIds.shared_person_hint_second);
        if (sharedPersonHintSecond == null) {
            throw missingId(view, ViewIds.shared_person_hint_second);
        }
        // A view of another class under spinnerImageView throws ClassCastException here, before
        // the null check.
        final CircularProgressBar spinner = (CircularProgressBar) ViewBindings.findChildViewById(view, ViewIds.spinnerImageView);
        if (spinner == null) {
            throw missingId(view, ViewIds.spinnerImageView);
        }
        final Button submitButton = (Button) ViewBindings.findChildViewById(view, ViewIds.submit_btn);
        if (submitButton == null) {
            throw missingId(view, ViewIds.submit_btn);
        }
        // The root cast happens last, after all seventeen lookups, and the arguments switch here
        // to constructor order.
        return new ClSharedPersonInfoDialogBinding((ConstraintLayout) view, closeIcon, idCard, idCardEdit, idCardIcon, idCardSubtitle, loadingBar, memberName, memberNameDivider, memberNameEdit, message, phone, phoneDivider, phoneEdit, sharedPersonHintFirst, sharedPersonHintSecond, spinner, submitButton);
    }

    /**
     * Returns the exception for bind to throw; getResourceName gives the id's package:type/name
     * form, for example a message ending in id/submit_btn.
     */
    @NonNull
    private static NullPointerException missingId(@NonNull View view, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
