/*
 * Binds each order confirmation entry to a row showing its cover, names, date, show time, prices,
 * promotion tags, a type-based notice and a description link. Most text sections are shown only
 * when their source field is non-blank and hidden otherwise, so a recycled row drops sections the
 * new entry lacks. Tag taps and detail taps open dialogs built on the adapter's context. The
 * adapter keeps no state of its own beyond its list.
 */
package com.zenlator.changlong.adapter

import android.app.Activity
import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.adapter.PromotionTagAdapter
import app.res.ColorRes
import app.res.ResourceLayouts
import app.res.ResourceStrings
import app.res.ResourceStyles
import app.res.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenlator.changlong.activity.dialog.ProductDescriptionDialog
import com.zenlator.changlong.activity.dialog.TipsDescDialog
import com.zenlator.changlong.entity.ChimelongOrderConfirmationEntity
import com.zenlator.changlong.utils.GlideImageLoader
import com.zenlator.changlong.utils.PriceFormatter
import com.zenlator.changlong.utils.SpanBuilder
import com.zenlator.changlong.utils.StringUtils
import com.zhy.view.flowlayout.TagFlowLayout

class CLOrderMultiProductAdapter(data: MutableList<ChimelongOrderConfirmationEntity>) : BaseQuickAdapter<ChimelongOrderConfirmationEntity, BaseViewHolder>(ResourceLayouts.cl_order_multi_product_item, data) {

    override fun convert(helper: BaseViewHolder, entity: ChimelongOrderConfirmationEntity) {

        // The cover is loaded with a radius argument of 6.
        GlideImageLoader.loadRoundedWithPlaceholder(mContext, entity.img_url, helper.getView<ImageView>(ViewIds.cover), 6)

        // company_name fills the product_name view, and product_name fills the product_detail
        // view.
        if (StringUtils.isNotBlank(entity.company_name)) {
            helper.setText(ViewIds.product_name, entity.company_name)
            helper.setGone(ViewIds.product_name, true)
        } else {
            helper.setGone(ViewIds.product_name, false)
        }

        if (StringUtils.isNotBlank(entity.product_name)) {
            helper.setText(ViewIds.product_detail, entity.product_name)
            helper.setGone(ViewIds.product_detail, true)
        } else {
            helper.setGone(ViewIds.product_detail, false)
        }

        if (StringUtils.isNotBlank(entity.date_title)) {
            val orangeColor = mContext.getResources().getColor(ColorRes.color_E83F07)
            val stringBuilder = SpannableStringBuilder(entity.date_title)
            // Only the text after the first full-width colon is tinted. For "Time：Morning",
            // indexOf returns 4, so characters 5 to 12 ("Morning") are coloured with orangeColor.
            // Without that colon, the title stays uncoloured.
            if (entity.date_title.contains("：")) {
                val title = entity.date_title.indexOf("：") + 1
                stringBuilder.setSpan(ForegroundColorSpan(orangeColor), title, entity.date_title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            helper.setText(ViewIds.product_date, stringBuilder)
            helper.setGone(ViewIds.product_date, true)

        } else {
            helper.setGone(ViewIds.product_date, false)
        }

        if (StringUtils.isNotBlank(entity.showTimeName)) {
            helper.setGone(ViewIds.product_show_time, true)
            val orangeColor = mContext.getResources().getColor(ColorRes.color_E83F07)
            val stringBuilder = SpanBuilder()
            // The label keeps the default style; only the show time name gets the colour span.
            stringBuilder.appendStyled("游玩场次：")
                    .appendStyled(entity.showTimeName, ForegroundColorSpan(orangeColor))
            helper.setText(ViewIds.product_show_time, stringBuilder.builder)
        } else {
            helper.setGone(ViewIds.product_show_time, false)
        }

        helper.setText(ViewIds.item_price, entity.integral_and_price)

        val priceTextView = helper.getView<TextView>(ViewIds.item_base_price)
        // OR-ing in the strike-through flag keeps the view's other paint flags rather than
        // replacing them.
        priceTextView.paintFlags = priceTextView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        // The struck-through total appears only when it differs from the actual price. For
        // example, an actual price of 80 against a total of 100 shows ¥ followed by the formatted
        // 100.
        if (entity.cdp_actual_price != entity.cdp_total_price) {
            priceTextView.visibility = View.VISIBLE
            priceTextView.text = "¥" + PriceFormatter.format(entity.cdp_total_price)
        } else {
            priceTextView.visibility = View.GONE
        }

        helper.setText(ViewIds.number_text, "x" + entity.number)

        val tags = entity.tags

        val tagFlowLayout = helper.getView<TagFlowLayout>(ViewIds.promotion_flowlayout)
        if (tags != null && tags.size > 0) {
            tagFlowLayout.visibility = View.VISIBLE
            // A new PromotionTagAdapter is built on every bind, because the row may be recycled for a
            // different entity.
            tagFlowLayout.adapter = PromotionTagAdapter(tags, mContext)
            // The lambda reads the tags list captured in this bind, so the tapped position indexes
            // the same list the tag adapter shows.
            tagFlowLayout.setOnTagClickListener { view, position, parent ->

                val promotionTagEntity = tags[position]
                // Only type 1 tags with non-blank content open a tips dialog; taps on any other
                // tag open nothing.
                if (promotionTagEntity.tag_type == 1 && StringUtils.isNotBlank(promotionTagEntity.tag_content)) {
                    TipsDescDialog(mContext, ResourceStyles.ActionSheetDialogStyle, promotionTagEntity.tag_content).show()
                }
                false
            }

        } else {
            tagFlowLayout.visibility = View.GONE

        }

        val type = entity.type

        // Type matching ignores case. Both restaurant types share one notice, scenic gets a
        // different one, and any other type hides the notice.
        if ("hotel_restaurants".equals(type, ignoreCase = true) || "scenic_restaurants".equals(type, ignoreCase = true)) {
            helper.setVisible(ViewIds.notice_text, true)
            helper.setText(ViewIds.notice_text, mContext.getString(ResourceStrings.str_restaurants_notice_hint))

        } else if ("scenic".equals(type, ignoreCase = true)) {
            helper.setVisible(ViewIds.notice_text, true)
            helper.setText(ViewIds.notice_text, mContext.getString(ResourceStrings.str_scenic_notice_hint))

        } else {
            helper.setVisible(ViewIds.notice_text, false)
        }

        // A blank description hides the link and clears its click handler, so a recycled row
        // cannot open the previous entry's description.
        if (StringUtils.isBlank(entity.description)) {
            helper.setVisible(ViewIds.detail_text, false)
            helper.setOnClickListener(ViewIds.detail_text, null)
        } else {
            helper.setVisible(ViewIds.detail_text, true)
            // Opening the dialog casts mContext to Activity, so this handler needs the adapter to
            // be built with an Activity context.
            helper.setOnClickListener(ViewIds.detail_text) { v ->
                ProductDescriptionDialog(mContext as Activity, entity.description).show()
            }

        }

    }
}
