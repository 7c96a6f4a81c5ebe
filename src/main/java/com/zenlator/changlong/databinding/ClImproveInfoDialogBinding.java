/*
 * Inflates the dialog layout and wraps seven fields, one of which is itself a binding for the
 * nested content include, so its form fields are reachable too. inflate always creates the view
 * detached and attaches it by hand only when asked. Both inflate paths end in bind, which resolves
 * children in a fixed order and throws on the first missing one. getRoot returns the
 * ConstraintLayout that bind was given.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.zenlator.changlong.appwidget.circular.CircularProgressBar;

import app.res.ResourceLayouts;
import app.res.ViewIds;

public final class ClImproveInfoDialogBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final ImageView giftPicture;

    /**
     * Built by ClImproveInfoContentBinding.bind on the included view, so its sixteen children are
     * resolved during this dialog's bind.
     */
    @NonNull
    public final ClImproveInfoContentBinding includeImproveInfo;

    @NonNull
    public final LinearLayout loadingBar;

    @NonNull
    public final TextView message;

    @NonNull
    public final CircularProgressBar spinnerImageView;

    @NonNull
    public final Button submitBtn;

    private ClImproveInfoDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView closeIcon,
            @NonNull ImageView giftPicture,
            @NonNull ClImproveInfoContentBinding includeImproveInfo,
            @NonNull LinearLayout loadingBar,
            @NonNull TextView message,
            @NonNull CircularProgressBar spinnerImageView,
            @NonNull Button submitBtn) {
        this.rootView = rootView;
        this.closeIcon = closeIcon;
        this.giftPicture = giftPicture;
        this.includeImproveInfo = includeImproveInfo;
        this.loadingBar = loadingBar;
        this.message = message;
        this.spinnerImageView = spinnerImageView;
        this.submitBtn = submitBtn;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attachment; the caller must place getRoot()
     * into a container or dialog itself.
     */
    @NonNull
    public static ClImproveInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClImproveInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false lets the inflater build layout params suited to that
        // parent, while attaching is left to the explicit addView below.
        View root = inflater.inflate(ResourceLayouts.cl_improve_info_dialog, parent, false);
        // Requires a non-null parent whenever attachToParent is true, since addView is called on
        // it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClImproveInfoDialogBinding bind(@NonNull View rootView) {
        // Any missing child leaves the block with its id set for the error below.
        int id;
        missingId: {
            id = ViewIds.close_icon;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = ViewIds.gift_picture;
            ImageView giftPicture = ViewBindings.findChildViewById(rootView, id);
            if (giftPicture == null) {
                break missingId;
            }

            id = ViewIds.include_improve_info;
            View includeImproveInfo = ViewBindings.findChildViewById(rootView, id);
            if (includeImproveInfo == null) {
                break missingId;
            }
            // The nested bind runs before loading_bar is checked. A child missing inside the
            // include therefore raises the nested exception naming that inner id, and the
            // include's root must be a ConstraintLayout.
            ClImproveInfoContentBinding binding_includeImproveInfo = ClImproveInfoContentBinding.bind(includeImproveInfo);

            id = ViewIds.loading_bar;
            LinearLayout loadingBar = ViewBindings.findChildViewById(rootView, id);
            if (loadingBar == null) {
                break missingId;
            }

            id = ViewIds.message;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = ViewIds.spinnerImageView;
            CircularProgressBar spinnerImageView = ViewBindings.findChildViewById(rootView, id);
            if (spinnerImageView == null) {
                break missingId;
            }

            id = ViewIds.submit_btn;
            Button submitBtn = ViewBindings.findChildViewById(rootView, id);
            if (submitBtn == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout; the cast is checked only here, after all seven
            // lookups have passed.
            return new ClImproveInfoDialogBinding((ConstraintLayout) rootView, closeIcon,
                    giftPicture, binding_includeImproveInfo, loadingBar, message, spinnerImageView,
                    submitBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
