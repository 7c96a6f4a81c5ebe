/*
 * Declares an abstract class that has no fields or methods.
 */
package com.zenlator.changlong.utils;

public abstract class ReservedUtils {
}
