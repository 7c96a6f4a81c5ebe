/*
 * Shows each expired year-card entity as a row with its card name and remaining-day count.
 */
package com.zenlator.changlong.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlator.changlong.entity.yearcard.CLYearCardExpiredEntity;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

public class CLYearCardExpiredAdapter extends BaseQuickAdapter<CLYearCardExpiredEntity, BaseViewHolder> {

    public CLYearCardExpiredAdapter(List<CLYearCardExpiredEntity> data) {
        super(ResourceLayouts.cl_year_card_expired_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CLYearCardExpiredEntity item) {

        helper.setText(ViewIds.card_name, item.getCardName());

        // Joining with "" turns the count into a String, so setText shows it as text rather than
        // taking it as a string resource id.
        helper.setText(ViewIds.remain_day, item.getRemainDay() + "");

    }
}
