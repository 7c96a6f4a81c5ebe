package com.zenlator.changlong.entity;

/**
 * An empty BaseEntity subclass with no fields or methods of its own.
 */
public class ChimelongImageTagEntity extends BaseEntity {
}
