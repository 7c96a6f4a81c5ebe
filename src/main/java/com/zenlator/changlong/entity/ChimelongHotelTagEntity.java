package com.zenlator.changlong.entity;

/**
 * No members are declared, so all state comes from BaseEntity.
 */
public class ChimelongHotelTagEntity extends BaseEntity {
}
