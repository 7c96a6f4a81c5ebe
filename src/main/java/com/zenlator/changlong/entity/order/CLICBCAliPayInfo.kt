/*
 * Holds five payment string fields that can be put into an Intent or Bundle as a Parcelable.
 */
package com.zenlator.changlong.entity.order

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code for every constructor property.
 */
@Parcelize
data class CLICBCAliPayInfo(
    var prePayId: String,
    var orderCode: String,
    var payTradeNo: String,
    var packages: String,
    var tradeId: String
) : Parcelable
