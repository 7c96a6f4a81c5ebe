/*
 * Parcelable titled group of Product items; isSelect is a var, so the selection can be toggled in
 * place.
 */
package com.zenlator.changlong.entity

import android.os.Parcelable
import com.zenlator.changlong.entity.company.hotel.product.Product
import kotlinx.parcelize.Parcelize

@Parcelize
data class CLPointsHotProductClassificationEntity(
    val title: String,
    val productList: List<Product>,
    var isSelect: Boolean,
) : Parcelable
