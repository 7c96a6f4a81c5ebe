/*
 * Parcelable pairing of a hotel list with an exchange product list; neither list may be null.
 */
package com.zenlator.changlong.entity.futurehotel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CLFutureHotelExchangeProEntity(
    var hotelInfoList: ArrayList<CLFutureHotelEntity>,
    var productList: ArrayList<CLHotelExchangeProduct>
) : Parcelable
