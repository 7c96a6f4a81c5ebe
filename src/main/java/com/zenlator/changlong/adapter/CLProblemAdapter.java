/*
 * Lists question titles, one per row, drawn in fake bold through the text view's paint rather than
 * a bold typeface.
 */
package com.zenlator.changlong.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlator.changlong.entity.circus.QuestionInfo;

import app.res.ViewIds;
import app.res.ResourceLayouts;

import java.util.List;

public class CLProblemAdapter extends BaseQuickAdapter<QuestionInfo, BaseViewHolder> {

    public CLProblemAdapter(List<QuestionInfo> questionInfoList) {
        super(ResourceLayouts.item_problem_view, questionInfoList);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionInfo item) {
        helper.setText(ViewIds.problem_title, item.getTitle());
        TextView textView = helper.getView(ViewIds.problem_title);
        // Applied on every bind; the change lives on the paint, so it stays with the reused view.
        textView.getPaint().setFakeBoldText(true);
    }
}
