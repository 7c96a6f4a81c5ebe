package com.zenlator.changlong.entity;

/**
 * A BaseEntity subclass that declares no fields or methods, so only inherited members are
 * available.
 */
public class KindsClass extends BaseEntity {
}
