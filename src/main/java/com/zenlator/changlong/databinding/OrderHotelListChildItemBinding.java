/*
 * Declares an empty final class that has no fields, methods or state.
 */
package com.zenlator.changlong.databinding;

public final class OrderHotelListChildItemBinding {

}
