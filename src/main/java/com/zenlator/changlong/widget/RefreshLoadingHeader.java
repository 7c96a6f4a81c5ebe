package com.zenlator.changlong.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import ui.pager.a_2;

import com.zenlator.changlong.utils.ImageLoaderUtils;

import com.zenlator.changlong.utils.ImageLoader2;

import app.res.Dimens;

import app.res.DrawableIds;

import in.srain.cube.views.ptr.PtrFrameLayout;

import z9.d_2;

public class RefreshLoadingHeader extends FrameLayout implements d_2 {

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
    public void b(PtrFrameLayout frame) {
        imageView.setAlpha(0.0f);
        ImageLoader2.loadGif(getContext(), DrawableIds.cl_refresh_loading_picture, imageView);
    }

    @Override
    public void a(PtrFrameLayout frame) {

    }

    @Override
    public void c(PtrFrameLayout frame) {
        imageView.setAlpha(1.0f);
        ImageLoader2.loadBitmapResource(getContext(), DrawableIds.cl_refresh_loading, imageView);
    }

    @Override
    public void d(PtrFrameLayout frame) {
        imageView.setAlpha(0.0f);
        imageView.setImageDrawable(null);
    }

    // Fades the image with the pull progress and clears it once fully hidden
    @Override
    public void e(PtrFrameLayout ptrFrameLayout, boolean isUnderTouch, byte status, a_2 paging) {
        float min = Math.min(paging.c(), 1.0f);
        imageView.setAlpha(min);
        if (min == 0)
            imageView.setImageDrawable(null);
    }
}
