/*
 * Abstract type with no fields or methods for other classes to extend.
 */
package com.zenlator.changlong.entity.cart;

public abstract class CartBase2 {
}
