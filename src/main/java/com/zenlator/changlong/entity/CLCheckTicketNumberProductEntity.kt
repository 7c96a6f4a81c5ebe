/*
 * Bundles a product's code, type, number, in and out dates, optional scenic codes and show time
 * into one Parcelable value.
 */
package com.zenlator.changlong.entity

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code, so each constructor property must remain a parcelable type.
 */
@Parcelize
data class CLCheckTicketNumberProductEntity(


    val inDate: String,

    val number: Int,

    val outDate: String,

    val productCode: String,

    val productType: String,

    val scenicCodes: List<String>?,

    val showTimeCode: String?,

    val showTimeName: String?

) : Parcelable {}
