/*
 * Adds nothing to CLHotelScenicEntity; it only gives the same data a separate type.
 */
package com.zenlator.changlong.entity;

public class CLPointScenicEntity extends CLHotelScenicEntity {
}
