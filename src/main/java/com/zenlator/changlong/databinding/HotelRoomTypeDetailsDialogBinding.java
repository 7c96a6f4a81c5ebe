/*
 * Empty final type; only the implicit default constructor exists.
 */
package com.zenlator.changlong.databinding;

public final class HotelRoomTypeDetailsDialogBinding {}
