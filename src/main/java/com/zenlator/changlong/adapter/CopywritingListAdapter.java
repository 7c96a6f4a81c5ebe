/*
 * Binds copywriting entries to rows that show only an icon, chosen from each entry's config code;
 * the constructor passes layout id 0 to the base adapter.
 */
package com.zenlator.changlong.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlator.changlong.entity.copywriting.CopywritingEntity;

import app.res.DrawableIds2;
import app.res.ViewIds;

public class CopywritingListAdapter extends BaseQuickAdapter<CopywritingEntity,BaseViewHolder> {
    protected CopywritingListAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, CopywritingEntity item) {
        ImageView mImageView=helper.itemView.findViewById(ViewIds.imgItem);
        // The code "policy_privacy" gets the privacy-policy icon; every other code, including
        // null, gets the other icon, since equals is called on the literal.
        if ("policy_privacy".equals(item.getConfigCode())){
            mImageView.setImageResource(DrawableIds2.icon_copywriting_privacy_policy);
        }else {
            mImageView.setImageResource(DrawableIds2.icon_copywriting_vip);
        }
    }
}
