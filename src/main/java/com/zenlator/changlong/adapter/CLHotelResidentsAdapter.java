/*
 * Binds resident entries: an image loaded through the data-cached Glide helper, an optional
 * subtitle and a content text.
 */
package com.zenlator.changlong.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlator.changlong.entity.company.base.ResidentsMember;
import com.zenlator.changlong.utils.GlideImageLoader;
import com.zenlator.changlong.utils.StringUtils;

import app.res.ViewIds;
import app.res.ResourceLayouts;

import java.util.List;

public class CLHotelResidentsAdapter extends BaseQuickAdapter<ResidentsMember, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, ResidentsMember item) {
        ImageView imageView = helper.getView(ViewIds.image);
        GlideImageLoader.loadDataCache(mContext, item.getImageUrl(), imageView);
        // If the layout has no title view, getView returns null and the subtitle is skipped.
        TextView title = (TextView) helper.getView(ViewIds.title);
        if (title != null) {
            title.setText(item.getSubtitle());
        }
        // Drop a single trailing line break.
        String text = item.getContent();
        // Only one character is removed, so "a\n\n" shows as "a\n", and a "\r\n" ending keeps its
        // "\r".
        if (StringUtils.isNotBlank(text) && text.endsWith("\n")) {
            text = text.substring(0, text.length() - 1);
        }
        helper.setText(ViewIds.content, text);
    }

    public CLHotelResidentsAdapter(List<ResidentsMember> list) {
        super(ResourceLayouts.item_resident_img, list);
    }
}
