/*
 * Abstract class with no members or behaviour of its own.
 */
package com.zenlator.changlong.utils;

public abstract class EmptyHolder {
}
