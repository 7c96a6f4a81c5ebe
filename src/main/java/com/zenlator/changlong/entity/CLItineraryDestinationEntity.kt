/*
 * Plain data for a named destination; url defaults to null when omitted.
 */
package com.zenlator.changlong.entity

data class CLItineraryDestinationEntity(
    val createTime: String,
    val id: Long,
    val name: String,
    val status: Int,
    val url: String? = null
)
