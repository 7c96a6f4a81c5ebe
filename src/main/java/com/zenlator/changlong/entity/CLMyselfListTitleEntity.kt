/*
 * Parcelable row of the myself list carrying a title and optional content text.
 */
package com.zenlator.changlong.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CLMyselfListTitleEntity(
    val type:Int,
    val titleStr:String,
    val contentStr:String = ""
):CLMyselfItemEntity(),Parcelable{
    /**
     * The adapter's view type for this row is the constructor argument.
     */
    override fun getItemType(): Int = type
}
