/*
 * Binds six required child views of the cl_waiting_time_detail_activity layout under a
 * ConstraintLayout root: a back image, a head RelativeLayout, its head_text, a RecyclerView, a
 * PtrClassicFrameLayout and a status bar spacer. The inflate overloads inflate the layout and hand
 * the root to bind. bind looks up each id in order and constructs the binding only when all six
 * exist. Otherwise it throws a NullPointerException that names the first absent resource.
 */
package com.zenlator.changlong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import androidx.viewbinding.ViewBindings;

public final class ClWaitingTimeDetailActivityBinding{

    /**
     * Private root, exposed through getRoot; bind casts the view it receives to ConstraintLayout
     * once all lookups succeed.
     */
    private final ConstraintLayout rootView;

    public final ImageView back;

    public final RelativeLayout head;

    public final TextView headText;

    public final RecyclerView recyclerView;

    public final PtrClassicFrameLayout refreshLayout;

    public final View statusBarSpace;

    /**
     * Private; only bind calls it, after every argument has been checked for null.
     */
    private ClWaitingTimeDetailActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
                                               @NonNull RelativeLayout head, @NonNull TextView headText, @NonNull RecyclerView recyclerView,
                                               @NonNull PtrClassicFrameLayout refreshLayout, @NonNull View statusBarSpace) {
        this.rootView = rootView;
        this.back = back;
        this.head = head;
        this.headText = headText;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.statusBarSpace = statusBarSpace;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * static ClWaitingTimeDetailActivityBinding inflate(@NonNull LayoutInflater inflater)
     */
    @NonNull
    public static ClWaitingTimeDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the root keeps no layout parameters from a container.
        return inflate(inflater, null, false);
    }

    /**
     * static ClWaitingTimeDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
     */
    @NonNull
    public static ClWaitingTimeDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                             boolean attachToParent) {
        // attachToParent is fixed to false so the inflater returns the new root itself, which bind
        // needs. A non-null parent still supplies layout parameters.
        View root = inflater.inflate(ResourceLayouts.cl_waiting_time_detail_activity, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * static ClWaitingTimeDetailActivityBinding bind(@NonNull View rootView)
     */
    @NonNull
    public static ClWaitingTimeDetailActivityBinding bind(@NonNull View rootView) {
        // Tracks the id being searched for. If recycler_view is the first lookup to come back
        // null, id equals ViewIds.recycler_view when the block is left, and that name appears in
        // the message.
        int id;
        // Leaves the block with the id of the first missing view.
        missingId: {
            id = ViewIds.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = ViewIds.head;
            RelativeLayout head = ViewBindings.findChildViewById(rootView, id);
            if (head == null) {
                break missingId;
            }

            id = ViewIds.head_text;
            TextView headText = ViewBindings.findChildViewById(rootView, id);
            if (headText == null) {
                break missingId;
            }

            id = ViewIds.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewIds.refresh_layout;
            PtrClassicFrameLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = ViewIds.status_bar_space;
            View statusBarSpace = ViewBindings.findChildViewById(rootView, id);
            if (statusBarSpace == null) {
                break missingId;
            }

            // Reached only after all six lookups returned non-null.
            return new ClWaitingTimeDetailActivityBinding((ConstraintLayout) rootView, back, head, headText, recyclerView,
                    refreshLayout, statusBarSpace);
        }
        // Resolves the numeric id to its resource name for the exception text.
        String missingId0 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId0));
    }
}
