/*
 * Parcelable year card with its people; contact and end date may be null.
 */
package com.zenlator.changlong.entity.yearcard

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelizing the list requires PeopleInfo to be parcelable too.
 */
@Parcelize
data class YearCardDetail(val peopleInfo: List<PeopleInfo>,
                          val yearCardId: String,
                          val yearCardType: String,
                          val countryCode:String?,
                          val mobile:String?,
                          val endDate:String?) : Parcelable
