/*
 * Binds the eight required child views of the cl_waiting_time_query_activity layout under a
 * ConstraintLayout root: back, head, head_text, a RecyclerView, a PtrClassicFrameLayout, a status
 * bar spacer, a FrameLayout tab and a TabLayout. The inflate overloads inflate the layout and pass
 * the root to bind. bind checks each id in a fixed order and builds the binding only when every
 * view is present. Otherwise it throws a NullPointerException naming the first id it could not
 * find.
 */
package com.zenlator.changlong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import androidx.viewbinding.ViewBindings;

public final class ClWaitingTimeQueryActivityBinding {

    /**
     * Private root, returned by getRoot; it is the view handed to bind, not a child found by id.
     */
    private final ConstraintLayout rootView;

    public final ImageView back;

    public final RelativeLayout head;

    public final TextView headText;

    public final RecyclerView recyclerView;

    public final PtrClassicFrameLayout refreshLayout;

    public final View statusBarSpace;

    public final FrameLayout tab;

    public final TabLayout tabLayout;

    /**
     * Private so that only bind, after its null checks, can create an instance; parameters match
     * the lookup order in bind.
     */
    private ClWaitingTimeQueryActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back, @NonNull RelativeLayout head,
                                              @NonNull TextView headText, @NonNull RecyclerView recyclerView, @NonNull PtrClassicFrameLayout refreshLayout,
                                              @NonNull View statusBarSpace, @NonNull FrameLayout tab, @NonNull TabLayout tabLayout) {
        this.rootView = rootView;
        this.back = back;
        this.head = head;
        this.headText = headText;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.statusBarSpace = statusBarSpace;
        this.tab = tab;
        this.tabLayout = tabLayout;

    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * static ClWaitingTimeQueryActivityBinding inflate(@NonNull LayoutInflater inflater)
     */
    @NonNull
    public static ClWaitingTimeQueryActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attach, so the new root has no container layout parameters and no
        // parent.
        return inflate(inflater, null, false);
    }

    /**
     * static ClWaitingTimeQueryActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
     */
    @NonNull
    public static ClWaitingTimeQueryActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                            boolean attachToParent) {
        // Inflates with attachToParent false so the returned view is the layout root rather than
        // parent. A non-null parent still provides layout parameters.
        View root = inflater.inflate(ResourceLayouts.cl_waiting_time_query_activity, parent, false);
        if (attachToParent) {
            // Runs before bind, so a failed lookup leaves the view already attached to parent. A
            // null parent here throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * static ClWaitingTimeQueryActivityBinding bind(@NonNull View rootView)
     */
    @NonNull
    public static ClWaitingTimeQueryActivityBinding bind(@NonNull View rootView) {
        // Names the view under lookup. If back, head, head_text, recycler_view, refresh_layout and
        // status_bar_space are all found but tab is not, id holds ViewIds.tab and the exception
        // names it.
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

            id = ViewIds.tab;
            FrameLayout tab = ViewBindings.findChildViewById(rootView, id);
            if (tab == null) {
                break missingId;
            }

            id = ViewIds.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // Only reached when all eight lookups succeeded. The cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new ClWaitingTimeQueryActivityBinding((ConstraintLayout) rootView, back, head, headText,
                    recyclerView, refreshLayout, statusBarSpace, tab, tabLayout);
        }
        // getResourceName turns the failed id into a readable resource name for the message.
        String missingId0 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId0));
    }
}
