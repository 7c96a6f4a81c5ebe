/*
 * Binds travel article entities to cards showing the title, date, scaled image and a tag flow. The
 * first card shows an extra left spacer. Each card's special tags and ordinary tags are merged
 * into one list for a new TravelsTagFlowAdapter, which also receives the special-tag count. A card
 * with no tags keeps its tag area's space but hides it.
 */
package com.zenlator.changlong.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlator.changlong.entity.CLTravelEntity;
import com.zenlator.changlong.utils.GlideImageLoader;
import com.zhy.view.flowlayout.TagFlowLayout;

import app.adapter.TravelsTagFlowAdapter;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.ArrayList;
import java.util.List;

/**
 资讯攻略
 */
public class CLTravelAdapter extends BaseQuickAdapter<CLTravelEntity, BaseViewHolder> {


    public CLTravelAdapter(List<CLTravelEntity> data) {
        super(ResourceLayouts.item_travels_view, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CLTravelEntity item) {

        helper.setText(ViewIds.travel_title,item.getTitle());
        helper.setText(ViewIds.travel_data, item.getDate());

        ImageView image = helper.getView(ViewIds.travel_image);
        GlideImageLoader.loadScaled(mContext, item.getImg(), image);

        // Only position 0 shows the left view. Every later card hides it.
        if (helper.getAdapterPosition() == 0){
            helper.setGone(ViewIds.left_view, true);
        }else {
            helper.setGone(ViewIds.left_view, false);
        }
        TagFlowLayout tagLayout = helper.getView(ViewIds.tag_layout);
        // Special tags come first so TravelsTagFlowAdapter receives their count and can tell them apart
        // from ordinary tags.
        List dataList = new ArrayList();
        if (item.getSpecial_tag() != null) {
            dataList.addAll(item.getSpecial_tag());
        }
        // Unlike special tags, getTag() has no null check, so it must return a list.
        dataList.addAll(item.getTag());

        if (dataList.size() > 0){
            TravelsTagFlowAdapter tagAdapter =
                    new TravelsTagFlowAdapter(dataList, mContext,item.getSpecial_tag() == null? 0 : item.getSpecial_tag().size());
            tagLayout.setAdapter(tagAdapter);
            tagLayout.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE rather than GONE keeps the tag area's height, so cards with and without
            // tags stay the same size.
            tagLayout.setVisibility(View.INVISIBLE);
        }


    }
}
