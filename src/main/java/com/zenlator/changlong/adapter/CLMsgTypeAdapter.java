/*
 * Shows each consultancy category's name in a tag-style text view and styles it by the item's
 * selected flag. Selected items get a left-to-right gradient between two colors and white text,
 * while other items get one solid color and a different text color.
 */
package com.zenlator.changlong.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlator.changlong.appwidget.CLTagTextView;
import com.zenlator.changlong.entity.ChimelongConsultancyType;

import app.res.ColorRes;
import app.res.ViewIds;
import app.res.ResourceLayouts;

import java.util.List;

public class CLMsgTypeAdapter extends BaseQuickAdapter<ChimelongConsultancyType, BaseViewHolder> {
    public CLMsgTypeAdapter(List<ChimelongConsultancyType> data) {
        super(ResourceLayouts.item_msg_type, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ChimelongConsultancyType itemData) {
        baseViewHolder.setText(ViewIds.type_text, itemData.getCategoryName());

        CLTagTextView tagTextView = baseViewHolder.getView(ViewIds.type_text);
        // Both branches set the background and the text color. Holders are recycled, so leaving
        // out either branch would keep the previous item's styling.
        if (itemData.isSelected()) {
            int[] colors = {mContext.getResources().getColor(ColorRes.color_7809FF), mContext.getResources().getColor(ColorRes.color_D293FF)};
            tagTextView.setBackground(colors, GradientDrawable.Orientation.LEFT_RIGHT, Color.parseColor("#00FFFFFF"), 50, 0);
            tagTextView.setTextColor(mContext.getResources().getColor(ColorRes.color_FFFFFF));
        } else {
            int color = mContext.getResources().getColor(ColorRes.color_66E5E5FF);
            tagTextView.setBackground(color, Color.parseColor("#00FFFFFF"), 50, 0);
            tagTextView.setTextColor(mContext.getResources().getColor(ColorRes.color_9186DC));
        }
    }
}
