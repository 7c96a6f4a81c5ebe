/*
 * Parcelable holder of a nullable coupon code and a nullable list of available coupon entities.
 */
package com.zenlator.changlong.entity.promotion

import android.os.Parcelable
import com.zenlator.changlong.entity.CLAvailableCouponEntity
import kotlinx.parcelize.Parcelize

@Parcelize
data class CLPromotionTagEntity(
    val couponCode: String?,
    val couponRespDtoList: List<CLAvailableCouponEntity>?
) : Parcelable
