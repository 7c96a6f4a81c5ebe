/*
 * Binds common-problem entries as an icon and a type name. The icon is loaded with Glide from
 * getImg_url, except for the entry with id -3, which uses a bundled drawable.
 */
package com.zenlator.changlong.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlator.changlong.entity.CLCommonProblemEntity;
import com.zenlator.changlong.utils.GlideImageLoader;

import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

public class CLCommonProblemAdapter extends BaseQuickAdapter<CLCommonProblemEntity, BaseViewHolder> {
	public CLCommonProblemAdapter(List<CLCommonProblemEntity> data) {
		super(ResourceLayouts.item_common_problem, data);
	}

	@Override
	protected void convert(BaseViewHolder baseViewHolder, CLCommonProblemEntity data) {
		// Id -3 gets cl_feedback_icon straight from resources instead of a URL load, so that entry
		// needs no image URL. Every other id goes through loadScaled.
		if (data.getId() == -3) {
			//反馈模块
			((ImageView) baseViewHolder.getView(ViewIds.problem_img)).setImageDrawable(mContext.getResources().getDrawable(DrawableIds.cl_feedback_icon));
		} else {
			GlideImageLoader.loadScaled(mContext, data.getImg_url(), ((ImageView) baseViewHolder.getView(ViewIds.problem_img)));
		}
		baseViewHolder.setText(ViewIds.problem_text, data.getType_name());
	}
}
