/*
 * A list adapter that renders year-card orders in one of two modes, fixed at construction by
 * isNotFinished. convert fills in the park names, product name and card count for every row. It
 * then shows either the purchase date and expiry state (unfinished) or the card number and
 * validity end date (finished). Both modes colour the value after a fixed label through
 * getGreenText, and the single action button passes the row's item and the mode to the supplied
 * callback.
 */
package com.zenlator.changlong.adapter

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import app.res.ColorRes
import app.res.ResourceLayouts
import app.res.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenlator.changlong.entity.yearcard.YearCardInfo
import com.zenlator.changlong.utils.DateUtils
import callback.YearCardOrderConfirmCallback

class YearCardOrderAdapter(
    datas: List<YearCardInfo>?,
    private val isNotFinished: Boolean,
    private val onOrderChoose: YearCardOrderConfirmCallback
) : BaseQuickAdapter<YearCardInfo, BaseViewHolder>(ResourceLayouts.item_year_card_order, datas) {

    /**
     * 将一段文字中的后半部分设置为指定颜色
     */
    private fun getGreenText(
        string1: String,
        string2: String
    ): SpannableStringBuilder {
        // Appends the label and then the value, and colours only the value. For the 5-character
        // label "购买日期：" followed by a 10-character value, the span covers offsets 5 to 15.
        val builder = SpannableStringBuilder()
        builder.append(string1)
        builder.append(string2)
        val color = mContext.resources.getColor(ColorRes.color_3D3D3D)
        builder.setSpan(ForegroundColorSpan(color), string1.length, string1.length + string2.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return builder
    }

    override fun convert(
        helper: BaseViewHolder?,
        data: YearCardInfo?
    ) {

        // 乐园名称
        val parkNameList = data?.parkNameList
        // Each park name goes on its own line of the same TextView.
        helper?.setText(ViewIds.tvParkName, parkNameList?.joinToString("\n").toString())

        // 产品名
        val productName = data?.productName ?: ""
        helper?.setText(ViewIds.tvProductName, productName)

        // 卡数
        val cardCount = data?.quantities ?: "0"
        // A quantities value of 3 renders as "共3件".
        helper?.setText(ViewIds.tvCardCount, "共${cardCount}件")

        if (isNotFinished) {

            // 时间
            val createDate = data?.createDate ?: ""
            val dateStr = getGreenText("购买日期：", createDate)
            helper?.setText(ViewIds.tvDate, dateStr)
            // In this library, setGone with false hides the view, so the card number row is hidden
            // for unfinished orders.
            helper?.setGone(ViewIds.tvCardNO, false)
            // The expired label is visible only when isOnlineHandleExpired is true.
            helper?.setGone(ViewIds.tvExpired, data?.isOnlineHandleExpired ?: false)

        } else {

            // The raw end date is parsed and then re-rendered with the yyyy-MM-dd pattern before
            // it is placed after the label.
            val endDate = DateUtils.formatDate(DateUtils.parseDate(data?.endDate), "yyyy-MM-dd")

            // 卡号与有效期
            val cardNo = data?.yearCardId ?: ""
            helper?.setText(ViewIds.tvCardNO, "年卡卡号：$cardNo")
            val dateStr = getGreenText("有效期至：", endDate)
            helper?.setText(ViewIds.tvDate, dateStr)
        }

        // 按钮
        val btnStr = if (isNotFinished) "立即激活" else "查看详情"
        helper?.setText(ViewIds.btnAction, btnStr)
        helper?.setOnClickListener(ViewIds.btnAction) {
            // The callback receives the possibly null item together with the mode, so one handler
            // serves both activation and detail viewing.
            onOrderChoose.invoke(data, isNotFinished)
        }
        if (isNotFinished) {
            val isExpired = data?.isOnlineHandleExpired ?: false
            // Expired unfinished orders keep the button visible but not clickable.
            helper?.setEnabled(ViewIds.btnAction, !isExpired)
        }
    }
}
