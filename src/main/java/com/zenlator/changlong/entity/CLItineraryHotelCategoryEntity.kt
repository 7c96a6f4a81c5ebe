/*
 * Holds one hotel's code, name and image URL with its list of category sub-items.
 */
package com.zenlator.changlong.entity

data class CLItineraryHotelCategoryEntity(
	val categoryDataRespList: List<CLItineraryCategoryDataEntity>,        // 子项
	val hotelCode: String,        // 酒店代码
	val hotelName: String,        // 酒店名称
	val imageUrl: String         // 酒店图片
)
