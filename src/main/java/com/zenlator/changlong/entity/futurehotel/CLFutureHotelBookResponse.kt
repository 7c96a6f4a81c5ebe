/*
 * Parcelable booking result: a payment-required flag that defaults to false, and a nullable order
 * code.
 */
package com.zenlator.changlong.entity.futurehotel

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class CLFutureHotelBookResponse(var needPayment: Boolean = false, var orderCode: String?) :
    Parcelable
