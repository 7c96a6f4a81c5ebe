/*
 * Immutable pairing of a card code with its display description.
 */
package com.zenlator.changlong.entity.yearcard

data class CardType(
    val cardCode: String,
    val cardDesc: String
)
