/*
 * Parcelable holder of an app ID, origin ID and URL, each empty by default.
 */
package com.zenlator.changlong.entity.order

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class CLOpenMiniOrderInvoice(var appID: String = "", var  originID: String = "", var url: String = "") : Parcelable
