/*
 * Adds no fields or methods, so any data it carries comes from BaseEntity alone.
 */
package com.zenlator.changlong.entity;

public class CLBgImgEntity extends BaseEntity {
}
