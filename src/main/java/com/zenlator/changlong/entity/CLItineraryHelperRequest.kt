/*
 * Carries a trip search as a Parcelable: traveller counts, park code, stay dates and chosen option
 * ids.
 */
package com.zenlator.changlong.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Only the two counts and parkCode are var, so they can be changed after construction.
 */
@Parcelize
data class CLItineraryHelperRequest(
    var adultNum: Int,
    var childrenNum: Int,
    var parkCode: String,
    val arrivalTimeId: Long,
    val checkinDate: String,
    val checkoutDate: String,
    val destinationId: Long,
    val hotelStyleId: Long,
    val stayNightNumber: String
) : Parcelable
