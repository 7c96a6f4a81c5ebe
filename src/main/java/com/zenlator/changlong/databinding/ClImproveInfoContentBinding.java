/*
 * Wraps an inflated view tree in typed references to sixteen named children, found once so callers
 * need no lookups of their own. bind walks the children in a fixed order inside a labelled block.
 * The first child it cannot find ends the walk and becomes an exception naming that child's
 * resource. Only when every lookup succeeds does bind pass all references to the private
 * constructor.
 */
package com.zenlator.changlong.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

/**
 * Instances come only from bind, so every public field refers to a view found under the same root,
 * and each final field is set once.
 */
public final class ClImproveInfoContentBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView birthdayHint;

    @NonNull
    public final ImageView birthdayIcon;

    @NonNull
    public final TextView birthdaySubtitle;

    /**
     * A ConstraintLayout Group has no children of its own; it applies visibility and elevation
     * changes to every view it references, so toggling it changes all of them at once.
     */
    @NonNull
    public final Group groupBirthday;

    @NonNull
    public final TextView idCard;

    @NonNull
    public final View idCardDivider;

    @NonNull
    public final EditText idCardEdit;

    @NonNull
    public final ImageView idCardIcon;

    @NonNull
    public final TextView idCardSubtitle;

    @NonNull
    public final TextView memberName;

    @NonNull
    public final View memberNameDivider;

    @NonNull
    public final EditText memberNameEdit;

    @NonNull
    public final TextView phone;

    @NonNull
    public final View phoneDivider;

    @NonNull
    public final EditText phoneEdit;

    @NonNull
    public final RelativeLayout rlyBirthday;

    /**
     * Private so that only bind can create a binding, and bind has already checked each argument
     * for null; arguments map one to one onto the fields of the same name.
     */
    private ClImproveInfoContentBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView birthdayHint,
            @NonNull ImageView birthdayIcon,
            @NonNull TextView birthdaySubtitle,
            @NonNull Group groupBirthday,
            @NonNull TextView idCard,
            @NonNull View idCardDivider,
            @NonNull EditText idCardEdit,
            @NonNull ImageView idCardIcon,
            @NonNull TextView idCardSubtitle,
            @NonNull TextView memberName,
            @NonNull View memberNameDivider,
            @NonNull EditText memberNameEdit,
            @NonNull TextView phone,
            @NonNull View phoneDivider,
            @NonNull EditText phoneEdit,
            @NonNull RelativeLayout rlyBirthday) {
        this.rootView = rootView;
        this.birthdayHint = birthdayHint;
        this.birthdayIcon = birthdayIcon;
        this.birthdaySubtitle = birthdaySubtitle;
        this.groupBirthday = groupBirthday;
        this.idCard = idCard;
        this.idCardDivider = idCardDivider;
        this.idCardEdit = idCardEdit;
        this.idCardIcon = idCardIcon;
        this.idCardSubtitle = idCardSubtitle;
        this.memberName = memberName;
        this.memberNameDivider = memberNameDivider;
        this.memberNameEdit = memberNameEdit;
        this.phone = phone;
        this.phoneDivider = phoneDivider;
        this.phoneEdit = phoneEdit;
        this.rlyBirthday = rlyBirthday;
    }

    /**
     * Returns a binding only if all sixteen children are present. rootView must be a
     * ConstraintLayout, but the cast runs at the return, after every lookup, so a root of another
     * type fails there with ClassCastException rather than with the missing-view error.
     */
    @NonNull
    public static ClImproveInfoContentBinding bind(@NonNull View rootView) {
        // Any missing child leaves the block with its id set for the error below.
        int id;
        missingId: {
            // Trace: if only phone_divider is absent, thirteen lookups succeed and the fourteenth
            // returns null, with id still holding ViewIds.phone_divider at the break. Later
            // missing views go unreported because the walk stops at the first null.
            id = ViewIds.birthday_hint;
            // findChildViewById searches only beneath rootView, so the root itself never matches,
            // and a rootView that is not a ViewGroup makes this first lookup return null.
            TextView birthdayHint = ViewBindings.findChildViewById(rootView, id);
            if (birthdayHint == null) {
                break missingId;
            }

            id = ViewIds.birthday_icon;
            ImageView birthdayIcon = ViewBindings.findChildViewById(rootView, id);
            if (birthdayIcon == null) {
                break missingId;
            }

            id = ViewIds.birthday_subtitle;
            TextView birthdaySubtitle = ViewBindings.findChildViewById(rootView, id);
            if (birthdaySubtitle == null) {
                break missingId;
            }

            id = ViewIds.group_birthday;
            Group groupBirthday = ViewBindings.findChildViewById(rootView, id);
            if (groupBirthday == null) {
                break missingId;
            }

            id = ViewIds.id_card;
            TextView idCard = ViewBindings.findChildViewById(rootView, id);
            if (idCard == null) {
                break missingId;
            }

            id = ViewIds.id_card_divider;
            View idCardDivider = ViewBindings.findChildViewById(rootView, id);
            if (idCardDivider == null) {
                break missingId;
            }

            id = ViewIds.id_card_edit;
            EditText idCardEdit = ViewBindings.findChildViewById(rootView, id);
            if (idCardEdit == null) {
                break missingId;
            }

            id = ViewIds.id_card_icon;
            ImageView idCardIcon = ViewBindings.findChildViewById(rootView, id);
            if (idCardIcon == null) {
                break missingId;
            }

            id = ViewIds.id_card_subtitle;
            TextView idCardSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (idCardSubtitle == null) {
                break missingId;
            }

            id = ViewIds.member_name;
            TextView memberName = ViewBindings.findChildViewById(rootView, id);
            if (memberName == null) {
                break missingId;
            }

            id = ViewIds.member_name_divider;
            View memberNameDivider = ViewBindings.findChildViewById(rootView, id);
            if (memberNameDivider == null) {
                break missingId;
            }

            id = ViewIds.member_name_edit;
            EditText memberNameEdit = ViewBindings.findChildViewById(rootView, id);
            if (memberNameEdit == null) {
                break missingId;
            }

            id = ViewIds.phone;
            TextView phone = ViewBindings.findChildViewById(rootView, id);
            if (phone == null) {
                break missingId;
            }

            id = ViewIds.phone_divider;
            View phoneDivider = ViewBindings.findChildViewById(rootView, id);
            if (phoneDivider == null) {
                break missingId;
            }

            id = ViewIds.phone_edit;
            EditText phoneEdit = ViewBindings.findChildViewById(rootView, id);
            if (phoneEdit == null) {
                break missingId;
            }

            id = ViewIds.rly_birthday;
            RelativeLayout rlyBirthday = ViewBindings.findChildViewById(rootView, id);
            if (rlyBirthday == null) {
                break missingId;
            }

            return new ClImproveInfoContentBinding((ConstraintLayout) rootView, birthdayHint,
                    birthdayIcon, birthdaySubtitle, groupBirthday, idCard, idCardDivider, idCardEdit,
                    idCardIcon, idCardSubtitle, memberName, memberNameDivider, memberNameEdit, phone,
                    phoneDivider, phoneEdit, rlyBirthday);
        }
        // Reached only through a break, so id holds the first missing child's resource id;
        // getResourceName gives its package:type/entry name and throws Resources.NotFoundException
        // for an unknown id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
