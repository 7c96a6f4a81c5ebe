/*
 * A parcelable list item whose view type is whatever Int the caller passes in.
 */
package com.zenlator.changlong.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CLMyselfNotLoginEntity(val type: Int) : CLMyselfItemEntity(), Parcelable {
    override fun getItemType(): Int {
        return type
    }
}
