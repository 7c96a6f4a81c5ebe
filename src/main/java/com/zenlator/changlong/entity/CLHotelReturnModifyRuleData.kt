/*
 * Bundles three nullable descriptions of the same type into one parcelable holder whose fields can
 * be reassigned.
 */
package com.zenlator.changlong.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CLHotelReturnModifyRuleData(
    var noReturnModifyRuleData: CLHotelReturnModifyRuleDataDes?,
    var returnModifyRuleData : CLHotelReturnModifyRuleDataDes?,
    var returnModifyRuleImageData: CLHotelReturnModifyRuleDataDes?
):Parcelable
