package com.zenlator.changlong.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenlator.changlong.entity.raiders.CLTrafficGuideEntity
import com.zenlator.changlong.utils.GlideImageLoader
import com.zenlator.changlong.utils.StringUtils

import app.res.ResourceLayouts
import app.res.ViewIds

/**
 * One way of getting to the park per row: icon and title, and the description below while the
 * row is expanded.
 */
class CLTrafficGuideAdapter(list: MutableList<CLTrafficGuideEntity>) : BaseQuickAdapter<CLTrafficGuideEntity, BaseViewHolder>(ResourceLayouts.cl_traffic_guide_item, list) {
    override fun convert(helper: BaseViewHolder, item: CLTrafficGuideEntity) {
        helper.setText(ViewIds.tv_title, item.guide)
        helper.setText(ViewIds.tv_content, StringUtils.fromHtml(item.description))
        helper.setGone(ViewIds.tv_content, item.isExpand)
        helper.getView<ImageView>(ViewIds.arrow).rotation = if (item.isExpand) 180f else 0f
        GlideImageLoader.loadSimple(mContext, item.icon, helper.getView(ViewIds.iv_icon))
    }
}
