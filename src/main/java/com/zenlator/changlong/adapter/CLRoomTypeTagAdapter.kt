/*
 * Shows room categories as tags where only one can be selected at a time, with an optional
 * promotion bubble on each. Selection lives in each RoomCategory's isSelected flag, which is
 * shared through mData. A tap on a tag clears every flag, sets its own flag, redraws the list and
 * then calls the stored listener. selectPosition changes the flags without redrawing, so the
 * caller must refresh the list afterwards.
 */
package com.zenlator.changlong.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.res.ResourceLayouts
import app.res.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenlator.changlong.ChimelongApp
import com.zenlator.changlong.entity.company.hotel.room.RoomCategory
import com.zenlator.changlong.utils.ScreenUtil
import com.zenlator.changlong.utils.StringUtils

class CLRoomTypeTagAdapter(private val datas: MutableList<RoomCategory>) : BaseQuickAdapter<RoomCategory, BaseViewHolder>(ResourceLayouts.item_new_hotel_tag, datas) {
    /**
     * Holds the listener itself because the override below takes it away from the library's own
     * item-click handling; clicks come only from the tag layout's listener.
     */
    private var itemClickListener: OnItemClickListener? = null
    override fun setOnItemClickListener(listener: OnItemClickListener?) {
        itemClickListener = listener
    }
    override fun convert(helper: BaseViewHolder?, item: RoomCategory?) {
        // indexOf returns the first equal element, so if two categories are equal, both report the
        // first one's position.
        val position = mData.indexOf(item)
        val llt: LinearLayout? = helper?.getView(ViewIds.lltTagLayout)
        val textView: TextView? = helper?.getView(ViewIds.content_text)
        val tvPromOtion: TextView? = helper?.getView(ViewIds.tvPromotion)
        textView?.text = item?.categoryName
        llt?.isSelected = item!!.isSelected
        var lp: LinearLayout.LayoutParams = textView?.layoutParams as LinearLayout.LayoutParams
        // When a promotion bubble is shown, the name is pushed down by 1dp; otherwise the margin
        // is reset to 0 so recycled rows don't keep it.
        if (StringUtils.isNotBlank(item!!.bubbleTags)) {
            lp.topMargin = ScreenUtil.dpToPx(ChimelongApp.appContext, 1f)
            tvPromOtion?.visibility = View.VISIBLE
            tvPromOtion?.text = item.bubbleTags
        } else {
            lp.topMargin = 0
            tvPromOtion?.visibility = View.GONE
        }
        llt?.setOnClickListener {
            // Tapping the tag that is already selected does nothing and fires no callback.
            if (item.isSelected) return@setOnClickListener
            mData.forEach { it.isSelected = false }
            item.isSelected = true
            notifyDataSetChanged()
            itemClickListener?.onItemClick(this, it, position)
        }
    }
    /**
     * If the index is out of range, every flag is cleared. The flags are not redrawn here, so
     * notifyDataSetChanged must follow.
     */
    fun selectPosition(index: Int) {
        if (mData != null && mData.size > 0) {
            (0 until mData.size).forEach { mData[it].isSelected = index == it }
        }
    }
}
