/*
 * Holds a person's name, ID number and ID type, plus a mutable selection flag.
 */
package com.zenlator.changlong.entity.order

data class CLSharedPersonEntity(
    val name: String,
    val idNum: String,
    val idType: String,
    var isSelected: Boolean
)
