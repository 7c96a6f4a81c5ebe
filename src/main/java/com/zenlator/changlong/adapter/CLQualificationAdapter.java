/*
 * Shows each qualification entity as a key/value pair of text views in the qualification item
 * layout. The list passed to the constructor becomes the adapter's data.
 */
package com.zenlator.changlong.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlator.changlong.entity.CLQualificationEntity;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

public class CLQualificationAdapter extends BaseQuickAdapter<CLQualificationEntity, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder holder, CLQualificationEntity item) {
        // Name and value are written on every bind, so each recycled row shows only the current
        // item's pair.
        holder.setText(ViewIds.name_text_key,item.getName());
        holder.setText(ViewIds.name_text_value, item.getValue());
    }

    public CLQualificationAdapter(List<CLQualificationEntity> data) {
        super(ResourceLayouts.item_qualification_view, data);
    }
}
