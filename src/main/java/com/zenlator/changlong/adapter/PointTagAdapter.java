/*
 * Shows strings as tags, giving the one whose position in items equals selectedIndex the selected
 * text color and background and the rest the unselected ones. Clicks go through dispatchTagClick
 * to the listener stored here. This class assigns none of items, selectedIndex, textSize or the
 * resource fields; they must be set before rows bind, since convert reads items for every row.
 */
package com.zenlator.changlong.adapter;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.res.ViewIds;

import java.util.List;

public class PointTagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    int selectedIndex;
    int selectedTextColorRes;
    int selectedBackgroundRes;
    int unselectedTextColorRes;
    int unselectedBackgroundRes;
    List items;
    int textSize;

    protected PointTagAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tvTag = helper.getView(ViewIds.content_text);
        tvTag.setText(item);
        // Selection is matched by indexOf, so with duplicate strings only the first occurrence can
        // match.
        if (selectedIndex == items.indexOf(item)) {
            tvTag.setTextColor(tvTag.getContext().getResources().getColor(selectedTextColorRes));
            tvTag.setBackgroundResource(selectedBackgroundRes);
        } else {
            tvTag.setTextColor(tvTag.getContext().getResources().getColor(unselectedTextColorRes));
            tvTag.setBackgroundResource(unselectedBackgroundRes);
        }
        // textSize is in sp and stays 0 unless assigned.
        tvTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        tvTag.setTag(item);
        tvTag.setOnClickListener(v -> dispatchTagClick(tvTag, v));
    }

    OnItemClickListener onItemClickListener;

    private void dispatchTagClick(TextView textView, View view) {
        if (onItemClickListener != null) {
            // The reported position is the string's first index in items, looked up from the tag
            // on the clicked view.
            onItemClickListener.onItemClick(PointTagAdapter.this, view, items.indexOf(textView.getTag()));
        }
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
