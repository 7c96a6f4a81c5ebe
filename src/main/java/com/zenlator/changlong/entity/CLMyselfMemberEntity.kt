/*
 * Parcelable member-profile row in the CLMyselfItemEntity list, holding the avatar, name, validity
 * and points-hint fields.
 */
package com.zenlator.changlong.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CLMyselfMemberEntity(
    val type: Int,
    var avatar: String?,
    val name: String?,
    val validity: String?,
    var isShowIntegralHint: Boolean,
    val integralHint: String?,
    val memberLevelCode: String,
    var expireMemberPointText: String? = null
) : Parcelable, CLMyselfItemEntity() {
    /**
     * Returns the type set by the caller, not a fixed constant.
     */
    override fun getItemType() = this.type
}
