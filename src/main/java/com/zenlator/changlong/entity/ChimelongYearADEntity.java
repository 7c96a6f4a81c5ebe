/*
 * Declares a BaseEntity subclass with no members of its own, so it carries only what BaseEntity
 * provides.
 */
package com.zenlator.changlong.entity;

public class ChimelongYearADEntity extends BaseEntity {
}
