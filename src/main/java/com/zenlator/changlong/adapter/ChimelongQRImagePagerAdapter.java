/*
 * Shows the QR codes as pages, with one ChimelongQREntity for each page and the entity's url
 * loaded into an ImageView. getQrEntity gives callers the entity behind a position. The list must
 * be non-null, since getCount and getQrEntity use its size directly. Pages are inflated on demand,
 * inserted into the ViewPager and returned as their own keys, and destroyItem removes them.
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

import com.zenlator.changlong.appwidget.circular.CircularProgressBar;
import com.zenlator.changlong.entity.ChimelongQREntity;
import com.zenlator.changlong.utils.ImageLoaderUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

public class ChimelongQRImagePagerAdapter extends PagerAdapter {

    private Context context;

    /**
     * Assigned from a raw List in the constructor, so a wrong element type fails only when it is
     * read as ChimelongQREntity.
     */
    private List<ChimelongQREntity> qrList;

    private LayoutInflater inflater;

    public ChimelongQRImagePagerAdapter(Context context, List qrList) {
        this.context = context;
        this.qrList = qrList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A null list throws here, so an empty list is the way to have no pages.
        return qrList.size();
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
     * Returns null only when the list is empty. An out-of-range position on a non-empty list still
     * throws.
     */
    public ChimelongQREntity getQrEntity(int position) {
        if (qrList.size() > 0) {
            return qrList.get(position);
        }
        return null;
    }


    @Override
    public Object instantiateItem(ViewGroup container, final int position) { //这个方法用来实例化页卡
        // view是被实例化的对象
        ChimelongQREntity qrEntity = qrList.get(position);
        View parentView = inflater.inflate(ResourceLayouts.chimelong_qr_image_view_page_item, null, false);
        final ImageView photo = (ImageView) parentView.findViewById(ViewIds.photo);
        final CircularProgressBar loading = (CircularProgressBar) parentView.findViewById(ViewIds.loading);

        // Each callback is empty, so the loading view found above keeps the state it has in the
        // layout.
        ImageLoaderUtils.getInstance().displayImage(qrEntity.getUrl(), photo, new ImageLoadingListener() {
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
        // The returned page view is the key that isViewFromObject compares by identity.
        return parentView;
    }
}
