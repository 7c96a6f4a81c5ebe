/*
 * Holds typed references to a RichHtmlWebView and its progress bar for a tree whose RelativeLayout
 * root the caller supplies. The class offers only bind, so inflation happens outside it. bind
 * resolves both children and stops at the first missing ID with a NullPointerException that names
 * it.
 */
package com.zenlator.changlong.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.zenlator.changlong.appwidget.RichHtmlWebView;

import app.res.ViewIds;

import androidx.viewbinding.ViewBindings;

public final class BaseWebviewLayoutBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RichHtmlWebView contentWebView;

    @NonNull
    public final ProgressBar webProgressBar;

    private BaseWebviewLayoutBinding(@NonNull RelativeLayout rootView,
                                     @NonNull RichHtmlWebView contentWebView, @NonNull ProgressBar webProgressBar) {
        this.rootView = rootView;
        this.contentWebView = contentWebView;
        this.webProgressBar = webProgressBar;
    }

    /**
     * Looks up contentWebView first, then webProgressBar. If only the progress bar is missing, id
     * equals ViewIds.webProgressBar when the block exits, and the message names that ID. The root
     * is cast last, so a root that is not a RelativeLayout throws ClassCastException.
     */
    @NonNull
    public static BaseWebviewLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
        id = ViewIds.contentWebView;
        RichHtmlWebView contentWebView = ViewBindings.findChildViewById(rootView, id);
        if (contentWebView == null) {
            break missingId;
        }

        id = ViewIds.webProgressBar;
        ProgressBar webProgressBar = ViewBindings.findChildViewById(rootView, id);
        if (webProgressBar == null) {
            break missingId;
        }

        return new BaseWebviewLayoutBinding((RelativeLayout) rootView, contentWebView, webProgressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
