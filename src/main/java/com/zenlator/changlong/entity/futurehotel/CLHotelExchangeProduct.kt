/*
 * Describes one exchangeable hotel product: its hotel, room type and category, bed type, product
 * codes, sales channel, stay length and tag.
 */
package com.zenlator.changlong.entity.futurehotel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Only stayNight (0), needId (false) and select (false) have defaults, so they may be left out
 * when constructing; select is a mutable flag that stays with the object when it is parcelled.
 */
@Parcelize
data class CLHotelExchangeProduct(
    var bedTypeCode: String?,
    var bedTypeName: String?,
    var hotelCode: String?,
    var hotelName: String?,
    var productCode: String?,
    var productCodes: ArrayList<String>?,
    var productName: String?,
    var productType: String?,
    var roomCategoryCode: String?,
    var roomCategoryName: String?,
    var roomTypeCode: String?,
    var roomTypeName: String?,
    var rootSalesChannel: String?,
    var stayNight: Int = 0, //住离晚数
    var tag: String?, //兑换商品标签
    var needId: Boolean = false,
    var select: Boolean = false
) : Parcelable
