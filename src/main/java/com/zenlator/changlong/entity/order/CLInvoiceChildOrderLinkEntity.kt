/*
 * Holds one invoice's file links in image, OFD, PDF and XML formats; @Parcelize generates Parcel
 * code so it fits in Bundles.
 */
package com.zenlator.changlong.entity.order

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class CLInvoiceChildOrderLinkEntity(
    var imageFileUrl: String = "",
    var ofdFileUrl: String = "",
    var pdfFileUrl: String = "",
    var xmlFileUrl: String = "",
) : Parcelable
