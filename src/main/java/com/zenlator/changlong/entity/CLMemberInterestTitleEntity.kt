/*
 * A parcelable heading row for the member-level list whose view type is taken from type.
 */
package com.zenlator.changlong.entity

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class CLMemberInterestTitleEntity(
	val type: Int,      // 0
	val text: String        // 会员权益有哪些?
): CLMemberLevelItemEntity(), Parcelable {

	override fun getItemType(): Int = type
}
