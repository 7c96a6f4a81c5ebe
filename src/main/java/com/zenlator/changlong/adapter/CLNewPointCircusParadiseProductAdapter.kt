/*
 * Binds point-exchange product entries to list rows, setting each row's title, description, badge,
 * stock state, points-and-cash price and show-time picker. convert is the single entry point. It
 * writes the visible and hidden ticket text first, and for recommended items it then rewrites the
 * hidden ticket views with the widest entry in the whole list. It goes on to fill badges, stock,
 * prices and the show-time section, and sets row geometry last. Row geometry follows the
 * recommendProduct flag given at construction, while the hidden-ticket pass follows each item's
 * own isRecommendProduct flag. The only mutable state is the click listener, which is read when
 * the show-time button is tapped rather than when the row is bound.
 */
package com.zenlator.changlong.adapter

import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenlator.changlong.ChimelongApp
import com.zenlator.changlong.entity.ChimelongRestaurantDelicacyBaseEntity
import com.zenlator.changlong.utils.GlideImageLoader
import com.zenlator.changlong.utils.PriceFormatter
import com.zenlator.changlong.utils.StringUtils
import app.res.Dimens
import app.res.DrawableIds
import app.res.ResourceLayouts
import app.res.ViewIds

/**
 * data becomes the base adapter's mData, so the widest-ticket scan and the last-row checks both
 * read the list's current contents. recommendProduct fixes the card style for every row.
 */
class CLNewPointCircusParadiseProductAdapter(
    data: MutableList<ChimelongRestaurantDelicacyBaseEntity>,
    private val recommendProduct: Boolean
) : BaseQuickAdapter<ChimelongRestaurantDelicacyBaseEntity, BaseViewHolder>(ResourceLayouts.cl_new_point_circus_paradise_product_item, data) {
    /**
     * Stays null until setListener is called; tapping the show-time button with no listener does
     * nothing.
     */
    private var listener: ShowTimeClickListener? = null

    /**
     * 绑定隐形门票（用于推荐产品时计算最长门票名称）
     */
    private fun bindInvisibleTicket(holder: BaseViewHolder, entity: ChimelongRestaurantDelicacyBaseEntity) {
        // These are the same hidden views bindTicketTitle writes to, so this method must run after
        // it for the widest entry's text to remain.
        val tvInvisibleTicketTypeText = holder.getView<TextView>(ViewIds.tvInvisbleTicketTypeText)
        val tvInvisbleTicketDes = holder.getView<TextView>(ViewIds.tvInvisbleTicketDes)
        val tvInvisibleBtnShowTime = holder.getView<TextView>(ViewIds.tvInvisibleBtnShowTime)

        // Starts at width 0 and position 0. Because the comparison below is strict, a tie keeps
        // the earlier entry, and if every measured width is 0 the first entry is used.
        var maxLength = 0
        var maxPosition = 0
        // Becomes true if any entry in the list has at least one polymerize product in stock, and
        // is never reset to false during the scan.
        var hasStock = false

        // 遍历mData找到最长的门票名字
        for (position in mData.indices) {
            val tempData = mData[position]
            
            // 检查是否有库存
            if (tempData.polymerizeProducts != null && tempData.polymerizeProducts.isNotEmpty()) {
                val anyHasStock = tempData.polymerizeProducts.any { it.isHasStock }
                if (anyHasStock) {
                    hasStock = true
                }
            }
            
            // 获取标题
            val title = if (StringUtils.isNotBlank(tempData.polymerizeId)) {
                // An entry with a non-blank polymerizeId is titled by polymerizeName; otherwise
                // productName is used, the same rule bindTicketTitle applies.
                tempData.polymerizeName
            } else {
                tempData.productName
            }
            
            // 获取描述
            val content = if (StringUtils.isNotBlank(tempData.markContent)) {
                tempData.markContent
            } else {
                tempData.content
            }
            
            // 计算总长度
            val tempLength = (tvInvisibleTicketTypeText.paint.measureText(title ?: "") + 
                    tvInvisbleTicketDes.paint.measureText(content ?: "")).toInt()
            
            // Each text is measured with its own view's paint, and a null text counts as width 0.
            // Example: a 120 px title plus an 80 px description gives 200, which replaces a
            // running maximum of 150 and records this position.
            if (maxLength < tempLength) {
                maxLength = tempLength
                maxPosition = position
            }
        }

        // 绑定最长的门票数据
        val maxData = mData[maxPosition]
        // The widest entry's title and description replace this row's own, chosen with the same
        // fallback rules used in the scan.
        tvInvisibleTicketTypeText.text = if (StringUtils.isNotBlank(maxData.polymerizeId)) {
            maxData.polymerizeName
        } else {
            maxData.productName
        }
        
        val des = if (StringUtils.isNotBlank(maxData.markContent)) {
            maxData.markContent
        } else {
            maxData.content
        }
        
        // An empty description hides the hidden description view; otherwise the view is shown with
        // that text.
        if (TextUtils.isEmpty(des)) {
            tvInvisbleTicketDes.visibility = View.GONE
        } else {
            tvInvisbleTicketDes.visibility = View.VISIBLE
            tvInvisbleTicketDes.text = des
        }

        // 列表中有可选场次而本项没有时，显示场次按钮
        val entityHasStock = entity.polymerizeProducts != null && entity.polymerizeProducts.isNotEmpty() &&
                entity.polymerizeProducts.any { it.isHasStock }
        // Example: if another entry has an in-stock product but this entry has none, or no
        // polymerize products at all, the hidden button is shown. If nothing in the list has
        // stock, it stays gone.
        if (hasStock && !entityHasStock) {
            tvInvisibleBtnShowTime.visibility = View.VISIBLE
        } else {
            tvInvisibleBtnShowTime.visibility = View.GONE
        }
    }

    /**
     * 绑定场次选择区域
     */
    private fun bindShowTimeSection(holder: BaseViewHolder, entity: ChimelongRestaurantDelicacyBaseEntity) {
        val itemLltChangeShowTime = holder.getView<LinearLayout>(ViewIds.itemLltChangeShowTime)
        val itemTvShowTime = holder.getView<TextView>(ViewIds.itemTvShowTime)
        val itemBtnShowTime = holder.getView<TextView>(ViewIds.itemBtnShowTime)
        val tvShowTimeTitle = holder.getView<TextView>(ViewIds.tvShowTimeTitle)
        val lltChangeNum = holder.getView<LinearLayout>(ViewIds.lltChangeNum)
        val tvNotHasStock = holder.getView<TextView>(ViewIds.tvNotHasStock)

        // The section appears only for entries that group polymerize products; a null or empty
        // list hides it.
        if (entity.polymerizeProducts != null && entity.polymerizeProducts.isNotEmpty()) {
            itemLltChangeShowTime.visibility = View.VISIBLE
            // polymerizeShowNum is shown as the current choice, after the fixed "selected" label
            // set below.
            itemTvShowTime.text = entity.polymerizeShowNum
            itemBtnShowTime.text = "更多选择"
            tvShowTimeTitle.text = "已选："

            // With a single product there is nothing else to pick, so the button is made INVISIBLE
            // rather than GONE, keeping its space in the layout.
            if (entity.polymerizeProducts.size > 1) {
                itemBtnShowTime.visibility = View.VISIBLE
            } else {
                itemBtnShowTime.visibility = View.INVISIBLE
            }

            // Example: of three products, if only the second has stock, hasStock becomes true and
            // the section stays shown. If none has stock, the whole section is hidden.
            var hasStock = false
            val polymerizeProducts = entity.polymerizeProducts
            for (i in polymerizeProducts.indices) {
                val entity = polymerizeProducts[i]
                if (entity.isHasStock) {
                    hasStock = true
                }
            }

            if (!hasStock) {
                itemLltChangeShowTime.visibility = View.GONE
            }
            // Enabled states follow stock, and they are set even when the section has just been
            // hidden.
            tvShowTimeTitle.isEnabled = hasStock
            itemTvShowTime.isEnabled = hasStock
            itemBtnShowTime.isEnabled = hasStock
        } else {
            itemLltChangeShowTime.visibility = View.GONE
        }

        // 只设置场次按钮的点击监听，不设置整个区域
        itemBtnShowTime.setOnClickListener {
            listener?.onShowTimeClick(entity)
        }
    }

    /**
     * 绑定门票标题
     */
    private fun bindTicketTitle(holder: BaseViewHolder, entity: ChimelongRestaurantDelicacyBaseEntity) {
        // Title and description go to both the visible views and their hidden counterparts; for
        // recommended items, bindInvisibleTicket later overwrites the hidden pair.
        val tvTicketTypeText = holder.getView<TextView>(ViewIds.tvTicketTypeText)
        val tvInvisbleTicketTypeText = holder.getView<TextView>(ViewIds.tvInvisbleTicketTypeText)
        val tvTicketDes = holder.getView<TextView>(ViewIds.tvTicketDes)
        val tvInvisbleTicketDes = holder.getView<TextView>(ViewIds.tvInvisbleTicketDes)

        var title = if (StringUtils.isNotBlank(entity.polymerizeId)) {
            entity.polymerizeName
        } else {
            entity.productName
        }
        tvTicketTypeText.text = title
        tvInvisbleTicketTypeText.text = title

        // 描述
        if (StringUtils.isNotBlank(entity.markContent) || StringUtils.isNotBlank(entity.content)) {
            // Both description views are shown when either markContent or content is non-blank.
            tvTicketDes.visibility = View.VISIBLE
            tvInvisbleTicketDes.visibility = View.VISIBLE
        } else {
            tvTicketDes.visibility = View.GONE
            tvInvisbleTicketDes.visibility = View.GONE
        }

        // markContent takes priority over content. If markContent is blank and content is set,
        // content is shown; if both are set, markContent is shown.
        if (StringUtils.isNotBlank(entity.markContent)) {
            tvTicketDes.text = entity.markContent
            tvInvisbleTicketDes.text = entity.markContent
        } else if (StringUtils.isNotBlank(entity.content)) {
            tvTicketDes.text = entity.content
            tvInvisbleTicketDes.text = entity.content
        }
    }

    /**
     * 绑定item布局（根据是否推荐产品调整样式）
     */
    private fun bindItemLayout(holder: BaseViewHolder, entity: ChimelongRestaurantDelicacyBaseEntity) {
        val rlyRoomChildView = holder.getView<RelativeLayout>(ViewIds.restaurant_room_child_view)
        val clyContent = holder.getView<ConstraintLayout>(ViewIds.content_cly)
        val rlyRoot = holder.getView<RelativeLayout>(ViewIds.rly_root)

        // The style follows the adapter-wide flag, not the item's own isRecommendProduct.
        if (recommendProduct) {
            // 推荐产品样式
            rlyRoomChildView.setBackgroundResource(DrawableIds.corner_radius_10_white_color_bg)
            clyContent.setPadding(0, mContext.resources.getDimensionPixelSize(Dimens.dp_28), 0, 0)
            
            // This cast holds only while rly_root is the view placed directly in the RecyclerView;
            // params of any other type would throw here.
            val itemParams = rlyRoot.layoutParams as RecyclerView.LayoutParams
            itemParams.leftMargin = mContext.resources.getDimensionPixelSize(Dimens.dp_8)
            // With more than one item, each card is 75% of the screen width, so 1080 px gives 810
            // px. A single item fills the parent.
            itemParams.width = if (mData.size > 1) {
                (ChimelongApp.screenWidth * 0.75).toInt()
            } else {
                LinearLayout.LayoutParams.MATCH_PARENT
            }

            // The right margin is dp_8 on the last or only card and dp_4 between cards. Combined
            // with the dp_8 left margin, neighbouring cards sit dp_12 apart.
            if (holder.absoluteAdapterPosition == mData.size - 1 || mData.size <= 1) {
                itemParams.rightMargin = mContext.resources.getDimensionPixelSize(Dimens.dp_8)
            } else {
                itemParams.rightMargin = mContext.resources.getDimensionPixelSize(Dimens.dp_4)
            }
            // Reassigning the params makes the view take on the new width and margins.
            rlyRoot.layoutParams = itemParams
            holder.getView<View>(ViewIds.view_line).visibility = View.GONE
        } else {
            // 普通产品样式
            rlyRoomChildView.setBackgroundResource(0)
            // Plain rows clear the card background by passing 0, use dp_24 top padding instead of
            // dp_28, and fill the width; their margins are left unchanged.
            clyContent.setPadding(0, mContext.resources.getDimensionPixelSize(Dimens.dp_24), 0, 0)
            
            val itemParams = rlyRoot.layoutParams as RecyclerView.LayoutParams
            itemParams.width = LinearLayout.LayoutParams.MATCH_PARENT
            rlyRoot.layoutParams = itemParams

            // The divider is hidden only under the last row. With 4 items, positions 0 to 2 show
            // it and position 3 does not.
            if (holder.absoluteAdapterPosition == mData.size - 1) {
                holder.getView<View>(ViewIds.view_line).visibility = View.GONE
            } else {
                holder.getView<View>(ViewIds.view_line).visibility = View.VISIBLE
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: ChimelongRestaurantDelicacyBaseEntity) {
        val tvPointNum = holder.getView<TextView>(ViewIds.tv_point_num)
        val tvAddPrice = holder.getView<TextView>(ViewIds.tv_add_price)
        val tvTicketPricePrefix = holder.getView<TextView>(ViewIds.tv_ticket_price_prefix)
        val tvTicketPrice = holder.getView<TextView>(ViewIds.tv_ticket_price_text)
        val tvPriceSuffix = holder.getView<TextView>(ViewIds.tv_price_suffix)
        val basePrice1 = holder.getView<TextView>(ViewIds.base_price_new_prefix)
        val basePrice = holder.getView<TextView>(ViewIds.base_price_new)
        val hotIconImage = holder.getView<ImageView>(ViewIds.hot_icon_image)
        val imgCheap = holder.getView<TextView>(ViewIds.img_cheap)
        val tvExchangeBtn = holder.getView<TextView>(ViewIds.tv_exchange_btn)
        val tvNotHasStock = holder.getView<TextView>(ViewIds.tvNotHasStock)

        // The selected state mirrors the item's recommended flag and is set on every bind, so a
        // recycled row does not keep the previous value.
        holder.itemView.isSelected = item.isRecommendProduct

        // 绑定门票标题
        bindTicketTitle(holder, item)

        // 如果是推荐产品，绑定隐形门票
        if (item.isRecommendProduct) {
            bindInvisibleTicket(holder, item)
        }

        // The currency prefix text is fixed; only its visibility changes with the pay type below.
        tvTicketPricePrefix.text = "￥"

        // Badge priority: a value product shows the cheap label and hides the image. Otherwise a
        // non-blank badgeUrl is loaded into the image. With neither, both are hidden.
        if (item.isValueProduct) {
            imgCheap.visibility = View.VISIBLE
            hotIconImage.visibility = View.GONE
        } else if (StringUtils.isNotBlank(item.badgeUrl)) {
            GlideImageLoader.loadSimple(mContext, item.badgeUrl, hotIconImage)
            imgCheap.visibility = View.GONE
            hotIconImage.visibility = View.VISIBLE
        } else {
            imgCheap.visibility = View.GONE
            hotIconImage.visibility = View.GONE
        }

        // Example: with three show times and one in stock, the exchange button is shown; with all
        // three sold out, the out-of-stock label is shown. Without show times, the item's own
        // isHasStock decides.
        if (item.showTimes != null && item.showTimes.size > 0) {
            val isFull = item.showTimes.all { !it.isHasStock }
            if (isFull) {
                tvExchangeBtn.visibility = View.GONE
                tvNotHasStock.visibility = View.VISIBLE

            } else {
                tvExchangeBtn.visibility = View.VISIBLE
                tvNotHasStock.visibility = View.GONE
            }
        } else {
            if (item.isHasStock) {
                tvExchangeBtn.visibility = View.VISIBLE
                tvNotHasStock.visibility = View.GONE
            } else {
                tvExchangeBtn.visibility = View.GONE
                tvNotHasStock.visibility = View.VISIBLE
            }
        }
        val payTypes = item.payTypes
        val hasOnlyPoint = payTypes.contains("ONLYPOINT")
        val hasCashPlusPoint = payTypes.contains("CASHPLUSPOINT")
        // The points-only branch applies only when ONLYPOINT is present without CASHPLUSPOINT. Any
        // list containing CASHPLUSPOINT takes the cash-plus-points branch, even when both codes
        // are present.
        if (hasOnlyPoint && !hasCashPlusPoint) {
            tvPointNum.text = item.maxAvailablePoints.toString()
            tvAddPrice.visibility = View.GONE
            tvTicketPricePrefix.visibility = View.GONE
            // The price text is emptied so a recycled row does not show the previous item's cash
            // amount.
            tvTicketPrice.text = ""
            tvPriceSuffix.visibility = View.GONE
        } else if (hasCashPlusPoint) {
            tvPointNum.text = item.maxAvailablePoints.toString()
            tvAddPrice.visibility = View.VISIBLE
            tvTicketPricePrefix.visibility = View.VISIBLE
            // minPayValue is formatted through PriceFormatter as the cash amount shown next to the
            // ￥ prefix.
            tvTicketPrice.text = PriceFormatter.format(item.minPayValue.toDouble())
            tvPriceSuffix.visibility = View.VISIBLE
        }
        // Assigning flags replaces every paint flag, including anti-aliasing, so anti-aliasing is
        // switched back on straight after each assignment.
        basePrice1.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        basePrice1.paint.isAntiAlias = true
        basePrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        basePrice.paint.isAntiAlias = true
        val basePriceValue = item.basePrice
        // Only basePrice receives text here; basePrice1 is only given the strike-through styling.
        basePrice.text = PriceFormatter.format(basePriceValue.toDouble())

        // 绑定场次选择区域
        bindShowTimeSection(holder, item)

        // 绑定item布局
        bindItemLayout(holder, item)

    }

    /**
     * Passing null removes the listener. Rows that are already bound pick up the change on their
     * next tap, because each tap reads the field at that moment.
     */
    fun setListener(listener: ShowTimeClickListener?) {
        this.listener = listener
    }

    /**
     * Receives the entity of the row whose show-time button was tapped; this adapter always passes
     * a non-null entity, although the parameter type allows null.
     */
    interface ShowTimeClickListener {
        fun onShowTimeClick(entity: ChimelongRestaurantDelicacyBaseEntity?)
    }
}
