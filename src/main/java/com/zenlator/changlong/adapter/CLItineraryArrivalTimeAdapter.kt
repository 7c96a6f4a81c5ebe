/*
 * Lists arrival-time entries as name rows and highlights one of them through the TextView's
 * selected state.
 */
package com.zenlator.changlong.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenlator.changlong.entity.CLItineraryArrivalTimeEntity

import app.res.ResourceLayouts
import app.res.ViewIds

class CLItineraryArrivalTimeAdapter(destinationList: List<CLItineraryArrivalTimeEntity>) : BaseQuickAdapter<CLItineraryArrivalTimeEntity, BaseViewHolder>(ResourceLayouts.cl_item_itinerary_select, destinationList) {

    /**
     * Null means no row is highlighted. convert compares this value with each item's indexOf, so
     * among equal items only the first one's row can be highlighted.
     */
    private var selectedPosition: Int? = null
    override fun convert(helper: BaseViewHolder, item: CLItineraryArrivalTimeEntity) {
        helper.setText(ViewIds.tv_name, item.name)
        helper.getView<TextView>(ViewIds.tv_name).isSelected = selectedPosition == data.indexOf(item)

    }

    /**
     * Redraws every row so that the old highlight is cleared and the new one is set.
     */
    fun selectPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }
}
