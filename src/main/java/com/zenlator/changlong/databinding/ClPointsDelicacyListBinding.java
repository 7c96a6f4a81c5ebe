/*
 * Declares a final class with an empty body, so it holds no views.
 */
package com.zenlator.changlong.databinding;

public final class ClPointsDelicacyListBinding {}
