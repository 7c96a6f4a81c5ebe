/*
 * Parcelable per-date record of a product's stock and price difference.
 */
package com.zenlator.changlong.entity.futurehotel

import android.annotation.SuppressLint
import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Only fillDiffPrice has a default (0f).
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class CLCalendarStockPriceResp(
    var date: String?,
    var fillDiffPrice: Float = 0f,
    var stock: String?,
    var productCode: String?
) : Parcelable
