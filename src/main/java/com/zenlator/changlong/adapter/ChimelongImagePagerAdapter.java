/*
 * Shows a zoomable PhotoView page for each ChimelongImageEntity, loading the entity's
 * img_origin_url. getImageEntity lets callers read the entity behind a page position. The list
 * must be non-null, because getCount and getImageEntity call size on it directly. Each page is
 * inflated fresh, added to the ViewPager and returned as its own key, and destroyItem removes it
 * again.
 */
package com.zenlator.changlong.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zenlator.changlong.appwidget.circular.CircularProgressBar;
import com.zenlator.changlong.entity.ChimelongImageEntity;
import com.zenlator.changlong.utils.ImageLoaderUtils;
import com.github.chrisbanes.photoview.PhotoView;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

public class ChimelongImagePagerAdapter extends PagerAdapter {

    private Context context;

    private List<ChimelongImageEntity> images;

    private LayoutInflater inflater;

    public ChimelongImagePagerAdapter(Context context, List<ChimelongImageEntity> images) {
        this.context = context;
        this.images = images;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A null list throws here, so callers must pass an empty list to show no pages.
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object); //删除页卡

    }


    /**
     * Returns null only for an empty list. A position outside the range of a non-empty list still
     * throws IndexOutOfBoundsException.
     */
    public ChimelongImageEntity getImageEntity(int position) {
        if (images.size() == 0) {
            return null;
        }
        return images.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) { //这个方法用来实例化页卡
        // view是被实例化的对象
        ChimelongImageEntity imageEntity = images.get(position);
        // Inflated without a parent and attached by the addView call below.
        View parentView = inflater.inflate(ResourceLayouts.chimelong_image_view_page_item, null, false);
        final PhotoView photo = (PhotoView) parentView.findViewById(ViewIds.photo);
        final CircularProgressBar loading = (CircularProgressBar) parentView.findViewById(ViewIds.loading);

        // Loads the origin URL rather than any smaller image the entity may carry. The empty
        // listener callbacks leave the loading bar untouched.
        ImageLoaderUtils.getInstance().displayImage(imageEntity.getImg_origin_url(), photo, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {

            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        });


        ((ViewPager) container).addView(parentView, 0);//添加页卡
        // Returned so that isViewFromObject and destroyItem can recognise the page by identity.
        return parentView;
    }
}
