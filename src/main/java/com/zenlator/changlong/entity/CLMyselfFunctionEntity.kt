/*
 * Parcelable row of the myself list holding a discount and icon entries, both reassignable after
 * creation.
 */
package com.zenlator.changlong.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CLMyselfFunctionEntity(
    val type:Int,
    var discount:Int,
    var iconList:MutableList<CLIconEntity>
):CLMyselfItemEntity(),Parcelable{
    /**
     * Reports the caller-supplied type rather than a fixed constant.
     */
    override fun getItemType(): Int = type
}
