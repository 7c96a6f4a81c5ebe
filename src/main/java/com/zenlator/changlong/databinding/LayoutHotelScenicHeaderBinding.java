/*
 * Binds a layout whose root is a RelativeLayout to nine public view fields. bind looks up eight
 * descendants by id in a fixed order and casts each one to its field's type. It throws a
 * NullPointerException naming the first id it cannot find; otherwise it passes these views, plus
 * the root, to the private constructor.
 */
package com.zenlator.changlong.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class LayoutHotelScenicHeaderBinding
{
    /**
     * Filled from the view whose id is back.
     */
    public final ImageView backButton;
    public final ImageView imageMenu;
    public final ImageView imageShard;
    public final ImageView imageShoppingCart;
    private final RelativeLayout rootLayout;

    /**
     * Holds the root view itself: bind passes its cast root here as well as into rootLayout, so
     * both fields refer to one object.
     */
    public final RelativeLayout container;
    public final LinearLayout menuLayout;
    public final RelativeLayout topBarLayout;
    public final View topBarView;
    public final TextView topTitleText;
    
    private LayoutHotelScenicHeaderBinding(RelativeLayout relativeLayout, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, RelativeLayout relativeLayout2, LinearLayout linearLayout, RelativeLayout relativeLayout3, View view, TextView textView) {
        this.rootLayout = relativeLayout;
        this.backButton = imageView;
        this.imageMenu = imageView2;
        this.imageShard = imageView3;
        this.imageShoppingCart = imageView4;
        this.container = relativeLayout2;
        this.menuLayout = linearLayout;
        this.topBarLayout = relativeLayout3;
        this.topBarView = view;
        this.topTitleText = textView;
    }

    public static LayoutHotelScenicHeaderBinding bind(View view) {
        // i is reassigned before every lookup so that the final throw can name the id that failed.
        int i = ViewIds.back;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = ViewIds.image_menu;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView2 != null) {
                i = ViewIds.image_shard;
                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView3 != null) {
                    i = ViewIds.image_shopping_cart;
                    ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, i);
                    if (imageView4 != null) {
                        // The root is cast here, after the four image lookups, and cast again
                        // inline in the constructor call. A root that is not a RelativeLayout
                        // fails with ClassCastException.
                        RelativeLayout relativeLayout = (RelativeLayout) view;
                        i = ViewIds.menu_layout;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                        if (linearLayout != null) {
                            i = ViewIds.top_bar_layout;
                            RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                            if (relativeLayout2 != null) {
                                i = ViewIds.top_bar_view;
                                View findRequiredView = ViewBindings.findChildViewById(view, i);
                                if (findRequiredView != null) {
                                    i = ViewIds.top_title_text;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                    if (textView != null) {
                                        // Arguments are passed in this order: the cast root, the
                                        // four images, the root again as container, then the menu,
                                        // top bar, top bar view and title in lookup order.
                                        return new LayoutHotelScenicHeaderBinding((RelativeLayout) view, imageView, imageView2, imageView3, imageView4, relativeLayout, linearLayout, relativeLayout2, findRequiredView, textView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, a layout without top_bar_view passes the first six lookups, sets i to
        // top_bar_view and gets null, so the message names that id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
