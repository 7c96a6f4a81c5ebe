/*
 * A parcelable list item holding a caller-supplied view type and a points count that may be null.
 */
package com.zenlator.changlong.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CLMyselfPointsEntity(val type: Int, val points: Int?) : CLMyselfItemEntity(), Parcelable {
    override fun getItemType(): Int {
        return type
    }
}
