/*
 * Binds restaurant rows as a rounded image, a name, a price taken from mini_price or else from
 * price, a flex row of special tags and a flex row of sale tags styled with color_FB6146. Each
 * bind builds new nested adapters and FlexboxLayoutManagers for both tag lists instead of reusing
 * those already on the views.
 */
package com.zenlator.changlong.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlator.changlong.appwidget.FlexboxLayoutManagerCustom;
import com.zenlator.changlong.entity.CLDelicacyEntity;
import com.zenlator.changlong.utils.GlideImageLoader;
import com.zenlator.changlong.utils.PriceFormatter;
import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.widget.NoClickRecyclerView;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import app.res.ColorRes;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

/**
 * 美食列表适配
 */

public class CLDelicacyListAdapter extends BaseQuickAdapter<CLDelicacyEntity, BaseViewHolder> {


	public CLDelicacyListAdapter(List<CLDelicacyEntity> data) {
		super(ResourceLayouts.item_delicacy_list_new, data);
	}

	boolean expanded = false;

	@Override
	protected void convert(BaseViewHolder baseViewHolder, CLDelicacyEntity data) {
		GlideImageLoader.loadRoundedWithPlaceholder(mContext, data.getImg_url(), (ImageView) baseViewHolder.getView(ViewIds.delicacy_img),10);
		// The divider line is shown for every row after adapter position 0 and hidden on the
		// first.
		baseViewHolder.setGone(ViewIds.line, baseViewHolder.getAdapterPosition() > 0);
		baseViewHolder.setText(ViewIds.title_text, data.getRestaurant_name());
		TextView textView = baseViewHolder.getView(ViewIds.title_text);
		// mini_price takes priority; when it is set, the price layout is shown and the arrow
		// hidden. When only price is set, the result is the same. When both are blank, the price
		// layout is hidden, the arrow is shown and tvPrice is left unset.
		if (StringUtils.isNotBlank(data.getMini_price())) {
			baseViewHolder.setText(ViewIds.tvPrice, PriceFormatter.format(Double.parseDouble(data.getMini_price())));
			baseViewHolder.setGone(ViewIds.price_layout, StringUtils.isNotBlank(data.getMini_price()));
			baseViewHolder.setGone(ViewIds.iv_arrow, StringUtils.isBlank(data.getMini_price()));
		} else {
			if (StringUtils.isNotBlank(data.getPrice())) {
				baseViewHolder.setText(ViewIds.tvPrice, PriceFormatter.format(Double.parseDouble(data.getPrice())));
			}
			baseViewHolder.setGone(ViewIds.price_layout, StringUtils.isNotBlank(data.getPrice()));
			baseViewHolder.setGone(ViewIds.iv_arrow, StringUtils.isBlank(data.getPrice()));
		}

		RecyclerView recyclerView = baseViewHolder.getView(ViewIds.special_recycler_view);
		// A null or an empty special-tag list both hide the special row.
		if (data.getSpecial_tag() != null && data.getSpecial_tag().size() > 0) {
			//特色列表
			SpecialAdapter adapter = new SpecialAdapter(data.getSpecial_tag());
			// The flex layout places tags in a row from the start edge, wrapping onto further
			// lines as needed.
			FlexboxLayoutManager manager = new FlexboxLayoutManagerCustom(mContext,Integer.MAX_VALUE);
			manager.setFlexDirection(FlexDirection.ROW);
			manager.setJustifyContent(JustifyContent.FLEX_START);
			recyclerView.setLayoutManager(manager);
			recyclerView.setAdapter(adapter);
			recyclerView.setVisibility(View.VISIBLE);
		} else {
			recyclerView.setVisibility(View.GONE);
		}

		//标签数据
		FlexAdapter tagsAdapter = new FlexAdapter(data.getSale_tag(), 0);
		tagsAdapter.setStrokeWidth(1);
		tagsAdapter.setStrokeColor(ColorRes.color_FB6146);
		tagsAdapter.setTextColor(ColorRes.color_FB6146);
		tagsAdapter.setBackgroundColor(mContext.getResources().getColor(ColorRes.color_FFFFFF));

		NoClickRecyclerView recyclerView_tags = baseViewHolder.getView(ViewIds.tag_rv);
		FlexboxLayoutManager manager2 = new FlexboxLayoutManager(mContext);
		manager2.setFlexDirection(FlexDirection.ROW);
		manager2.setJustifyContent(JustifyContent.FLEX_START);
		recyclerView_tags.setLayoutManager(manager2);
		recyclerView_tags.setAdapter(tagsAdapter);

		if (data.getSale_tag() == null || data.getSale_tag().size() == 0) {
			recyclerView_tags.setVisibility(View.GONE);
		} else {
			recyclerView_tags.setVisibility(View.VISIBLE);
		}
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}
}
