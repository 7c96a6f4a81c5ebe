/*
 * Declares an empty abstract base type with no fields or methods.
 */
package com.zenlator.changlong.entity;

public abstract class AbstractEntityAlpha {
}
