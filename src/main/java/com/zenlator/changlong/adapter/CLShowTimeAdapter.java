/*
 * Lists circus show times and keeps one selected show time, matched by its show-time code. Tapping
 * a row with stock makes it the selection, reports it to the listener and rebinds every row so
 * only the matching one is marked selected. Rows without stock are hidden and disabled, and a tap
 * on one shows a sold-out toast instead.
 */
package com.zenlator.changlong.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlator.changlong.entity.circus.CircusShowTimeEntity;
import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.utils.ToastUtils;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

public class CLShowTimeAdapter extends BaseQuickAdapter<CircusShowTimeEntity, BaseViewHolder> {
    private List dataList;
    private ShowTimeSelectListener selectListener;
    /**
     * Current choice. It starts as the value passed in and changes on each tap of a row that has
     * stock.
     */
    private CircusShowTimeEntity selectedShowTime;


    public CLShowTimeAdapter(List<CircusShowTimeEntity> data, CircusShowTimeEntity selectedShowTime, ShowTimeSelectListener listener) {
        // The listener passed here is called on every valid tap without a null check, so callers
        // must supply one.
        super(ResourceLayouts.item_circus_show_time_view, data);
        this.dataList = data;
        this.selectedShowTime = selectedShowTime;
        this.selectListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, CircusShowTimeEntity item) {

        LinearLayout lltShowTimeLayout = helper.getView(ViewIds.lltShowTimeLayout);
        TextView tvShowTimePromotion = helper.getView(ViewIds.tvShowTimePromotion);
        TextView tvShowTime = helper.getView(ViewIds.tvShowTime);

        // The time text is "start-end". When sold out, "（售罄）" is appended, as in
        // "10:00-11:00（售罄）".
        String time = item.getStartTime() + "-" + item.getEndTime();
        if (!item.isHasStock()) {
            time += "（售罄）";
            // A sold-out row is both disabled and set to GONE, so it takes no space in the list.
            lltShowTimeLayout.setEnabled(false);
            lltShowTimeLayout.setVisibility(View.GONE);
        } else {
            lltShowTimeLayout.setEnabled(true);
            lltShowTimeLayout.setVisibility(View.VISIBLE);
        }
        if (StringUtils.isNotBlank(item.getPromotionText())) {
            tvShowTimePromotion.setText(item.getPromotionText());
            tvShowTimePromotion.setVisibility(View.VISIBLE);
        } else {
            tvShowTimePromotion.setVisibility(View.GONE);
        }


        tvShowTime.setText(time);

        // Rows are compared by show-time code. If the selected code is "S1", only the row whose
        // code equals "S1" is marked selected. A null selection or a blank code leaves every row
        // unselected.
        if (selectedShowTime != null && StringUtils.isNotBlank(selectedShowTime.getShowTimeCode())) {
            if (selectedShowTime.getShowTimeCode().equals(item.getShowTimeCode())) {
                lltShowTimeLayout.setSelected(true);
            }else{
                lltShowTimeLayout.setSelected(false);
            }

        }else{
            lltShowTimeLayout.setSelected(false);
        }

        lltShowTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stock is checked again at click time, so a sold-out item that still gets a
                // tap only shows a toast.
                if (!item.isHasStock()) {
                    ToastUtils.showToast(mContext, "该马戏场次已售罄，请更换场次");
                    return;
                }
                selectedShowTime = item;
                selectListener.onShowTimeSelected(selectedShowTime);
                // Every row is rebound so the previously selected row loses its selected state.
                notifyDataSetChanged();
            }
        });

    }


    /**
     * Notified with the newly chosen show time after each valid tap.
     */
    public interface ShowTimeSelectListener {
        void onShowTimeSelected(CircusShowTimeEntity showTime);
    }
}
