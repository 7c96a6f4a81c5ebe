/*
 * Binds member products to cards showing a cover image, an optional badge, a combined company and
 * product name, and a price. Each convert call sets every view, including hiding the badge when
 * there is none, so a recycled row never shows a previous product's badge.
 */
package com.zenlator.changlong.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.widget.ImageView
import app.res.ResourceLayouts
import app.res.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenlator.changlong.ChimelongApp
import com.zenlator.changlong.entity.ChimelongMemberProductEntity
import com.zenlator.changlong.utils.GlideImageLoader
import com.zenlator.changlong.utils.ScreenUtil
import com.zenlator.changlong.utils.StringUtils

class CLMemberLevelProductListAdapter(memberLevelList: MutableList<ChimelongMemberProductEntity>) : BaseQuickAdapter<ChimelongMemberProductEntity, BaseViewHolder>(
    ResourceLayouts.cl_item_myself_benefit_product_view,
    memberLevelList
) {
    override fun convert(helper: BaseViewHolder, item: ChimelongMemberProductEntity) {
        GlideImageLoader.loadDataCache(
            mContext,
            item.img,
            helper.getView<ImageView?>(ViewIds.iv_cover)
        )
        // The badge is loaded only for a non-blank URL; otherwise its view is hidden.
        if (StringUtils.isNotBlank(item.badgeUrl)) {
            helper.setVisible(ViewIds.iv_badge, true)
            GlideImageLoader.loadScaled(
                mContext,
                item.badgeUrl,
                helper.getView<ImageView?>(ViewIds.iv_badge)
            )
        } else {
            helper.setVisible(ViewIds.iv_badge, false)
        }

        // Null parts become empty and a single space always separates them, so company "A" with a
        // null product gives "A ".
        helper.setText(
            ViewIds.tv_name,
            StringBuilder().append(item.company_name ?: "").append(' ').append(item.product_name ?: "").toString()
        )
        // The price text is one sign character followed by the string form of price.
        val mediumTextBold = SpannableString("\uffe5" + item.price)
        mediumTextBold.setSpan(
            AbsoluteSizeSpan(
                ScreenUtil.spToPx(
                    ChimelongApp.instance,
                    10f
                )
            ), 0, 0, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        helper.setText(ViewIds.tv_price, mediumTextBold)
    }
}
