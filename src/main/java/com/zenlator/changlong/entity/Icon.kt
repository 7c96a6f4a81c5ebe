/*
 * Holds one icon entry's text fields, image URLs, level strings and LinkData as an immutable
 * value.
 */
package com.zenlator.changlong.entity

import android.os.Parcelable
import com.zenlator.changlong.appwidget.themes.models.LinkData
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so every property type, LinkData included, must be one
 * Parcelize can write.
 */
@Parcelize
data class Icon(
    val detail : String,
    val diaName : String,
    val entryName : String,
    val gldName : String,
    val iconImageUrl : String,
    val isStepShowEquityName : Boolean,
    val levelCardImageUrl : String,
    val levels : List<String>,
    val linkData : LinkData,
    val name : String,
    val pltnName : String,
    val slvName : String
) : Parcelable
