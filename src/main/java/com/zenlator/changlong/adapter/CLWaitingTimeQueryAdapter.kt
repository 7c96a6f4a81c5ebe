package com.zenlator.changlong.adapter

import app.res.ResourceLayouts
import app.res.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenlator.changlong.entity.raiders.CLWaitingTimeEntity
import com.zenlator.changlong.utils.GlideImageLoader

/**
 * Binds waiting-time search results: name, a cover loaded with placeholder 0 for both states, and
 * a closed marker.
 */
class CLWaitingTimeQueryAdapter(list: MutableList<CLWaitingTimeEntity>) :
    BaseQuickAdapter<CLWaitingTimeEntity, BaseViewHolder>(
        ResourceLayouts.cl_waiting_time_query_item,
        list
    ) {
    override fun convert(helper: BaseViewHolder, item: CLWaitingTimeEntity) {
        helper.setText(ViewIds.name, item.name)
        GlideImageLoader.loadWithPlaceholders(mContext, item.cover, helper.getView(ViewIds.cover), 0, 0)
        // The close marker is visible only when isOpen is false.
        helper.setGone(ViewIds.close, !item.isOpen)
    }
}
