/*
 * Holds the query parameters: a channel, start and end dates, a hotel period, and one or several
 * product codes.
 */
package com.zenlator.changlong.entity.futurehotel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CLFutureHotelStockPriceReq(
    var channelCode: String?,
    var startDate: String?,
    var endDate: String?,
    var hotelPeriodCode: String?,
    var productCode: String?, //查询单个库存状态时传参
    var productCodes: ArrayList<String>? //查询多个产品库存状态时传参
) : Parcelable
