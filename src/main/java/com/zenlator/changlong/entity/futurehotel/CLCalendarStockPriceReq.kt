package com.zenlator.changlong.entity.futurehotel

import android.annotation.SuppressLint
import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * 获取日历酒店单价和库存
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class CLCalendarStockPriceReq(
    var channelCode: String?,
    var startDate: String?,
    var endDate: String?,
    var hotelPeriodCode: String?,
    var productCode: String?,
    var productCodes: ArrayList<String>?
) : Parcelable
