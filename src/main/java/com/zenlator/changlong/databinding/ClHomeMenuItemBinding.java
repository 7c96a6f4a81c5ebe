/*
 * Declares an empty final binding type holding no views or methods.
 */
package com.zenlator.changlong.databinding;

public final class ClHomeMenuItemBinding {
}
