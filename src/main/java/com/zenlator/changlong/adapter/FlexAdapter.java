/*
 * Renders strings as tag text views whose colors and stroke width come from setter-supplied
 * fields, with a default used whenever a field is still 0. itemStyle chooses both the row layout
 * and a numeric argument passed to setBackground. The setters only store values; they take effect
 * on the next bind.
 */
package com.zenlator.changlong.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlator.changlong.appwidget.CLTagTextView;

import app.res.ColorRes;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

public class FlexAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private int itemStyle;
    private int strokeWidth = 1;
    private int strokeColor;
    private int backgroundColor;
    private int textColor;

    public FlexAdapter(List<String> data, int itemStyle) {
        super(itemStyle == 0 ? ResourceLayouts.item_view_flex : ResourceLayouts.item_view_flex2, data);
        this.itemStyle = itemStyle;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        CLTagTextView tv = helper.getView(ViewIds.tv);
        tv.setText(item);
        // textColor and strokeColor are treated as color resource ids and resolved through
        // getResources, while backgroundColor is used as a color value directly; 0 in any of them
        // means the default.
        tv.setTextColor(mContext.getResources().getColor(textColor == 0 ? ColorRes.color_B333D7 : textColor));
        int backgroundColor = this.backgroundColor;
        if (backgroundColor == 0) {
            backgroundColor = mContext.getResources().getColor(ColorRes.transparent);
        }
        int strokeColor = mContext.getResources().getColor(this.strokeColor == 0 ? ColorRes.color_B333D7 : this.strokeColor);
        // itemStyle 0 passes 3 to setBackground and any other style passes 4, matching the layout
        // chosen in the constructor.
        tv.setBackground(backgroundColor, strokeColor, itemStyle == 0 ? 3 : 4, strokeWidth);
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }
}
