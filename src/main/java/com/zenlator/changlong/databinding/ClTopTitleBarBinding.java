/*
 * Wraps a title-bar view that has already been inflated and exposes its back and head_text
 * children as final fields. The constructor is private, so the static bind method is the only way
 * to build an instance. bind either returns a complete binding or throws a NullPointerException
 * that names the first child it could not find.
 */
package com.zenlator.changlong.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.res.ViewIds;

import androidx.viewbinding.ViewBindings;

public final class ClTopTitleBarBinding {
    private final RelativeLayout rootView;

    public final ImageView back;

    public final RelativeLayout container;

    public final TextView headText;

    /**
     * The root is passed twice, so container and the private rootView refer to the same
     * RelativeLayout.
     */
    private ClTopTitleBarBinding(RelativeLayout rootView, ImageView back, TextView headText,RelativeLayout cont) {

        this.rootView = rootView;

        this.back = back;

        this.headText = headText;

        this.container = cont;
    }


    public static ClTopTitleBarBinding bind(View view){

        int id;
        // Leaves the block with the id of the first missing view.
        missingId: {
            id = ViewIds.back;
            ImageView backView = (ImageView)ViewBindings.findChildViewById(view, id);
            if (backView == null) {
                break missingId;
            }
            id = ViewIds.head_text;
            TextView headTextView = (TextView)ViewBindings.findChildViewById(view, id);
            if (headTextView == null) {
                break missingId;
            }

            // The argument itself is cast, so a view that is not a RelativeLayout throws
            // ClassCastException here even when both children were found.
            RelativeLayout rootView =(RelativeLayout) view;
            return new ClTopTitleBarBinding(rootView, backView, headTextView,rootView);
        }

        String missingId0 = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId0));
    }

}
