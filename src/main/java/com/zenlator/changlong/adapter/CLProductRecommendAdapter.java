/*
 * Binds recommended products: name, price with prefix and suffix, image, and a one-line strip of
 * tags in a nested RecyclerView. Spacer views at the edges appear only on the first and last
 * items. The tag strip gets a new adapter on every bind, styled with a transparent black
 * background, no stroke and white text.
 */
package com.zenlator.changlong.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlator.changlong.entity.CLProductRecommendEntity;
import com.zenlator.changlong.utils.GlideImageLoader;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

import app.res.ColorRes;
import app.res.ViewIds;
import app.res.ResourceLayouts;

import java.util.List;

public class CLProductRecommendAdapter extends BaseQuickAdapter<CLProductRecommendEntity, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, CLProductRecommendEntity item) {
        // The position checks place the edge spacers. With three items, position 0 shows
        // left_view, position 2 shows right_view and position 1 shows neither. A single item shows
        // both.
        if (helper.getAdapterPosition() == 0) {
            helper.setGone(ViewIds.left_view, true);
        } else {
            helper.setGone(ViewIds.left_view, false);
        }
        if (helper.getAdapterPosition() == getItemCount() - 1) {
            helper.setGone(ViewIds.right_view, true);
        } else {
            helper.setGone(ViewIds.right_view, false);
        }
        helper.setText(ViewIds.product_name, item.getProduct_name());
        helper.setText(ViewIds.price_prefix, item.getPrice_prefix());
        helper.setText(ViewIds.price, item.getPrice());
        helper.setText(ViewIds.price_suffix, item.getPrice_suffix());
        ImageView recommendImg = helper.getView(ViewIds.product_recommend_image);
        GlideImageLoader.loadScaled(mContext, item.getImg(), recommendImg);

        RecyclerView productRecommendRv = helper.getView(ViewIds.product_recommend_tag_recycler_view);
        // A new adapter and layout manager are created per bind, so tags from a previous item
        // never stay on a reused row.
        FlexAdapter flexAdapter = new FlexAdapter(item.getTag(), 0);
        flexAdapter.setBackgroundColor(mContext.getResources().getColor(ColorRes.transparent_black));
        flexAdapter.setStrokeWidth(0);
        flexAdapter.setTextColor(mContext.getResources().getColor(ColorRes.white));
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(mContext);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.NOWRAP);
        productRecommendRv.setLayoutManager(layoutManager);
        productRecommendRv.setAdapter(flexAdapter);
        flexAdapter.notifyDataSetChanged();
    }

    public CLProductRecommendAdapter(List<CLProductRecommendEntity> productRecommendEntityList) {
        super(ResourceLayouts.item_product_recommend_view, productRecommendEntityList);
    }
}
