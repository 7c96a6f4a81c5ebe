/*
 * Parcelable, mutable pairing of a show-time content string with a park code.
 */
package com.zenlator.changlong.entity.raiders

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CLShowTimeDetailEntity(var content: String, var parkCode: String): Parcelable
