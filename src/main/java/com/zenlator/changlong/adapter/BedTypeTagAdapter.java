/*
 * Renders bed types as single-select tags. Each bind shows the name, the selected state and the
 * configured text size. A tap moves the selection to the tapped tag and reports its index to the
 * stored listener. bedTypes is the same list object given to the superclass, so replaceData edits
 * the adapter's data in place.
 */
package com.zenlator.changlong.adapter;

import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlator.changlong.entity.company.hotel.room.BedType;

import app.res.ViewIds;
import app.res.ResourceLayouts;

import java.util.List;

public class BedTypeTagAdapter extends BaseQuickAdapter<BedType, BaseViewHolder> {

    /**
     * This is the same list instance as the adapter data, so indexOf and replaceData act on what
     * is displayed.
     */
    List bedTypes;
    OnItemClickListener itemClickListener;
    /**
     * The size is in sp and is applied on each bind, so a change through setTextSize shows only on
     * rows bound afterwards.
     */
    int textSize = 12;
    public BedTypeTagAdapter(List<BedType> dataList) {
        super(ResourceLayouts.item_new_hotel_tag, dataList);
        this.bedTypes = dataList;
    }

    @Override
    protected void convert(BaseViewHolder helper, final BedType item) {
        final LinearLayout tagLayout = (LinearLayout) helper.getView(ViewIds.lltTagLayout);
        final TextView contentText = (TextView) helper.getView(ViewIds.content_text);

        contentText.setText(item.getBedTypeName());
        tagLayout.setSelected(item.isSelected());
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        // The item is kept on the view so a click can look up its current index in bedTypes.
        tagLayout.setTag(item);
        tagLayout.setOnClickListener(v -> onTagClicked(item, tagLayout, v));
    }

    private void onTagClicked(BedType item, LinearLayout tagLayout, View v) {
        // Tapping the tag that is already selected changes nothing and fires no callback.
        if (item.isSelected()) return;
        // Every flag is cleared before one is set, so after a tap exactly one tag is selected.
        for(BedType t : getData()){
            t.setSelected(false);
        }
        item.setSelected(true);
        notifyDataSetChanged();
        if (itemClickListener != null) {
            // The index comes from indexOf at click time, not from the bind position; for example,
            // tapping the third bed type reports 2.
            itemClickListener.onItemClick(this, v, bedTypes.indexOf(tagLayout.getTag()));
        }
    }

    /**
     * The shared list is refilled rather than replaced, so bedTypes and the adapter data stay one
     * object.
     */
    public void replaceData(List<BedType> bedTypes) {
        this.bedTypes.clear();
        this.bedTypes.addAll(bedTypes);
        notifyDataSetChanged();
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /**
     * The base registration is replaced, so clicks reach the listener only through onTagClicked.
     */
    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }
}
