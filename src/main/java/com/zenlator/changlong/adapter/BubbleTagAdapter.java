/*
 * Shows room categories as single-select bubble buttons, each with optional bubble text. The right
 * margin depends on whether that text is blank. Binding position 0 scans all categories and may
 * update the shared bubbleGone flag, which each bind then passes to its button. A tap on an
 * unselected button clears all selections, selects that button, redraws the list and passes the
 * bound position to the listener.
 */
package com.zenlator.changlong.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlator.changlong.entity.company.hotel.room.RoomCategory;
import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.widget.BubbleButtonView;

import app.res.Dimens;
import app.res.ViewIds;

public class BubbleTagAdapter extends BaseQuickAdapter<RoomCategory, BaseViewHolder> {

    private BaseQuickAdapter.OnItemClickListener itemClickListener;
    /**
     * This flag is shared by every row. It is read on each bind and updated only when position 0
     * is bound.
     */
    private boolean bubbleGone;

    @Override
    protected void convert(BaseViewHolder helper, final RoomCategory item) {
        // indexOf returns the first equal element, so equal categories share one position.
        int position = mData.indexOf(item);
        if (position == 0) {
            updateBubbleVisibility();
        }

        final BubbleButtonView myButton = (BubbleButtonView) helper.getView(ViewIds.btnBubble);
        myButton.setIsGone(bubbleGone);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) myButton.getLayoutParams();
        // Blank bubble text gets a 16dp right margin; a category with bubble text gets 0.
        if (StringUtils.isBlank(item.getBubbleTags())) {
            layoutParams.rightMargin = mContext.getResources().getDimensionPixelSize(Dimens.dp_16);
        } else {
            layoutParams.rightMargin = mContext.getResources().getDimensionPixelSize(Dimens.dp_0);
        }
        myButton.setLayoutParams(layoutParams);

        myButton.setBubbleText(item.getBubbleTags());
        myButton.setBtnText(item.getCategoryName());
        myButton.setSelected(item.isSelected());
        // The position is captured at bind time, so the listener receives the index from this
        // row's latest bind.
        myButton.setOnBubbleBtnClickListener(v -> onCategoryClicked(item, position, v));
    }

    @Override
    public void setOnItemClickListener(BaseQuickAdapter.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * The scan stops at the first category with non-blank bubble text and sets the flag to false.
     * If no category has text, the flag keeps its value.
     */
    private void updateBubbleVisibility() {
        for (RoomCategory item : mData) {
            if (StringUtils.isNotBlank(item.getBubbleTags())) {
                bubbleGone = false;
                break;
            }
        }
    }

    private void onCategoryClicked(RoomCategory item, int position, View v) {
        // Re-tapping the selected category does nothing and fires no callback.
        if (item.isSelected()) return;
        for(RoomCategory t : getData()){
            t.setSelected(false);
        }
        item.setSelected(true);
        notifyDataSetChanged();
        if (itemClickListener != null) {
            itemClickListener.onItemClick(this, v, position);
        }
    }

    protected BubbleTagAdapter(){
        super(0);
    }
}
