/*
 * A final class with no fields or methods of its own.
 */
package com.zenlator.changlong.databinding;

public final class ActivityBaseWebViewBinding {
}
