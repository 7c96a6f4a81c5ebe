/*
 * Parcelable data for one list row in the CLMyselfItemEntity family. The item type comes from the
 * constructor, so one class can back rows of several view types.
 */
package com.zenlator.changlong.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Parcelize
data class CLMyselfListViewEntity(
    val type: Int,
    val cover: String?,
    val companyName: String?,
    val productName: String?,
    val price: String?,
    val pointsAndPrice: String?,
    val exchangeState: Boolean?,
    var onlyPoint: Boolean = true,
    var valueProduct: Boolean = false,
    var productType: String,
    var productCode: String,
    var companyCode: String,
    var companyCodes:List<String>? = arrayListOf(),
    var pointNum: Int,
    var iconList: @RawValue List<ChimelongVIPCenterEntity.Icon?>? = null,
    var badgeUrl: String? = "",
) :Parcelable ,CLMyselfItemEntity() {
    override fun getItemType(): Int  = this.type

}
