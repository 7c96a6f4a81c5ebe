/*
 * Binds the show-time detail layout: a gesture hint text and its Group, a nested top-bar binding,
 * a progress bar and a WebView. The inflate overloads inflate
 * ResourceLayouts.activity_show_time_detail and pass the tree to bind. bind resolves each child in
 * turn and delegates the view with ID head to ClHandTopBarBinding.bind. Any missing ID stops
 * binding with a NullPointerException that names it.
 */
package com.zenlator.changlong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import androidx.viewbinding.ViewBindings;

public final class ActivityShowTimeDetailBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView gestureHintText;

    /**
     * Its ID, gestureHint, differs from gesture_hint only by case and underscore, so each constant
     * must stay paired with its own field.
     */
    @NonNull
    public final Group gestureHintGroup;

    /**
     * Built by ClHandTopBarBinding.bind from the view with ID head, so its contents come from that
     * subtree rather than from this root.
     */
    @NonNull
    public final ClHandTopBarBinding topBarBinding;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final WebView detailWebView;

    private ActivityShowTimeDetailBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull TextView gestureHintText, @NonNull Group gestureHintGroup,
                                          @NonNull ClHandTopBarBinding topBarBinding, @NonNull ProgressBar progressBar,
                                          @NonNull WebView detailWebView) {
        this.rootView = rootView;
        this.gestureHintText = gestureHintText;
        this.gestureHintGroup = gestureHintGroup;
        this.topBarBinding = topBarBinding;
        this.progressBar = progressBar;
        this.detailWebView = detailWebView;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static ActivityShowTimeDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityShowTimeDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the inflated root, not parent, is returned. A true
        // attachToParent then needs a non-null parent for addView.
        View root = inflater.inflate(ResourceLayouts.activity_show_time_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Walks the IDs in order, reusing id so that a break leaves it naming the failed lookup. For
     * example, a missing progress_bar is reported only after both gesture views and head were
     * found.
     */
    @NonNull
    public static ActivityShowTimeDetailBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
        id = ViewIds.gesture_hint;
        TextView gestureHintText = ViewBindings.findChildViewById(rootView, id);
        if (gestureHintText == null) {
            break missingId;
        }

        id = ViewIds.gestureHint;
        Group gestureHintGroup = ViewBindings.findChildViewById(rootView, id);
        if (gestureHintGroup == null) {
            break missingId;
        }

        id = ViewIds.head;
        // head is null-checked before the nested bind, so a missing head is reported with this
        // layout's missing-view message naming head.
        View head = ViewBindings.findChildViewById(rootView, id);
        if (head == null) {
            break missingId;
        }
        ClHandTopBarBinding topBarBinding = ClHandTopBarBinding.bind(head);

        id = ViewIds.progress_bar;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
            break missingId;
        }

        id = ViewIds.webDetail;
        WebView detailWebView = ViewBindings.findChildViewById(rootView, id);
        if (detailWebView == null) {
            break missingId;
        }

        // The root is cast only after every child resolves; a root that is not a ConstraintLayout
        // throws ClassCastException.
        return new ActivityShowTimeDetailBinding((ConstraintLayout) rootView, gestureHintText,
                gestureHintGroup, topBarBinding, progressBar, detailWebView);
        }
        // getResourceName expands the failed id into a package:type/entry name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
