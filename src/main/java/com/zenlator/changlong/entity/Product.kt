/*
 * Parcelable record of one product and its company, with every field held as a string.
 */
package com.zenlator.changlong.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Product(
    val companyCode: String,
    val companyName: String,
    val productCode: String,
    val productName: String,
    val productType: String,
) : Parcelable
