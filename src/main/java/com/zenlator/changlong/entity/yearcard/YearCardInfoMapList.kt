package com.zenlator.changlong.entity.yearcard

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Wrap YearCardInfo
 */
@Parcelize
data class YearCardInfoMapList(
    @SerializedName("HAS_HANDLE")
    var has_HANDLE: List<YearCardInfo>?,
    @SerializedName("WAIT_HANDLE")
    var wait_HANDLE: List<YearCardInfo>?
) : Parcelable
