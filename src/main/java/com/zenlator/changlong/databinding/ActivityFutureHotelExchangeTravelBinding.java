/*
 * Binds the hotel selection layout to typed references for a booking button, two RecyclerViews, an
 * image and two text views. The inflate overloads build the tree from
 * ResourceLayouts.activity_future_hotel_exchange_travel and pass it to bind. bind resolves each
 * child by ID, then casts the root to LinearLayout and builds an immutable holder. The first
 * absent ID stops binding with a NullPointerException that carries that ID's resource name.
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
import androidx.recyclerview.widget.RecyclerView;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import androidx.viewbinding.ViewBindings;

public final class ActivityFutureHotelExchangeTravelBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnBookNow;

    @NonNull
    public final RecyclerView hotelProductRecyclerView;

    @NonNull
    public final RecyclerView hotelRecyclerView;

    @NonNull
    public final ImageView selectHotelImage;

    @NonNull
    public final TextView selectHotelText;

    @NonNull
    public final TextView selectHotelProductText;

    /**
     * Private, so only bind creates instances, once all six children are non-null.
     */
    private ActivityFutureHotelExchangeTravelBinding(@NonNull LinearLayout rootView,
                                                     @NonNull Button btnBookNow, @NonNull RecyclerView hotelProductRecyclerView,
                                                     @NonNull RecyclerView hotelRecyclerView, @NonNull ImageView selectHotelImage,
                                                     @NonNull TextView selectHotelText, @NonNull TextView selectHotelProductText) {
        this.rootView = rootView;
        this.btnBookNow = btnBookNow;
        this.hotelProductRecyclerView = hotelProductRecyclerView;
        this.hotelRecyclerView = hotelRecyclerView;
        this.selectHotelImage = selectHotelImage;
        this.selectHotelText = selectHotelText;
        this.selectHotelProductText = selectHotelProductText;
    }

    /**
     * Returns the LinearLayout handed to bind. It is unrelated to View.getRootView and does not
     * climb the hierarchy.
     */
    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static ActivityFutureHotelExchangeTravelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFutureHotelExchangeTravelBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the inflated root as the return value. parent
        // still supplies layout params; when attachToParent is true it must be non-null for
        // addView below.
        View root = inflater.inflate(ResourceLayouts.activity_future_hotel_exchange_travel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks six IDs in order and stops at the first that is missing. For example, if
     * imgSelectHotel is absent, the button and both lists are found first, then the block breaks
     * with id equal to ViewIds.imgSelectHotel.
     */
    @NonNull
    public static ActivityFutureHotelExchangeTravelBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
        id = ViewIds.btnBookNow;
        Button btnBookNow = ViewBindings.findChildViewById(rootView, id);
        if (btnBookNow == null) {
            break missingId;
        }

        // The two list IDs differ only by Product. Each constant selects its own view, so
        // exchanging them would bind the lists to the wrong fields without any error.
        id = ViewIds.hotelProductRecyclerview;
        RecyclerView hotelProductRecyclerView = ViewBindings.findChildViewById(rootView, id);
        if (hotelProductRecyclerView == null) {
            break missingId;
        }

        id = ViewIds.hotelRecyclerview;
        RecyclerView hotelRecyclerView = ViewBindings.findChildViewById(rootView, id);
        if (hotelRecyclerView == null) {
            break missingId;
        }

        id = ViewIds.imgSelectHotel;
        ImageView selectHotelImage = ViewBindings.findChildViewById(rootView, id);
        if (selectHotelImage == null) {
            break missingId;
        }

        id = ViewIds.tvSelectHotel;
        TextView selectHotelText = ViewBindings.findChildViewById(rootView, id);
        if (selectHotelText == null) {
            break missingId;
        }

        id = ViewIds.tvSelectHotelProduct;
        TextView selectHotelProductText = ViewBindings.findChildViewById(rootView, id);
        if (selectHotelProductText == null) {
            break missingId;
        }

        // The root cast happens only here, so a root that is not a LinearLayout throws
        // ClassCastException after the child checks pass.
        return new ActivityFutureHotelExchangeTravelBinding((LinearLayout) rootView, btnBookNow,
                hotelProductRecyclerView, hotelRecyclerView, selectHotelImage, selectHotelText,
                selectHotelProductText);
        }
        // Reached only by a break. id names the failed lookup, and getResourceName expands it into
        // a package:type/entry string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
