/*
 * Parcelable result of a phone-number authentication, holding its code, message, request code and
 * token.
 */
package com.zenlator.changlong.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CLPhoneNumAuthEntity(
    val code: String,
    val msg: String,
    val requestCode: Int,
    val token: String,
) : Parcelable
