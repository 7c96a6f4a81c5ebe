/*
 * Binds one hotel package order per row. isIdCardCheck picks between two modes: a selection icon
 * for orders not yet activated online with no action button, or an action button with the hotel
 * and product names swapped. The icon writes its state into item.isSelect before calling
 * onItemImgSelect, so the caller reads the selection from the data list. The action button passes
 * the row position to onItemBtnDes unless the same-day rule blocks it with a toast.
 */
package com.zenlator.changlong.adapter

import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenlator.changlong.entity.order.CLHotelTicketOrder
import com.zenlator.changlong.utils.ScreenUtil
import com.zenlator.changlong.utils.SpanBuilder
import com.zenlator.changlong.utils.StringUtils
import com.zenlator.changlong.utils.SharedToastUtils

import app.res.ColorRes
import app.res.ResourceLayouts
import app.res.ViewIds

/**
 * onItemBtnDes receives the row's list position, while onItemImgSelect only signals that some
 * selection changed.
 */
class CLHotelTicketAdapter(data: MutableList<CLHotelTicketOrder>, private val isIdCardCheck: Boolean, private val onItemBtnDes: (Int) -> Unit, private val onItemImgSelect: () -> Unit) :
    BaseQuickAdapter<CLHotelTicketOrder, BaseViewHolder>(ResourceLayouts.item_hotel_ticket_order_view, data) {

    override fun convert(helper: BaseViewHolder?, item: CLHotelTicketOrder) {

        val view = helper?.getView<View>(ViewIds.placeHolderRightMargin)
        val tvCompanyName = helper?.getView<TextView>(ViewIds.tvCompanyName)
        val tvProductName = helper?.getView<TextView>(ViewIds.tvProductName)
        val tvDate = helper?.getView<TextView>(ViewIds.tvDate)
        val tvCheckInPerson = helper?.getView<TextView>(ViewIds.tvCheckInPerson)
        val tvIdCard = helper?.getView<TextView>(ViewIds.tvIdCard)
        val imgSelect = helper?.getView<ImageView>(ViewIds.imgSelect)
        val viewLine = helper?.getView<View>(ViewIds.btn_line)
        val lltBtnTicketAction = helper?.getView<LinearLayout>(ViewIds.lltBtnTicketAction)
        val btnTicketAction = helper?.getView<TextView>(ViewIds.btnTicketAction)
        val btnTicketDes = helper?.getView<TextView>(ViewIds.btnTicketDes)

        // The label and the value go in separate spans so that only the value gets the
        // color_2C2C2C tint. The ID and date rows below use the same pattern.
        val checkInPersonBuilder = SpanBuilder()
        checkInPersonBuilder.appendStyled("入住人：")
        checkInPersonBuilder.appendStyled(
            item.username,
            ForegroundColorSpan(mContext.resources.getColor(ColorRes.color_2C2C2C))
        )
        tvCheckInPerson?.text = checkInPersonBuilder.builder
        if (StringUtils.isNotBlank(item.certificateId)) {
            val idCardBuilder = SpanBuilder()
            idCardBuilder.appendStyled("内地居民身份证：")
            idCardBuilder.appendStyled(
                item.certificateId,
                ForegroundColorSpan(mContext.resources.getColor(ColorRes.color_2C2C2C))
            )
            tvIdCard?.text = idCardBuilder.builder
        } else {
            // The ID text is cleared explicitly because rows are recycled and would otherwise keep
            // the previous order's ID text.
            tvIdCard?.text = ""
        }

        // indexOf matches by equals, so if two orders are equal both rows get the first one's
        // position, and the button callback later receives that position.
        val index = data.indexOf(item)
        val params = (helper?.itemView?.layoutParams as RecyclerView.LayoutParams)
        // Only the last row gets a 10dp bottom margin. Every other row is reset to 0 so that a
        // recycled former last row loses the margin.
        if (index == data.size - 1) {
            params.bottomMargin = ScreenUtil.dpToPx(10f)
        } else {
            params.bottomMargin = 0
        }

        val checkInDate = getFormDateTime(item.checkinDate)
        val checkOutData = getFormDateTime(item.checkoutDate)

        val dateBuilder = SpanBuilder()
        dateBuilder.appendStyled("入住日期：")
        dateBuilder.appendStyled(
            "$checkInDate~$checkOutData",
            ForegroundColorSpan(mContext.resources.getColor(ColorRes.color_2C2C2C))
        )
        tvDate?.text = dateBuilder.builder
        // Reflects the stored item.isSelect so that a recycled icon shows this order's state.
        imgSelect?.isSelected = item.isSelect

        if (isIdCardCheck) {
            imgSelect?.isVisible = ! item.hasOnlineActive
            viewLine?.isVisible = false
            lltBtnTicketAction?.isVisible = false

            tvCompanyName?.text = item.productName
            tvProductName?.text = item.hotelName
        } else {
            imgSelect?.isVisible = false
            viewLine?.isVisible = true
            lltBtnTicketAction?.isVisible = true
            tvCompanyName?.text = item.hotelName
            tvProductName?.text = item.productName
        }

        if (imgSelect?.isVisible == true) {
            view?.isVisible = false
        }

        // This runs after the mode block and overrides it. An order already activated online
        // always shows the button row, even in ID-card mode, with the text changed to view the
        // handling information and the description hidden.
        if (item.hasOnlineActive) {
            btnTicketAction?.text = "查看办理信息"
            viewLine?.isVisible = true
            lltBtnTicketAction?.isVisible = true
            btnTicketDes?.isVisible = false
        } else {
            btnTicketAction?.text = StringUtils.fromHtml("门票入园激活")
            btnTicketDes?.text = StringUtils.fromHtml("先游玩后入住")
            btnTicketDes?.isVisible = true
        }

        imgSelect?.setOnClickListener{
            imgSelect.isSelected = ! imgSelect.isSelected
            item.isSelect = imgSelect.isSelected
            onItemImgSelect.invoke()
        }

        // The toast blocks the tap only when the guest already activated a room that day and this
        // order is not itself activated online. Orders activated online always go through to
        // onItemBtnDes.
        lltBtnTicketAction?.setOnClickListener{
            if (item.hasSameDayActive && ! item.hasOnlineActive) {
                SharedToastUtils.showBottomToast(mContext, "同一个入住人一天只能激活一间房的套票，请重新选择，或前往酒店办理", Toast.LENGTH_SHORT)
                return@setOnClickListener
            }
            onItemBtnDes.invoke(index)
        }
    }

    // Keeps only the date part of a "date time" string
    private fun getFormDateTime(dateStr: String?): String {
        // Splits on spaces and keeps the first piece, so "a b" becomes "a". Null or blank input
        // yields an empty string.
        var date = ""
        if (StringUtils.isNotBlank(dateStr)) {
            val realDateArr = "$dateStr".split(" ")
            date = realDateArr[0]
        }
        return date
    }
}
