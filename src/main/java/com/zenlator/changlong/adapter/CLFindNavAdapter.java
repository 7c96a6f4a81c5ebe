/*
 * Shows a navigation entry as an image loaded through the app's Glide helper with a title, and
 * tints the title only when the item's text colour passes the hex check. The constructor passes
 * layout id 0 to the base adapter.
 */
package com.zenlator.changlong.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlator.changlong.entity.CLFindNavEntity;
import com.zenlator.changlong.utils.GlideImageLoader;
import com.zenlator.changlong.utils.StringUtils;

import app.res.ViewIds;

public class CLFindNavAdapter extends BaseQuickAdapter<CLFindNavEntity, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, CLFindNavEntity item) {
        ImageView imageView = helper.getView(ViewIds.img);

        GlideImageLoader.loadScaled(mContext, item.getImg_url(), imageView);

        helper.setText(ViewIds.title_text, item.getTitle());

        // The check guards Color.parseColor, which throws IllegalArgumentException on a string it
        // cannot parse. When the check fails the title keeps whatever colour the view already had.
        if (StringUtils.isHexColor(item.getText_color())) {
            helper.setTextColor(ViewIds.title_text, Color.parseColor(item.getText_color()));
        }
    }

    protected CLFindNavAdapter() {
        super(0);
    }
}
