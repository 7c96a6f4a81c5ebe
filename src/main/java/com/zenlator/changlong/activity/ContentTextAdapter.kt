/*
 * Binds each string of the list into the content_text view of the given row layout; a null holder
 * is skipped.
 */
package com.zenlator.changlong.activity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.res.ViewIds

class ContentTextAdapter(layoutResId: Int, data: ArrayList<String>?) :
    BaseQuickAdapter<String?, BaseViewHolder?>(layoutResId, data) {
    override fun convert(
        holder: BaseViewHolder?,
        item: String?
    ) {
        holder?.setText(
            ViewIds.content_text,
            item
        )
    }
}
