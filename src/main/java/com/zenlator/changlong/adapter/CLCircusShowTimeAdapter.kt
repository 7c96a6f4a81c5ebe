/*
 * Binds show-session entities into selectable tags. Each tag can be highlighted, can show an
 * optional promotion line, and is marked and disabled when sold out. The selection state lives on
 * the entities in two flags, select and is_select, and convert only reads them. clearSelection
 * resets both flags without refreshing, so the caller must notify the adapter afterwards.
 */
package com.zenlator.changlong.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenlator.changlong.ChimelongApp
import com.zenlator.changlong.entity.ChimelongMXChangCiEntity
import com.zenlator.changlong.utils.ScreenUtil
import com.zenlator.changlong.utils.StringUtils

import app.res.ResourceLayouts
import app.res.ViewIds

class CLCircusShowTimeAdapter(data: MutableList<ChimelongMXChangCiEntity>) : BaseQuickAdapter<ChimelongMXChangCiEntity, BaseViewHolder>(
    ResourceLayouts.cl_circus_show_time_item, data
) {
    override fun convert(holder: BaseViewHolder?, item: ChimelongMXChangCiEntity) {
        val llt_tag_layout = holder?.getView<LinearLayout>(ViewIds.lltTagLayout)
        val contentText = holder?.getView<TextView>(ViewIds.content_text)
        val tvPromotion = holder?.getView<TextView>(ViewIds.tvPromotion)
        // Either flag set to 1 selects the tag; for example select=0 with is_select=1 still
        // highlights it.
        llt_tag_layout?.isSelected = (item.select == 1)|| item.is_select == 1
        //动态给显示文本布局设置topMargin
        val padding = contentText?.layoutParams as LinearLayout.LayoutParams
        if (StringUtils.isNotBlank(item.promotionText)) {
            // Converts 1dp to pixels for the device density.
            padding.topMargin = ScreenUtil.dpToPx(ChimelongApp.appContext, 1.0f)
            tvPromotion?.text = item.promotionText
            tvPromotion?.visibility = View.VISIBLE
        } else {
            padding.topMargin = 0
            tvPromotion?.visibility = View.GONE
        }
        // A sold-out item gets the suffix "（售罄）" on its name and has both views disabled. The
        // other branch re-enables them, because recycled rows carry the old state.
        if(!item.isHasStock){
            contentText?.text = item.getMaxi_name().toString() + "（售罄）"
            llt_tag_layout?.isEnabled = false
            contentText?.isEnabled = false
        }else{
            contentText?.text = item.getMaxi_name()
            llt_tag_layout?.isEnabled = true
            contentText?.isEnabled = true
        }
    }

    /**
     * Only resets the flags; the rows update only after the caller triggers a refresh.
     */
    fun clearSelection() {
        for (item in getData()) {
            item.select = 0
            item.is_select = 0
        }
    }
}
