/*
 * Parcelable record of one hotel's name, code and image URL, with a selection flag that defaults
 * to false.
 */
package com.zenlator.changlong.entity.futurehotel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CLFutureHotelEntity(
    var hotelName: String?,
    var hotelCode: String?,
    var hotelImageUrl: String?,
    var isSelected: Boolean = false
) : Parcelable {
}
