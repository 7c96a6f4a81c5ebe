package com.zenlator.changlong.entity;

/**
 * Adds nothing to BaseEntity; the class only gives a separate type name.
 */
public class ChimelongHotelScenicListEntity extends BaseEntity {
}
