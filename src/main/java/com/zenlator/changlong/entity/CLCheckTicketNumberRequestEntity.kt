/*
 * Holds one hotel product and a list of ticket products as one parcelable request.
 */
package com.zenlator.changlong.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CLCheckTicketNumberRequestEntity(
    val hotelProduct: CLCheckTicketNumberProductEntity,
    val ticketProducts: List<CLCheckTicketNumberProductEntity>
): Parcelable
