/*
 * Holds four nullable, reassignable strings as one parcelable value that can be passed between
 * Android components.
 */
package com.zenlator.changlong.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CLHotelReturnModifyRuleDataDes(
    var noReturnModifyRuleData: String?,
    var ruleData: String?,
    var imageUrl: String?, //改签规则图片url
    var linkUrl: String?
): Parcelable
