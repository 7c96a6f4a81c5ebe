/*
 * Fills a restaurant row with its image (loading_default is shown if the load fails), name,
 * cuisine, address and distance. Each text comes straight from the entity with no formatting.
 */
package com.zenlator.changlong.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlator.changlong.entity.CLDelicacyEntity;
import com.zenlator.changlong.utils.GlideImageLoader;

import app.res.DrawableIds;
import app.res.ViewIds;

public class CLPointsDelicacyListAdapter extends BaseQuickAdapter<CLDelicacyEntity, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, CLDelicacyEntity item) {
        ImageView imageView = (ImageView) helper.getView(ViewIds.delicacy_img);

        GlideImageLoader.loadWithError(mContext, item.getImg_url(), imageView, DrawableIds.loading_default);

        helper.setText(ViewIds.title_text, item.getRestaurant_name());
        TextView address_text = helper.getView(ViewIds.title_text);

        helper.setText(ViewIds.cuisine, item.getCuisine());

        helper.setText(ViewIds.address_text, item.getAddress());

        // 距离
        helper.setText(ViewIds.distance, item.getDistance());
    }

    /**
     * Protected, so instances can be made only from subclasses or this package. The superclass
     * receives 0 as the layout id.
     */
    protected CLPointsDelicacyListAdapter() {
        super(0);
    }
}
