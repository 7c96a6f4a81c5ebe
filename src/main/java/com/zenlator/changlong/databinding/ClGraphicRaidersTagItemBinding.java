/*
 * Declares an empty final binding type with no fields or methods.
 */
package com.zenlator.changlong.databinding;

public final class ClGraphicRaidersTagItemBinding {
}
