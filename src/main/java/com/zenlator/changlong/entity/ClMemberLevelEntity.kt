/*
 * Parcelable member-level profile; memberLevelCode is the only non-null text field, so every other
 * string, including growthValue, may be absent.
 */
package com.zenlator.changlong.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ClMemberLevelEntity(
    val avatar: String?,    //头像
    val name: String?,
    val validity: String?,
    val isShowIntegralHint: Boolean,
    val integralHint: String?,
    val memberLevelCode: String,
    val growthValue: String?,
    val exclusiveNum: String?,
) : Parcelable
