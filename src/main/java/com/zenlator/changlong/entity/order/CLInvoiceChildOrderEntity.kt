package com.zenlator.changlong.entity.order

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 发票子订单列表
 **/
@Parcelize
data class CLInvoiceChildOrderEntity(
    var invoicePrice: Double = 0.0,
    var price: Double = 0.0,
    var productCode: String = "",
    var productName: String = "",
    var productSubType: String? = "",
    var productType: String? = "",
    var quantity: Int = 0,
    var settlementPrice: Double = 0.0,
    var subOrderId: String = "",
    var totalPrice: Double = 0.0,
    var urlList: ArrayList<CLInvoiceChildOrderLinkEntity>? = null,
    var isSelect: Boolean = false
) : Parcelable
