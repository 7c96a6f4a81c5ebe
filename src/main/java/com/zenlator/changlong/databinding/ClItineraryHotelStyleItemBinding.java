/*
 * Declares an empty binding type with no fields or methods.
 */
package com.zenlator.changlong.databinding;

public final class ClItineraryHotelStyleItemBinding {}
