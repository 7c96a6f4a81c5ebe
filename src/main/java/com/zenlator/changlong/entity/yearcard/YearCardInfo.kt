/*
 * Holds one year-card order as a parcelable record of nullable fields, with derived read-only
 * properties for display and fallbacks.
 */
package com.zenlator.changlong.entity.yearcard

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class YearCardInfo(
    var cardType: String?,
    var city: String?,
    var createOrderDate: String?,
    var endDate: String?,
    var ndealId: String?,
    var orderId: String?,
    var parkCode: String?,
    val parkNameList: List<String>?,
    var peopleNumber: String?,
    var childrenNumber: String?,
    var grownUpNumber: String?,
    var elderNumber: String?,
    var productName: String?,
    var quantities: String?,
    var status: String?,
    var yearCardCategory: String?,
    var yearCardCategoryCode: String?,
    var yearCardId: String?,
    var yearCardName: String?,
    var yearCardType: String?,
    var yearCardTypeCode: String?,
    val canHandle: Boolean?
) : Parcelable {

    /**
     * A null createOrderDate falls back to a fixed placeholder date.
     */
    val createDate get() = createOrderDate ?: "1900-01-01"

    /**
     * True only when canHandle is explicitly false; a null canHandle gives false.
     */
    val isOnlineHandleExpired get() = canHandle == false

    /**
     * ["A","B"] gives "A\nB", one park per line; a null list gives an empty string.
     */
    val parkNameStr: String
        get() = parkNameList?.joinToString("\n") ?: ""
}
