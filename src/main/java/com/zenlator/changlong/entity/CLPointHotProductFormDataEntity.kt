/*
 * Parcelable holding a hot-product title, its copywriting text and an integer display mode.
 */
package com.zenlator.changlong.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CLPointHotProductFormDataEntity(
    val hotProductTitle: String,
    val hotProductCopywriting: String,
    val productDisplayMode: Int,
) : Parcelable
