/*
 * Plain, non-Parcelable arrival-time record with an id, name, display text and text content.
 */
package com.zenlator.changlong.entity

data class CLItineraryArrivalTimeEntity(
    val id:Long,
    val name:String,
    val showContent:String,
    val textContent:String
)
