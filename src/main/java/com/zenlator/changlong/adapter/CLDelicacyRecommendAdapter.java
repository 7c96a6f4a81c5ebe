/*
 * Binds recommended images loaded from getImg_url, with right_view shown after every item except
 * the last.
 */
package com.zenlator.changlong.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlator.changlong.entity.ChimelongCompanyBannerEntity;
import com.zenlator.changlong.utils.GlideImageLoader;

import app.res.ViewIds;

/**
 * 美食推荐适配
 */

public class CLDelicacyRecommendAdapter extends BaseQuickAdapter<ChimelongCompanyBannerEntity, BaseViewHolder> {

	@Override
	protected void convert(BaseViewHolder baseViewHolder, ChimelongCompanyBannerEntity data) {
		GlideImageLoader.loadScaled(mContext, data.getImg_url(), (ImageView) baseViewHolder.getView(ViewIds.recommend_img));
		// Compared against getItemCount() - 1, so with 5 items, positions 0 to 3 show right_view
		// and position 4 hides it. The check runs only when a row is bound, so rows already on
		// screen keep their state until they are bound again.
		if (baseViewHolder.getAdapterPosition() == getItemCount() - 1) {
			baseViewHolder.setGone(ViewIds.right_view, true);
		} else {
			baseViewHolder.setGone(ViewIds.right_view, false);
		}
	}

	protected CLDelicacyRecommendAdapter() {
		super(0);
	}
}
