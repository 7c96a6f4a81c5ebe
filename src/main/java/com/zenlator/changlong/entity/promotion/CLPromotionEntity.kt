/*
 * Parcelable promotion record of description, code, tag and usage-date text, passable through
 * Android bundles.
 */
package com.zenlator.changlong.entity.promotion

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CLPromotionEntity(
    val description: String,
    val promotionCode: String,
    val promotionTag: String,
    val useDateStr: String
) : Parcelable
