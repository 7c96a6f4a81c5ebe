/*
 * Immutable order detail with the same seven fields as CLLeastOrderDetailEntity, but a distinct
 * type, so converting needs copying.
 */
package com.zenlator.changlong.entity.order

data class CLMinimumOrderDetailEntity(
    val companyCode: String = "",
    val companyName: String = "",
    val date: String = "",
    val imgUrl: String = "",
    val productCode: String = "",
    val productName: String = "",
    val showTimeName: String = "",
)
