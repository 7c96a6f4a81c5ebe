/*
 * Carries one show-time setting as non-null strings: start and end dates, show time, scenic code,
 * config type and promotion text.
 */
package com.zenlator.changlong.entity.circus

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CLCircusDefaultShowTimeEntity(val defaultEndDate: String,
                                         val defaultShowTime: String,
                                         val defaultStartDate: String,
                                         val scenicCode: String,
                                         val configType: String,
                                         val promotionText: String) : Parcelable
