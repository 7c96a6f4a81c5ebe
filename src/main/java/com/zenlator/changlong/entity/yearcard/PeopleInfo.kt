/*
 * Carries one person's identity, contact and face data; yearCardType is the only nullable field,
 * and countryCode, mobile and yearCardType can be reassigned.
 */
package com.zenlator.changlong.entity.yearcard

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class PeopleInfo(
    val birthday: String,
    var countryCode: String,
    val faceImageUrl: String,
    val faceImage: String,
    val featureInfo: String,
    val gender: String,
    val holder: String,
    val idCard: String,
    val idCardType: String,
    var mobile: String,
    val name: String,
    val peopleType: String,
    val surName: String,
    var yearCardType:String?,
):Parcelable
