/*
 * Inflates cl_show_time_query_activity and exposes thirteen of its views as final typed fields,
 * beside a private ConstraintLayout root. Among them are a TabLayout, a pull-to-refresh container
 * with a RecyclerView, and a PhotoView with a close control. Both inflate overloads end in bind,
 * which looks up each id, throws on the first one missing, and then calls the private constructor
 * with the root cast last. The binding stores references only, and this class itself changes no
 * view state.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import androidx.viewbinding.ViewBindings;

import uk.co.senab.photoview.PhotoView;

public final class ClShowTimeQueryActivityBinding {

    /**
     * The view handed to bind; it stays private and is read through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ImageView closePicture;
    /**
     * PhotoView from the uk.co.senab.photoview library, bound from id detail_photo.
     */
    @NonNull
    public final PhotoView detailPhoto;
    /**
     * ConstraintLayout Group from id group_detail; setting its visibility applies to every view it
     * references, and it draws nothing itself.
     */
    @NonNull
    public final Group detailGroup;
    @NonNull
    public final RelativeLayout head;
    @NonNull
    public final TextView headText;
    @NonNull
    public final TextView gestureHint;
    /**
     * Plain View from id gesture_mask, accepted without a cast.
     */
    @NonNull
    public final View gestureMask;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Pull-to-refresh container from the in.srain.cube ptr library, bound from id refresh_layout.
     */
    @NonNull
    public final PtrClassicFrameLayout refreshLayout;
    @NonNull
    public final View statusBarSpace;
    /**
     * FrameLayout from id tab, a separate view from tabLayout, which comes from tab_layout.
     */
    @NonNull
    public final FrameLayout tab;
    @NonNull
    public final TabLayout tabLayout;

    /**
     * Private and in field order; the lookup order in bind differs, with the gesture ids before
     * group_detail, so update both places when adding a view.
     */
    private ClShowTimeQueryActivityBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView backButton,
            @NonNull ImageView closePicture,
            @NonNull PhotoView detailPhoto,
            @NonNull Group detailGroup,
            @NonNull RelativeLayout head,
            @NonNull TextView headText,
            @NonNull TextView gestureHint,
            @NonNull View gestureMask,
            @NonNull RecyclerView recyclerView,
            @NonNull PtrClassicFrameLayout refreshLayout,
            @NonNull View statusBarSpace,
            @NonNull FrameLayout tab,
            @NonNull TabLayout tabLayout) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.closePicture = closePicture;
        this.detailPhoto = detailPhoto;
        this.detailGroup = detailGroup;
        this.head = head;
        this.headText = headText;
        this.gestureHint = gestureHint;
        this.gestureMask = gestureMask;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.statusBarSpace = statusBarSpace;
        this.tab = tab;
        this.tabLayout = tabLayout;
    }

    /**
     * Returns the root that bind received.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for a null parent and no attach.
     */
    @NonNull
    public static ClShowTimeQueryActivityBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent, because addView is called on it.
     */
    @NonNull
    public static ClShowTimeQueryActivityBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach false makes the inflater return the new root rather than parent, so bind inspects
        // the right view.
        final View root = inflater.inflate(ResourceLayouts.cl_show_time_query_activity, parent, false);
        if (attachToParent) {
            // Runs before bind, so a thrown lookup error leaves the root in parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClShowTimeQueryActivityBinding bind(@NonNull View view) {
        // Ids are checked alphabetically from back to tab_layout, so with both tab and
        // detail_photo missing, detail_photo is the one named.
        final ImageView backButton = (ImageView) ViewBindings.findChildViewById(view, ViewIds.back);
        if (backButton == null) {
            throw missingId(view, ViewIds.back);
        }
        final ImageView closePicture = (ImageView) ViewBindings.findChildViewById(view, ViewIds.close_picture);
        if (closePicture == null) {
            throw missingId(view, ViewIds.close_picture);
        }
        final PhotoView detailPhoto = (PhotoView) ViewBindings.findChildViewById(view, ViewIds.detail_photo);
        if (detailPhoto == null) {
            throw missingId(view, ViewIds.detail_photo);
        }
        final TextView gestureHint = (TextView) ViewBindings.findChildViewById(view, ViewIds.gesture_hint);
        if (gestureHint == null) {
            throw missingId(view, ViewIds.gesture_hint);
        }
        final View gestureMask = ViewBindings.findChildViewById(view, ViewIds.gesture_mask);
        if (gestureMask == null) {
            throw missingId(view, ViewIds.gesture_mask);
        }
        // The Group helper is found by id like any other child.
        final Group detailGroup = (Group) ViewBindings.findChildViewById(view, ViewIds.group_detail);
        if (detailGroup == null) {
            throw missingId(view, ViewIds.group_detail);
        }
        final RelativeLayout head = (RelativeLayout) ViewBindings.findChildViewById(view, ViewIds.head);
        if (head == null) {
            throw missingId(view, ViewIds.head);
        }
        final TextView headText = (TextView) ViewBindings.findChildViewById(view, ViewIds.head_text);
        if (headText == null) {
            throw missingId(view, ViewIds.head_text);
        }
        final RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, ViewIds.recycler_view);
        if (recyclerView == null) {
            throw missingId(view, ViewIds.recycler_view);
        }
        final PtrClassicFrameLayout refreshLayout = (PtrClassicFrameLayout) ViewBindings.findChildViewById(view, ViewIds.refresh_layout);
        if (refreshLayout == null) {
            throw missingId(view, ViewIds.refresh_layout);
        }
        final View statusBarSpace = ViewBindings.findChildViewById(view, ViewIds.status_bar_space);
        if (statusBarSpace == null) {
            throw missingId(view, ViewIds.status_bar_space);
        }
        final FrameLayout tab = (FrameLayout) ViewBindings.findChildViewById(view, ViewIds.tab);
        if (tab == null) {
            throw missingId(view, ViewIds.tab);
        }
        final TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, ViewIds.tab_layout);
        if (tabLayout == null) {
            throw missingId(view, ViewIds.tab_layout);
        }
        // The root is cast only after all thirteen lookups succeed.
        return new ClShowTimeQueryActivityBinding((ConstraintLayout) view, backButton, closePicture, detailPhoto, detailGroup, head, headText, gestureHint, gestureMask, recyclerView, refreshLayout, statusBarSpace, tab, tabLayout);
    }

    /**
     * Returns the exception for bind to throw; the message names the id in package:type/name form,
     * such as one ending in id/tab_layout.
     */
    @NonNull
    private static NullPointerException missingId(@NonNull View view, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
