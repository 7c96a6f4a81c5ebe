/*
 * Declares an empty public class with no fields or methods.
 */
package com.zenlator.changlong.entity.cart;

public class CartBase {

}
