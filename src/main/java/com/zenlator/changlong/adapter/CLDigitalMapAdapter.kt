/*
 * Binds each digital-map entry's name into its label and loads its cover URL into the image view
 * through GlideImageLoader, with a debug log of both values on every bind.
 */
package com.zenlator.changlong.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenlator.changlong.entity.raiders.CLDigitalMapEntity
import com.zenlator.changlong.utils.GlideImageLoader
import com.zenlator.changlong.utils.LogUtils

import app.res.ResourceLayouts
import app.res.ViewIds

class CLDigitalMapAdapter(list: MutableList<CLDigitalMapEntity>) : BaseQuickAdapter<CLDigitalMapEntity, BaseViewHolder>(ResourceLayouts.cl_digital_map_item,list) {
    override fun convert(helper: BaseViewHolder, item: CLDigitalMapEntity) {
        helper.setText(ViewIds.name, item.name)

        LogUtils.logDebug("===========","name = ${item.name }  -- image url = ${item.cover}")

        GlideImageLoader.loadWithError(
            mContext,
            item.cover,
            helper.getView(ViewIds.cover),
            0
        )


    }

}
