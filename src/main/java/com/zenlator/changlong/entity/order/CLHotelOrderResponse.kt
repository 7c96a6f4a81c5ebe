/*
 * Parcelable holder for two mutable lists of hotel ticket orders, `hadAciveList` and
 * `waitAciveList`, with Parcelize generating the parcel code.
 */
package com.zenlator.changlong.entity.order

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CLHotelOrderResponse (
    var hadAciveList: ArrayList<CLHotelTicketOrder>,
    var waitAciveList: ArrayList<CLHotelTicketOrder>
) : Parcelable
