/*
 * Parcelable row of the myself list carrying swiper entries.
 */
package com.zenlator.changlong.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CLMyselfBannerEntity(
    val type:Int,
    val swiperList:MutableList<Swiper>
):CLMyselfItemEntity(),Parcelable{
    /**
     * Reports whatever type the caller passed in, so one class can serve any view type.
     */
    override fun getItemType(): Int = type
}
