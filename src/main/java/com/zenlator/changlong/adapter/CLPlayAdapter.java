/*
 * Shows each equipment category as a title over an image loaded with GlideImageLoader. Edge spacer
 * views are hidden by position, so the first item has no left spacer and the last has no right
 * spacer.
 */
package com.zenlator.changlong.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlator.changlong.entity.CLEquipmentEntity;
import com.zenlator.changlong.utils.GlideImageLoader;

import app.res.ViewIds;
import app.res.ResourceLayouts;

import java.util.List;

public class CLPlayAdapter extends BaseQuickAdapter<CLEquipmentEntity, BaseViewHolder> {
    public CLPlayAdapter(List<CLEquipmentEntity> data) {
        super(ResourceLayouts.item_paly_view, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CLEquipmentEntity clEquipmentEntity) {
        baseViewHolder.setText(ViewIds.play_title, clEquipmentEntity.getCate_name());

        GlideImageLoader.loadScaled(mContext, clEquipmentEntity.getImg_url(), (ImageView) baseViewHolder.getView(ViewIds.play_image));

        // Both spacers are set on every bind because holders are recycled. With 4 items, position
        // 0 hides the left spacer, position 3 hides the right one, and positions 1 and 2 show
        // both.
        if (baseViewHolder.getAdapterPosition() == 0) {
            baseViewHolder.setGone(ViewIds.left_view, true);
        } else {
            baseViewHolder.setGone(ViewIds.left_view, false);
        }

        if (baseViewHolder.getAdapterPosition() == getItemCount() - 1) {
            baseViewHolder.setGone(ViewIds.right_view, true);
        } else {
            baseViewHolder.setGone(ViewIds.right_view, false);
        }
    }
}
