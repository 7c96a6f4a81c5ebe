/*
 * Binds recommendation entries to image cards, loading each image URL through GlideImageLoader and
 * hiding the left spacer on the first card and the right spacer on the last.
 */
package com.zenlator.changlong.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlator.changlong.entity.CLFindRecommendEntity;
import com.zenlator.changlong.utils.GlideImageLoader;

import app.res.ViewIds;

public class FindRecommendAdapter extends BaseQuickAdapter<CLFindRecommendEntity, BaseViewHolder> {
    protected FindRecommendAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CLFindRecommendEntity item) {
        GlideImageLoader.loadScaled(mContext, item.getImg_url(), (ImageView) baseViewHolder.getView(ViewIds.recommend_img));
        // Spacer visibility is set both ways on every bind because holders are reused; with a
        // single item, position 0 is both first and last, so both spacers are hidden.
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
