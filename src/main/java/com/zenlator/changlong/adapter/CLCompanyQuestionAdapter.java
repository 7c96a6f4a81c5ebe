/*
 * Binds question entries as a bold title, an HTML introduction in a RichHtmlWebView and a toggle
 * that expands or collapses it. The expanded state lives on each CLQuestionEntity through
 * isShowMore. Tapping the toggle flips that flag and asks the adapter to rebind the row, and
 * convert then sizes the web view from the flag.
 */
package com.zenlator.changlong.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlator.changlong.appwidget.RichHtmlWebView;
import com.zenlator.changlong.entity.CLQuestionEntity;
import com.zenlator.changlong.utils.ScreenUtil;

import app.res.DrawableIds2;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

public class CLCompanyQuestionAdapter extends BaseQuickAdapter<CLQuestionEntity, BaseViewHolder> {
	public CLCompanyQuestionAdapter(List<CLQuestionEntity> data) {
		super(ResourceLayouts.item_company_question_view, data);
	}

	/**
	 * The state is kept on the entity rather than on a view, so it survives recycling.
	 * notifyItemChanged makes convert run again for this position with the new value.
	 */
	private void onSwitchLayoutClick(CLQuestionEntity entity, BaseViewHolder baseViewHolder, View view) {
		entity.setShowMore(!entity.isShowMore());
		notifyItemChanged(baseViewHolder.getAdapterPosition());
	}

	@Override
	protected void convert(BaseViewHolder baseViewHolder, CLQuestionEntity companyDetailsEntity) {
		baseViewHolder.setText(ViewIds.title, companyDetailsEntity.getTitle());
		TextView textView = baseViewHolder.getView(ViewIds.title);
		//加粗
		textView.getPaint().setFakeBoldText(true);
		RichHtmlWebView webView = (RichHtmlWebView) baseViewHolder.getView(ViewIds.introduce);
		webView.setHtml(companyDetailsEntity.getIntroduce());
		// Expanded rows let the web view wrap its whole content; collapsed rows clip it to a
		// height of 30dp converted to pixels. New LayoutParams are built on every bind.
		if (companyDetailsEntity.isShowMore()) {
			baseViewHolder.setText(ViewIds.switch_text, "收起");
			baseViewHolder.setImageResource(ViewIds.switch_icon, DrawableIds2.icon_bottom_arr_open);
			webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		} else {
			baseViewHolder.setText(ViewIds.switch_text, "展开");
			baseViewHolder.setImageResource(ViewIds.switch_icon, DrawableIds2.icon_bottom_arr_close);
			webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtil.dpToPx(mContext, 30.0F)));
		}
		// The listener is replaced on each bind, so it captures the entity and holder currently
		// bound rather than an earlier item.
		baseViewHolder.getView(ViewIds.switch_layout).setOnClickListener(v -> onSwitchLayoutClick(companyDetailsEntity, baseViewHolder, v));
	}
}
