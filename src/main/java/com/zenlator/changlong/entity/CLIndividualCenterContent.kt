/*
 * Holds a personal-center page's content as a Parcelable: icon lists, products, nullable swiper
 * banners, APP and WXMP entry images with hot areas, and optional hot-product form data that
 * defaults to null.
 */
package com.zenlator.changlong.entity

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Parcelize
data class CLIndividualCenterContent(
    val channelCodes: List<String>,
    val consumptionIconList: List<Icon>,
    val entryImageHotAreaAPP: @RawValue List<Any>,
    val entryImageHotAreaWXMP: @RawValue List<Any>,
    val entryImageUrlAPP: String,
    val entryImageUrlWXMP: String,
    val playAndCheckInIconList: List<Icon>,
    val productList: List<Product>,
    val swiperList: List<Swiper>?,
    val hotProductFormData: CLPointHotProductFormDataEntity? = null
) : Parcelable
