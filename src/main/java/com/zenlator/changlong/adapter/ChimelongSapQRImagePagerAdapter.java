package com.zenlator.changlong.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zenlator.changlong.appwidget.circular.CircularProgressBar;
import com.zenlator.changlong.entity.ChimelongSapQREntity;
import com.zenlator.changlong.utils.ImageLoaderUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import app.res.ViewIds;
import app.res.ResourceLayouts;

import java.util.List;

/**
 * code图片展示的一个ViewPager适配器
 */
public class ChimelongSapQRImagePagerAdapter extends PagerAdapter {
    /**
     * Each page shows the image at its entity's qrcode URL.
     */
    private Context context;
    private LayoutInflater inflater;

    private List<ChimelongSapQREntity> items;

    public ChimelongSapQRImagePagerAdapter(Context context, List<ChimelongSapQREntity> items) {
        this.context = context;
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public ChimelongSapQREntity getItem(int pos) {
        // Returns null only when the list is empty. On a non-empty list, an out-of-range pos still
        // throws.
        if (items.size() > 0)
            return items.get(pos);
        return null;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key returned by instantiateItem is the view itself, so identity is the correct
        // match.
        return view == object;
    }


    @Override
    public View instantiateItem(ViewGroup container, int position) {
        final ChimelongSapQREntity bannerEntity = items.get(position);
        // The page is inflated without a parent and then added to the container by hand.
        View itemView = inflater.inflate(ResourceLayouts.chimelong_qr_image_view_page_item, null, false);

        ImageView photoView = itemView.findViewById(ViewIds.photo);
        final CircularProgressBar loading = itemView.findViewById(ViewIds.loading);
        // All loading callbacks are empty. The loading indicator found above is never toggled
        // here.
        ImageLoaderUtils.getInstance().displayImage(bannerEntity.getQrcode(), photoView, ImageLoaderUtils.displayOptions,new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });

        ((ViewPager) container).addView(itemView, 0);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // This removes the same view that instantiateItem added and returned.
        container.removeView((View) object);
    }

}
