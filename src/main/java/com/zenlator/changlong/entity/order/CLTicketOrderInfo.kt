/*
 * Mutable data holder for a ticket order: date range, quantity, scenic and ticket names, and
 * optional show times.
 */
package com.zenlator.changlong.entity.order

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so instances can be passed inside Bundles.
 */
@Parcelize
data class CLTicketOrderInfo(
    var circus: Boolean,
    var startDate: String,
    var endDate: String,
    var quantities: Int,
    var scenicName: String,
    var ticketName: String,
    var startTime: String?,
    var endTime: String?,
    var showTimeCode: String?,
    var hasCommonSeats: Boolean = false
) : Parcelable
