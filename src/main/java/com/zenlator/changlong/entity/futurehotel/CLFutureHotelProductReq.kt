/*
 * Parcelable request holding check-in and check-out times as strings, period, exchange and product
 * codes, and a product code list; every field may be null.
 */
package com.zenlator.changlong.entity.futurehotel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CLFutureHotelProductReq(
    var checkInTime: String?,
    var checkOutTime: String?,
    var hotelPeriodCode: String?,
    var periodExchangeCode: String?,
    var productCode: String?,
    var productCodes: ArrayList<String>?
) : Parcelable
