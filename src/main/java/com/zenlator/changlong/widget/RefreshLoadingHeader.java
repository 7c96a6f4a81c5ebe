/*
 * Pull-to-refresh header for PtrFrameLayout that shows one top-centred image. While a refresh is
 * being prepared, an animated GIF fades in with the pull. During the refresh, a static bitmap is
 * shown at full opacity, and the image is cleared once the refresh completes. Each constructor
 * builds the image view through initViews, and the PtrUIHandler callbacks then switch the image
 * and its alpha.
 */
package com.zenlator.changlong.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import in.srain.cube.views.ptr.indicator.PtrIndicator;

import com.zenlator.changlong.utils.ImageLoaderUtils;

import com.zenlator.changlong.utils.GlideImageLoader;

import app.res.Dimens;

import app.res.DrawableIds;

import in.srain.cube.views.ptr.PtrFrameLayout;

import in.srain.cube.views.ptr.PtrUIHandler;

public class RefreshLoadingHeader extends FrameLayout implements PtrUIHandler {

    private ImageView imageView;

    public RefreshLoadingHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public RefreshLoadingHeader(Context context) {
        super(context);
        initViews();
    }

    public RefreshLoadingHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Initialises the image loader with this view's context. It then adds the image sized from the
     * dp_129 and dp_16 dimensions, top-centred, with top and bottom margins from dp_35 and dp_15,
     * which give the header its height.
     */
    private void initViews(){

        ImageLoaderUtils.init(getContext());

        imageView = new ImageView(getContext());

        int imageWidth = getResources().getDimensionPixelOffset(Dimens.dp_129);
        int imageHeight = getResources().getDimensionPixelOffset(Dimens.dp_16);

        FrameLayout.LayoutParams lp = new LayoutParams(imageWidth, imageHeight);
        lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        int topMargin = getResources().getDimensionPixelOffset(Dimens.dp_35);
        int bottomMargin = getResources().getDimensionPixelOffset(Dimens.dp_15);
        lp.setMargins(0, topMargin, 0, bottomMargin);

        addView(imageView, lp);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        // The image starts invisible; onUIPositionChange raises its alpha as the user pulls.
        imageView.setAlpha(0.0f);
        GlideImageLoader.loadGif(getContext(), DrawableIds.cl_refresh_loading_picture, imageView);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {

    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        // Switches from the pull GIF to the static loading bitmap at full opacity.
        imageView.setAlpha(1.0f);
        GlideImageLoader.loadBitmapResource(getContext(), DrawableIds.cl_refresh_loading, imageView);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        imageView.setAlpha(0.0f);
        // Dropping the drawable hides the image and releases it until the next prepare reloads the
        // GIF.
        imageView.setImageDrawable(null);
    }

    // Fades the image with the pull progress and clears it once fully hidden
    @Override
    public void onUIPositionChange(PtrFrameLayout ptrFrameLayout, boolean isUnderTouch, byte status, PtrIndicator paging) {
        // Caps the pull percent at 1 to keep alpha in range: 0.4 gives alpha 0.4, and 1.5 gives
        // 1.0.
        float min = Math.min(paging.getCurrentPercent(), 1.0f);
        imageView.setAlpha(min);
        if (min == 0)
            imageView.setImageDrawable(null);
    }
}
