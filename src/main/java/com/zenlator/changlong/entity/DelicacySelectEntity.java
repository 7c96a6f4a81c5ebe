/*
 * Adds nothing to BaseEntity; it exists only as a distinct type with the inherited members.
 */
package com.zenlator.changlong.entity;

public class DelicacySelectEntity extends BaseEntity {
}
