package com.zenlator.changlong.adapter

import app.res.ResourceLayouts
import app.res.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenlator.changlong.entity.raiders.CLShowTimeEntity
import com.zenlator.changlong.utils.GlideImageLoader

/**
 * Binds show-time search results, with a name and a cover image loaded through Glide.
 */
class CLShowTimeQueryAdapter(list: MutableList<CLShowTimeEntity>) :
        BaseQuickAdapter<CLShowTimeEntity, BaseViewHolder>(ResourceLayouts.cl_show_time_query_item, list) {

    override fun convert(helper: BaseViewHolder, item: CLShowTimeEntity) {
        helper.setText(ViewIds.name, item.name)
        GlideImageLoader.loadWithError(mContext,item.cover,helper.getView(ViewIds.cover), 0)
    }
}
