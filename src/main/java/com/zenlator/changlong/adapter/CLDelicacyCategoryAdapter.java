/*
 * Binds category entries as tabs. The selected entry gets text_def_color, a visible city_view and
 * fake-bold text; the others get text_gray_color, a hidden city_view and normal weight.
 */
package com.zenlator.changlong.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlator.changlong.entity.CLRegionsEntity;

import app.res.ColorRes;
import app.res.ViewIds;

/**
 * 美食分类数据适配器
 */

public class CLDelicacyCategoryAdapter extends BaseQuickAdapter<CLRegionsEntity, BaseViewHolder> {

	@Override
	protected void convert(BaseViewHolder baseViewHolder, CLRegionsEntity data) {
		baseViewHolder.setText(ViewIds.city_text, data.getTitle());
		TextView city_text = baseViewHolder.getView(ViewIds.city_text);
		if (data.isIs_select()) {
			baseViewHolder.setTextColor(ViewIds.city_text, mContext.getResources().getColor(ColorRes.text_def_color));
			baseViewHolder.setGone(ViewIds.city_view, true);
			// Fake bold is reset to false in the other branch because the TextPaint belongs to the
			// view and stays with a recycled holder.
			city_text.getPaint().setFakeBoldText(true);
		} else {
			baseViewHolder.setTextColor(ViewIds.city_text, mContext.getResources().getColor(ColorRes.text_gray_color));
			baseViewHolder.setGone(ViewIds.city_view, false);
			city_text.getPaint().setFakeBoldText(false);
		}
	}

	protected CLDelicacyCategoryAdapter() {
		super(0);
	}
}
