/*
 * Abstract base that gives subclasses a Long id and a name.
 */
package com.zenlator.changlong.entity

abstract class CLItinerarySelectItemEntity (
	val id: Long,
	val name: String
)
