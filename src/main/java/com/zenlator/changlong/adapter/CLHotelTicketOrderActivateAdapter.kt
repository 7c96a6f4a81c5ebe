/*
 * Binds one hotel package order per row for the activation view, showing hotel, product and stay
 * dates, and nests a second vertical list for the order's tickets. Each bind builds a new inner
 * adapter over item.ticketinfoList. Its rows show scenic name, ticket name, quantity and play
 * dates, plus circus show times when both are set. Circus tickets that have common seats stay in
 * the inner list but are collapsed to zero height.
 */
package com.zenlator.changlong.adapter

import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenlator.changlong.entity.order.CLHotelTicketOrder
import com.zenlator.changlong.entity.order.CLTicketOrderInfo
import com.zenlator.changlong.utils.SpanBuilder
import com.zenlator.changlong.utils.StringUtils

import app.res.ColorRes
import app.res.ResourceLayouts
import app.res.ViewIds

class CLHotelTicketOrderActivateAdapter(data: MutableList<CLHotelTicketOrder>) :
    BaseQuickAdapter<CLHotelTicketOrder, BaseViewHolder>(ResourceLayouts.item_hotel_ticket_order_activate_view, data) {

    override fun convert(helper: BaseViewHolder?, item: CLHotelTicketOrder) {
        // All binding is skipped when the holder is null.
        helper?.let {
            val tvHotelName = helper.getView<TextView>(ViewIds.tvCompanyName)
            val tvProductName = helper.getView<TextView>(ViewIds.tvProductName)
            val tvDate = helper.getView<TextView>(ViewIds.tvDate)
            val tvProductNum = helper.getView<TextView>(ViewIds.tvHotelProNum)

            tvHotelName.text = item.hotelName
            tvProductName.text = item.productName
            // The hotel room quantity is always shown as one.
            tvProductNum.text = "x1"

            val startDate = formatDate(item.checkinDate)
            val endDate = formatDate(item.checkoutDate)
            val dateBuilder = SpanBuilder()
            dateBuilder.appendStyled("入住日期：")
            dateBuilder.appendStyled(
                "$startDate~$endDate",
                ForegroundColorSpan(mContext.resources.getColor(ColorRes.color_2C2C2C))
            )
            tvDate.text = dateBuilder.builder

            val ticketinfoList = item.ticketinfoList
            if (ticketinfoList != null && ticketinfoList.size > 0) {
                for (ticketInfo in ticketinfoList){
                    if (ticketInfo.circus && ! ticketInfo.hasCommonSeats) {
                        continue
                    } else {
                        if (ticketInfo.circus){
                            //马戏
                        } else {
                            //非马戏

                        }
                    }
                }
            }

            // The layout manager and the adapter are replaced on every bind, so a recycled row
            // never shows the previous order's tickets.
            val recyclerView = helper.getView<RecyclerView>(ViewIds.recyclerViewTickets)
            recyclerView.layoutManager = LinearLayoutManager(mContext)
            recyclerView.setHasFixedSize(false)
            recyclerView.isNestedScrollingEnabled = false
            recyclerView.adapter = object : BaseQuickAdapter<CLTicketOrderInfo, BaseViewHolder>(ResourceLayouts.item_child_ticket_order_view, item.ticketinfoList) {
                override fun convert(holder: BaseViewHolder?, itemTicket: CLTicketOrderInfo) {
                    val params = holder?.itemView?.layoutParams

                    // Circus tickets with common seats get height 0 so they take no space while
                    // staying in the list. Every other row is set back to WRAP_CONTENT because
                    // holders are reused and may still carry a zero height.
                    if (itemTicket.circus && itemTicket.hasCommonSeats) {
                        params?.height = 0
                    } else {
                        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                    holder?.setText(ViewIds.tvTicketCompanyName, itemTicket.scenicName)
                    holder?.setText(ViewIds.tvTicketProductName, itemTicket.ticketName)
                    holder?.setText(ViewIds.tvTicketProNum, "x${itemTicket.quantities}")

                    // Uses the outer class's formatDate, so play dates are trimmed to the part
                    // before the first space, just like the stay dates.
                    val startDate = formatDate(itemTicket.startDate)
                    val endDate = formatDate(itemTicket.endDate)
                    val dateTicketBuilder = SpanBuilder()
                    dateTicketBuilder.appendStyled("游玩日期：")
                    dateTicketBuilder.appendStyled(
                        "$startDate~$endDate",
                        ForegroundColorSpan(mContext.resources.getColor(ColorRes.color_2C2C2C))
                    )
                    holder?.setText(ViewIds.tvTicketDate, dateTicketBuilder.builder)


                    val startTime = itemTicket.startTime
                    val endTime = itemTicket.endTime
                    // The show-time view is only changed when both times are non-blank. If either
                    // is blank, this bind leaves the view as the layout or a previous bind left
                    // it.
                    if (StringUtils.isNotBlank(startTime) && StringUtils.isNotBlank(endTime)) {
                        holder?.setGone(ViewIds.tvShowTime, true)
                        val dateTimeBuilder = SpanBuilder()
                        dateTimeBuilder.appendStyled("马戏场次：")
                        dateTimeBuilder.appendStyled(
                            "$startTime~$endTime",
                            ForegroundColorSpan(mContext.resources.getColor(ColorRes.color_2C2C2C))
                        )
                        holder?.setText(ViewIds.tvShowTime, dateTimeBuilder.builder)
                    }
                }

            }
        }
    }

    // Keeps only the date part of a "date time" string
    private fun formatDate(date: String?): String {
        // Splits on spaces and keeps the first piece, so "a b" gives "a". Null or blank input
        // yields an empty string, so two missing dates print as just "~".
        var value = ""
        if (StringUtils.isNotBlank(date)) {
            val dateArr = "$date".split(" ")
            value = dateArr[0]
        }
        return value
    }
}
