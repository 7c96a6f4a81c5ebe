/*
 * Declares an empty final class with no members of its own.
 */
package com.zenlator.changlong.databinding;

public final class ClDelicacyMealsSelectLayoutBinding {
}
