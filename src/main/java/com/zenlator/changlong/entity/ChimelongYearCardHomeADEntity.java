/*
 * An empty BaseEntity subclass; every field and method it has comes from BaseEntity alone.
 */
package com.zenlator.changlong.entity;

public class ChimelongYearCardHomeADEntity extends BaseEntity {
}
