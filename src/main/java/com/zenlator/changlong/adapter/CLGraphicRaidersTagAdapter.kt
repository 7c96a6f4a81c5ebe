/*
 * Binds each tag entity's name into the tag_name label of its row; this adapter adds no click
 * handling or selection state.
 */
package com.zenlator.changlong.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenlator.changlong.entity.raiders.CLRaidersTagEntity

import app.res.ResourceLayouts
import app.res.ViewIds

class CLGraphicRaidersTagAdapter(list: MutableList<CLRaidersTagEntity>) : BaseQuickAdapter<CLRaidersTagEntity, BaseViewHolder>(ResourceLayouts.cl_graphic_raiders_tag_item,list) {
    override fun convert(helper: BaseViewHolder, item: CLRaidersTagEntity) {
        helper.setText(ViewIds.tag_name, item.name)

    }

}
