/*
 * Binds region entries as selectable tabs. The selected one gets dark text, a visible city_view
 * and the fzlthjwcu font; the others get grey text, a hidden city_view and the fzlthjw font.
 */
package com.zenlator.changlong.adapter;

import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlator.changlong.entity.CLRegionsEntity;

import app.res.ColorRes;
import app.res.Ids;
import app.res.ViewIds;

public class CLCityAdapter extends BaseQuickAdapter<CLRegionsEntity, BaseViewHolder> {

	@Override
	protected void convert(BaseViewHolder baseViewHolder, CLRegionsEntity data) {
		baseViewHolder.setText(ViewIds.city_text, data.getTitle());
		TextView city_text = baseViewHolder.getView(ViewIds.city_text);
		// Both branches set every property, so a recycled holder never keeps the previous item's
		// selection styling. The size is 14 in either case, in scaled pixels, TextView's default
		// unit.
		if (data.isIs_select()) {
			baseViewHolder.setTextColor(ViewIds.city_text, mContext.getResources().getColor(ColorRes.color_2C2C2C));
			baseViewHolder.setGone(ViewIds.city_view, true);
			city_text.setTypeface(ResourcesCompat.getFont(mContext, Ids.fzlthjwcu));
			city_text.setTextSize(14);
		} else {
			baseViewHolder.setTextColor(ViewIds.city_text, mContext.getResources().getColor(ColorRes.color_767676));
			baseViewHolder.setGone(ViewIds.city_view, false);
			city_text.setTypeface(ResourcesCompat.getFont(mContext, Ids.fzlthjw));
			city_text.setTextSize(14);
		}
	}

	protected CLCityAdapter() {
		super(0);
	}
}
