/*
 * Binds a list of show times to tag rows, each showing "start-end" text, an optional promotion
 * label and a selected or disabled state. convert reads selectedIndex, textSize and each entry's
 * stock flag to style a row. Clicks on rows with stock go through dispatchTagClick to the listener
 * stored here, which receives the entry's index in items. setSelectedIndex also writes the select
 * flag into every entity before redrawing, while updateTags replaces the contents of items and
 * redraws.
 */
package com.zenlator.changlong.adapter;

import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.entity.company.hotel.CircusShowTime;
import com.zenlator.changlong.utils.ScreenUtil;
import com.zenlator.changlong.utils.StringUtils;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

public class CircusTagAdapter extends BaseQuickAdapter<CircusShowTime, BaseViewHolder> {

    /**
     * Index in items that is drawn as selected; it starts at the first entry.
     */
    int selectedIndex = 0;
    List items;
    int textSize = 14;

    public CircusTagAdapter(List<CircusShowTime> data) {
        super(ResourceLayouts.item_new_hotel_tag, data);
        this.items = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, CircusShowTime item) {
        LinearLayout linearLayout = helper.getView(ViewIds.lltTagLayout);
        TextView tvPromotion = helper.getView(ViewIds.tvPromotion);
        TextView tvTag = helper.getView(ViewIds.content_text);
        int index = mData.indexOf(item);
        StringBuffer text = new StringBuffer(item.getStartTime()+"-"+item.getEndTime());
        // A row is selected only when its position in items equals selectedIndex and it still has
        // stock, so a sold-out entry at selectedIndex is drawn unselected.
        if (selectedIndex == items.indexOf(item)&& item.isHasStock()) {
            linearLayout.setSelected(true);
        } else {
            linearLayout.setSelected(false);
        }
        // The tag text's top margin is changed on these params in place: 1dp while the promotion
        // label is visible and 0 otherwise, so a reused row does not keep an earlier margin.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvTag.getLayoutParams();
        if (StringUtils.isNotBlank(item.getPromotionText())) {
            layoutParams.topMargin = ScreenUtil.dpToPx(ChimelongApp.appContext, 1f);;
            tvPromotion.setText(item.getPromotionText());
            tvPromotion.setVisibility(View.VISIBLE);
        } else {
            layoutParams.topMargin = 0;
            tvPromotion.setVisibility(View.GONE);
        }
        // Entries without stock get a suffix on their time text, and both the container and the
        // text are disabled; the else branch re-enables them because row views are reused.
        if (!item.isHasStock()){
            text.append("(售罄)");
            linearLayout.setEnabled(false);
            tvTag.setEnabled(false);
        }else{
            linearLayout.setEnabled(true);
            tvTag.setEnabled(true);
        }
        tvTag.setTextSize(TypedValue.COMPLEX_UNIT_SP,this.textSize);
        tvTag.setText(text.toString());
        linearLayout.setTag(item);
        // Only rows with stock get a click listener, so sold-out rows never reach dispatchTagClick
        // from this bind.
        if (item.isHasStock()){
            linearLayout.setOnClickListener(v -> dispatchTagClick(linearLayout, v));
        }
    }

    public void updateTags(List<CircusShowTime> tags) {
        items.clear();
        items.addAll(tags);
        notifyDataSetChanged();
    }

    /**
     * Stores the index and marks exactly that entity in the adapter data as selected, clearing the
     * flag on all others; an index outside 0..size-1 leaves every entity unselected. Example: with
     * three entries and index 1, entries 0 and 2 get false and entry 1 gets true.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        List<CircusShowTime> allData = getData();
        if (allData.size() > 0) {
            for (int i = 0; i < allData.size(); i++) {
                CircusShowTime ppViewTag = getData().get(i);
                ppViewTag.setSelect(false);
                if (this.selectedIndex == i) {
                    ppViewTag.setSelect(true);
                }
            }
        }
        notifyDataSetChanged();
    }

    OnItemClickListener onItemClickListener;

    /**
     * The position passed on is found by looking up the row's tag in items, so it follows the
     * order of items rather than the holder position.
     */
    private void dispatchTagClick(LinearLayout object, View view) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(CircusTagAdapter.this, view, items.indexOf(object.getTag()));
        }
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
