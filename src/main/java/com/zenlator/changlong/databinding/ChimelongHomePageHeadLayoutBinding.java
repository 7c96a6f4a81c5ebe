/*
 * Only a final class with no members, so it binds no views.
 */
package com.zenlator.changlong.databinding;

public final class ChimelongHomePageHeadLayoutBinding {
}
