package com.zenlator.changlong.entity.yearcard

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Wraps a YearCardInfoMapList
 */
@Parcelize
data class YearCardInfoWrapper(val yearCardInfoMapList: YearCardInfoMapList): Parcelable
