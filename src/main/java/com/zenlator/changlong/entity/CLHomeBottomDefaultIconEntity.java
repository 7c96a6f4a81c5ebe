/*
 * Declares nothing of its own, so an instance holds only what BaseEntity defines.
 */
package com.zenlator.changlong.entity;

public class CLHomeBottomDefaultIconEntity extends BaseEntity {
}
