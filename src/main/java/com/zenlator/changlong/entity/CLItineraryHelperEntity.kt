/*
 * Holds one itinerary helper record as an immutable value, pairing each chosen option (arrival
 * time, destination, hotel style, people count) with an id and display name, plus nested
 * hotel-category and product-group lists.
 */
package com.zenlator.changlong.entity

/**
 * Only destinationUrl and imageUrl may be null, and stayNightNumber is held as a String rather
 * than a number.
 */
data class CLItineraryHelperEntity(
    val adultNum: Int,
    val arrivalTimeId: Long,
    val arrivalTimeName: String,
    val childrenNum: Int,
    val destinationId: Long,
    val destinationName: String,
    val destinationUrl: String?,
    val helperName: String,
    val hotelCategoryRespList: List<CLItineraryHotelCategoryEntity>,
    val hotelStyleId: Int,
    val hotelStyleName: String,
    val id: Int,
    val imageUrl: String?,
    val isMatching: Boolean,
    val numberOfPeopleId: Int,
    val numberOfPeopleName: String,
    val productCategoryCodes: String,
    val productGroupList: List<CLItineraryProductGroupEntity>,
    val status: Int,
    val stayNightNumber: String
)
