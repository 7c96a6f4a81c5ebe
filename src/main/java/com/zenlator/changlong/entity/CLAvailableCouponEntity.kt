package com.zenlator.changlong.entity

import android.os.Parcelable

import com.zenlator.changlong.entity.promotion.CLPromotionEntity

import kotlinx.parcelize.Parcelize

//优惠卷
@Parcelize
data class CLAvailableCouponEntity(
    val appUrl: String?,

    val miniUrl: String?,

    val wapUrl: String?,

    val availableCount: Int?,

    val couponCode: String?,

    val deleted: Boolean?,

    val descpriton: String?,

    val effectiveEnddate: String?,

    val effectiveStartdate: String?,

    val enddate: String?,

    val id: Int?,

    val isSpecialEventCoupon: Boolean?,

    val maxcountPercustomer: Int?,

    val name: String?,

    val showValue: String?,

    val startdate: String?,

    var isExpand: Boolean,

    val promotionList: List<CLPromotionEntity>?
) : Parcelable {

}
