/*
 * Defines no members; all of its state and behaviour comes from BaseEntity.
 */
package com.zenlator.changlong.entity;

public class CLHomeHotListEntity extends BaseEntity {
}
