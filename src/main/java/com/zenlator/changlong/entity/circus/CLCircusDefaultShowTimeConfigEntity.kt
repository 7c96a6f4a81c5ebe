/*
 * Pairs an optional default show-time entry with an optional list of promotion entries; either may
 * be null.
 */
package com.zenlator.changlong.entity.circus

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CLCircusDefaultShowTimeConfigEntity(val defaultData: CLCircusDefaultShowTimeEntity?,
                                               val promotionData: List<CLCircusDefaultShowTimeEntity>?) : Parcelable
