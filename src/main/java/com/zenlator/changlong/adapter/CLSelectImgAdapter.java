/*
 * Shows selected media thumbnails in a grid. A type-2 entry is loaded from its video URL without
 * caching, and any other type is loaded from its image URL. The delete icon is registered as a
 * child click, so the caller handles removal through the adapter's item-child-click callback.
 */
package com.zenlator.changlong.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlator.changlong.entity.ItemImgDataEntity;
import com.zenlator.changlong.utils.GlideImageLoader;

import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

public class CLSelectImgAdapter extends BaseQuickAdapter<ItemImgDataEntity, BaseViewHolder> {

    public CLSelectImgAdapter(List<ItemImgDataEntity> data) {
        super(ResourceLayouts.item_select_img, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemImgDataEntity item) {

        ImageView imageView = helper.getView(ViewIds.img);
        // Registering the child view sends its taps to the adapter's child-click listener instead
        // of a listener set here.
        helper.addOnClickListener(ViewIds.delete_img);
        // Type 2 reads getVideoUrl and all other types read getImgUrl. Both use the same loading
        // placeholder drawable.
        if (item.getType() == 2){
            GlideImageLoader.loadNoCache(mContext, item.getVideoUrl(), imageView, DrawableIds.loading_small);
        }else {
            GlideImageLoader.loadWithError(mContext, item.getImgUrl(), imageView,DrawableIds.loading_small);
        }
    }

}
