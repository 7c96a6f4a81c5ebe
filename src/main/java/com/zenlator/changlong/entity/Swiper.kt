/*
 * Parcelable item holding one swiper image URL, its original width and height, its link data and a
 * uuid.
 */
package com.zenlator.changlong.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Swiper(
    val imageUrl: String,
    val originImageHeight: Int,
    val originImageWidth: Int,
    val swiperLinkData: ChannelBaseLinkDataEntity,
    val uuid: String
) : Parcelable
