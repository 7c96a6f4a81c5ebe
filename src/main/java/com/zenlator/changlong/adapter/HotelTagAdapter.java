/*
 * Shows each tag entity's text in a tag view and marks the view selected only when the entity's
 * is_select field equals 1; any other value draws it unselected, which also resets reused views.
 */
package com.zenlator.changlong.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlator.changlong.entity.CLTagEntity;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

public class HotelTagAdapter extends BaseQuickAdapter<CLTagEntity, BaseViewHolder> {

    public HotelTagAdapter(List<CLTagEntity> data) {
        super(ResourceLayouts.chimelong_hotel_tag_item, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CLTagEntity item) {
        TextView textView = baseViewHolder.itemView.findViewById(ViewIds.tvTag);
        baseViewHolder.setText(ViewIds.tvTag, item.getTag());
        textView.setSelected(item.getIs_select() == 1);
    }
}
