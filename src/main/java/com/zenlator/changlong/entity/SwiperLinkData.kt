/*
 * Bundles channel links with an event type as an Android Parcelable.
 */
package com.zenlator.changlong.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SwiperLinkData(val channelLinkList: List<ChannelLink>, val eventType: String) : Parcelable {



}
