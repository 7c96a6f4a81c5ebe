/*
 * Declares an empty final class with no fields, views or methods.
 */
package com.zenlator.changlong.databinding;

public final class ChimelongForgetPasswordBinding {
}
