/*
 * Parcelable wrapper for one mutable string that defaults to null.
 */
package com.zenlator.changlong.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ParmaData(
    var any: String? = null
) : Parcelable
