/*
 * Declares a final class with no members and no binding logic.
 */
package com.zenlator.changlong.databinding;

public final class ClSelectSharedPersonItemBinding {
}
