/*
 * Parcelable icon pair where the image string is required and the name is optional.
 */
package com.zenlator.changlong.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CLIconEntity(
    val image: String,
    val name: String?
): Parcelable
