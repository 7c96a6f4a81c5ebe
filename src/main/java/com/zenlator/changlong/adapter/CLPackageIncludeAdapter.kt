/*
 * Binds each hotel package include to a row showing its tag, its sub-product name and its quantity
 * prefixed with "x", so a quantity of 2 reads "x2"; the adapter keeps no state beyond its list.
 */
package com.zenlator.changlong.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenlator.changlong.entity.company.hotel.product.CLHotelPackageIncludesEntity
import app.res.ResourceLayouts
import app.res.ViewIds

class CLPackageIncludeAdapter(data : MutableList<CLHotelPackageIncludesEntity>) :
    BaseQuickAdapter<CLHotelPackageIncludesEntity, BaseViewHolder>(ResourceLayouts.cl_package_include_item, data){
    override fun convert(helper: BaseViewHolder, item: CLHotelPackageIncludesEntity) {
        helper.setText(ViewIds.tv_tag,item.subProductTag)
        helper.setText(ViewIds.tv_product_name,item.subProductName)
        helper.setText(ViewIds.tv_quantity,"x"+item.quantity)
    }

}
