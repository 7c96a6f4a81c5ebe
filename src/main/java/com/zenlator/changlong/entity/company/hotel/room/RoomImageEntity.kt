/*
 * Immutable parcelable record that links a hotel and a room type, by codes and names, to their
 * category and image URLs.
 */
package com.zenlator.changlong.entity.company.hotel.room

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class RoomImageEntity(
    val categoryCode: String,
    val categoryName: String,
    val hotelCode: String,
    val imgUrl: String,
    val roomTypeCode: String,
    val roomTypeImgUrl: String,
    val roomTypeName: String
) : Parcelable
