/*
 * Declares a final class whose body is empty, with no fields or methods.
 */
package com.zenlator.changlong.databinding;

public final class ItemHotelBadViewBinding {

}
