/*
 * Holds typed references to the nine required child views of the cl_traffic_guide_activity layout,
 * under a ConstraintLayout root. Callers either go through one of the two inflate methods, which
 * both end in bind, or pass an existing root straight to bind. bind looks up each view by id in a
 * fixed order and builds the binding only after every lookup succeeds. Otherwise it throws a
 * NullPointerException naming the first missing id. All fields are final, so a binding never
 * changes after it is created.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import androidx.viewbinding.ViewBindings;

public final class ClTrafficGuideActivityBinding {

    /**
     * Kept private and reachable only through getRoot; it is the view that was passed to bind, not
     * one of its children.
     */
    private final ConstraintLayout rootView;

    public final ImageView back;

    public final RelativeLayout head;

    public final TextView headText;

    public final RecyclerView recyclerView;

    public final PtrClassicFrameLayout refreshLayout;

    public final NestedScrollView scrollView;

    public final View statusBarSpace;

    public final FrameLayout tab;

    public final TabLayout tabLayout;


    /**
     * Private so that instances come only from bind, which has already checked that every argument
     * is non-null.
     */
    private ClTrafficGuideActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back, @NonNull RelativeLayout head,
                                          @NonNull TextView headText, @NonNull RecyclerView recyclerView, @NonNull PtrClassicFrameLayout refreshLayout,
                                          @NonNull NestedScrollView scrollView, @NonNull View statusBarSpace, @NonNull FrameLayout tab, @NonNull TabLayout tabLayout) {
        this.rootView = rootView;
        this.back = back;
        this.head = head;
        this.headText = headText;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.scrollView = scrollView;
        this.statusBarSpace = statusBarSpace;
        this.tab = tab;
        this.tabLayout = tabLayout;

    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * static ClTrafficGuideActivityBinding inflate(@NonNull LayoutInflater inflater)
     */
    @NonNull
    public static ClTrafficGuideActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container and is
        // not attached anywhere.
        return inflate(inflater, null, false);
    }

    /**
     * static ClTrafficGuideActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
     */
    @NonNull
    public static ClTrafficGuideActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false lets the inflater build layout parameters from
        // parent without adding the view; attaching is done separately below. When attachToParent
        // is true, parent must not be null, or addView throws NullPointerException.
        View root = inflater.inflate(ResourceLayouts.cl_traffic_guide_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so a missing id still throws after the view has already
        // been added to parent.
        return bind(root);
    }

    /**
     * static ClTrafficGuideActivityBinding bind(@NonNull View rootView)
     */
    @NonNull
    public static ClTrafficGuideActivityBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so after a break it names the view that failed.
        // For example, if back and head are found but head_text is not, id still equals
        // ViewIds.head_text when the message is built.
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

            id = ViewIds.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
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

            // Reached only when all nine lookups returned non-null. Casting rootView throws
            // ClassCastException if the inflated root is not a ConstraintLayout.
            return new ClTrafficGuideActivityBinding((ConstraintLayout) rootView, back, head, headText,
                    recyclerView, refreshLayout, scrollView, statusBarSpace, tab, tabLayout);
        }
        // getResourceName turns the numeric id into its full resource name for the exception
        // message.
        String missingId0 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId0));
    }


}
