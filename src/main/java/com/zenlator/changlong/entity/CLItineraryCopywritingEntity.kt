/*
 * Plain data grouping a code with title, content text and image URL.
 */
package com.zenlator.changlong.entity

data class CLItineraryCopywritingEntity(
    val code: String,
    val content: String,
    val imageUrl: String,
    val title: String
)
