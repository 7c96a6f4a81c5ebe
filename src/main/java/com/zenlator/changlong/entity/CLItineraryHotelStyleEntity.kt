package com.zenlator.changlong.entity

/**
 * Each style belongs to one destination, carried by destinationId and destinationName.
 */
data class CLItineraryHotelStyleEntity(
	val destinationId: Long,        // 目的地ID
	val destinationName: String,    // 目的地名称
	val id: Long,
	val name: String,               // 酒店风格名称, 例如: 商务型
	val textContent: String         // 内容, 例如：酒店的特点是服务完善、种类齐全..
)
