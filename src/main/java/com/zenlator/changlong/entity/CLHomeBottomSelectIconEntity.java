/*
 * An empty subclass of BaseEntity: a distinct type with no added state.
 */
package com.zenlator.changlong.entity;

public class CLHomeBottomSelectIconEntity extends BaseEntity {
}
