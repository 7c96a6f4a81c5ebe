/*
 * Holds one hotel ticket order: check-in and check-out dates as strings, hotel and product names,
 * a nullable image URL, and its ticket entries.
 */
package com.zenlator.changlong.entity.order

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the parcel code from the constructor properties; the two active flags and
 * `isSelect` default to false when omitted.
 */
@Parcelize
data class CLHotelTicketOrder (
    var certificateId: String,
    var checkinDate: String,
    var checkoutDate: String,
    var hasSameDayActive: Boolean = false,
    var hasOnlineActive: Boolean = false,
    var hotelName: String,
    var productName: String,
    var imageUrl: String?,
    var subOrderCode: String,
    var username: String,
    var ticketinfoList: ArrayList<CLTicketOrderInfo>,
    var isSelect: Boolean = false
) : Parcelable
