/*
 * Shows hotel images in a layout id chosen by the caller. Each image is loaded either scaled or
 * with rounded corners, depending on a flag set after construction.
 */
package com.zenlator.changlong.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlator.changlong.entity.company.base.image.HotelImageData;
import com.zenlator.changlong.utils.GlideImageLoader;

import app.res.ViewIds;

public class CLImgAdapter extends BaseQuickAdapter<HotelImageData, BaseViewHolder> {
    /**
     * Read on every bind, so changing it affects only rows bound afterwards unless the list is
     * refreshed.
     */
    boolean roundedCorners;


    public CLImgAdapter(int itemResId) {
        super(itemResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HotelImageData hotelImageData) {
        if (!roundedCorners) {
            GlideImageLoader.loadScaled(mContext, hotelImageData.getImageUrl(), (ImageView) baseViewHolder.getView(ViewIds.image));
        } else {
            GlideImageLoader.loadRoundedWithPlaceholder(mContext, hotelImageData.getImageUrl(), (ImageView) baseViewHolder.getView(ViewIds.image), 5);

        }
    }

    public void setRoundedCorners(boolean roundedCorners) {
        this.roundedCorners = roundedCorners;
    }

    // Counts the data items only, without header or footer views.
    @Override
    public int getItemCount() {
        // An empty list therefore reports 0, so an empty view set on the base adapter is not
        // counted. A list of 3 images reports 3 even if a header was added.
        return getData().size();
    }

}
