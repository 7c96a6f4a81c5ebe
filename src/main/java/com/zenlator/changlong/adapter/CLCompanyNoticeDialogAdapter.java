/*
 * Binds notice titles for a dialog list. A notice with a non-blank URL gets a trailing "  >" drawn
 * in #BD10E0; any other notice shows its plain title.
 */
package com.zenlator.changlong.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlator.changlong.entity.CLNoticeEntity;
import com.zenlator.changlong.utils.StringUtils;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

public class CLCompanyNoticeDialogAdapter extends BaseQuickAdapter<CLNoticeEntity, BaseViewHolder> {
	public CLCompanyNoticeDialogAdapter(List<CLNoticeEntity> data) {
		super(ResourceLayouts.item_company_notice_layout, data);
	}

	@Override
	protected void convert(BaseViewHolder baseViewHolder, CLNoticeEntity entity) {
		baseViewHolder.setText(ViewIds.notice_title, entity.getTitle());
		if (StringUtils.isNotBlank(entity.getUrl())) {
			String content = entity.getTitle() + "  >";
			SpannableString ss = new SpannableString(content);
			// The span covers the last three characters: the two spaces and ">". For example,
			// title "Park" gives "Park  >", which has length 7, so indices 4 to 7 are coloured.
			// EXCLUSIVE_EXCLUSIVE stops the span growing when text is inserted at its edges.
			ss.setSpan(new ForegroundColorSpan(Color.parseColor("#BD10E0")), content.length() - 3, content.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			baseViewHolder.setText(ViewIds.notice_title, ss);
		} else {
			baseViewHolder.setText(ViewIds.notice_title, entity.getTitle());
		}
	}
}
