/*
 * Shows FAQ rows with a question and an answer, expanding or collapsing the answer from the item's
 * isShowAnswer flag and switching the arrow icon to match. This adapter only reads the flag, so
 * toggling an answer means changing the item and rebinding the row.
 */
package com.zenlator.changlong.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlator.changlong.entity.CLHotProblemEntity;

import app.res.DrawableIds;
import app.res.ViewIds;
import app.res.ResourceLayouts;

import java.util.List;

public class CLHotProblemAdapter extends BaseQuickAdapter<CLHotProblemEntity, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, CLHotProblemEntity item) {
        helper.setText(ViewIds.question_text, item.getQuestion());
        helper.setText(ViewIds.answer_text, item.getAnswer());
        // Both branches set the answer visibility and the arrow, so a recycled row never keeps the
        // previous item's expanded state.
        if (item.isShowAnswer()) {
            helper.setGone(ViewIds.answer_text, true);
            helper.setBackgroundRes(ViewIds.arrow_img, DrawableIds.cl_fold_icon);
        } else {
            helper.setGone(ViewIds.answer_text, false);
            helper.setBackgroundRes(ViewIds.arrow_img, DrawableIds.cl_expand_icon);
        }
    }

    public CLHotProblemAdapter(List<CLHotProblemEntity> data) {
        super(ResourceLayouts.item_hot_problem, data);
    }
}
