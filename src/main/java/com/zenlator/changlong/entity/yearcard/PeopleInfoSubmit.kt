/*
 * Holds one person's details as a Parcelable value, so it can travel between Android components in
 * an Intent or Bundle.
 */
package com.zenlator.changlong.entity.yearcard

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Only countryCode and mobile are var, with empty defaults, so they can be set after construction.
 */
@Parcelize
data class PeopleInfoSubmit(val birthday: String,
                           val faceImageUrl: String,
                           val featureInfo: String,
                           val gender: String,
                           val holder : String,
                           val idCard: String,
                           val idCardType: String,
                           val name: String,
                           val peopleType: String,
                           val surName: String,
                           var countryCode: String = "",
                           var mobile: String = "") : Parcelable
