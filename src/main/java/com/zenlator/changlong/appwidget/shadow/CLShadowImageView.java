/*
 * Image view that pads itself by a shadow width read from layout attributes and paints a shadow
 * bitmap from ShadowRenderer as its background. Each shadow-aware image setter wraps its super
 * call in a PendingImageUpdate and hands it to setImage. setImage applies the image at once, then
 * builds the shadow from the current size, or waits for the first pre-draw when the view has no
 * height yet. The radius offset from attributes or setRadiusOffset is passed to the renderer each
 * time the shadow is rebuilt.
 */
package com.zenlator.changlong.appwidget.shadow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatImageView;

import app.res.CustomViewStyleables;

import render.ShadowRenderer;

public class CLShadowImageView extends androidx.appcompat.widget.AppCompatImageView {

    private float shadowWidth;
    private Context context;
    /**
     * Passed to the renderer on each rebuild; setRadiusOffset keeps it within (0, 25].
     */
    private float radiusOffset = 7f;

    public CLShadowImageView(Context context) {
        this(context, null);
    }

    public CLShadowImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CLShadowImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initAttributes(attrs);
    }

    private Bitmap getBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        draw(canvas);
        return bitmap;
    }

    private void initAttributes(AttributeSet attrs) {
        ShadowRenderer.getInstance().init(context);
        TypedArray attr = context.obtainStyledAttributes(attrs, CustomViewStyleables.ShadowView, 0, 0);

        // setRadiusOffset ignores values of 0 or less, so such an attribute keeps the default 7.
        setRadiusOffset(attr.getFloat(CustomViewStyleables.ShadowView_radiusOffset, 7f));
        // At density 2.0 this is (int)(6 * 2.0 + 0.5) = 12 px.
        int shadowWidth = dpToPx(6);
        this.shadowWidth = attr.getDimension(CustomViewStyleables.ShadowView_shadowWidth, shadowWidth);

        attr.recycle();
        setCropToPadding(true);
        // Left, top and right padding are 4 px less than the shadow width and the bottom gets all
        // of it; 12 px gives 8, 8, 8 and 12.
        setPadding((int) this.shadowWidth - 4, (int) this.shadowWidth - 4, (int) this.shadowWidth - 4, (int) this.shadowWidth);
    }

    private void applyShadow() {

        float radiusOffset = this.radiusOffset;
        int width = getWidth();
        int height = getHeight();
        // An unmeasured view reports 0, so 20 px keeps the bitmap size positive.
        width = width <= 0 ? 20 : width;
        height = height <= 0 ? 20 : height;

        Bitmap bitmap = ShadowRenderer.getInstance()
                .createShadowBitmap(this, width - dpToPx(2), height, radiusOffset);
        Drawable drawable = new BitmapDrawable(getResources(), bitmap);

        // Re-sets the current drawable through the parent class directly, so no new shadow update
        // is started.
        super.setImageDrawable(getDrawable());
        setBackground(drawable);
    }

    @SuppressLint("NewApi")
    private void setImage(final PendingImageUpdate update) {

        //First check if we have size already
        if (getHeight() != 0 && getMeasuredHeight() != 0) {
            update.apply();
            setBackgroundColor(Color.TRANSPARENT);
            applyShadow();
        } else {
            update.apply();

            //We can't apply shadow as we don't know the view size

            //Wait for size information and then apply shadow
            getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removing itself makes the shadow rebuild once per image change instead of
                    // before every frame.
                    getViewTreeObserver().removeOnPreDrawListener(this);
                    setBackgroundColor(Color.TRANSPARENT);
                    applyShadow();
                    // Returning false cancels this drawing pass, so no frame is drawn with the old
                    // background.
                    return false;
                }
            });
        }
    }

    @Override
    public void setImageDrawable(final Drawable drawable) {
        setImage(new PendingImageUpdate() {
            @Override
            public void apply() {
                CLShadowImageView.super.setImageDrawable(drawable);
            }
        });
    }

    /**
     * With animate false the image changes without a shadow rebuild, keeping the old background.
     */
    public void setImageDrawable(final Drawable drawable, boolean animate) {
        if (animate) {
            setImageDrawable(drawable);
        } else {
            super.setImageDrawable(drawable);
        }
    }

    @Override
    public void setImageResource(final int resId) {
        setImage(new PendingImageUpdate() {
            @Override
            public void apply() {
                CLShadowImageView.super.setImageResource(resId);
            }
        });
    }

    public void setImageResource(final int resId, boolean animate) {
        if (animate) {
            setImageResource(resId);
        } else {
            super.setImageResource(resId);
        }
    }

    @Override
    public void setImageBitmap(final Bitmap bitmap) {
        setImage(new PendingImageUpdate() {
            @Override
            public void apply() {
                CLShadowImageView.super.setImageBitmap(bitmap);
            }
        });
    }

    private int dpToPx(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Deferred image change; setImage calls apply once, before any shadow rebuild.
     */
    interface PendingImageUpdate {
        void apply();
    }

    /**
     * Values above 25 become 25; zero, negatives and NaN leave the current value.
     */
    public void setRadiusOffset(float mRadiusOffset) {
        if (mRadiusOffset > 0 && mRadiusOffset <= 25) {
            this.radiusOffset = mRadiusOffset;
        } else if (mRadiusOffset > 25) {
            radiusOffset = 25;
        }
    }
}
