/*
 * Plain data for one category: codes, name, price, stock flag, sell tips.
 */
package com.zenlator.changlong.entity

data class CLItineraryCategoryDataEntity(
    val categoryCode: String,
    val categoryName: String,
    val hasStock: Boolean,
    val price: Double,
    val productCode: String,
    val sellTips: List<CLItinerarySellTipEntity>
)
