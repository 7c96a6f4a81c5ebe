/*
 * Holds one product group record: its ID, name, category code, ID and name, company code and name,
 * and helper ID.
 */
package com.zenlator.changlong.entity

data class CLItineraryProductGroupEntity(
	val categoryCode: String,   // 分类代码
	val categoryId: Long,
	val categoryName: String,   // 分类名称
	val companyCode: String,    // 公司代码
	val companyName: String,    // 公司名称
	val helperId: Long,
	val id: String,             // 产品组ID
	val Long: String            // 产品组名称
)
