/*
 * Binds a list of hotels. Each row shows the hotel's cover, its name and a nested vertical list of
 * bookable categories, and each category row nests its own list of sell tips. The outer convert
 * builds a category adapter over the hotel's categoryDataRespList, and each category convert
 * builds a tip adapter over its filtered tips. A booking tap sends the enclosing hotel and the
 * tapped category to the optional listener given to the constructor.
 */
package com.zenlator.changlong.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res.ResourceLayouts
import app.res.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenlator.changlong.entity.CLItineraryCategoryDataEntity
import com.zenlator.changlong.entity.CLItineraryHotelCategoryEntity
import com.zenlator.changlong.entity.CLItinerarySellTipEntity
import com.zenlator.changlong.utils.GlideImageLoader
import com.zenlator.changlong.utils.PriceFormatter

class CLItineraryRecommendAdapter(data: List<CLItineraryHotelCategoryEntity>, private val clickListener: OnProductSelectListener?
) : BaseQuickAdapter<CLItineraryHotelCategoryEntity, BaseViewHolder>(
    ResourceLayouts.cl_itinerary_recommend_products_item,
    data
) {
    /**
     * This runs on every bind, including for recycled rows, so the nested RecyclerView gets a
     * fresh layout manager and adapter each time instead of keeping what it held for an earlier
     * hotel.
     */
    override fun convert(helper: BaseViewHolder, entity: CLItineraryHotelCategoryEntity) {
        GlideImageLoader.loadScaled(mContext, entity.imageUrl, helper.getView<ImageView>(ViewIds.iv_cover))
        helper.setText(ViewIds.tv_company, entity.hotelName)
        val rvProduct = helper.getView<RecyclerView>(ViewIds.rv_product)
        rvProduct?.layoutManager = LinearLayoutManager(mContext)
        rvProduct?.run {
            // Inside this anonymous adapter, helper, item and data refer to the category adapter's
            // own holder and list, while entity still refers to the enclosing hotel.
            adapter = object : BaseQuickAdapter<CLItineraryCategoryDataEntity, BaseViewHolder>(
                ResourceLayouts.cl_itinerary_recommend_good_item,
                entity.categoryDataRespList
            ) {
                override fun convert(helper: BaseViewHolder, item: CLItineraryCategoryDataEntity) {
                    helper.setText(ViewIds.tv_product_name, item.categoryName)
                    val rvSellTips = helper.getView<RecyclerView>(ViewIds.rv_sell_tips)
                    rvSellTips?.layoutManager = LinearLayoutManager(mContext)
                    // Only tips with both an icon and a description are shown
                    val sellTips = item.sellTips.filter {
                        it.iconChar.isNotBlank() && it.sellTipDescription.isNotBlank()
                    }
                    rvSellTips?.run {
                        adapter = object : BaseQuickAdapter<CLItinerarySellTipEntity, BaseViewHolder>(
                            ResourceLayouts.cl_itinerary_recommend_good_tips_item,
                            sellTips
                        ) {
                            override fun convert(
                                helper: BaseViewHolder,
                                item: CLItinerarySellTipEntity
                            ) {
                                helper.setText(ViewIds.tv_tips, item.iconChar)
                                helper.setText(ViewIds.tv_tips_content, item.sellTipDescription)
                            }
                        }
                    }

                    helper.setText(ViewIds.price_text, PriceFormatter.format(item.price))
                    // Stock sets both the label and whether the button can be tapped; a disabled
                    // button doesn't fire its click listener, so sold-out rows never reach the
                    // listener below.
                    if (item.hasStock) {
                        helper.setText(ViewIds.booking_btn, "预订")
                        helper.setEnabled(ViewIds.booking_btn, true)
                    } else {
                        helper.setText(ViewIds.booking_btn, "售罄")
                        helper.setEnabled(ViewIds.booking_btn, false)
                    }

                    // The divider shows under every category except the last; with 3 categories,
                    // positions 0 and 1 get a line and position 2 does not.
                    if (helper.absoluteAdapterPosition != data.size - 1) {
                        helper.setVisible(ViewIds.view_line, true)
                    } else {
                        helper.setVisible(ViewIds.view_line, false)
                    }

                    helper.getView<View>(ViewIds.booking_btn).setOnClickListener {
                        // With a null listener the tap does nothing.
                        clickListener?.onProductSelected(entity, item)
                    }

                }
            }
        }


    }

    /**
     * Lets the host learn which hotel and category the user chose to book.
     */
    interface OnProductSelectListener {
        fun onProductSelected(hotel: CLItineraryHotelCategoryEntity,category: CLItineraryCategoryDataEntity)
    }
}
