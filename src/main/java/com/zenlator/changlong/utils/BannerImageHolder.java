/*
 * Supplies single-image pages to the banner carousel. createView inflates an ImageView from the
 * item_banner layout and keeps it in a field. UpdateUI later casts the page data to a String URL
 * and loads it into that view with corner radius 8.0F and a loading placeholder.
 */
package com.zenlator.changlong.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;

import app.res.DrawableIds;
import app.res.ResourceLayouts;

public class BannerImageHolder implements Holder {
    private ImageView imageView;
    private LayoutInflater inflater;

    public BannerImageHolder(Context context) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void UpdateUI(Context context, int position, Object data) {
        loadImage(context, position, (String) data);
    }

    public void loadImage(Context context, int position, String data) {
        GlideImageLoader.loadRoundedWithRadius(context, data, imageView, 8.0F,
                DrawableIds.loading_default);
    }

    @Override
    public View createView(Context context) {
        // createView must run before UpdateUI, because loadImage draws into the imageView stored
        // here.
        imageView = (ImageView) this.inflater.inflate(ResourceLayouts.item_banner, null, false);
        return imageView;
    }

}
