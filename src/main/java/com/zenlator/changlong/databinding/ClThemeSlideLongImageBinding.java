/*
 * Declares an empty final binding class that has no fields or methods.
 */
package com.zenlator.changlong.databinding;

public final class ClThemeSlideLongImageBinding{
}
