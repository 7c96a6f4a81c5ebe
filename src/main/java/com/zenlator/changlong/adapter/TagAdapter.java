/*
 * Shows strings as selectable tags, marking the row whose position in items equals selectedIndex.
 * items holds the list given to the constructor; updateTags replaces its contents and
 * setSelectedIndex changes the index, each followed by a full redraw. Row clicks report the tapped
 * string's index in items to the stored listener.
 */
package com.zenlator.changlong.adapter;

import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

public class TagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    int selectedIndex = 0;
    List items;
    int textSize = 12;

    public TagAdapter(List<String> data) {
        super(ResourceLayouts.item_new_hotel_tag, data);
        this.items = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        LinearLayout linearLayout = helper.getView(ViewIds.lltTagLayout);
        TextView tvTag = helper.getView(ViewIds.content_text);
        tvTag.setText(item);
        // Selection is matched by indexOf, so with duplicate strings only the first copy can
        // appear selected.
        linearLayout.setSelected((selectedIndex == items.indexOf(item)));
        tvTag.setTextSize(TypedValue.COMPLEX_UNIT_SP,this.textSize);
        linearLayout.setTag(item);
        linearLayout.setOnClickListener(v -> dispatchTagClick(linearLayout, v));
    }

    /**
     * Replaces the contents of items in place instead of swapping the reference, then redraws
     * every row.
     */
    public void updateTags(List<String> tags) {
        items.clear();
        items.addAll(tags);
        notifyDataSetChanged();
    }

    /**
     * Only this field changes; no entity flag is written, so the selection lives only here.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    OnItemClickListener onItemClickListener;

    private void dispatchTagClick(LinearLayout object, View view) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(TagAdapter.this, view, items.indexOf(object.getTag()));
        }
    }

    /**
     * Does not redraw; the new size applies on the next bind.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
