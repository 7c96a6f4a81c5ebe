/*
 * A parcelable list item whose view type comes from its constructor; as a plain class, instances
 * compare by identity.
 */
package com.zenlator.changlong.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** 我的页面-积分列表为空提示 **/
@Parcelize
class CLMyselfPointsListEmptyEntity(val type: Int) : CLMyselfItemEntity(), Parcelable {
    override fun getItemType(): Int {
        return type
    }
}
