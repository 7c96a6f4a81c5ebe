/*
 * Binds a promotion tag entity to a row by showing its name and its content text. A blank content
 * clears the content view, so a recycled row never keeps the text of an earlier item.
 */
package com.zenlator.changlong.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlator.changlong.entity.ChimelongSAPPromotionTagEntity;
import com.zenlator.changlong.utils.StringUtils;

import app.res.ViewIds;

public class CLPromotionTagAdapter extends BaseQuickAdapter<ChimelongSAPPromotionTagEntity, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder holder, ChimelongSAPPromotionTagEntity item) {

        holder.setText(ViewIds.promotion_common_tag_tv,item.getName());
        // Blank content is written as an empty string rather than skipped, so the content view is
        // always reset when a row is reused.
        if (StringUtils.isNotBlank(item.getContent())){
            holder.setText(ViewIds.context_text,item.getContent());
        }else {
            holder.setText(ViewIds.context_text,"");
        }

    }

    protected CLPromotionTagAdapter() {
        super(0);
    }
}
