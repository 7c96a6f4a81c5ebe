/*
 * Binds circus list rows from CLCircusListWrapper. Each row shows a name, a price with a ￥ prefix
 * and a 起 suffix, the first scenic image and two optional tag strips. The minimum price is shown
 * when it is positive, and the plain price otherwise. The price bar is hidden only when both
 * prices are null. Each tag strip gets a new child adapter and flexbox layout manager on every
 * bind, and is hidden when its list is null or empty.
 */
package com.zenlator.changlong.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlator.changlong.appwidget.FlexboxLayoutManagerCustom;
import com.zenlator.changlong.entity.CLCircusListWrapper;
import com.zenlator.changlong.utils.GlideImageLoader;
import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.widget.NoClickRecyclerView;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import app.res.ColorRes;
import app.res.ViewIds;
import app.res.ResourceLayouts;

import java.util.List;

/**
 * 马戏团列表
 */

public class CLCircusListAdapter extends BaseQuickAdapter<CLCircusListWrapper, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, CLCircusListWrapper item) {

        RelativeLayout relativeLayout = (RelativeLayout)helper.getView(ViewIds.relativeLayout);
        int pos = mData.indexOf(item);
        // setGone with false hides hotel_title on every row.
        helper.setGone(ViewIds.hotel_title,false);
        helper.setText(ViewIds.name_text, item.getScenicName());
        helper.setText(ViewIds.price_prefix_text, "￥");
        helper.setText(ViewIds.price_suffix_text, "起");
        // A minimum price of 0 or less falls back to price; for example, miniPrice 0 and price 120
        // shows the formatted 120.
        if(item.getMiniPrice() != null && item.getMiniPrice() > 0) {
            if (item.getMiniPrice() != null) {
                helper.setText(ViewIds.price_text, StringUtils.formatShortDecimal(item.getMiniPrice()));
            }
        }else{
            // When the chosen price is null, price_text is not set here, so it keeps whatever text
            // it already had.
            if (item.getPrice() != null) {
                helper.setText(ViewIds.price_text, StringUtils.formatShortDecimal(item.getPrice()));
            }
        }



        TextView nameText = (TextView) helper.getView(ViewIds.name_text);

        //无价格时隐藏价格栏
        if(item.getPrice() == null  && item.getMiniPrice() == null){
            helper.setGone(ViewIds.price_layout,false);
        }else {
            helper.setGone(ViewIds.price_layout,true);
        }

        TextView priceText = (TextView) helper.getView(ViewIds.price_text);
        RecyclerView special_tag_rv = (RecyclerView)helper.getView(ViewIds.featured_tag_recycler_view);
        // Special tags get a fresh SpecialAdapter and a row-wise, start-aligned flexbox layout on
        // each bind.
        if (item.getSpecialTags() != null && item.getSpecialTags().size() > 0) {
            SpecialAdapter specialAdapter = new SpecialAdapter(item.getSpecialTags());
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManagerCustom(mContext, 2);
            layoutManager.setFlexDirection(FlexDirection.ROW);
            layoutManager.setJustifyContent(JustifyContent.FLEX_START);
            special_tag_rv.setLayoutManager(layoutManager);
            special_tag_rv.setAdapter(specialAdapter);
            special_tag_rv.setVisibility(View.VISIBLE);
        }else{
            special_tag_rv.setVisibility(View.GONE);
        }

        ImageView pic = (ImageView)helper.getView(ViewIds.image_src);
        NoClickRecyclerView promotion_rv = (NoClickRecyclerView)helper.getView(ViewIds.tag_rv);

        // Only the first scenic image is used. With no images, an empty URL is passed to the
        // loader instead.
        if (item.getScenicImageDataList() != null && item.getScenicImageDataList().size() > 0) {
            CLCircusListWrapper.ScenicImageDataListBean listBean = item.getScenicImageDataList().get(0);
            GlideImageLoader.loadDataCache(mContext, listBean.getImageUrl(), pic);
        } else  {
            GlideImageLoader.loadDataCache(mContext, "", pic);
        }

        // The stroke and text colours are passed as resource ids, while the background is passed
        // as a colour already resolved through getColor.
        if (item.getPromotionTags() != null && item.getPromotionTags().size() > 0) {
            FlexAdapter flexAdapter = new FlexAdapter(item.getPromotionTags(),0);
            flexAdapter.setStrokeWidth(1);
            flexAdapter.setStrokeColor(ColorRes.color_FB6146);
            flexAdapter.setTextColor(ColorRes.color_FB6146);
            flexAdapter.setBackgroundColor(mContext.getResources().getColor(ColorRes.color_FFFFFF));
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManagerCustom(mContext, 2);
            layoutManager.setFlexDirection(FlexDirection.ROW);
            layoutManager.setJustifyContent(JustifyContent.FLEX_START);
            promotion_rv.setLayoutManager(layoutManager);
            promotion_rv.setAdapter(flexAdapter);
            promotion_rv.setVisibility(View.VISIBLE);
        }else{
            promotion_rv.setVisibility(View.GONE);
        }

    }

    public CLCircusListAdapter(List<CLCircusListWrapper> data) {
        super(ResourceLayouts.item_hotel_scenic, data);
    }
}
