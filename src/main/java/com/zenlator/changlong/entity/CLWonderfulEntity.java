/*
 * No fields or methods are added here, so instances behave exactly as BaseEntity does.
 */
package com.zenlator.changlong.entity;

public class CLWonderfulEntity extends BaseEntity {
}
