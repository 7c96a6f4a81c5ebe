/*
 * Binds the three required children of the cl_year_card_expired_dialog layout, a Button, a
 * RecyclerView and an ImageView, under a LinearLayout root. The inflate overloads inflate the
 * layout and pass the root to bind. bind checks buy_btn, card_list and close_icon in that order
 * and throws a NullPointerException naming the first absent one; otherwise it returns a binding
 * whose fields never change.
 */
package com.zenlator.changlong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import androidx.viewbinding.ViewBindings;

public final class ClYearCardExpiredDialogBinding{

    /**
     * Private root, returned by getRoot; bind casts its argument to LinearLayout to fill it.
     */
    private final LinearLayout rootView;

    public final Button buyBtn;

    public final RecyclerView cardList;

    public final ImageView closeIcon;

    private ClYearCardExpiredDialogBinding(@NonNull LinearLayout rootView, @NonNull Button buyBtn, @NonNull RecyclerView cardList,
                                           @NonNull ImageView closeIcon) {
        this.rootView = rootView;
        this.buyBtn = buyBtn;
        this.cardList = cardList;
        this.closeIcon = closeIcon;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * static ClYearCardExpiredDialogBinding inflate(@NonNull LayoutInflater inflater)
     */
    @NonNull
    public static ClYearCardExpiredDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, leaving the root detached.
        return inflate(inflater, null, false);
    }

    /**
     * static ClYearCardExpiredDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
     */
    @NonNull
    public static ClYearCardExpiredDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // attachToParent stays false so the inflater returns the dialog root itself; attaching,
        // which needs a non-null parent, is done below.
        View root = inflater.inflate(ResourceLayouts.cl_year_card_expired_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * static ClYearCardExpiredDialogBinding bind(@NonNull View rootView)
     */
    @NonNull
    public static ClYearCardExpiredDialogBinding bind(@NonNull View rootView) {
        // Holds the id being checked. If buy_btn is found but card_list is not, id equals
        // ViewIds.card_list when the block is left.
        int id;
        // Leaves the block with the id of the first missing view.
        missingId: {
            id = ViewIds.buy_btn;
            Button buyBtn = ViewBindings.findChildViewById(rootView, id);
            if (buyBtn == null) {
                break missingId;
            }

            id = ViewIds.card_list;
            RecyclerView cardList = ViewBindings.findChildViewById(rootView, id);
            if (cardList == null) {
                break missingId;
            }

            id = ViewIds.close_icon;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            // Reached only when all three lookups are non-null. A root that is not a LinearLayout
            // throws ClassCastException here.
            return new ClYearCardExpiredDialogBinding((LinearLayout) rootView, buyBtn, cardList, closeIcon);
        }
        String missingId0 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId0));
    }
}
