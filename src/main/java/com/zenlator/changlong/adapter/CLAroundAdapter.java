/*
 * Binds nearby-recommendation cards in a list, filling in the company name, the price parts and a
 * scaled image. Only the first card shows its left spacer and only the last card shows its right
 * spacer, so the outer edges are set apart from the gaps between cards.
 */
package com.zenlator.changlong.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlator.changlong.entity.CLAroundRecommendEntity;
import com.zenlator.changlong.utils.GlideImageLoader;

import app.res.ViewIds;
import app.res.ResourceLayouts;

import java.util.List;

/**
 * 周边推荐
 */

public class CLAroundAdapter extends BaseQuickAdapter<CLAroundRecommendEntity, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, CLAroundRecommendEntity item) {

        helper.setText(ViewIds.around_title,item.getCompany_name());
        helper.setText(ViewIds.price_prefix_text,item.getPrice_prefix());
        helper.setText(ViewIds.price_text,item.getPrice());
        helper.setGone(ViewIds.price_text,false);
        helper.setGone(ViewIds.price_text,true);

        helper.setText(ViewIds.price_suffix_text,item.getPrice_suffix());

        GlideImageLoader.loadScaled(mContext,item.getImg(), (ImageView) helper.getView(ViewIds.around_image));

        // In this adapter library, setGone with true makes the view visible and false sets it to
        // GONE.
        if(helper.getAdapterPosition() == 0){
            helper.setGone(ViewIds.left_view,true);
        }else{
            helper.setGone(ViewIds.left_view,false);
        }

        // A list with one item shows both spacers on that item, because it is both the first and
        // the last card.
        if(helper.getAdapterPosition() == getItemCount() - 1){
            helper.setGone(ViewIds.right_view,true);
        }else{
            helper.setGone(ViewIds.right_view,false);
        }

    }

    public CLAroundAdapter(List<CLAroundRecommendEntity> data) {
        super(ResourceLayouts.item_around_view, data);
    }
}
