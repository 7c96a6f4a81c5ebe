/*
 * Binds hotel or scenic-spot cards: a name, a cover image whose height depends on the imageType
 * given at construction, and an optional one-line strip of featured tags in a nested RecyclerView.
 * The price block and the recommendation tag list are made invisible on every bind.
 * setVisible(false) in BaseViewHolder gives INVISIBLE, so both still take up their space.
 */
package com.zenlator.changlong.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlator.changlong.appwidget.FlexboxLayoutManagerCustom;
import com.zenlator.changlong.entity.CLHotelScenicEntity;
import com.zenlator.changlong.utils.GlideImageLoader;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

import app.res.Dimens;
import app.res.DrawableIds;
import app.res.ViewIds;
import app.res.ResourceLayouts;

import java.util.List;

public class CLPointsHotelScenicListAdapter extends BaseQuickAdapter<CLHotelScenicEntity, BaseViewHolder> {
    /**
     * 1 selects tall 239dp images; any other value gives 160dp.
     */
    private final int imageType;

    public CLPointsHotelScenicListAdapter(List<CLHotelScenicEntity> baseEntityList, int imageType) {
        super(ResourceLayouts.item_hotel_scenic, baseEntityList);
        this.imageType = imageType;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CLHotelScenicEntity item) {
        helper.setText(ViewIds.name_text, item.getCompany_name());
        // 隐藏价格
        helper.setVisible(ViewIds.price_layout, false);
        ImageView view = helper.getView(ViewIds.image_src);
        // Written into the view's existing layout params on each bind, before the image load
        // starts.
        view.getLayoutParams().height = mContext.getResources().getDimensionPixelOffset(this.imageType == 1 ? Dimens.dp_239 : Dimens.dp_160);
        GlideImageLoader.loadWithPlaceholders(mContext, item.getImg_url(), view, DrawableIds.loading_default, DrawableIds.loading_error_default);
        RecyclerView tagRecyclerView = helper.getView(ViewIds.featured_tag_recycler_view);
        if (item.getFeatured_tag() != null && item.getFeatured_tag().size() > 0) {
            // A new tag adapter and flexbox layout manager are attached each time a row is bound.
            // NOWRAP keeps all tags on one line.
            SpecialAdapter featuredTagsAdapter = new SpecialAdapter(item.getFeatured_tag());
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManagerCustom(mContext, FlexDirection.ROW);
            layoutManager.setFlexDirection(FlexDirection.ROW);
            layoutManager.setFlexWrap(FlexWrap.NOWRAP);
            tagRecyclerView.setLayoutManager(layoutManager);
            tagRecyclerView.setAdapter(featuredTagsAdapter);
            tagRecyclerView.setVisibility(View.VISIBLE);
        } else {
            // With no tags, the strip is hidden with GONE, so the row collapses instead of keeping
            // an empty strip.
            tagRecyclerView.setVisibility(View.GONE);
        }
        // 隐藏推荐标签
        helper.setVisible(ViewIds.tag_rv, false);
    }

}
