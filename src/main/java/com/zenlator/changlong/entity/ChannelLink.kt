/*
 * Parcelable wrapper that holds a single LinkDataXX value as linkData.
 */
package com.zenlator.changlong.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChannelLink(
    val linkData: LinkDataXX,
) : Parcelable
