/*
 * Shows take-ticket vouchers as pages, each with product name, date range, decoded voucher and
 * mobile, price, barcode text and a QR image. convert derives the page counter from the item's
 * position in data. It colours the current number and the "/total" part differently.
 */
package com.zenlator.changlong.adapter

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.TextView
import app.res.ColorRes
import app.res.ResourceLayouts
import app.res.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenlator.changlong.entity.order.CLTackTicketEntity
import com.zenlator.changlong.utils.Base64Util
import com.zenlator.changlong.utils.BarcodeUtils
import com.zenlator.changlong.utils.PriceFormatter

class CLTackTicketQRCodeAdapter(data: List<CLTackTicketEntity>) :
    BaseQuickAdapter<CLTackTicketEntity, BaseViewHolder>(
        ResourceLayouts.item_cl_tack_ticket_qrcode,
        data
    ) {
    override fun convert(helper: BaseViewHolder?, item: CLTackTicketEntity?) {
        // indexOf gives the first equal item, which is the number shown in the counter.
        val currentIndex = data.indexOf(item)
        helper?.setText(ViewIds.tvProductName, item?.ticketName)
        val orderTime = item?.startDate + " ~ " + item?.endDate
        helper?.setText(ViewIds.tvOrderTime, orderTime)
        // If decoding throws, the voucher text is not set for this bind.
        try {
            val baseTackID = item?.serialNo?.let { String(Base64Util.decode(it)) } ?: ""
            val baseMobile = item?.mobile?.let { String(Base64Util.decode(it)) } ?: ""
            helper?.setText(ViewIds.tvTackTicketVoucher, "$baseTackID，$baseMobile")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The price is written only when it is present; otherwise the row keeps whatever text it
        // had before.
        item?.price?.let {
            helper?.setText(
                ViewIds.tvOrderPrice,
                "￥${PriceFormatter.format(it.value.toDouble())}"
            )
        }
        helper?.setText(ViewIds.tvOrderNoCode, item?.barCode)
        helper?.setText(ViewIds.tvOrderDes, item?.printNote)
        val qrNoText = "门票编码：" + item?.barCode
        helper?.setText(ViewIds.tvQRCodeNoCode2, qrNoText)

        // The QR image is cleared first, so a recycled page with no enBarCode doesn't show the
        // previous ticket's code.
        helper?.getView<ImageView>(ViewIds.imgQRCode)?.setImageDrawable(null)
        item?.enBarCode?.let {
            val bitmap = BarcodeUtils.createQrBitmap(it)
            val imgView = helper?.getView<ImageView>(ViewIds.imgQRCode)
            imgView?.setImageBitmap(bitmap)
        }

        // For index 0 of 3 items the text is "1/3": the first span colours "1" (0..1) and the
        // second colours "/3" (1..3).
        val index = (currentIndex + 1).toString() + "/" + data.size
        val spannableString = SpannableStringBuilder(index)
        spannableString.setSpan(
            ForegroundColorSpan(mContext.resources.getColor(ColorRes.color_7809FF)), 0,
            (currentIndex + 1).toString().length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(mContext.resources.getColor(ColorRes.color_B3B3B3)),
            (currentIndex + 1).toString().length, index.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        helper?.getView<TextView>(ViewIds.tvPagerNumIndex)?.text = spannableString
    }

}
