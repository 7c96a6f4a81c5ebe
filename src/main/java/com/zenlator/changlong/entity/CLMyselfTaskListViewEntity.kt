/*
 * A parcelable row for one task, holding codes, names, points awarded and optional image,
 * redirect, share and assist fields. Only actStatus is a var, so it can change after construction.
 */
package com.zenlator.changlong.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CLMyselfTaskListViewEntity(
    val actCode: String,
    val actName: String,
    var actStatus: String,
    val actTaskName: String,
    val actTitle: String?,
    val crmPrizeCode: String?,
    val giftPoint: Int,
    val imageUrl: String?,
    val redirectUrl: String?,
    val shareBoostActCode: String?,
    val shareImageUrl: String?,
    val shareTitle: String?,
    val wxSubscribeCode: String?,
    val assistLimit: Int?,
    val userGetNumber: Int?
) : CLMyselfItemEntity(), Parcelable {

    /**
     * Compile-time string constants on the companion, readable without an instance.
     */
    companion object {
        /** 添加企业微信 **/
        const val ADD_ENTERPRISE_WECHAT: String = "添加企业微信"

        /** 完善证件信息 **/
        const val IMPROVE_INFO: String = "完善证件信息"

        /** 邀请助力 **/
        const val INVITE_ASSIST: String = "邀请助力"

        /** 打开通知 **/
        const val OPEN_NOTIFICATION: String = "APP打开通知"
    }

    /**
     * The view type is fixed at 9 rather than taken from a constructor argument, so every instance
     * reports the same type.
     */
    override fun getItemType(): Int {
        return 9
    }

}
