/*
 * Binds a layout rooted at a RelativeLayout to its notice image and notice text. bind looks both
 * views up by id, image first, then casts the root and passes all three to the private
 * constructor.
 */
package com.zenlator.changlong.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class NoticeLayoutBinding
{
    private final RelativeLayout rootLayout;
    public final ImageView noticeImg;
    public final TextView noticeText;

    private NoticeLayoutBinding(RelativeLayout relativeLayout, ImageView imageView, TextView textView) {
        this.rootLayout = relativeLayout;
        this.noticeImg = imageView;
        this.noticeText = textView;
    }

    public static NoticeLayoutBinding bind(View view) {
        int i = ViewIds.notice_img;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = ViewIds.notice_text;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                return new NoticeLayoutBinding((RelativeLayout) view, imageView, textView);
            }
        }
        // Thrown when either lookup returns null. i names notice_img if the image is missing;
        // otherwise it names notice_text.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
