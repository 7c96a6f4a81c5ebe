/*
 * Read-only order detail: company, product, date, image link and display-time label, each
 * defaulting to an empty string.
 */
package com.zenlator.changlong.entity.order

data class CLLeastOrderDetailEntity(
    val companyCode: String = "",
    val companyName: String = "",
    val date: String = "",
    val imgUrl: String = "",
    val productCode: String = "",
    val productName: String = "",
    val showTimeName: String = "",
)
