/*
 * Shows a swipeable page for each goods image URL, inflating a page and loading the URL into its
 * photo view. The list given to the constructor must be non-null, since getCount reads its size
 * directly. Its elements must be Strings, because instantiateItem assigns each one to a String.
 */
package com.zenlator.changlong.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zenlator.changlong.utils.ImageLoaderUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

public class ChimelongGoodsImagePagerAdapter extends PagerAdapter {

    private Context context;

    /**
     * Filled from a raw List in the constructor, so a non-String element fails only when its page
     * is built.
     */
    private List<String> images;

    private LayoutInflater inflater;

    public ChimelongGoodsImagePagerAdapter(Context context, List images) {
        this.context = context;
        this.images = images;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A null list throws here, so an empty list is the way to show no pages.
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


    @Override
    public Object instantiateItem(ViewGroup container, final int position) { //这个方法用来实例化页卡
        // view是被实例化的对象
        String imgUrl = images.get(position);
        View parentView = inflater.inflate(ResourceLayouts.item_goods_image_view_page, null, false);
        ImageView photo = (ImageView) parentView.findViewById(ViewIds.photo);

        // All four callbacks are empty, so passing this listener adds no behaviour to the load
        // itself.
        ImageLoaderUtils.getInstance().displayImage(imgUrl, photo, new ImageLoadingListener() {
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
        // The page view doubles as the key that isViewFromObject compares and destroyItem removes.
        return parentView;
    }
}
