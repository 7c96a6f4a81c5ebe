/*
 * Lists hotel exchange products with at most one selected at a time. A row tap toggles that
 * product's select flag, clears the flag on every product with a different productCode, and
 * redraws the whole list. The selection is kept on the product objects themselves.
 */
package com.zenlator.changlong.adapter

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenlator.changlong.entity.futurehotel.CLHotelExchangeProduct

import app.res.ResourceLayouts
import app.res.ViewIds

import java.util.ArrayList

public class CLFutuerHotelExchangeProAdapter(productList: ArrayList<CLHotelExchangeProduct>) :
    BaseQuickAdapter<CLHotelExchangeProduct, BaseViewHolder>(
        ResourceLayouts.item_exchange_hotel_product_view,
        productList
    ) {

    /**
     * Example: with A selected, tapping B leaves A false and B true, and tapping B again leaves
     * none selected. Products sharing B's productCode keep their own flag.
     */
    private fun handleItemClick(product: CLHotelExchangeProduct, view: View) {
        // Deselect all other products
        for (data in getData()) {
            if (product.productCode != data.productCode) {
                data.select = false
            }
        }

        // Toggle current product selection
        product.select = !product.select
        // A full refresh is needed because rows other than the tapped one may have changed.
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder?, product: CLHotelExchangeProduct?) {
        // Set product name and tag
        holder?.setText(ViewIds.tvHotelProductName, product?.productName)
        holder?.setText(ViewIds.tvTag, product?.tag)

        // Set selection state
        val imgSelect = holder?.getView<ImageView>(ViewIds.imgSelect)
        imgSelect?.isSelected = product?.select!!

        // Set click listener
        holder?.itemView?.setOnClickListener(View.OnClickListener { view ->
            handleItemClick(
                product!!,
                view
            )
        })
    }

}
