/*
 * Banner page holder that builds one ImageView with the chosen scale type and loads each page's
 * image URL into it through GlideImageLoader.
 */
package com.zenlator.changlong.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;

/**
 * Banner page that shows one image URL, fitted with the given scale type.
 */
public class BannerCropImageHolderView implements Holder<String> {

    private final ImageView.ScaleType scaleType;
    /**
     * Set by createView and used by UpdateUI, so createView has to run first on each holder
     * instance.
     */
    private ImageView imageView;

    public BannerCropImageHolderView(Context context, ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(scaleType);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        GlideImageLoader.loadSimple(context, data, imageView);
    }
}
