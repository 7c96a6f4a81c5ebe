/*
 * Binds company detail entries to a title and an image loaded from getImg through
 * GlideImageLoader.loadWithError, with loading_default passed as its drawable argument. Each bind
 * sets both views, so a recycled holder shows only the current entry.
 */
package com.zenlator.changlong.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlator.changlong.entity.CLCompanyDetailsEntity;
import com.zenlator.changlong.utils.GlideImageLoader;

import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

public class CLCompanyDetailsListAdapter extends BaseQuickAdapter<CLCompanyDetailsEntity, BaseViewHolder> {
	public CLCompanyDetailsListAdapter(List<CLCompanyDetailsEntity> data) {
		super(ResourceLayouts.item_company_detais_list_view, data);
	}

	@Override
	protected void convert(BaseViewHolder baseViewHolder, CLCompanyDetailsEntity companyDetailsEntity) {
		baseViewHolder.setText(ViewIds.title, companyDetailsEntity.getTitle());
		GlideImageLoader.loadWithError(mContext, companyDetailsEntity.getImg(), (ImageView) baseViewHolder.getView(ViewIds.img), DrawableIds.loading_default);
	}
}
