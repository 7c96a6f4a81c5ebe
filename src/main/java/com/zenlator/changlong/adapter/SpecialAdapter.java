/*
 * Binds each string to the special-tag text view of its row, with no selection or click handling
 * of its own.
 */
package com.zenlator.changlong.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

public class SpecialAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SpecialAdapter(List<String> data) {
        super(ResourceLayouts.item_view_special, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tvTag = helper.getView(ViewIds.tvSpecialTag);
        tvTag.setText(item);
    }
}
