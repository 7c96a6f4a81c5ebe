/*
 * Parcelable member-level item holding a type, a level code, an icon and a mutable, nullable
 * highlight flag that defaults to false.
 */
package com.zenlator.changlong.entity

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class CLInterestEntity(
    val type: Int,
    val memberLevelCode: String,
    val icon: Icon,
    var isHighLight: Boolean? = false,
) : CLMemberLevelItemEntity(), Parcelable {
    /**
     * The base class's item type is taken directly from the type field.
     */
    override fun getItemType(): Int = type
}
