/*
 * Binds search-result rows for guide entries: cover image, title, the first tag as a description,
 * and the update time.
 */
package com.zenlator.changlong.adapter

import app.res.ResourceLayouts
import app.res.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenlator.changlong.entity.CLSiteRotateNewsEntity
import com.zenlator.changlong.utils.GlideImageLoader

class CLRaidersQueryAdapter(list: MutableList<CLSiteRotateNewsEntity>) :
        BaseQuickAdapter<CLSiteRotateNewsEntity, BaseViewHolder>(ResourceLayouts.cl_raiders_query_item, list) {

    override fun convert(helper: BaseViewHolder, item: CLSiteRotateNewsEntity) {
        GlideImageLoader.loadWithError(mContext,item.headImage,helper.getView(ViewIds.cover), 0)
        helper.setText(ViewIds.title, item.name)
        if (item.postTags.isNullOrEmpty()) {
            helper.setText(ViewIds.description, "")
            // In this library, setGone(id, false) hides the view as GONE, so rows with no tags
            // take up no space for a description.
            helper.setGone(ViewIds.description, false)
        } else {
            helper.setText(ViewIds.description, item.postTags.first())
            helper.setGone(ViewIds.description, true)
        }

        // Every '-' becomes '.', so "a-b-c" shows as "a.b.c".
        helper.setText(ViewIds.time, item.updateTime.replace("-", "."))
    }
}
