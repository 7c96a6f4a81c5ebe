/*
 * Holds a named party-size option with separate adult and child counts.
 */
package com.zenlator.changlong.entity

data class CLItineraryNumberOfPeopleEntity(
	val adultNum: Int,             // 成人数
	val childrenNum: Int,          // 儿童数
	val id: Long,
	val name: String
)
