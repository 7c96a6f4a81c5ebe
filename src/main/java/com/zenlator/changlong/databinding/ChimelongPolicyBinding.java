/*
 * Declares an empty final class with no fields or methods.
 */
package com.zenlator.changlong.databinding;

public final class ChimelongPolicyBinding {
}
